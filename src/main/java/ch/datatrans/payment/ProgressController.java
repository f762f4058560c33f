/*
 * Shows and hides an indeterminate, non-cancelable progress dialog for an activity. show and hide
 * act only while the activity is usable, and they post their work to a Handler as runnables. The
 * first show posts the show action, and further shows only raise a counter. A hide resets the
 * counter and posts the hide action after 300 ms, and a show that arrives within that delay
 * removes the queued hide.
 */
package ch.datatrans.payment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

final class ProgressController {
    private final Activity activity;
    private final CharSequence message;
    private Handler handler;
    private Runnable hideRunnable = new HideProgressTask(this);
    private Runnable showRunnable = new PendingResultDispatcher(this);

    private boolean shown;
    /**
     * Counts show calls since the last hide; a single hide sets it back to 0 rather than
     * decrementing it.
     */
    private int showCount;
    private boolean visible;
    private ProgressDialog dialog;

    private void showDialog(Context context, CharSequence message) {
        dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    static void openDialog(ProgressController controller, Context context, CharSequence message) {
        controller.showDialog(context, message);
    }

    static boolean isShown(ProgressController controller) {
        return controller.shown;
    }

    static boolean setShown(ProgressController controller, boolean shown) {
        controller.shown = shown;
        return shown;
    }

    static boolean isVisible(ProgressController controller) {
        return controller.visible;
    }

    static Activity getActivity(ProgressController controller) {
        return controller.activity;
    }

    static CharSequence getMessage(ProgressController controller) {
        return controller.message;
    }

    /**
     * Example: two show calls leave showCount at 2 with one show posted. One hide sets it to 0 and
     * queues the hide. A second hide then does nothing, because the count is already 0.
     */
    private synchronized void scheduleHide() {
        if (this.showCount > 0) {
            this.showCount = 0;
            this.visible = false;
            handler.postDelayed(this.hideRunnable, 300L);
        }
    }

    private synchronized void scheduleShow() {
        this.handler.removeCallbacks(this.hideRunnable);
        if (this.showCount == 0) {
            this.visible = true;
            this.handler.post(this.showRunnable);
        }
        this.showCount++;
    }

    ProgressController(Activity activity, CharSequence message) {
        this.message = message;
        this.activity = activity;
        // The no-argument Handler binds to the Looper of the constructing thread, so the
        // controller must be built on a thread with a Looper, and the posted runnables run on that
        // thread.
        this.handler = new Handler();
    }

    private boolean canShow() {
        boolean destroyed;
        // On API 17 and up, isDestroyed is used unless flowFlag is nonzero. In that case, as on
        // older versions, the activity counts as unusable while it is changing configuration or
        // finishing.
        if (Build.VERSION.SDK_INT >= 17) {
            destroyed = activity.isDestroyed();
            if (PaymentMethodType.flowFlag != 0) {
                destroyed = activity.isChangingConfigurations() || activity.isFinishing();
            }
        } else {
            destroyed = activity.isChangingConfigurations() || activity.isFinishing();
        }
        return !destroyed;
    }

    void show() {
        if (canShow()) {
            scheduleShow();
        }
    }

    void hide() {
        if (canShow()) {
            scheduleHide();
        }
    }

    /**
     * Does nothing until showDialog has created a dialog.
     */
    synchronized void dismiss() {
        if (this.dialog != null) {
            this.visible = false;
            this.dialog.dismiss();
        }
    }
}
