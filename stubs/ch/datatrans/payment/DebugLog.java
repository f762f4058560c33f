package ch.datatrans.payment;

import android.util.Log;

/** Stand-in for the payment SDK's debug log (not in the tree): writes to the Android log under the tag "PaymentSdk". */
final class DebugLog {
    private static final String TAG = "PaymentSdk";

    private DebugLog() {}

    static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    static void d(String message, Throwable t) {
        Log.d(TAG, String.valueOf(message), t);
    }

    static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    static void logInfo(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    static void logWarning(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    static void logError(String message, Throwable t) {
        Log.e(TAG, String.valueOf(message), t);
    }
}
