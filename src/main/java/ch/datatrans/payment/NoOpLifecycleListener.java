/*
 * LifecycleListener implementation in which both the start and stop handlers are empty.
 */
package ch.datatrans.payment;

class NoOpLifecycleListener implements LifecycleListener {

    NoOpLifecycleListener(PaymentController controller) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
