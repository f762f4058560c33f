/*
 * Opens a url from the launching intent's extra in a Custom Tab, then waits for a url to come back
 * through onNewIntent and hands it to ExternalProcessController before finishing. The launched
 * flag is saved across recreation, so onResume starts the tab only once. If the activity later
 * resumes after a restart and no url has come back, a delayed RelayRunnable is posted on the main
 * looper, and onPause cancels it. The static setters let other package code replace the handler
 * and pending runnable.
 */
package ch.datatrans.payment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Activity that launches a url in a Custom Tab and relays the returned url.
 */
public class ExternalProcessRelayActivity extends Activity {

    /**
     * Intent extra key under which the caller passes the url to open.
     */
    static final String EXTRA_URL;

    /**
     * Bundle key under which the launched flag is saved and restored.
     */
    private static final String KEY_STATE;

    private static final String[] LOG_TEXTS;

    /**
     * Becomes true once a tab has been started; restored in onCreate so a recreated activity does
     * not open the tab again.
     */
    private boolean launched = false;
    /**
     * Set only in onRestart, so it tells a return from the stopped state apart from the first
     * resume.
     */
    private boolean restarted;
    private Handler handler;
    private Runnable pendingRunnable;

    static {
        String[] texts = new String[3];
        KEY_STATE = decode("");
        EXTRA_URL = decode("");
        texts[0] = decode("");
        texts[1] = decode("");
        texts[2] = decode("");
        LOG_TEXTS = texts;
    }

    // Decodes a string constant stored in encoded form.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int position = 0;
        do {
            int key;
            switch (position % 5) {
                case 0:
                    key = 3;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 75;
                    break;
                case 3:
                    key = 31;
                    break;
                default:
                    key = 67;
                    break;
            }
            chars[position] = (char) (chars[position] ^ key);
            position++;
        } while (position < chars.length);
        return new String(chars).intern();
    }

    /**
     * Static accessors that set the handler or pending runnable on a given instance and return the
     * value set.
     */
    static Handler setHandler(ExternalProcessRelayActivity activity, Handler handler) {
        activity.handler = handler;
        return handler;
    }

    static Runnable setPendingRunnable(ExternalProcessRelayActivity activity, Runnable runnable) {
        activity.pendingRunnable = runnable;
        return runnable;
    }

    /**
     * Runs RelayRunnable after 100 ms on the main thread unless onPause removes it first.
     */
    private void scheduleFallback() {
        handler = new Handler(Looper.getMainLooper());
        pendingRunnable = new RelayRunnable(this);
        handler.postDelayed(pendingRunnable, 100);
    }

    /**
     * The flag is set before launching, so onSaveInstanceState records the launch even if the
     * activity is destroyed while the tab is open; a null package leaves the intent unrestricted.
     */
    private void launchCustomTab(String url, String chromeTabsSupportingClient) {
        launched = true;
        CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
        intent.intent.setPackage(chromeTabsSupportingClient);
        intent.launchUrl(this, Uri.parse(url));
    }

    private String getUrlExtra() {
        return getIntent().getStringExtra(EXTRA_URL);
    }

    private String getUrlFromIntent(Intent intent) {
        Uri uri = intent.getData();
        return uri != null ? uri.toString() : null;
    }

    /**
     * With no url extra there is nothing to open, so the external process is stopped and launched
     * stays false.
     */
    private void handleUrl() {
        String url = getUrlExtra();
        if (url == null) {
            DebugLog.e(LOG_TEXTS[2]);
            ExternalProcessController.stop();
        } else {
            String chromeTabsSupportingClient = ActivityUtils.findCustomTabsPackage(this, url);
            DebugLog.log(getClass().getName() + LOG_TEXTS[1] + chromeTabsSupportingClient);

            launchCustomTab(url, chromeTabsSupportingClient);
        }
    }

    private boolean hasUrl(Intent intent) {
        return !TextUtils.isEmpty(getUrlFromIntent(intent));
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        if (state != null) {
            launched = state.getBoolean(KEY_STATE, false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The returned url arrives as the new intent's data; a non-null one completes the process
        // with that result and closes this activity.
        String result = getUrlFromIntent(intent);

        if (result != null) {
            ExternalProcessController.finishWithResult(result);
            finish();
        } else {
            DebugLog.logWarning(getClass().getName() + LOG_TEXTS[0]);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes a fallback that has not run yet, so it cannot fire after the activity leaves the
        // foreground.
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
            handler = null;
            pendingRunnable = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        restarted = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume launches the tab. Later resumes schedule the fallback only when the
        // activity comes back from stopped, is not finishing and its intent carries no data url.
        if (!launched) {
            handleUrl();
        } else if (restarted && !isFinishing() && !hasUrl(getIntent())) {
            scheduleFallback();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_STATE, launched);
    }

}
