/*
 * Packs the settings of a NoConnectionDialogFragment into a Bundle and later unpacks them onto the
 * fragment's fields. A builder starts with the required headline, and optional chained setters add
 * entries such as four header/text sub-info pairs. build() attaches the Bundle to a new fragment,
 * and injectArguments reads the same keys back. Here the headline check sits partway through
 * injectArguments, so which fields get assigned when the headline is absent depends on where they
 * sit relative to that check.
 */
package com.mimetec.ssc.presentation.features.dialog_manager;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem;
import com.mimetec.ssc.presentation.util.DialogTypes;
import com.mimetec.ssc.presentation.util.view.progress_view.SmartProgressView;

public final class NoConnectionDialogFragmentBuilder {
  /**
   * Shared by every setter and by each fragment made with build(). The constructor's headline
   * entry makes the required key present from the start.
   */
  private final Bundle args = new Bundle();

  public NoConnectionDialogFragmentBuilder(@NonNull String headline) {
    args.putString("headline", headline);
  }

  @NonNull
  public NoConnectionDialogFragment build() {
    NoConnectionDialogFragment fragment = new NoConnectionDialogFragment();
    // No fields are set on the fragment here; they are applied only when injectArguments is called
    // on it.
    fragment.setArguments(args);
    return fragment;
  }

  public NoConnectionDialogFragmentBuilder setHeaderSubInfo1(@Nullable String headerSubInfo1) {
    // Null skips the write, so an earlier value under headerSubInfo1 stays. The same holds for
    // every nullable setter below.
    if (headerSubInfo1 != null) {
      this.args.putString("headerSubInfo1", headerSubInfo1);
    }

    return this;
  }

  public NoConnectionDialogFragmentBuilder setHeaderSubInfo2(@Nullable String headerSubInfo2) {
    if (headerSubInfo2 != null) {
      this.args.putString("headerSubInfo2", headerSubInfo2);
    }

    return this;
  }

  public NoConnectionDialogFragmentBuilder setHeaderSubInfo3(@Nullable String headerSubInfo3) {
    if (headerSubInfo3 != null) {
      this.args.putString("headerSubInfo3", headerSubInfo3);
    }

    return this;
  }

  public NoConnectionDialogFragmentBuilder setHeaderSubInfo4(@Nullable String headerSubInfo4) {
    if (headerSubInfo4 != null) {
      this.args.putString("headerSubInfo4", headerSubInfo4);
    }

    return this;
  }

  /**
   * Takes a primitive int, so there is no unset case: each call writes the key, and even 0 is
   * stored and later copied into imageResId.
   */
  public NoConnectionDialogFragmentBuilder setIdResImage(int idResImage) {
    this.args.putInt("idResImage", idResImage);
    return this;
  }

  /**
   * Boolean.FALSE is stored and applied as false, while null leaves the key out and
   * closeButtonVisible at its default.
   */
  public NoConnectionDialogFragmentBuilder setShowCloseButton(@Nullable Boolean isShowCloseButton) {
    if (isShowCloseButton != null) {
      this.args.putBoolean("isShowCloseButton", isShowCloseButton);
    }

    return this;
  }

  public NoConnectionDialogFragmentBuilder setMessage(@Nullable String message) {
    if (message != null) {
      this.args.putString("message", message);
    }

    return this;
  }

  public NoConnectionDialogFragmentBuilder setNavigationBarBackBtnText(
      @Nullable String navigationBarBackBtnText) {
    if (navigationBarBackBtnText != null) {
      this.args.putString("navigationBarBackBtnText", navigationBarBackBtnText);
    }

    return this;
  }

  public NoConnectionDialogFragmentBuilder setOkBtnText(@Nullable String okBtnText) {
    if (okBtnText != null) {
      this.args.putString("okBtnText", okBtnText);
    }

    return this;
  }

  public NoConnectionDialogFragmentBuilder setShowDivider(@Nullable Boolean showDivider) {
    if (showDivider != null) {
      this.args.putBoolean("showDivider", showDivider);
    }

    return this;
  }

  public NoConnectionDialogFragmentBuilder setTextSubInfo1(@Nullable String textSubInfo1) {
    if (textSubInfo1 != null) {
      this.args.putString("textSubInfo1", textSubInfo1);
    }

    return this;
  }

  public NoConnectionDialogFragmentBuilder setTextSubInfo2(@Nullable String textSubInfo2) {
    if (textSubInfo2 != null) {
      this.args.putString("textSubInfo2", textSubInfo2);
    }

    return this;
  }

  public NoConnectionDialogFragmentBuilder setTextSubInfo3(@Nullable String textSubInfo3) {
    if (textSubInfo3 != null) {
      this.args.putString("textSubInfo3", textSubInfo3);
    }

    return this;
  }

  public NoConnectionDialogFragmentBuilder setTextSubInfo4(@Nullable String textSubInfo4) {
    if (textSubInfo4 != null) {
      this.args.putString("textSubInfo4", textSubInfo4);
    }

    return this;
  }

  /**
   * Throws when the fragment has no arguments. Otherwise each optional key is copied only if
   * present, leaving fields for absent keys untouched.
   */
  public static final void injectArguments(@NonNull NoConnectionDialogFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    } else {
      // The four header keys map to the subInfoNHeader fields and the four text keys map to the
      // subInfoNText fields, for example textSubInfo3 to subInfo3Text. Keys and fields must stay
      // paired when either side is renamed.
      if (args.containsKey("headerSubInfo2")) {
        target.subInfo2Header = args.getString("headerSubInfo2");
      }

      if (args.containsKey("headerSubInfo1")) {
        target.subInfo1Header = args.getString("headerSubInfo1");
      }

      if (args.containsKey("headerSubInfo4")) {
        target.subInfo4Header = args.getString("headerSubInfo4");
      }

      if (args.containsKey("navigationBarBackBtnText")) {
        target.backButtonText = args.getString("navigationBarBackBtnText");
      }

      if (args.containsKey("headerSubInfo3")) {
        target.subInfo3Header = args.getString("headerSubInfo3");
      }

      if (args.containsKey("navigationBarForwardBtnText")) {
        target.forwardButtonText = args.getString("navigationBarForwardBtnText");
      }

      if (args.containsKey("layoutForInflating")) {
        target.layoutResId = args.getInt("layoutForInflating");
      }

      if (args.containsKey("headlineImageBitmap")) {
        target.headlineBitmap = (Bitmap) args.getParcelable("headlineImageBitmap");
      }

      if (args.containsKey("progressViewType")) {
        target.progressState = (SmartProgressView.ProgressViewType) args.getParcelable("progressViewType");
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

      // Fields copied above this check are set even when the headline is missing and the exception
      // is thrown. Fields in the else branch, such as okButtonText, the text sub-infos and title,
      // are assigned only after the headline passes.
      if (!args.containsKey("headline")) {
        throw new IllegalStateException("required argument headline is not set");
      } else {
        target.infoMessage = args.getString("headline");
        if (args.containsKey("okBtnText")) {
          target.okButtonText = args.getString("okBtnText");
        }

        if (args.containsKey("item")) {
          target.lineItem = (OfflineRetailTransactionLineItem) args.getSerializable("item");
        }

        if (args.containsKey("infoMessageText")) {
          target.infoMessageText = args.getString("infoMessageText");
        }

        if (args.containsKey("isShowBurgerMenu")) {
          target.burgerMenuVisible = args.getBoolean("isShowBurgerMenu");
        }

        if (args.containsKey("messagePart2")) {
          target.messageTextPart2 = args.getString("messagePart2");
        }

        if (args.containsKey("textSubInfo3")) {
          target.subInfo3Text = args.getString("textSubInfo3");
        }

        if (args.containsKey("textSubInfo4")) {
          target.subInfo4Text = args.getString("textSubInfo4");
        }

        if (args.containsKey("textSubInfo1")) {
          target.subInfo1Text = args.getString("textSubInfo1");
        }

        if (args.containsKey("cancelBtnText")) {
          target.cancelButtonText = args.getString("cancelBtnText");
        }

        if (args.containsKey("textSubInfo2")) {
          target.subInfo2Text = args.getString("textSubInfo2");
        }

        if (args.containsKey("infoButtonText")) {
          target.infoButtonText = args.getString("infoButtonText");
        }

        // The message key feeds title, while headline feeds infoMessage above.
        if (args.containsKey("message")) {
          target.title = args.getString("message");
        }

        if (args.containsKey("showDivider")) {
          // Boolean.FALSE from setShowDivider arrives here as false and is applied; if the key was
          // never written, dividerVisible keeps its earlier value.
          target.dividerVisible = args.getBoolean("showDivider");
        }

      }
    }
  }
}
