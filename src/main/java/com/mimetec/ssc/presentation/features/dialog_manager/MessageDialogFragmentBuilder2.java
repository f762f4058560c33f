/*
 * Collects a MessageDialogFragment's settings in a Bundle under string keys and later copies them
 * back onto the fragment's fields. The constructor stores the required headline, and each chained
 * setter adds one optional entry. build() then attaches the Bundle to a new fragment, and the
 * static injectArguments reads the same keys from that fragment's arguments and assigns its
 * fields. The key strings must match on both sides: if a setter writes one key and injectArguments
 * reads another, the field quietly keeps its default.
 */
package com.mimetec.ssc.presentation.features.dialog_manager;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem;
import com.mimetec.ssc.presentation.util.DialogTypes;
import com.mimetec.ssc.presentation.util.view.progress_view.SmartProgressView;

public final class MessageDialogFragmentBuilder2 {
  /**
   * Holds every value set so far. The headline is put in at construction, so a Bundle from this
   * builder always has that required key.
   */
  private final Bundle args = new Bundle();

  public MessageDialogFragmentBuilder2(@NonNull String headline) {
    args.putString("headline", headline);
  }

  @NonNull
  public MessageDialogFragment build() {
    // Each call makes a new fragment but passes the same args object. Nothing here resets it, so
    // setter calls made after build() still change this builder's Bundle.
    MessageDialogFragment fragment = new MessageDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @NonNull
  public MessageDialogFragmentBuilder2 setCancelBtnText(@Nullable String cancelBtnText) {
    // Null means leave as is: the key is not written, so an earlier non-null value stays. For
    // example, setCancelBtnText("No") followed by setCancelBtnText(null) keeps "No", while a
    // second non-null call replaces it.
    if (cancelBtnText != null) {
      this.args.putString("cancelBtnText", cancelBtnText);
    }

    return this;
  }

  @NonNull
  public MessageDialogFragmentBuilder2 setInfoButtonText(@Nullable String infoButtonText) {
    if (infoButtonText != null) {
      this.args.putString("infoButtonText", infoButtonText);
    }

    return this;
  }

  @NonNull
  public MessageDialogFragmentBuilder2 setInfoMessageText(@Nullable String infoMessageText) {
    if (infoMessageText != null) {
      this.args.putString("infoMessageText", infoMessageText);
    }

    return this;
  }

  @NonNull
  public MessageDialogFragmentBuilder2 setMessage(@Nullable String message) {
    if (message != null) {
      this.args.putString("message", message);
    }

    return this;
  }

  @NonNull
  public MessageDialogFragmentBuilder2 setMessagePart2(@Nullable String messagePart2) {
    if (messagePart2 != null) {
      this.args.putString("messagePart2", messagePart2);
    }

    return this;
  }

  @NonNull
  public MessageDialogFragmentBuilder2 setNavigationBarBackBtnText(
      @Nullable String navigationBarBackBtnText) {
    if (navigationBarBackBtnText != null) {
      this.args.putString("navigationBarBackBtnText", navigationBarBackBtnText);
    }

    return this;
  }

  @NonNull
  public MessageDialogFragmentBuilder2 setOkBtnText(@Nullable String okBtnText) {
    if (okBtnText != null) {
      this.args.putString("okBtnText", okBtnText);
    }

    return this;
  }

  @NonNull
  public MessageDialogFragmentBuilder2 setProgressViewType(
      @Nullable SmartProgressView.ProgressViewType progressViewType) {
    if (progressViewType != null) {
      this.args.putParcelable("progressViewType", progressViewType);
    }

    return this;
  }

  @NonNull
  public MessageDialogFragmentBuilder2 setShowDivider(@Nullable Boolean showDivider) {
    // The Boolean type lets null mean unset. Boolean.FALSE is stored as false and later applied as
    // false, whereas null leaves dividerVisible at the fragment's default.
    if (showDivider != null) {
      this.args.putBoolean("showDivider", showDivider);
    }

    return this;
  }

  /**
   * Needs a fragment whose arguments were set, such as one made by build(). Each optional key is
   * copied only when present, so fields for absent keys keep whatever value the fragment already
   * holds.
   */
  public static final void injectArguments(@NonNull MessageDialogFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    } else {
      if (args.containsKey("okBtnText")) {
        target.okButtonText = args.getString("okBtnText");
      }

      if (args.containsKey("item")) {
        target.lineItem = (OfflineRetailTransactionLineItem) args.getSerializable("item");
      }

      if (args.containsKey("navigationBarBackBtnText")) {
        target.backButtonText = args.getString("navigationBarBackBtnText");
      }

      if (args.containsKey("infoMessageText")) {
        target.infoMessageText = args.getString("infoMessageText");
      }

      if (args.containsKey("navigationBarForwardBtnText")) {
        target.forwardButtonText = args.getString("navigationBarForwardBtnText");
      }

      if (args.containsKey("isShowBurgerMenu")) {
        target.burgerMenuVisible = args.getBoolean("isShowBurgerMenu");
      }

      if (args.containsKey("messagePart2")) {
        target.messageTextPart2 = args.getString("messagePart2");
      }

      if (args.containsKey("layoutForInflating")) {
        target.layoutResId = args.getInt("layoutForInflating");
      }

      if (args.containsKey("cancelBtnText")) {
        target.cancelButtonText = args.getString("cancelBtnText");
      }

      if (args.containsKey("headlineImageBitmap")) {
        // Stored values are cast to the field types, so a value of another type under this key
        // throws ClassCastException here.
        target.headlineBitmap = (Bitmap) args.getParcelable("headlineImageBitmap");
      }

      if (args.containsKey("infoButtonText")) {
        target.infoButtonText = args.getString("infoButtonText");
      }

      if (args.containsKey("message")) {
        // The message key fills title, and headline fills infoMessage further down. Because field
        // names differ from the keys, renaming only one side breaks the mapping.
        target.title = args.getString("message");
      }

      if (args.containsKey("progressViewType")) {
        target.progressState = (SmartProgressView.ProgressViewType) args.getParcelable("progressViewType");
      }

      if (args.containsKey("showDivider")) {
        target.dividerVisible = args.getBoolean("showDivider");
      }

      if (args.containsKey("idResImage")) {
        target.imageResId = args.getInt("idResImage");
      }

      if (args.containsKey("specialType")) {
        target.dialogType = (DialogTypes) args.getSerializable("specialType");
      }

      if (args.containsKey("isShowCloseButton")) {
        target.closeButtonVisible = args.getBoolean("isShowCloseButton");
      }

      // The required headline is checked last. When it is missing, every optional field above has
      // already been assigned before the IllegalStateException is thrown.
      if (!args.containsKey("headline")) {
        throw new IllegalStateException("required argument headline is not set");
      } else {
        target.infoMessage = args.getString("headline");
      }
    }
  }
}
