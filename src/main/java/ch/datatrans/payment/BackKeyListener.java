/*
 * Key listener for a dialog: on a cancelable dialog, a back press dismisses the dialog and cancels
 * the owning payment controller.
 */
package ch.datatrans.payment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {

  final PaymentController owner;
  final boolean cancelable;
  final Dialog dialog;

  BackKeyListener(PaymentController owner, boolean cancelable, Dialog dialog) {
    this.owner = owner;
    this.cancelable = cancelable;
    this.dialog = dialog;
  }

  @Override
  public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
    // Returning true consumes the back event; other keys, or a dialog that isn't cancelable,
    // return false so normal handling continues.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && cancelable) {
      DialogUtils.dismiss(dialog);
      owner.cancel();
      return true;
    } else {
      return false;
    }
  }
}
