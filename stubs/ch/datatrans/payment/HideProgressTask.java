package ch.datatrans.payment;

/** Stand-in for the payment SDK's progress hiding (not in the tree): the progress dialog goes once nothing asks for it any more. */
class HideProgressTask implements Runnable {
    private final ProgressController progress;

    HideProgressTask(ProgressController progress) {
        this.progress = progress;
    }

    @Override
    public void run() {
        synchronized (progress) {
            if (!ProgressController.isVisible(progress) && ProgressController.isShown(progress)) {
                progress.dismiss();
                ProgressController.setShown(progress, false);
            }
        }
    }
}
