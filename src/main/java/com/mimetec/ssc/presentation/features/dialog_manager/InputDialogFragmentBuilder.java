/*
 * Collects the arguments for an InputDialogFragment in a Bundle and attaches it in build();
 * injectInputArguments later copies the bundle's keys into the fragment's fields. The required
 * headline is set in the constructor. The optional setters skip null values, so their keys stay
 * absent and the fragment keeps its own field values.
 */
package com.mimetec.ssc.presentation.features.dialog_manager;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem;
import com.mimetec.ssc.presentation.util.DialogTypes;

public final class InputDialogFragmentBuilder {
  /**
   * Filled by the constructor and the setters, then attached to the fragment in build().
   */
  private final Bundle arguments = new Bundle();

  public InputDialogFragmentBuilder(@NonNull String headline) {
    this.arguments.putString("headline", headline);
  }

  @NonNull
  public InputDialogFragment build() {
    InputDialogFragment fragment = new InputDialogFragment();
    fragment.setArguments(this.arguments);
    return fragment;
  }

  /**
   * Throws IllegalStateException when the fragment has no arguments or no headline. Every other
   * key is copied only if present. The key message fills the title field and headline fills
   * infoMessage. Example: headline H with setOkBtnText(null) leaves okButtonText untouched and
   * sets infoMessage to H.
   */
  public static final void injectInputArguments(@NonNull InputDialogFragment fragment) {
    Bundle bundle = fragment.getArguments();
    if (bundle == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    } else {
      if (bundle.containsKey("okBtnText")) {
        fragment.okButtonText = bundle.getString("okBtnText");
      }

      if (bundle.containsKey("item")) {
        fragment.lineItem = (OfflineRetailTransactionLineItem)bundle.getSerializable("item");
      }

      if (bundle.containsKey("navigationBarBackBtnText")) {
        fragment.backButtonText = bundle.getString("navigationBarBackBtnText");
      }

      if (bundle.containsKey("idResImage")) {
        fragment.imageResId = bundle.getInt("idResImage");
      }

      if (bundle.containsKey("navigationBarForwardBtnText")) {
        fragment.forwardButtonText = bundle.getString("navigationBarForwardBtnText");
      }

      if (bundle.containsKey("specialType")) {
        fragment.dialogType = (DialogTypes)bundle.getSerializable("specialType");
      }

      if (bundle.containsKey("isShowBurgerMenu")) {
        fragment.burgerMenuVisible = bundle.getBoolean("isShowBurgerMenu");
      }

      if (bundle.containsKey("cancelBtnText")) {
        fragment.cancelButtonText = bundle.getString("cancelBtnText");
      }

      if (bundle.containsKey("isShowCloseButton")) {
        fragment.closeButtonVisible = bundle.getBoolean("isShowCloseButton");
      }

      if (bundle.containsKey("message")) {
        fragment.title = bundle.getString("message");
      }

      // The headline check runs last, so the optional fields are already assigned when it throws.
      if (!bundle.containsKey("headline")) {
        throw new IllegalStateException("required argument headline is not set");
      } else {
        ((DialogFragment) fragment).infoMessage = bundle.getString("headline");
      }
    }
  }

  @NonNull
  public InputDialogFragmentBuilder setIdResImage(int idResImage) {
    // An int is always stored, including 0.
    this.arguments.putInt("idResImage", idResImage);
    return this;
  }

  @NonNull
  public InputDialogFragmentBuilder setItem(OfflineRetailTransactionLineItem item) {
    // A null item writes no key rather than storing null.
    if (item != null) {
      this.arguments.putSerializable("item", item);
    }

    return this;
  }

  @NonNull
  public InputDialogFragmentBuilder setOkBtnText(String okBtnText) {
    // A null text writes no key, so the fragment's okButtonText keeps its value.
    if (okBtnText != null) {
      this.arguments.putString("okBtnText", okBtnText);
    }

    return this;
  }

  @NonNull
  public InputDialogFragmentBuilder setSpecialType(DialogTypes specialType) {
    // Stored as a Serializable, which the injector reads back and casts to DialogTypes.
    if (specialType != null) {
      this.arguments.putSerializable("specialType", specialType);
    }

    return this;
  }
}
