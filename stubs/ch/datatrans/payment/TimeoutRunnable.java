package ch.datatrans.payment;

import android.webkit.WebViewClient;

/** Stand-in for the payment SDK's page timeout (not in the tree): the page that did not load in time fails as a timeout. */
class TimeoutRunnable implements Runnable {
    private final TimeoutTask task;

    TimeoutRunnable(TimeoutTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        TimeoutWebViewClient client = task.client;
        String url = TimeoutWebViewClient.getPendingUrl(client);
        if (url != null) {
            client.onReceivedError(TimeoutWebViewClient.getWebView(client), WebViewClient.ERROR_TIMEOUT, "timeout", url);
        }
    }
}
