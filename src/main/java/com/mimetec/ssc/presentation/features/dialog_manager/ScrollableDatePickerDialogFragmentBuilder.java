/*
 * Carries the settings of a ScrollableDatePickerDialogFragment in a Bundle from creation to the
 * fragment's own fields. The constructor records the required headline, and chained setters add
 * button texts, a selection mode and three date bounds in milliseconds. build() attaches the
 * Bundle to a new fragment. injectArguments later copies each present key onto the fragment,
 * passing dates and mode through the fragment's setter methods instead of direct field writes.
 */
package com.mimetec.ssc.presentation.features.dialog_manager;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem;
import com.mimetec.ssc.presentation.util.DialogTypes;

public final class ScrollableDatePickerDialogFragmentBuilder {
  /**
   * Receives the headline at construction, so the key injectArguments requires is always present
   * in a Bundle from this builder.
   */
  private final Bundle args = new Bundle();

  public ScrollableDatePickerDialogFragmentBuilder(@NonNull String headline) {
    args.putString("headline", headline);
  }

  @NonNull
  public ScrollableDatePickerDialogFragment build() {
    ScrollableDatePickerDialogFragment fragment = new ScrollableDatePickerDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @NonNull
  public ScrollableDatePickerDialogFragmentBuilder setCancelBtnText(@Nullable String cancelBtnText) {
    if (cancelBtnText != null) {
      this.args.putString("cancelBtnText", cancelBtnText);
    }

    return this;
  }

  /**
   * A primitive long is always written, so 0L is a stored value passed on to setCurrentDateMillis,
   * not an unset one. The same applies to the min and max setters.
   */
  public ScrollableDatePickerDialogFragmentBuilder setCurrentDateMillis(long currentDateMillis) {
    this.args.putLong("currentDateMillis", currentDateMillis);
    return this;
  }

  public ScrollableDatePickerDialogFragmentBuilder setMaxDateMillis(long maxDateMillis) {
    this.args.putLong("maxDateMillis", maxDateMillis);
    return this;
  }

  public ScrollableDatePickerDialogFragmentBuilder setMinDateMillis(long minDateMillis) {
    this.args.putLong("minDateMillis", minDateMillis);
    return this;
  }

  @NonNull
  public ScrollableDatePickerDialogFragmentBuilder setOkBtnText(@Nullable String okBtnText) {
    if (okBtnText != null) {
      this.args.putString("okBtnText", okBtnText);
    }

    return this;
  }

  @NonNull
  public ScrollableDatePickerDialogFragmentBuilder setSelectionMode(
      @Nullable ScrollableDatePickerDialogFragment.SelectionMode selectionMode) {
    if (selectionMode != null) {
      // The enum is stored as a Serializable and cast back on read. Null leaves the key out, so
      // setSelectionMode is never called for it.
      this.args.putSerializable("selectionMode", selectionMode);
    }

    return this;
  }

  public static final void injectArguments(@NonNull ScrollableDatePickerDialogFragment target) {
    // Throws if the fragment was never given arguments. Absent optional keys leave the fragment's
    // values untouched.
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

      if (args.containsKey("maxDateMillis")) {
        // The date setters run in the order max, then current, then min, with min only after the
        // headline passes. Any check inside those fragment setters sees the values in that order.
        target.setMaxDateMillis(args.getLong("maxDateMillis"));
      }

      if (args.containsKey("navigationBarBackBtnText")) {
        target.backButtonText = args.getString("navigationBarBackBtnText");
      }

      if (args.containsKey("navigationBarForwardBtnText")) {
        target.forwardButtonText = args.getString("navigationBarForwardBtnText");
      }

      if (args.containsKey("currentDateMillis")) {
        target.setCurrentDateMillis(args.getLong("currentDateMillis"));
      }

      if (args.containsKey("isShowBurgerMenu")) {
        target.burgerMenuVisible = args.getBoolean("isShowBurgerMenu");
      }

      if (args.containsKey("cancelBtnText")) {
        target.cancelButtonText = args.getString("cancelBtnText");
      }

      if (args.containsKey("message")) {
        // The message key fills title, while headline fills infoMessage below.
        target.title = args.getString("message");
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

      // When the headline is missing, the fields and date values above are already applied, but
      // minDateMillis and selectionMode are never passed on because they sit inside the else
      // branch.
      if (!args.containsKey("headline")) {
        throw new IllegalStateException("required argument headline is not set");
      } else {
        target.infoMessage = args.getString("headline");
        if (args.containsKey("minDateMillis")) {
          target.setMinDateMillis(args.getLong("minDateMillis"));
        }

        if (args.containsKey("selectionMode")) {
          target.setSelectionMode((ScrollableDatePickerDialogFragment.SelectionMode) args.getSerializable("selectionMode"));
        }

      }
    }
  }
}
