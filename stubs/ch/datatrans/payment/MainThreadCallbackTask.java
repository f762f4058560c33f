package ch.datatrans.payment;

/** Stand-in for the payment SDK's page start (not in the tree): on the main thread, a new payment web view is shown and the request posted to it. */
class MainThreadCallbackTask implements Runnable {
    private final CallbackRunnable task;

    MainThreadCallbackTask(CallbackRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        PaymentWebController controller = task.webController;
        PaymentWebView webView = PaymentWebController.setWebView(controller, PaymentWebController.newWebView(controller));
        PaymentWebController.getHost(controller).showWebView(webView);
        PaymentWebController.getResultHandler(controller).show();
        webView.postUrl(task.url, task.callback.getBody());
    }
}
