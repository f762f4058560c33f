/*
 * Binds a layout with a ConstraintLayout root by finding its one required image view child. The
 * binding exposes that view next to the root. The constructor is private, so bind is the only
 * entry point, and it throws rather than return a binding with the view missing.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.coop.passabene.R;

public final class AppMenuBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView appMenuButton;

  private AppMenuBinding2(ConstraintLayout rootView,
      AppCompatImageView appMenuButton) {
    this.rootView = rootView;
    this.appMenuButton = appMenuButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AppMenuBinding2 bind(View rootView) {
    int id;
    // Breaking out of the labeled block skips the return and falls through to the shared error
    // path. id is declared outside the block so the message can name the missing view.
    missingId: {
      id = R.id.app_menu_btn;
      AppCompatImageView appMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (appMenuButton == null) {
        break missingId;
      }

      return new AppMenuBinding2((ConstraintLayout) rootView, appMenuButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
