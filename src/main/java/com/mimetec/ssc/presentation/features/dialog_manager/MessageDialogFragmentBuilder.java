/*
 * Builds a NoConnectionDialogFragment2 with its arguments in a Bundle, and
 * injectNoConnectionArguments copies them back into the fragment's fields. The constructor stores
 * the required headline. Each setter takes a nullable value, mostly a boxed Boolean, and writes
 * its key only when the value is not null, so an unset option leaves the fragment's default. The
 * injector reads more keys than this builder writes, and it skips any key that is absent.
 */
package com.mimetec.ssc.presentation.features.dialog_manager;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem;
import com.mimetec.ssc.presentation.util.DialogTypes;
import com.mimetec.ssc.presentation.util.view.progress_view.SmartProgressView;

public final class MessageDialogFragmentBuilder {
  private final Bundle arguments = new Bundle();

  public MessageDialogFragmentBuilder(@NonNull String headline) {
    this.arguments.putString("headline", headline);
  }

  @NonNull
  public NoConnectionDialogFragment2 build() {
    // Creates the fragment and attaches the collected arguments without showing it.
    NoConnectionDialogFragment2 fragment = new NoConnectionDialogFragment2();
    fragment.setArguments(this.arguments);
    return fragment;
  }

    /**
     * Throws IllegalStateException when arguments are missing or headline is absent. The bitmap
     * and the progress type are read as Parcelables, matching how setHeadlineImageBitmap and
     * setProgressViewType store them; item and dialog type are read as Serializables.
     */
    public static final void injectNoConnectionArguments(@NonNull NoConnectionDialogFragment2 fragment) {
    Bundle bundle = fragment.getArguments();
    if (bundle == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    } else {
      if (bundle.containsKey("okBtnText")) {
        fragment.okButtonText = bundle.getString("okBtnText");
      }

      if (bundle.containsKey("item")) {
        fragment.lineItem = (OfflineRetailTransactionLineItem) bundle.getSerializable("item");
      }

      if (bundle.containsKey("navigationBarBackBtnText")) {
        fragment.backButtonText = bundle.getString("navigationBarBackBtnText");
      }

      if (bundle.containsKey("infoMessageText")) {
        fragment.infoMessageText = bundle.getString("infoMessageText");
      }

      if (bundle.containsKey("navigationBarForwardBtnText")) {
        fragment.forwardButtonText = bundle.getString("navigationBarForwardBtnText");
      }

      if (bundle.containsKey("isShowBurgerMenu")) {
        fragment.burgerMenuVisible = bundle.getBoolean("isShowBurgerMenu");
      }

      if (bundle.containsKey("messagePart2")) {
        fragment.messageTextPart2 = bundle.getString("messagePart2");
      }

      if (bundle.containsKey("layoutForInflating")) {
        fragment.layoutResId = bundle.getInt("layoutForInflating");
      }

      if (bundle.containsKey("cancelBtnText")) {
        fragment.cancelButtonText = bundle.getString("cancelBtnText");
      }

      if (bundle.containsKey("headlineImageBitmap")) {
        fragment.headlineBitmap = (Bitmap) bundle.getParcelable("headlineImageBitmap");
      }

      if (bundle.containsKey("infoButtonText")) {
        fragment.infoButtonText = bundle.getString("infoButtonText");
      }

      // As in the other injectors, message goes into title, while headline goes into infoMessage
      // below.
      if (bundle.containsKey("message")) {
        fragment.title = bundle.getString("message");
      }

      if (bundle.containsKey("progressViewType")) {
        fragment.progressState = (SmartProgressView.ProgressViewType) bundle.getParcelable("progressViewType");
      }

      if (bundle.containsKey("showDivider")) {
        fragment.dividerVisible = bundle.getBoolean("showDivider");
      }

      if (bundle.containsKey("idResImage")) {
        fragment.imageResId = bundle.getInt("idResImage");
      }

      if (bundle.containsKey("specialType")) {
        fragment.dialogType = (DialogTypes) bundle.getSerializable("specialType");
      }

      // The cancelable key is not kept in a field; its value is applied at once through
      // setCancelable.
      if (bundle.containsKey("cancelable")) {
        fragment.setCancelable(bundle.getBoolean("cancelable"));
      }

      if (bundle.containsKey("linkify")) {
        fragment.linkify = bundle.getBoolean("linkify");
      }

      if (bundle.containsKey("isShowCloseButton")) {
        fragment.closeButtonVisible = bundle.getBoolean("isShowCloseButton");
      }

      // The headline is checked last, so the optional fields are already assigned when this
      // throws.
      if (!bundle.containsKey("headline")) {
        throw new IllegalStateException("required argument headline is not set");
      } else {
        fragment.infoMessage = bundle.getString("headline");
      }
    }
  }

    @NonNull
    public MessageDialogFragmentBuilder setCancelBtnText(String cancelBtnText) {
    // A null text writes no key, so the injector leaves cancelButtonText as it was.
    if (cancelBtnText != null) {
      this.arguments.putString("cancelBtnText", cancelBtnText);
    }

    return this;
  }

    @NonNull
    public MessageDialogFragmentBuilder setHeadlineImageBitmap(Bitmap headlineImageBitmap) {
    // A null bitmap adds no key, so headlineBitmap keeps its default.
    if (headlineImageBitmap != null) {
      this.arguments.putParcelable("headlineImageBitmap", headlineImageBitmap);
    }

    return this;
  }

    @NonNull
    public MessageDialogFragmentBuilder setShowCloseButton(Boolean isShowCloseButton) {
    // The boxed Boolean lets null mean not set: with null no key is written and closeButtonVisible
    // is left alone.
    if (isShowCloseButton != null) {
      this.arguments.putBoolean("isShowCloseButton", isShowCloseButton);
    }

    return this;
  }

    @NonNull
    public MessageDialogFragmentBuilder setMessage(String message) {
    // Stored under message, which the injector puts into title, not into infoMessage.
    if (message != null) {
      this.arguments.putString("message", message);
    }

    return this;
  }

    @NonNull
    public MessageDialogFragmentBuilder setOkBtnText(String okBtnText) {
    if (okBtnText != null) {
      this.arguments.putString("okBtnText", okBtnText);
    }

    return this;
  }

    @NonNull
    public MessageDialogFragmentBuilder setProgressViewType(SmartProgressView.ProgressViewType progressViewType) {
    if (progressViewType != null) {
      // Stored as a Parcelable and read back with getParcelable, then cast to ProgressViewType.
      this.arguments.putParcelable("progressViewType", progressViewType);
    }

    return this;
  }

    @NonNull
    public MessageDialogFragmentBuilder setShowDivider(Boolean showDivider) {
    // With null no key is written, and dividerVisible keeps the fragment's value.
    if (showDivider != null) {
      this.arguments.putBoolean("showDivider", showDivider);
    }

    return this;
  }

    @NonNull
    public MessageDialogFragmentBuilder setCancelable(Boolean cancelable) {
    // With null nothing is stored, the injector never calls setCancelable, and the fragment's own
    // cancelable setting stays.
    if (cancelable != null) {
      this.arguments.putBoolean("cancelable", cancelable);
    }

    return this;
  }

    @NonNull
    public MessageDialogFragmentBuilder setLinkify(Boolean linkify) {
    // Read into the fragment's linkify field, which bindViewState checks after the views are
    // bound.
    if (linkify != null) {
      this.arguments.putBoolean("linkify", linkify);
    }

    return this;
  }
}
