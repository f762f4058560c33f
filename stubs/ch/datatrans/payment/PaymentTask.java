package ch.datatrans.payment;

/** Stand-in for the payment SDK's Samsung Pay payment (not in the tree; Samsung Pay is not served): Samsung Pay is not available here. */
class PaymentTask implements Runnable {
    private final PaymentTaskFactory factory;
    private final PaymentRequest2 request;

    PaymentTask(PaymentTaskFactory factory, PaymentRequest2 request) {
        this.factory = factory;
        this.request = request;
    }

    @Override
    public void run() {
        PaymentTaskFactory.getResultHandler(factory).onFailure(
                new BusinessException("Samsung Pay is not available", -1, PaymentMethodType.SAMSUNG_PAY), null);
    }
}
