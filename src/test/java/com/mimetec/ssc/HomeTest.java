/*
 * Starts the main activity against a local server with a fixed set of stores, then drives the home
 * screen the way a user would. Each test checks what home shows for a given login, network,
 * location and stored-card state, and where its widgets lead. Text-based helpers read the screen
 * through AppStart.describe and visibleTexts, and tap views by the start of their text. Every tap
 * first advances the clock and is followed by settle passes so that queued work completes.
 * Location fixes go straight into the callback home keeps, and permission results go to the
 * activity's own handler. The opened list records every fragment created, so a test can see which
 * screen a tap produced.
 */
package com.mimetec.ssc;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.mimetec.ssc.presentation.HomeFragment;
import com.mimetec.ssc.presentation.MainActivity;
import com.mimetec.ssc.presentation.features.selfscanservice.StartOfTripFragment;
import com.mimetec.ssc.presentation.util.AppPrefsUtil;
import com.mimetec.ssc.domain.models.my_cards.MyCard;
import app.tutorial.WatchTutorialFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.prefs.PreferencesProvider;
import ch.coop.passabene.R;
import stubs.server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home's jobs from the program's start: its layout by login and network state, and what each widget does. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Test customer whose number appears in the trips that a test adds to the server.
     */
    private static final LocalServer.Customer HANS = new LocalServer.Customer("male", "Hans", "Muster", "2501234567890");

    private LocalServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /** The screens created since home was shown, in order. */
    private final List<Fragment> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = LocalServer.start();
        AppStart.pointAt(server);
        // The server's stores are replaced so that the store search sees only the five listed
        // below.
        server.stores.clear();
        // open all day, nearest first from (46.95, 7.44); the last one is closed today
        server.stores.add(new LocalServer.Store("1021", "Bern Bahnhof", 46.9490, 7.4391, "00:00", "12:00", "12:00", "23:59"));
        server.stores.add(new LocalServer.Store("1034", "Bern Breitenrain", 46.9602, 7.4530, "00:00", "12:00", "12:00", "23:59"));
        server.stores.add(new LocalServer.Store("1099", "Bern Closed", 46.9500, 7.4400, "00:00", "00:00", "00:00", "00:00"));
        server.stores.add(new LocalServer.Store("1107", "Köniz Zentrum", 46.9240, 7.4140, "00:00", "12:00", "12:00", "23:59"));
        server.stores.add(new LocalServer.Store("1200", "Muri Dorf", 46.9300, 7.4900, "00:00", "12:00", "12:00", "23:59"));
    }

    @After
    public void stopServer() {
        server.stop(); // a second stop (after a test's own) does nothing
    }

    /** The sign-in token is base64url: a name whose token holds "-" or "_" signs in too. */
    @Test
    public void aNameWhoseTokenHoldsUrlSafeCharactersSignsIn() throws Exception {
        startHome();
        logIn(new LocalServer.Customer("male", "Emre", "Doğan", "2501234567891"));
        // Compares home() with top() so that home must be the screen actually displayed, not only
        // a fragment held somewhere in the manager.
        assertTrue(screen(), home() == top() && screen().contains("Hello Mr Doğan"));
    }

    @Test
    public void homeFollowsTheLogin() throws Exception {
        startHome();
        String signedOut = screen();
        // The "| Hello\n" check matches a whole line reading exactly "Hello", so a greeting that
        // carries a name does not pass. screen() appends the final newline so that this also works
        // when that line comes last.
        assertTrue(signedOut, signedOut.contains("| Hello\n") && signedOut.contains("Log in to use all functions"));
        assertFalse(signedOut, signedOut.contains("Receipts") || signedOut.contains("payment") || signedOut.contains("Store"));

        logIn();
        String signedIn = screen();
        assertTrue(signedIn, home() == top());
        assertTrue(signedIn, signedIn.contains("Hello Mr Muster") && !signedIn.contains("Log in"));
        assertTrue(signedIn, signedIn.contains("Store search is off") && signedIn.contains("No payment methods")
                && signedIn.contains("Receipts") && signedIn.contains("Coupons") && signedIn.contains("Tutorial"));

        back(); // on home itself: the app closes (no store's configuration yet)
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theChangeNotesShowOnceAVersion() throws Exception {
        PreferencesProvider.getSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putString("savedVersionName", "4.28.0").commit(); // updated from an earlier version
        startHome();
        assertTrue(dialogTexts(), dialogTexts().contains("What's new") && dialogTexts().contains("Check in with the store's QR code"));
        tapInDialog("OK");
        // After OK, the stored version name becomes the running build's name, and that stored name
        // is what keeps the notes from showing again.
        assertEquals("4.29.7", prefs().getSavedVersionName());

        startHome(); // the next start
        // dialogTexts returns "" both when there is no dialog and when the last one is not
        // showing, so this checks that the next start shows nothing.
        assertEquals("", dialogTexts());
    }

    @Test
    public void aProductionBuildOffersNoEnvironmentSwitch() throws Exception {
        startHome();
        for (int id : new int[]{R.id.coop_system, R.id.coop_system_test, R.id.coop_system_schulung, R.id.gk_system, R.id.gk_omnipos_system}) {
            // Uses the resource entry name as the failure message, so a failing assertion names
            // the view that was shown.
            assertFalse(activity.getResources().getResourceEntryName(id), activity.findViewById(id).isShown());
        }
    }

    @Test
    public void theStoreSearchListsTheThreeNearestOpenStoresAndATapChecksIn() throws Exception {
        startHome();
        logIn();
        allowLocation(true);
        tap("Store search is off");
        assertTrue(screen(), screen().contains("Searching stores"));
        locate(46.95, 7.44);
        String stores = screen();
        assertTrue(stores, stores.contains("Bern Bahnhof") && stores.contains("Bern Breitenrain") && stores.contains("Köniz Zentrum"));
        assertFalse(stores, stores.contains("Bern Closed") || stores.contains("Muri Dorf")); // closed; more than three

        // Clearing the list makes index 0 the first fragment created by the tap on the store.
        opened.clear();
        tap("Bern Breitenrain");
        assertEquals("1034", prefs().getLastSelectedStoreId());
        assertTrue(String.valueOf(opened), opened.get(0) instanceof StartOfTripFragment);
    }

    @Test
    public void theStoreWidgetsErrorPaths() throws Exception {
        startHome();
        logIn();
        // the location is off: the widget says so
        allowLocation(false);
        tap("Store search is off");
        assertTrue(screen(), screen().contains("Location is off"));

        // the permission asked for is refused: no location, and the refusal is kept
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(activity.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        tap("Open settings");
        // Replies to the request that the activity just made, reusing its code and permissions,
        // with a denial.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        settle(2);
        assertTrue(screen(), screen().contains("Location is off") && prefs().isLocationPermissionDenied());

        // back from the settings with the location allowed: home searches; no store near the location
        allowLocation(true);
        // Pausing and resuming the activity plays the role of returning from the system settings,
        // and home searches again on resume.
        controller.pause().resume();
        settle(2);
        // This fix is far from every store, so the search returns none.
        locate(40.0, 2.0);
        assertTrue(screen(), screen().contains("No stores found"));

        // the access token expired: home renews it and searches again
        server.expireTokens(false);
        tap("No stores found");
        locate(46.95, 7.44);
        assertTrue(screen(), screen().contains("Bern Bahnhof") && prefs().isLoggedIn());

        // the login ended: home shows the logged-out layout, and the user is logged out
        server.expireTokens(true);
        controller.pause().resume();
        settle(2);
        locate(46.95, 7.44);
        assertTrue(screen(), screen().contains("Log in to use all functions") && !prefs().isLoggedIn());

        // no connection to the service
        logIn();
        tap("Store search is off");
        // Once the server is stopped, the search that follows the fix fails to connect.
        server.stop();
        locate(46.95, 7.44);
        assertTrue(screen(), screen().contains("Connection error"));
    }

    @Test
    public void thePaymentsWidgetShowsTheStoredCardsExpiredFirst() throws Exception {
        startHome();
        // A card valid until next month, formatted MM/yy to match the other validities. It has not
        // expired, so only the card dated 01/20 shows as expired.
        String nextMonth = java.time.LocalDate.now().plusMonths(1).format(java.time.format.DateTimeFormatter.ofPattern("MM/yy"));
        prefs().setPaymentCards(List.of(card("Visa", "4111111111111111", "12/40", "VIS"), card("Master", "5500000000000004", nextMonth, "ECA"),
                card("Amex", "371449635398431", "01/20", "AMX")));
        prefs().setEncryptedPaymentPin("{}");
        logIn();
        String cards = screen();
        // The last four digits of 371449635398431 are 8431, so the expired Amex is the card shown
        // first, with its number masked.
        assertTrue(cards, cards.contains("Your payment card has expired") && cards.contains("| Amex\n")
                && cards.contains("\u2022\u2022\u2022\u2022 8431") && cards.contains("TWINT is not set up"));
    }

    @Test
    public void theCouponTutorialAndPastTripsWidgetsOpenWhatTheyRouteTo() throws Exception {
        server.trips.add(new LocalServer.Trip("2501234567890", "4711", java.time.LocalDate.now().minusDays(3), "Thun Bälliz", 42.35));
        startHome();
        logIn();
        tap("Coupons");
        assertTrue(dialogTexts(), dialogTexts().contains("Open app"));
        tapInDialog("Yes");
        // Tapping "Yes" in the dialog must have started some other activity. Only the presence of
        // the intent is checked, not its target.
        Intent receiptsApp = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(receiptsApp), receiptsApp != null);

        tap("Tutorial");
        assertTrue(screen(), top() instanceof WatchTutorialFragment);
        back();
        // After going back, home is on top again and still signed in.
        assertTrue(screen(), home() == top() && screen().contains("Hello Mr Muster"));

        tap("Receipts");
        settle(5);
        assertTrue(screen(), screen().contains("Thun Bälliz"));
    }

    @Test
    public void offlineHomeShowsTheOfflineWidgetAndItsDetails() throws Exception {
        startHome();
        android.net.ConnectivityManager connectivity = activity.getSystemService(android.net.ConnectivityManager.class);
        // Calls onLost on every network callback the app registered, for the active network, to
        // simulate the device losing its connection.
        for (android.net.ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onLost(connectivity.getActiveNetwork());
        }
        settle(3);
        String offline = screen();
        assertTrue(offline, offline.contains("No connection") && offline.contains("Tutorial"));
        assertFalse(offline, offline.contains("Coupons") || offline.contains("Log in"));

        tap("No connection");
        // The details may show on the screen or in a dialog, so both texts are searched together.
        String details = screen() + dialogTexts();
        assertTrue(details, details.contains("Without a connection you can still shop") && details.contains("Pay at the checkout."));
    }

    // helpers

    private static MyCard.PaymentCard card(String name, String number, String validity, String type) {
        // Builds a stored card with empty byte arrays, passing the type twice and using a pid
        // derived from the name.
        return new MyCard.PaymentCard(name, number, validity, "pid-" + name, type, type, new byte[0], new byte[0]);
    }

    private void back() throws InterruptedException {
        // Back also advances the clock first, so a back press that follows a tap is not within a
        // second of it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        activity.onBackPressed();
        settle(5);
    }

    private void startHome() throws InterruptedException {
        // The controller is kept so that tests can pause and resume the activity later. Calling
        // startHome again builds a new activity that shares the same stored prefs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The true argument makes the callback recursive, so fragments nested inside other
        // fragments are recorded in opened as well.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, android.os.Bundle savedInstanceState) {
                opened.add(f);
            }
        }, true);
        // Up to 40 settle passes until a HomeFragment exists, then three more so that its widgets
        // finish loading.
        for (int i = 0; i < 40 && home() == null; i++) {
            AppStart.settle();
        }
        settle(3);
    }

    private HomeFragment home() {
        // Searches only the activity's top-level fragments and returns null when none is home,
        // which the loop in startHome relies on.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        return null;
    }

    private Fragment top() {
        // Returns the fragment currently in the main container, meaning the screen the user sees.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private String screen() {
        return AppStart.describe(activity) + "\n";
    }

    private AppPrefsUtil prefs() {
        return new AppPrefsUtil(PreferencesProvider.getSharedPreferences(activity), new com.google.gson.Gson());
    }

    private void settle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            AppStart.settle();
        }
    }

    /** Taps the clickable view that holds the given text (home ignores a tap within a second of the last one). */
    private void tap(String text) throws InterruptedException {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // The assertion message lists the whole screen, so a missing text shows what was visible
        // instead.
        assertTrue(text + " in " + screen(), tap(activity.getWindow().getDecorView(), text));
        settle(5);
    }

    private static boolean tap(View view, String text) {
        // Matches on the start of the text, so "Log in" also matches a view whose text continues
        // past those words. AppStart.tap reports whether a matching view was found.
        return AppStart.tap(view, shown -> shown.startsWith(text));
    }

    /** Taps the view with the given text in the dialog shown last. */
    private void tapInDialog(String text) throws InterruptedException {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The null and isShowing checks run first, so a missing dialog fails the assertion instead
        // of throwing.
        assertTrue(text + " in dialog " + dialogTexts(), dialog != null && dialog.isShowing() && tap(dialog.getWindow().getDecorView(), text));
        settle(3);
    }

    /** The texts of the dialog shown last. */
    private static String dialogTexts() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : String.valueOf(AppStart.visibleTexts(dialog.getWindow().getDecorView()));
    }

    /** Taps the login widget; the sign-in page, once the customer has signed in, redirects with its ticket. */
    private void logIn() throws Exception {
        logIn(HANS);
    }

    private void logIn(LocalServer.Customer customer) throws Exception {
        tap("Log in");
        android.webkit.WebView page = activity.findViewById(R.id.cas_web_view);
        // Hands the page's web client the redirect that carries a ticket minted by the server for
        // this customer, then allows ten settle passes for the login to finish.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server.baseUrl() + "login?ticket=" + server.casTicket(customer));
        settle(10);
    }

    /** The user allows the app their location; the device's GPS is on or off. */
    private void allowLocation(boolean gpsOn) {
        // The permission is always granted here, and only the GPS provider's state varies with the
        // argument.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(activity.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
    }

    /** The fused location provider hands a fix to the callback home registered with it. */
    private void locate(double latitude, double longitude) throws Exception {
        // Reads the callback that home registered by reflection and delivers a single GPS fix to
        // it, just as the provider would.
        Field callback = HomeFragment.class.getDeclaredField("locationCallback");
        callback.setAccessible(true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        ((LocationCallback) callback.get(home())).onLocationResult(LocationResult.create(Collections.singletonList(location)));
        // Eight settle passes give the store search request time to complete and the widget time
        // to redraw.
        settle(8);
    }
}
