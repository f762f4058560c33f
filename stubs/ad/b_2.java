/*
 * Turns a finished payment task into an activity result: OK with the payment data, or 1 with the
 * task's status. Unlike Google Pay's helper, it never starts resolving a resolvable failure.
 */
package ad;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google Pay's result helper (the wallet API is not served): a finished task comes back to the activity
 * as an activity result: OK with the payment data, or 1 (error) with the task's status.
 */
public final class b_2 {
    static final String EXTRA_STATUS = "ad.status";
    private static final int RESULT_ERROR = 1;

    private b_2() {}

    /** Hands the task's outcome to the activity's onActivityResult under the request code. */
    public static void c(Task<i_2> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(activity, done -> {
            Intent data = new Intent();
            int resultCode;
            if (done.isSuccessful() && done.getResult() != null) {
                data.putExtra(i_2.EXTRA, done.getResult().x());
                resultCode = Activity.RESULT_OK;
            } else {
                Exception e = done.getException();
                Status status = e instanceof ApiException ? ((ApiException) e).getStatus()
                        : new Status(CommonStatusCodes.INTERNAL_ERROR);
                data.putExtra(EXTRA_STATUS, status);
                resultCode = RESULT_ERROR;
            }
            try {
                activity.createPendingResult(requestCode, data, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE)
                        .send(activity, resultCode, data);
            } catch (PendingIntent.CanceledException ignored) {
                // the activity is gone
            }
        });
    }

    /** The status an error result carries, or null. */
    public static Status a(Intent data) {
        return data == null ? null : data.getParcelableExtra(EXTRA_STATUS);
    }
}
