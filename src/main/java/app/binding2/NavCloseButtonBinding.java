/*
 * View binding for a frame layout that holds a close button. bind looks up the button by id and
 * returns the binding, or throws a NullPointerException naming the missing id.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.coop.passabene.R;

public final class NavCloseButtonBinding implements ViewBinding {
  private final FrameLayout rootView;

  private NavCloseButtonBinding(FrameLayout rootView,
      AppCompatImageView closeButton) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static NavCloseButtonBinding bind(View rootView) {
    int id;
    // Breaking out of the labeled block skips the return and reaches the error path with id still
    // set.
    missingId: {
      id = R.id.app_nav_close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new NavCloseButtonBinding((FrameLayout) rootView, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
