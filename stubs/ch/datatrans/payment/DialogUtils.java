package ch.datatrans.payment;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the payment SDK's dialog helpers (not in the tree): dismiss a dialog or the progress, take a view out of its container. */
final class DialogUtils {
    private DialogUtils() {}

    static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    static void dismiss(ProgressController progress) {
        if (progress != null) {
            progress.dismiss();
        }
    }

    static void removeView(View view, ViewGroup container) {
        if (view != null && container != null) {
            container.removeView(view);
        }
    }
}
