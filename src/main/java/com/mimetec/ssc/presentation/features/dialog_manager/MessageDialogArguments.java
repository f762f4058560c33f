/*
 * Copies arguments from a DialogFragment's Bundle into its fields, using the same keys and mapping
 * as InputDialogFragmentBuilder's injector. Fields whose key is absent keep their values, and the
 * bundle must exist and hold headline.
 */
package com.mimetec.ssc.presentation.features.dialog_manager;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem;
import com.mimetec.ssc.presentation.util.DialogTypes;

public final class MessageDialogArguments {
  /**
   * Throws IllegalStateException for missing arguments or a missing headline. The headline check
   * comes after the optional keys, so those are already copied when it fails. The key message maps
   * to title and headline maps to infoMessage.
   */
  public static final void injectArguments(@NonNull DialogFragment fragment) {
    Bundle bundle = fragment.getArguments();
    if (bundle == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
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
    if (!bundle.containsKey("headline")) {
      throw new IllegalStateException("required argument headline is not set");
    }
    fragment.infoMessage = bundle.getString("headline");
  }
}
