/*
 * Runnable that flushes the given dispatcher when run.
 */
package app.tagmanager;

final class FlushTask implements Runnable {
  private final Dispatcher target;

  FlushTask(Dispatcher target) {
    this.target = target;
  }

  public final void run() {
    target.flush();
  }
}
