package ch.datatrans.payment;

import android.os.Handler;
import android.os.Looper;

/**
 * Task that posts its work to the main thread. It keeps references to the web controller,
 * the url, the timeout and the request content.
 */
class CallbackRunnable extends BaseTask {

    final PaymentWebController webController;
    final String url;
    final int timeout;
    final PaymentCallback callback;

    CallbackRunnable(PaymentWebController webController, String url, int timeout,
            PaymentCallback callback) {
        this.webController = webController;
        this.url = url;
        this.timeout = timeout;
        this.callback = callback;
    }

    @Override
    public void execute() {
        Runnable runnable = new MainThreadCallbackTask(this);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(runnable);
    }
}
