/*
 * Robolectric harness that runs the whole app against a local stub server. pointAt prepares
 * preferences, config addresses, device id, network, key store, biometrics, WorkManager and static
 * dialog state; start then builds MainActivity and loops settle until the top fragment stops
 * changing, then prints the server requests and visible texts and saves a PNG of the decor view.
 * The static helpers shownFragment, describe, visibleTexts, tap and screenshot hold no state
 * between calls.
 */
package com.mimetec.ssc;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.mimetec.ssc.presentation.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.prefs.PreferencesProvider;
import stubs.server.LocalServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README "Start"): starts the local server, points the app at it, launches App and MainActivity,
 * lets the main looper run until the screen settles, prints the screen shown and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Started before the try, so the finally stops it even when setup or the loop fails.
        LocalServer server = LocalServer.start();
        try {
            // Runs before the activity is built, so the app's first requests already go to the
            // local server.
            pointAt(server);
            // setup drives the activity through create, start and resume to a visible state.
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity activity = controller.get();
            Fragment before = null;
            // Up to 100 rounds, each sleeping 50 ms of real time and advancing the looper clock
            // 100 ms, bound the wait.
            for (int i = 0; i < 100; i++) {
                settle();
                Fragment shown = shownFragment(activity);
                // Stops only once the top fragment equals last round's, the server has had a
                // request and more than ten rounds have passed, so a screen shown before any
                // request or in the first rounds is not taken as final.
                if (shown != null && shown == before && server.requests.size() > 0 && i > 10) {
                    break;
                }
                // Compared by identity, so a new instance of the same fragment class counts as a
                // change.
                before = shown;
            }
            System.out.println("=== server requests: " + server.requests);
            System.out.println(describe(activity));
            // Written under target, relative to the working directory.
            File png = screenshot(activity, new File("target/start-screen.png"));
            System.out.println("=== screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** The app's base URL setting points at the local server. */
    public static void pointAt(LocalServer server) {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the values are stored before the activity starts reading
        // them.
        PreferencesProvider.getSharedPreferences(context).edit().putString("baseUrl", server.baseUrl())
                .putString("savedVersionName", "4.29.7").commit(); // this version's change notes were seen
        // the device's config-service addresses, under which each store's configuration lies
        app.config2.ConfigValue.Companion.setDeviceValue(com.mimetec.ssc.domain.models.configservice.DeviceConfigServiceType.CONFIG_SERVICE_V12_URL, server.baseUrl());
        app.config2.ConfigValue.Companion.setDeviceValue(com.mimetec.ssc.domain.models.configservice.DeviceConfigServiceType.CONFIG_SERVICE_OPOS_URL, server.baseUrl());
        // a device has an ANDROID_ID; Robolectric's has none until one is set
        android.provider.Settings.Secure.putString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // and a Wi-Fi network with internet, which Robolectric's default network lacks
        android.net.ConnectivityManager cm = context.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Attached to the active network, so a query for its capabilities sees Wi-Fi with
        // internet.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        // and a key store (the device's, which the host JVM lacks)
        stubs.keystore.AndroidKeyStoreProvider.install();
        // with no biometrics enrolled (a test may enrol them)
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(
                context.getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(false);
        // and WorkManager, which the manifest's androidx.startup provider starts with the default configuration as the
        // process starts (Robolectric runs no providers); made anew for each run, as each process makes its own
        androidx.work.Configuration work = new androidx.work.Configuration.Builder().build();
        // setDelegate swaps the WorkManager singleton, so WorkManager.getInstance returns this
        // instance.
        androidx.work.impl.WorkManagerImpl.setDelegate(new androidx.work.impl.WorkManagerImpl(context, work,
                new androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(work.getTaskExecutor())));
        // and no dialog of an earlier run still registered (Robolectric keeps static fields from test to test; an open
        // dialog would take a tap or a back press meant for the screen)
        com.mimetec.ssc.presentation.MainActivity.openDialogFragments.clear();
        try {
            // Reached by reflection with setAccessible; the field is static, hence get(null), and
            // any failure ends the run rather than leaving earlier entries behind.
            java.lang.reflect.Field dialogs = com.mimetec.ssc.presentation.features.dialog_manager.DialogManager.class.getDeclaredField("dialogVisibility");
            dialogs.setAccessible(true);
            ((java.util.Map<?, ?>) dialogs.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, giving background requests time to answer. */
    public static void settle() throws InterruptedException {
        // idle runs everything due now, the sleep lets background threads answer and post back,
        // and idleFor then advances the paused clock 100 ms so messages due in that span run too.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
    }

    public static Fragment shownFragment(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The last fragment in the manager's list is taken as the one shown; null when none is
        // added.
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }

    /** The fragment shown and the texts visible on screen. */
    public static String describe(FragmentActivity activity) {
        Fragment shown = shownFragment(activity);
        StringBuilder out = new StringBuilder("=== screen: ").append(shown == null ? "(none)" : shown.getClass().getName());
        for (String text : visibleTexts(activity.getWindow().getDecorView())) {
            out.append("\n  | ").append(text);
        }
        return out.toString();
    }

    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Returning here skips the whole subtree, since children of a hidden view are not shown
        // either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; the rest come in depth-first layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Taps the first shown text that matches (children in order), as a user would: through its nearest ancestor with a
     * click listener, else its nearest clickable one.
     */
    static boolean tap(View view, java.util.function.Predicate<String> matches) {
        // isShown also requires every ancestor to be visible and the view attached, a stricter
        // check than collect makes.
        if (view instanceof TextView && view.isShown() && matches.test(((TextView) view).getText().toString())) {
            // Walks up while the parent is a View, stopping at the view root; the first ancestor
            // with a click listener takes the click and its result is returned.
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v.performClick();
            }
            // Reached only when no ancestor has a click listener.
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) {
                    v.performClick(); // a radio button, say, checks itself without a listener
                    return true;
                }
            }
        }
        // Children are tried in order and the first success ends the search; no match anywhere
        // returns false.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), matches)) return true;
            }
        }
        return false;
    }

    /** Taps the shown text that is exactly the given one. */
    static boolean tapExactly(View view, String text) {
        // Whole-text, case-sensitive match.
        return tap(view, text::equals);
    }

    public static File screenshot(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // A decor view not yet laid out reports 0, so 1080 by 1920 is used instead.
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1080, height = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Draws the view hierarchy into the bitmap; the native graphics mode set on the class
        // makes this render real pixels.
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
