/*
 * Binds a layout whose root is a ConstraintLayout holding one required image view, and exposes
 * that view and the root. bind() searches rootView for the image and either returns a new binding
 * or throws when it is absent, and the binding keeps no rebind state.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.coop.passabene.R;

public final class AppMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView appMenuButton;

  private AppMenuBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView appMenuButton) {
    this.root = root;
    this.appMenuButton = appMenuButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AppMenuBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the return, and id still holds the value
    // just searched, so the exception below names the missing view.
    missingId: {
      id = R.id.app_menu_btn;
      AppCompatImageView appMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (appMenuButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new AppMenuBinding((ConstraintLayout) rootView, appMenuButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
