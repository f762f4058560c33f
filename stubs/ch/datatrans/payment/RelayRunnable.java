package ch.datatrans.payment;

/** Stand-in for the payment SDK's relay fallback (not in the tree): back from the browser without a result url, the process is cancelled. */
class RelayRunnable implements Runnable {
    private final ExternalProcessRelayActivity activity;

    RelayRunnable(ExternalProcessRelayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ExternalProcessRelayActivity.setHandler(activity, null);
        ExternalProcessRelayActivity.setPendingRunnable(activity, null);
        ExternalProcessController.stop();
        activity.finish();
    }
}
