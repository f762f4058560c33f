/*
 * Drives the main activity from its start to the home screen, calls one of home's navigation
 * methods, and checks which screen ends up shown and what text it carries. Each test starts a
 * fresh local server and points the app at it before any activity is built, so every request the
 * screens make goes to that server. openFromHome is the shared path: it waits for home, moves the
 * clock past home's tap guard, runs the route, then lets pending work run. logIn builds on
 * openFromHome by handing the sign-in page's web client a redirect that carries a ticket issued by
 * the server.
 */
package com.mimetec.ssc;

import androidx.viewpager.widget.ViewPager;

import com.mimetec.ssc.presentation.HomeFragment;
import com.mimetec.ssc.presentation.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.function.Consumer;

import app.presentation.account.MyAccountFragment;
import app.support.AppMenuFragment;
import app.tutorial.WatchTutorialFragment;
import ch.coop.passabene.R;
import stubs.server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What home opens: the app menu, the tutorial and the account screen, each in the activity's container. */
@RunWith(RobolectricTestRunner.class)
public class HomeRoutesTest {

    private LocalServer server;

    @Before
    public void startServer() {
        // The server must be running and the app pointed at it before openFromHome builds the
        // activity, or the first screens would send their requests elsewhere.
        server = LocalServer.start();
        AppStart.pointAt(server);
    }

    @After
    public void stopServer() {
        // Each test gets its own server, and stopping it here keeps one test's state, such as
        // added trips, out of the next test.
        server.stop();
    }

    /**
     * Returns the activity after the route's screen has had five settle passes. The route receives
     * only the HomeFragment that is shown at that moment.
     */
    private MainActivity openFromHome(Consumer<HomeFragment> route) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Allows up to 40 settle passes for the startup screens to finish. If home never appears,
        // the cast below fails and so does the test.
        for (int i = 0; i < 40 && !(AppStart.shownFragment(activity) instanceof HomeFragment); i++) {
            AppStart.settle();
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // home ignores a tap within a second of the last one
        route.accept((HomeFragment) AppStart.shownFragment(activity));
        for (int i = 0; i < 5; i++) {
            AppStart.settle();
        }
        return activity;
    }

    @Test
    public void theMenuListsItsEntries() throws Exception {
        MainActivity activity = openFromHome(HomeFragment::openMenu);
        String screen = AppStart.describe(activity);
        assertTrue(screen, AppStart.shownFragment(activity) instanceof AppMenuFragment);
        for (String entry : new String[]{"Settings", "Legal information", "Watch tutorial", "Customer service", "More apps"}) {
            assertTrue(entry + " in " + screen, screen.contains(entry));
        }
    }

    @Test
    public void moreAppsListsTheGroupsAndroidAppsFromTheServer() throws Exception {
        MainActivity activity = openFromHome(HomeFragment::openMenu);
        // Moves the clock again so that this tap comes more than a second after the one made by
        // the route.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        AppStart.tapExactly(activity.getWindow().getDecorView(), "More apps");
        for (int i = 0; i < 10; i++) {
            AppStart.settle();
        }
        String screen = AppStart.describe(activity);
        assertTrue(screen, AppStart.shownFragment(activity) instanceof app.moreapps.MoreAppsMenuFragment);
        assertTrue(screen, screen.contains("Wine cellar") && screen.contains("Receipts"));
        assertEquals(screen, screen.indexOf("Receipts"), screen.lastIndexOf("Receipts")); // the iOS entry is left out
    }

    /**
     * The test customer's number goes into the sign-in ticket and is then checked in the stored
     * prefs and matched against trips.
     */
    private static final LocalServer.Customer HANS = new LocalServer.Customer("Herr", "Hans", "Muster", "2501234567890");

    /** Home -> login; the sign-in page, once the customer has signed in, redirects to the service with its ticket. */
    private MainActivity logIn() throws Exception {
        MainActivity activity = openFromHome(HomeFragment::openLoginScreen);
        android.webkit.WebView page = activity.findViewById(R.id.cas_web_view);
        // Passing the redirect URL to the page's web client takes the place of the sign-in page
        // navigating there. The ticket is minted by the local server for this customer.
        org.robolectric.Shadows.shadowOf(page).getWebViewClient()
                .shouldOverrideUrlLoading(page, server.baseUrl() + "login?ticket=" + server.casTicket(HANS));
        for (int i = 0; i < 10; i++) {
            AppStart.settle();
        }
        return activity;
    }

    @Test
    public void loginWithTheSignInPagesTicketStoresTheCustomersTokens() throws Exception {
        MainActivity activity = logIn();
        com.mimetec.ssc.presentation.util.AppPrefsUtil prefs = new com.mimetec.ssc.presentation.util.AppPrefsUtil(
                app.prefs.PreferencesProvider.getSharedPreferences(activity), new com.google.gson.Gson());
        assertTrue(AppStart.describe(activity), prefs.isLoggedIn());
        // The stored customer number equals the one carried in the ticket, which shows the saved
        // customer came from this login.
        assertEquals("2501234567890", prefs.getCustomer().getRalnorioNumber());
        assertTrue(AppStart.describe(activity), AppStart.shownFragment(activity) instanceof HomeFragment);
    }

    @Test
    public void pastTripsListTheSignedInCustomersRecentTrips() throws Exception {
        java.time.LocalDate today = java.time.LocalDate.now();
        // One trip belongs to the signed-in customer's number and one to another number, both a
        // few days old. Only the first may appear on the screen.
        server.trips.add(new LocalServer.Trip("2501234567890", "4711", today.minusDays(3), "Bern Bahnhof", 42.35));
        server.trips.add(new LocalServer.Trip("2509999999999", "4712", today.minusDays(2), "Basel Marktplatz", 12.00));
        MainActivity activity = logIn();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        ((HomeFragment) AppStart.shownFragment(activity)).openMelroRex();
        for (int i = 0; i < 15; i++) {
            AppStart.settle();
        }
        String screen = AppStart.describe(activity);
        assertTrue(screen, AppStart.shownFragment(activity) instanceof app.melrorex.LastMelroRexFragment);
        assertTrue(screen, screen.contains("Bern Bahnhof") && !screen.contains("Basel Marktplatz"));
    }

    @Test
    public void theTutorialPagesThroughItsSteps() throws Exception {
        MainActivity activity = openFromHome(HomeFragment::openTutorialOverlay);
        assertTrue(AppStart.describe(activity), AppStart.shownFragment(activity) instanceof WatchTutorialFragment);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(6, pager.getAdapter().getCount()); // without in-app payment: no means-of-payment page
    }

    @Test
    public void theProfileButtonOpensTheAccount() throws Exception {
        MainActivity activity = openFromHome(HomeFragment::openInfoScreen);
        assertTrue(AppStart.describe(activity), AppStart.shownFragment(activity) instanceof MyAccountFragment);
    }
}
