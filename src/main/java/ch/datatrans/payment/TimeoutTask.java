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
            TimeoutWebViewClient.cancelTimerOf(client);
            if (TimeoutWebViewClient.pendingUrlOf(client) != null) {
                TimeoutWebViewClient.handlerOf(client).post(new TimeoutRunnable(this));
            }
        }
    }
}
