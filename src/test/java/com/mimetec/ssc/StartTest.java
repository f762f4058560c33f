/*
 * Launches the app in Robolectric against a LocalServer that each test starts fresh and stops
 * afterwards. Each test changes the server's state before launch (global config, store list, or
 * stopping it) so the splash sees it. The test then drives MainActivity until home or a dialog
 * shows, and checks the server's request log, the stored config, the shown fragment or the
 * dialog's texts.
 */
package com.mimetec.ssc;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.mimetec.ssc.presentation.HomeFragment;
import com.mimetec.ssc.presentation.MainActivity;
import com.mimetec.ssc.presentation.util.AppPrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.config2.ConditionalRecoveryTimeoutSetting;
import app.config2.ConfigValue;
import app.prefs.PreferencesProvider;
import ch.coop.passabene.R;
import stubs.server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The start: App and MainActivity through DI, splash against the local server, then home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private LocalServer server;

    @Before
    public void startServer() {
        // The server binds a free port, so the app must be pointed at it anew for every test.
        server = LocalServer.start();
        AppStart.pointAt(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private MainActivity launch() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs up to 40 settle rounds and stops early once home is shown or any dialog exists; it
        // returns the activity either way, so each test makes its own assertion on what arrived.
        for (int i = 0; i < 40 && !(AppStart.shownFragment(activity) instanceof HomeFragment)
                && ShadowDialog.getLatestDialog() == null; i++) {
            AppStart.settle();
        }
        return activity;
    }

    @Test
    public void splashLoadsTheGlobalConfigAndHandsOverToHome() throws Exception {
        // 1234 differs from the server's default of 7200, so the assertion below can only pass if
        // the value came over the wire.
        server.globalConfig.put("self-scanning-global.conditionalRecoveryTimeout", 1234);
        MainActivity activity = launch();
        // The global config request is the one path ending in "/raw" during the splash.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(p -> p.endsWith("/raw")));
        assertEquals(Long.valueOf(1234), ConfigValue.Companion.get(ConditionalRecoveryTimeoutSetting.INSTANCE));
        assertTrue(AppStart.describe(activity), AppStart.shownFragment(activity) instanceof HomeFragment);
    }

    @Test
    public void homeShowsTheNearestStoresForALocation() throws Exception {
        server.stores.clear(); // open all day, so that home, which shows only open stores, shows them at any hour
        // The four hours are morning opening, morning closing, afternoon opening and afternoon
        // closing.
        server.stores.add(new LocalServer.Store("1034", "Bern Breitenrain", 46.9602, 7.4530, "00:00", "12:00", "12:00", "23:59"));
        server.stores.add(new LocalServer.Store("1021", "Bern Bahnhof", 46.9490, 7.4391, "00:00", "12:00", "12:00", "23:59"));
        server.stores.add(new LocalServer.Store("3310", "Basel Marktplatz", 47.5582, 7.5880, "00:00", "12:00", "12:00", "23:59"));
        MainActivity activity = launch();
        HomeFragment home = (HomeFragment) AppStart.shownFragment(activity);
        deliverLocation(home, 46.9480, 7.4474); // Bern: the Bern stores are nearest, Basel and Zurich out of reach
        // Extra rounds let the store request go out and its answer reach the screen.
        for (int i = 0; i < 20; i++) {
            AppStart.settle();
        }
        // Request paths are appended so a failing assertion prints them alongside the screen.
        String screen = AppStart.describe(activity) + server.requests;
        assertTrue(screen, screen.contains("Bern Bahnhof"));
        // Nearest first: from 46.9480, 7.4474 Bern Bahnhof is about 640 m away and Breitenrain
        // about 1.4 km, while Basel, about 70 km away, lies beyond the server's default 20000 m
        // radius.
        assertTrue(screen, screen.indexOf("Bern Bahnhof") < screen.indexOf("Bern Breitenrain"));
        assertTrue(screen, !screen.contains("Basel Marktplatz"));
    }

    /** What the fused location provider (Play services, not here) would hand home: one location fix. */
    private static void deliverLocation(HomeFragment home, double latitude, double longitude) throws Exception {
        android.location.Location location = new android.location.Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Reads HomeFragment's private callback by name, so renaming that field breaks this test.
        java.lang.reflect.Field field = HomeFragment.class.getDeclaredField("locationCallback");
        field.setAccessible(true);
        ((com.google.android.gms.location.LocationCallback) field.get(home))
                .onLocationResult(com.google.android.gms.location.LocationResult.create(java.util.Collections.singletonList(location)));
    }

    @Test
    public void splashContinuesWhenTheServerIsDown() throws Exception {
        // With the server stopped, the config call fails; the splash must still reach home and
        // record the failure in the preferences.
        server.stop();
        MainActivity activity = launch();
        assertTrue(AppStart.describe(activity), AppStart.shownFragment(activity) instanceof HomeFragment);
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(new AppPrefsUtil(PreferencesProvider.getSharedPreferences(context), new com.google.gson.Gson())
                .isGlobalConfigCallFailed());
    }

    @Test
    public void aMandatoryUpdateShowsTheUpdateDialog() throws Exception {
        // Overrides the server's default of "NO".
        server.globalConfig.put("self-scanning-global.androidUpdateRequired", "MANDATORY");
        MainActivity activity = launch();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(AppStart.describe(activity), dialog);
        String texts = String.join("|", AppStart.visibleTexts(dialog.getWindow().getDecorView()));
        assertTrue(texts, texts.contains(activity.getString(R.string.warn_dialog_update_mandatory_header)));
        // The dialog blocks the hand-over, so the splash stays in front instead of home.
        assertTrue(!(AppStart.shownFragment(activity) instanceof HomeFragment));
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.launch_view).getVisibility()); // the splash's launch image behind it
    }
}
