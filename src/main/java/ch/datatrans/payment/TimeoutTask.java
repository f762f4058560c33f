/*
 * TimerTask that, when it fires, stops the client's timer while holding the client's monitor and,
 * if a URL is still pending, posts a TimeoutRunnable to the client's handler.
 */
package ch.datatrans.payment;

import java.util.TimerTask;

class TimeoutTask extends TimerTask {
    final TimeoutWebViewClient client;

    TimeoutTask(TimeoutWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        synchronized (client) {
            TimeoutWebViewClient.stopTimer(client);
            if (TimeoutWebViewClient.getPendingUrl(client) != null) {
                TimeoutWebViewClient.getHandler(client).post(new TimeoutRunnable(this));
            }
        }
    }
}
