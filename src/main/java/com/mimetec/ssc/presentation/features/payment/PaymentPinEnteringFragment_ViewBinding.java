/*
 * Connects the PIN entry fragment's fields to views in its layout and sends clicks on three of
 * them to fragment handlers. The constructor finds each required view by id and casts it to the
 * field's type. For the close, biometric and reset-code views it also keeps the view, so that
 * unbind can detach the listener later. unbind clears the fragment's fields and those listeners,
 * and it may run only once per binding.
 */
package com.mimetec.ssc.presentation.features.payment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import ch.coop.passabene.R;

import com.mimetec.ssc.presentation.util.view.PinInputView;

public final class PaymentPinEnteringFragment_ViewBinding implements Unbinder {
  private PaymentPinEnteringFragment target;

  /**
   * Kept only so unbind can remove the click listener set on it; the same holds for the two fields
   * below.
   */
  private View closeView;

  private View biometricButtonView;

  private View resetCodeView;

  public PaymentPinEnteringFragment_ViewBinding(final PaymentPinEnteringFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.app_nav_close_button, "field 'close' and method 'onCloseClicked'");
    target.close = Utils.castView(view, R.id.app_nav_close_button, "field 'close'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a rapid double
    // tap reaches onCloseClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.biometric_button, "field 'biometricButton' and method 'onBiometricButtonClicked'");
    target.biometricButton = Utils.castView(view, R.id.biometric_button, "field 'biometricButton'", ImageView.class);
    biometricButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBiometricButtonClicked();
      }
    });
    // Views without click handlers are found and cast in a single call, so they need no stored
    // view.
    target.headline = Utils.findRequiredViewAsType(source, R.id.pin_header, "field 'headline'", AppCompatTextView.class);
    target.pinBodyText = Utils.findRequiredViewAsType(source, R.id.pin_body_text, "field 'pinBodyText'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.reset_code, "field 'resetCode' and method 'onResetCodeClicked'");
    target.resetCode = Utils.castView(view, R.id.reset_code, "field 'resetCode'", AppCompatTextView.class);
    resetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetCodeClicked();
      }
    });
    target.pinInputView = Utils.findRequiredViewAsType(source, R.id.pin_input, "field 'pinInputView'", PinInputView.class);
    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.rootContainer, "field 'rootContainer'", ViewGroup.class);
    target.paymentMethodCard = Utils.findRequiredViewAsType(source, R.id.payment_method_card, "field 'paymentMethodCard'", RecyclerView.class);
    target.paymentMethodContainer = Utils.findRequiredViewAsType(source, R.id.payment_method_container, "field 'paymentMethodContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    PaymentPinEnteringFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw at the check above.
    this.target = null;

    target.close = null;
    target.biometricButton = null;
    target.headline = null;
    target.pinBodyText = null;
    target.resetCode = null;
    target.pinInputView = null;
    target.rootContainer = null;
    target.paymentMethodCard = null;
    target.paymentMethodContainer = null;

    // Each anonymous listener holds the fragment, so it is removed; otherwise the views would keep
    // the fragment reachable after unbind.
    closeView.setOnClickListener(null);
    closeView = null;
    biometricButtonView.setOnClickListener(null);
    biometricButtonView = null;
    resetCodeView.setOnClickListener(null);
    resetCodeView = null;
  }
}
