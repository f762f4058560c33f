/*
 * Creates payment tasks and holds the state they share: the context, the background flag, the
 * session controller, the result callbacks, the last URL and the pending task. The static
 * accessors give other classes in the package read access to these private fields, which have no
 * instance getters.
 */
package ch.datatrans.payment;

import android.content.Context;

import java.util.concurrent.ExecutorService;

class PaymentTaskFactory {
    /**
     * Built once at class load by XORing each char with a key chosen by its position modulo 5.
     */
    private static final String key;

    private final Context context;
    private final PaymentApi config;
    private final ExecutorService executor;
    private final ProgressController progress;
    private final boolean background;

    // mutable state
    private PaymentPlaceholder sessionController;
    /**
     * Set only by createTask, so it holds the callback of the most recently created task.
     */
    private PaymentRequest2 pendingCallback;
    private String lastUrl;
    private Runnable pendingTask;

    private final ResultCallbacks resultHandler;

    static String getLastUrl(PaymentTaskFactory f) {
        return f.lastUrl;
    }

    static ResultCallbacks getResultHandler(PaymentTaskFactory f) {
        return f.resultHandler;
    }

    static Runnable getPendingTask(PaymentTaskFactory f) {
        return f.pendingTask;
    }

    static PaymentPlaceholder getSessionController(PaymentTaskFactory f) {
        return f.sessionController;
    }

    static Context getContext(PaymentTaskFactory f) {
        return f.context;
    }

    static boolean isBackground(PaymentTaskFactory f) {
        return f.background;
    }

    /**
     * Only the dependencies and the session controller are set here; the last URL, pending task
     * and pending callback start as null.
     */
    PaymentTaskFactory(ExecutorService executor, Context context, PaymentApi config,
                       ProgressController progress, PaymentPlaceholder sessionController,
                       boolean background, ResultCallbacks resultHandler) {
        this.executor = executor;
        this.context = context;
        this.config = config;
        this.progress = progress;
        this.sessionController = sessionController;
        this.background = background;
        this.resultHandler = resultHandler;
    }


    /**
     * Each call records its callback before building the task, so a later call replaces the
     * callback remembered for an earlier task.
     */
    Runnable createTask(PaymentRequest2 callback) {
        this.pendingCallback = callback;
        return new PaymentTask(this, callback);
    }

    static {
        char[] chars = "".toCharArray();
        int len = chars.length;
        int index = 0;
        if (len <= 1 || len > index) {
            do {
                int i = index;
                while (true) {
                    char c = chars[index];
                    int mod = i % 5;
                    chars[index] = (char) (c ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? 99 : 18 : 11 : 50 : 122));
                    i++;
                    if (len != 0) {
                        break;
                    }
                    index = len;
                }
                index = i;
            } while (len > index);
        }
        key = new String(chars).intern();
    }
}
