package ch.datatrans.payment;

/** Stand-in for the payment SDK's task base (not in the tree): a runnable whose work is {@link #execute()}. */
abstract class BaseTask implements Runnable {

    public abstract void execute();

    @Override
    public void run() {
        execute();
    }
}
