/*
 * Task that, when executed, has PaymentController create a dialog for the owner with the stored
 * cancelable flag and shows it.
 */
package ch.datatrans.payment;

class DialogDisplayTask extends BaseTask {

    final PaymentController owner;
    final boolean cancelable;

    DialogDisplayTask(PaymentController owner, boolean cancelable) {
        this.owner = owner;
        this.cancelable = cancelable;
    }

    @Override
    public void execute() {
        PaymentController.callCreateDialog(owner, cancelable).show();
    }

}
