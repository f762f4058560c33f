/*
 * Drives `MainActivity` through each app-menu entry with Robolectric, against a local stub server
 * started fresh per test. Helpers build the path a user takes: `openHome` waits for home, `logIn`
 * completes sign-in by handing the web view client the redirect that carries a server-issued
 * ticket, and `openMenu` clicks home's menu button through its private binding. `tap` and
 * `tapInDialog` click by exact visible text, moving the clock forward first. Checks read three
 * things: the screen description and shown fragment, preferences rebuilt on each read, and state
 * the server keeps (card devices, trips, terms not yet accepted). The activity controller is kept
 * so tests can fetch or recreate the activity.
 */
package com.mimetec.ssc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimetec.ssc.presentation.HomeFragment;
import com.mimetec.ssc.presentation.MainActivity;
import com.mimetec.ssc.presentation.util.AppPrefsUtil;
import com.mimetec.ssc.presentation.util.view.progress_view.SmartProgressView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.time.LocalDate;

import ch.coop.passabene.R;
import stubs.server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each menu entry's job, from home's menu button, with the local server behind. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * The customer the server issues a ticket for. Its number is the one the trips and the terms
     * list below are filed under, so those entries show up for this login.
     */
    private static final LocalServer.Customer HANS = new LocalServer.Customer("Herr", "Hans", "Muster", "2501234567890");
    private LocalServer server;
    /**
     * Reassigned after a language change or re-creation, since the controller may then hold a new
     * activity instance.
     */
    private MainActivity activity;
    private org.robolectric.android.controller.ActivityController<MainActivity> controller;

    @Before
    public void startServer() {
        server = LocalServer.start();
        AppStart.pointAt(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Pumps a fixed number of rounds, with no stop condition.
     */
    private static void settle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            AppStart.settle();
        }
    }

    private void openHome() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // At most 40 rounds, stopping as soon as home is shown.
        for (int i = 0; i < 40 && !(AppStart.shownFragment(activity) instanceof HomeFragment); i++) {
            AppStart.settle();
        }
    }

    /** Home -> login; the sign-in page, once the customer has signed in, redirects to the service with its ticket. */
    private void logIn() throws Exception {
        openHome();
        // Moves the clock on before the click, as `tap` does.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        ((HomeFragment) AppStart.shownFragment(activity)).openLoginScreen();
        settle(5);
        android.webkit.WebView page = activity.findViewById(R.id.cas_web_view);
        // Instead of loading the sign-in page, calls the web view client with the URL the page
        // redirects to, carrying a ticket the server issued for the test customer. The app then
        // handles it as a finished sign-in.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server.baseUrl() + "login?ticket=" + server.casTicket(HANS));
        settle(10);
    }

    /** Taps home's menu button. */
    private void openMenu() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // `mBinding` is private, so it is read by reflection; renaming that field breaks every
        // test that opens the menu.
        java.lang.reflect.Field binding = HomeFragment.class.getDeclaredField("mBinding");
        binding.setAccessible(true);
        ((app.binding2.AbstractHomeBinding) binding.get(AppStart.shownFragment(activity))).headerInclude.appMenuButton.performClick();
        settle(5);
    }

    /** Taps the clickable view that holds the given text, as a user would, and lets the screen settle. */
    private void tap(String text) throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // the menus ignore a tap within a second of the last
        // On failure, the message carries the screen's description, showing what could be tapped
        // instead.
        assertTrue(text + " in " + AppStart.describe(activity), AppStart.tapExactly(activity.getWindow().getDecorView(), text));
        settle(10);
    }

    /** Taps a button of the dialog shown (its own window). */
    private void tapInDialog(String text) throws Exception {
        // Uses the latest dialog's own decor view, because the activity's view tree does not
        // contain a dialog's buttons.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(text, dialog != null && AppStart.tapExactly(dialog.getWindow().getDecorView(), text));
        settle(10);
    }

    /**
     * Searches depth first, checking a view before its children, and returns the first match, or
     * null when no view has the type.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private String screen() {
        return AppStart.describe(activity);
    }

    private Object shown() {
        return AppStart.shownFragment(activity);
    }

    private AppPrefsUtil prefs() {
        // Built anew on each call, so it reads whatever the app has written to shared preferences
        // since.
        return new AppPrefsUtil(app.prefs.PreferencesProvider.getSharedPreferences(activity), new com.google.gson.Gson());
    }

    private String loadedUrl() {
        // Reads the `webView` inside the shown fragment's view and returns the last URL its shadow
        // loaded; this fails if the shown object is not a fragment.
        return shadowOf((android.webkit.WebView) ((androidx.fragment.app.Fragment) shown()).requireView().findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void legalInformationOpensItsThreePages() throws Exception {
        openHome();
        openMenu();
        tap("Legal information");
        tap("Data privacy");
        assertTrue(screen(), shown() instanceof app.support.WebViewFragment);
        assertEquals(server.baseUrl() + "pages/privacy_en.html", loadedUrl());
        // Back returns to the legal-information list, so the next entry can be tapped.
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle(3);
        tap("Terms and conditions");
        assertTrue(screen(), shown() instanceof presentation.termsandconditions.TermsAndConditionsFragment);
        assertEquals(server.baseUrl() + "pages/license_en.html", loadedUrl());
        assertFalse(screen(), screen().contains("Accept")); // read only: no accept or decline
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle(3);
        tap("Imprint");
        assertTrue(screen(), shown() instanceof ui.PublishingDetailsFragment);
        assertTrue(screen(), screen().contains("Version"));
    }

    @Test
    public void settingsChangeTheLanguageAndTheItemPictures() throws Exception {
        openHome();
        openMenu();
        tap("Settings");
        // The value is read before the click, so the test holds whichever starting value the
        // switch had.
        boolean pictures = prefs().isRequestItemImages();
        find(((androidx.fragment.app.Fragment) shown()).requireView(), androidx.appcompat.widget.SwitchCompat.class).performClick();
        assertEquals(!pictures, prefs().isRequestItemImages());
        tap("Deutsch");
        activity = controller.get(); // recreated in the new language
        settle(5);
        // "Sprache" appears only once the recreated activity is showing German text.
        assertTrue(AppStart.describe(activity), AppStart.describe(activity).contains("Sprache"));
    }

    @Test
    public void customerServiceCallsAndOpensTheFaq() throws Exception {
        openHome();
        openMenu();
        tap("Customer service");
        ((androidx.fragment.app.Fragment) shown()).requireView().findViewById(R.id.tel).performClick();
        // The tap starts a dial intent, whose number is the scheme-specific part of its URI and
        // must match the contact string resource.
        android.content.Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_DIAL, call.getAction());
        assertEquals(activity.getString(R.string.customer_service_contact_call), call.getData().getSchemeSpecificPart());
        tap("Frequently asked questions");
        assertTrue(screen(), shown() instanceof app.support.WebViewFragment);
        assertEquals(server.baseUrl() + "pages/faq_en.html", loadedUrl());
    }

    @Test
    public void myAccountLogsOut() throws Exception {
        logIn();
        openMenu();
        // The signed-in customer's surname shows in the menu, which proves the login took effect.
        assertTrue(screen(), screen().contains("Muster"));
        tap("My account");
        tap("Log out");
        // The confirming button in the dialog has the same label as the entry that opened it.
        tapInDialog("Log out");
        assertFalse(screen(), prefs().isLoggedIn());
        assertTrue(screen(), shown() instanceof HomeFragment);
    }

    @Test
    public void myCardsAddAnEmployeeCardByTypingItsNumberAndRemoveIt() throws Exception {
        logIn();
        openMenu();
        tap("My cards");
        assertTrue(screen(), shown() instanceof com.mimetec.ssc.presentation.features.app_menu.my_cards.MyCardsMenuFragment);
        tap("Add employee card");
        // The intent that asked for a scan result. It is run separately by `typeEmployeeCard`, and
        // that screen's result is delivered back with `receiveResult`.
        android.content.Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Typed in lower case, yet the server records the card under the upper-case number.
        MyCardsScanNumber typed = typeEmployeeCard(scan, "cpp0123456789");
        shadowOf(activity).receiveResult(scan, typed.code, typed.data);
        settle(10);
        assertEquals(1, server.employeeCardDevices.get("CPP0123456789").size());
        assertTrue(screen(), screen().contains("Employee card") && !screen().contains("Add employee card"));
        // remove: the card's delete button
        ((androidx.fragment.app.Fragment) shown()).requireView().findViewById(R.id.action_button).performClick();
        settle(10);
        assertEquals(0, server.employeeCardDevices.get("CPP0123456789").size());
        // Removing the card also empties the number kept in preferences.
        assertEquals("", prefs().getTransactionExtraInfo().getDigitalEmployeeCardNumber());
    }

    /** The card limit screen, for a card that is in use on an old phone. */
    private void showCardLimit() throws Exception {
        // With a limit of one and the old phone already registered, adding the card on this phone
        // goes over the limit.
        server.maxDevicesPerEmployeeCard = 1;
        // A mutable map, so the server can add and remove devices for this card.
        java.util.Map<String, String> inUse = new java.util.LinkedHashMap<>();
        inUse.put("D0123456789-old", "Old phone");
        server.employeeCardDevices.put("CPP0123456789", inUse);
        logIn();
        openMenu();
        tap("My cards");
        tap("Add employee card");
        android.content.Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        MyCardsScanNumber typed = typeEmployeeCard(scan, "CPP0123456789");
        shadowOf(activity).receiveResult(scan, typed.code, typed.data);
        settle(10);
        assertTrue(screen(), shown() instanceof app.ui.cardlimit.MaximumCardsInUseFragment);
    }

    @Test
    public void myCardsOnACardInUseOnTooManyDevicesGivesOneUp() throws Exception {
        showCardLimit();
        // the old phone's button gives it up
        ((androidx.fragment.app.Fragment) shown()).requireView().findViewById(R.id.void_button).performClick();
        settle(10);
        // After the old phone is given up, the card has exactly one entry left, keyed by the
        // number this phone stored.
        assertEquals(screen(), java.util.Set.of(prefs().getTransactionExtraInfo().getDigitalEmployeeCardNumber()),
                server.employeeCardDevices.get("CPP0123456789").keySet());
        assertFalse(screen(), shown() instanceof app.ui.cardlimit.MaximumCardsInUseFragment);
    }

    /** The card limit screen that the activity's re-creation restored closes from its back button. */
    @Test
    public void aRestoredCardLimitScreenClosesFromItsBackButton() throws Exception {
        showCardLimit();
        // `recreate()` returns a new activity instance, which replaces the field.
        activity = controller.recreate().get();
        settle(10);
        // the screen restored, under the one the menu shows again for its kept answer: each closes from its back button
        for (int i = 0; i < 3 && shown() instanceof app.ui.cardlimit.MaximumCardsInUseFragment; i++) {
            ((androidx.fragment.app.Fragment) shown()).requireView().findViewById(R.id.cancel_button).performClick();
            settle(5);
        }
        assertFalse(screen(), shown() instanceof app.ui.cardlimit.MaximumCardsInUseFragment);
    }

    /** A page's progress view hidden once it loaded leaves another progress view, or one made later, showing. */
    @Test
    public void aHiddenProgressViewLeavesTheOthersShowing() {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // One view is hidden and another set running; the checks show that hiding one leaves the
        // running one visible, and that a newly built view starts visible.
        SmartProgressView loaded = new SmartProgressView(context, null), loading = new SmartProgressView(context, null);
        loaded.hide();
        loading.showRunning();
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.VISIBLE, new SmartProgressView(context, null).getVisibility());
    }

    /**
     * Holds the scan screen's result code and data for delivery to the main activity.
     */
    private static final class MyCardsScanNumber {
        int code;
        android.content.Intent data;
    }

    /** The scan screen: "enter number manually", the number typed, confirmed; returns the screen's result. */
    private MyCardsScanNumber typeEmployeeCard(android.content.Intent scan, String number) throws Exception {
        // The scan screen is built on the intent captured from the main activity and runs as its
        // own activity.
        org.robolectric.android.controller.ActivityController<?> controller = Robolectric.buildActivity(
                com.mimetec.ssc.presentation.features.app_menu.my_cards.enter.MyCardsScanNumberActivity.class, scan).setup();
        android.app.Activity scanner = (android.app.Activity) controller.get();
        assertTrue(AppStart.tapExactly(scanner.getWindow().getDecorView(), "Enter number manually"));
        settle(5);
        ((TextView) scanner.findViewById(R.id.input_edit_text)).setText(number);
        assertTrue(AppStart.visibleTexts(scanner.getWindow().getDecorView()).toString(), AppStart.tapExactly(scanner.getWindow().getDecorView(), "Confirm"));
        settle(5);
        MyCardsScanNumber result = new MyCardsScanNumber();
        result.code = shadowOf(scanner).getResultCode();
        result.data = shadowOf(scanner).getResultIntent();
        // Confirming must finish the scan screen, otherwise its result would not be delivered.
        assertTrue(scanner.isFinishing());
        return result;
    }

    private static String month(LocalDate date) {
        // Gives the English full month name, a space, then the year, matching the list's month
        // headers.
        return date.getMonth().getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH) + " " + date.getYear();
    }

    private void openPastTrips() throws Exception {
        logIn();
        openMenu();
        tap("Shopping trips");
        settle(5);
    }

    private Object bindingOf(Object fragment) throws Exception {
        java.lang.reflect.Field binding = fragment.getClass().getDeclaredField("mBinding");
        binding.setAccessible(true);
        return binding.get(fragment);
    }

    @Test
    public void pastTripsAreGroupedByMonthAndFilteredByStore() throws Exception {
        // The trips fall on day 1 of this month, and on days 15 and 3 of last month.
        LocalDate thisMonth = LocalDate.now().withDayOfMonth(1), lastMonth = thisMonth.minusMonths(1);
        server.trips.add(new LocalServer.Trip("2501234567890", "4711", thisMonth, "Bern Bahnhof", 42.35));
        server.trips.add(new LocalServer.Trip("2501234567890", "4712", lastMonth.plusDays(14), "Basel Marktplatz", 12.00));
        server.trips.add(new LocalServer.Trip("2501234567890", "4713", lastMonth.plusDays(2), "Bern Bahnhof", 7.50));
        openPastTrips();
        String list = screen();
        // Checks the order of texts on screen: this month's header, its trip, last month's header,
        // then the day-15 trip before the day-3 one. Months and the trips within them are
        // therefore listed newest first.
        assertTrue(list, list.indexOf(month(thisMonth)) < list.indexOf("42.35") && list.indexOf("42.35") < list.indexOf(month(lastMonth))
                && list.indexOf(month(lastMonth)) < list.indexOf("12.00") && list.indexOf("12.00") < list.indexOf("7.50"));
        ((app.binding2.FilterScreenBaseBinding) bindingOf(shown())).filterBar.imageView.performClick();
        settle(5);
        tap("Basel Marktplatz");
        androidx.recyclerview.widget.RecyclerView filters = find(((androidx.fragment.app.Fragment) shown()).requireView(),
                androidx.recyclerview.widget.RecyclerView.class);
        filters.scrollToPosition(filters.getAdapter().getItemCount() - 1); // the user scrolls down to the button
        settle(3);
        tap("Show results");
        settle(5);
        // Only the trip from the chosen store remains in the list.
        assertTrue(screen(), screen().contains("12.00") && !screen().contains("42.35") && !screen().contains("7.50"));
    }

    @Test
    public void aTripShowsItsReceiptAndWarrantyAsPdf() throws Exception {
        server.trips.add(new LocalServer.Trip("2501234567890", "4711", LocalDate.now(), "Bern Bahnhof", 42.35));
        // Marks this trip id as having a warranty, so its details offer a warranty part.
        server.warrantyTrips.add("4711");
        openPastTrips();
        tap("Bern Bahnhof");
        settle(10);
        assertTrue(screen(), shown() instanceof app.pdf.ShoppingTripDetailsFragment);
        assertTrue(screen(), screen().contains("Receipt") && screen().contains("Warranty"));
        tap("Warranty");
        settle(5);
        java.io.File cache = new java.io.File(activity.getCacheDir(), "transactions_cache");
        // each part downloaded from the server and kept as the PDF it made (PdfRenderer itself can't open files under
        // Robolectric: ParcelFileDescriptor.detachFd fails there)
        for (String part : new String[]{"receipt", "warranty"}) {
            // The file name is built from the part, the ISO date with hyphens removed, the trip
            // id, the store with its space turned into an underscore, and the language, e.g.
            // `receipt_<date>_4711_Bern_Bahnhof_en.pdf`.
            java.io.File pdf = new java.io.File(cache, part + "_" + LocalDate.now().toString().replace("-", "") + "_4711_Bern_Bahnhof_en.pdf");
            // ISO-8859-1 maps every byte to one character, so binary PDF content decodes without
            // error, and the text strings in parentheses stay searchable.
            String text = new String(java.nio.file.Files.readAllBytes(pdf.toPath()), java.nio.charset.StandardCharsets.ISO_8859_1);
            assertTrue(text, text.startsWith("%PDF-") && text.contains("(Bern Bahnhof)") && text.contains("(Total CHF 42.35)"));
        }
    }

    @Test
    public void withoutTripsThePastTripsScreenSaysSo() throws Exception {
        openPastTrips();
        assertTrue(screen(), screen().contains("No shopping trips yet"));
    }

    @Test
    public void whenTheServiceCannotBeReachedPastTripsShowTheErrorScreen() throws Exception {
        logIn();
        server.stop();
        // The field now holds a running server, which the `@After` method stops.
        server = LocalServer.start(); // the app still points at the stopped one
        openMenu();
        tap("Shopping trips");
        settle(10);
        assertTrue(screen(), screen().contains("Technical problems"));
    }

    /** The system key, as MainActivity gets it. */
    private void pressBack() throws Exception {
        // Calls the activity's `onBackPressed` directly, not the dispatcher used in the
        // legal-information test.
        activity.onBackPressed();
        settle(5);
    }

    @Test
    public void theSystemKeyOnAMenuScreenReturnsToTheMenu() throws Exception {
        logIn();
        openMenu();
        tap("Settings");
        pressBack();
        assertTrue(screen(), shown() instanceof app.support.AppMenuFragment);
        pressBack();
        assertTrue(screen(), shown() instanceof HomeFragment);
    }

    @Test
    public void pastTripsGoBackToTheMenuThenHome() throws Exception {
        server.trips.add(new LocalServer.Trip("2501234567890", "4711", LocalDate.now(), "Bern Bahnhof", 42.35));
        openPastTrips();
        tap("Bern Bahnhof");
        pressBack();
        // Back from a trip's details leads to the trips list, whose own Back button leads to the
        // menu.
        assertTrue(screen(), shown() instanceof app.melrorex.LastMelroRexFragment);
        tap("Back");
        assertTrue(screen(), shown() instanceof app.support.AppMenuFragment);
        pressBack();
        assertTrue(screen(), shown() instanceof HomeFragment);
        pressBack();
        // Back from home finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPurchaseIsCancelledFromTheMenuFooter() throws Exception {
        // The active trip, store, transaction and last action time are stored before the activity
        // starts, so home and the menu open with a purchase in progress.
        AppPrefsUtil trip = new AppPrefsUtil(app.prefs.PreferencesProvider.getSharedPreferences(
                org.robolectric.RuntimeEnvironment.getApplication()), new com.google.gson.Gson());
        trip.setShoppingTripActive(true);
        trip.setSerializedRetailStore("{\"name\":\"Bern Bahnhof\"}");
        trip.setSelfScanningTransaction("{\"selfScanningTransactionId\":\"T-1\"}");
        trip.setLastActionTimestamp(java.time.OffsetDateTime.now().toEpochSecond());
        openHome();
        openMenu();
        assertTrue(screen(), screen().contains("Store: Bern Bahnhof"));
        tap("Cancel purchase");
        tapInDialog("Cancel purchase");
        assertFalse(screen(), prefs().isShoppingTripActive());
        assertTrue(screen(), shown() instanceof HomeFragment);
    }

    @Test
    public void termsNotYetAcceptedAreAcceptedAtLogin() throws Exception {
        // Listing the customer's number makes the login ask for the terms to be accepted.
        server.termsNotAccepted.add("2501234567890");
        logIn();
        tapInDialog("Show terms");
        assertTrue(screen(), shown() instanceof presentation.termsandconditions.TermsAndConditionsFragment);
        assertEquals(server.baseUrl() + "pages/license_en.html", loadedUrl());
        tap("Accept");
        // Accepting removes the customer from the server's list of those who have not yet
        // accepted.
        assertTrue(server.termsNotAccepted.isEmpty());
        assertTrue(screen(), prefs().isLoggedIn());
    }

    @Test
    public void declinedTermsLeaveTheCustomerSignedOut() throws Exception {
        server.termsNotAccepted.add("2501234567890");
        logIn();
        tapInDialog("Show terms");
        tap("Decline");
        tapInDialog("Decline");
        assertTrue(screen(), shown() instanceof HomeFragment);
        assertFalse(screen(), prefs().isLoggedIn());
        // Declining leaves the server's list unchanged.
        assertEquals(java.util.Set.of("2501234567890"), server.termsNotAccepted);
    }
}
