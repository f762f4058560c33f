/*
 * View binding that looks up the close button under a given root. bind fails at once if the button
 * is absent; otherwise it wraps the root and the button.
 */
package app.binding2;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.coop.passabene.R;

/**
 * View binding for a scanner header that must contain app_nav_close_button.
 */
public final class HeaderBinding implements ViewBinding {
  private final View rootView;

  public final View closeButton;

  private HeaderBinding(View rootView, View closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static HeaderBinding bind(View rootView) {
    int id = R.id.app_nav_close_button;
    View closeButton = ViewBindings.findChildViewById(rootView, id);
    // findChildViewById searches the root's descendants. A missing button throws
    // NullPointerException naming the resource, so the header layout must contain it.
    if (closeButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new HeaderBinding(rootView, closeButton);
  }
}
