/*
 * Binds the splash fragment's launch image view from the given root and clears it on unbind. The
 * constructor fails if R.id.launch_view is missing or is not an ImageView. unbind may run once per
 * binding.
 */
package com.mimetec.ssc.presentation;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.coop.passabene.R;

public final class SplashFragment_ViewBinding implements Unbinder {
  private SplashFragment target;

  public SplashFragment_ViewBinding(SplashFragment target, View source) {
    this.target = target;

    target.launchView = Utils.findRequiredViewAsType(source, R.id.launch_view, "field 'launchView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above and throw.
    this.target = null;

    target.launchView = null;
  }
}
