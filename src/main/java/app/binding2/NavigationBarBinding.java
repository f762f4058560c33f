/*
 * Binds a navigation bar layout rooted at a FrameLayout: a nested app menu, back and forward
 * button parts and a header image. bind() looks up seven ids under rootView in a fixed order and
 * builds an AppMenuBinding from the burger menu view. It returns a new instance only when every
 * lookup succeeds, and otherwise throws with the name of the first id that failed. The binding has
 * no rebind state, so its fields stay fixed after bind().
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.coop.passabene.R;

public final class NavigationBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Holds the nested binding that AppMenuBinding.bind() builds from the burger menu view, not a
   * view itself.
   */
  @NonNull
  public final AppMenuBinding appMenuBinding;

  @NonNull
  public final AppCompatTextView backButtonText;

  @NonNull
  public final LinearLayout forwardButton;

  @NonNull
  public final AppCompatImageView forwardStartImage;

  @NonNull
  public final AppCompatTextView forwardButtonText;

  @NonNull
  public final AppCompatImageView scanHeaderImage;

  private NavigationBarBinding(@NonNull FrameLayout root, @NonNull AppMenuBinding appMenuBinding,
      @NonNull AppCompatTextView backButtonText, @NonNull ConstraintLayout navigationBar,
      @NonNull LinearLayout forwardButton, @NonNull AppCompatImageView forwardStartImage,
      @NonNull AppCompatTextView forwardButtonText, @NonNull AppCompatImageView scanHeaderImage) {
    this.root = root;
    this.appMenuBinding = appMenuBinding;
    this.backButtonText = backButtonText;
    this.forwardButton = forwardButton;
    this.forwardStartImage = forwardStartImage;
    this.forwardButtonText = forwardButtonText;
    this.scanHeaderImage = scanHeaderImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static NavigationBarBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out to the throw below, and id is reassigned before each lookup, so
    // the message names the absent view. Example: if the back text is found but navigation_bar is
    // not, id is R.id.navigation_bar when the break happens.
    missingId: {
      id = R.id.burger_menu;
      View burgerMenu = ViewBindings.findChildViewById(rootView, id);
      if (burgerMenu == null) {
        break missingId;
      }
      // This runs only after burger_menu is found; if app_menu_btn is missing inside it,
      // AppMenuBinding.bind() throws its own NullPointerException before any later id here is
      // checked.
      AppMenuBinding appMenuBinding = AppMenuBinding.bind(burgerMenu);

      id = R.id.navigation_back_button_text;
      AppCompatTextView backButtonText = ViewBindings.findChildViewById(rootView, id);
      if (backButtonText == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      ConstraintLayout navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.navigation_forward_button;
      LinearLayout forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.navigation_forward_button_start_image;
      AppCompatImageView forwardButtonStartImage = ViewBindings.findChildViewById(rootView, id);
      if (forwardButtonStartImage == null) {
        break missingId;
      }

      id = R.id.navigation_forward_button_text;
      AppCompatTextView forwardButtonText = ViewBindings.findChildViewById(rootView, id);
      if (forwardButtonText == null) {
        break missingId;
      }

      id = R.id.simulator_scan_header;
      AppCompatImageView simulatorScanHeader = ViewBindings.findChildViewById(rootView, id);
      if (simulatorScanHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new NavigationBarBinding((FrameLayout) rootView, appMenuBinding, backButtonText,
          navigationBar, forwardButton, forwardButtonStartImage, forwardButtonText,
          simulatorScanHeader);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
