/*
 * Binds the fragment's embedded web view container from its inflated layout and clears it again.
 * The constructor looks the view up by id, and unbind nulls the field, so unbind belongs after
 * construction and runs once.
 */
package com.mimetec.ssc.presentation.features.payment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import ch.coop.passabene.R;

public final class DatatransFragment_ViewBinding implements Unbinder {
  private DatatransFragment target;

  public DatatransFragment_ViewBinding(DatatransFragment target, View source) {
    this.target = target;

    target.dataTransEmbeddedWebView = Utils.findRequiredViewAsType(source, R.id.datatrans_embedded_webview, "field 'dataTransEmbeddedWebView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DatatransFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataTransEmbeddedWebView = null;
  }
}
