/*
 * Drives the end of a shopping trip from the basket to the local server's end-of-trip endpoint. It
 * covers the cash-desk checkout, in-app payment and its cancellation, a customer blocked from
 * paying in the app, 503 retries, a refused transfer (rescan or cancel), and a trip reopened on
 * the next start. Each test gets its own server with store 1001 through the @Before and @After
 * methods, and starts one or more MainActivity instances that share the stored preferences. The
 * helpers either build a trip directly in the preferences (runningTrip) or check in through home's
 * list (reopenedBasketAfterCheckIn), then hand the basket a cash-desk code. The last test checks
 * the rules that turn basket lines into the end-of-trip payload, without any UI.
 */
package com.mimetec.ssc;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belritra.datacapture.barcode.data.Symbology;
import com.belritra.datacapture.core.ui.DataCaptureView;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.gson.Gson;
import com.mimetec.selfscanningservice.start_and_end_of_trip.RetailTransactionLineItem;
import com.mimetec.selfscanningservice.start_and_end_of_trip.SaleReturnLineItem;
import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem;
import com.mimetec.ssc.presentation.HomeFragment;
import com.mimetec.ssc.presentation.MainActivity;
import com.mimetec.ssc.presentation.features.basket.ByodBasketFragment;
import com.mimetec.ssc.presentation.features.payment.PaymentPinEnteringFragment;
import com.mimetec.ssc.presentation.util.AppPrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import app.pce.SaleReturnFnc1Fixer;
import app.retail.promotions.PersistedItems;
import apps.WorkstationCode;
import ch.coop.passabene.R;
import offline.transaction.OfflineTransactionLines;
import stubs.server.LocalServer;
import trip.SelfScanningTransaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * End of trip: the basket's trip goes to a cash desk (the local server's end-of-trip), the failed transfer offers a
 * rescan or the cancelled purchase, 503 is retried, an interrupted trip reopens from the next start; and the rules the
 * end-of-trip payload is built by.
 */
@RunWith(RobolectricTestRunner.class)
public class EndOfTripTest {

    /**
     * The customer whose sign-in ticket logIn redeems; its last value is the number the
     * blocked-payment test adds to paymentBlocked.
     */
    private static final LocalServer.Customer HANS = new LocalServer.Customer("Herr", "Hans", "Muster", "2501234567890");

    /**
     * Replaced for every test, so the received trips, requests and payments the assertions read
     * belong only to the current test.
     */
    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = CheckInTest.startedServer(); // with Bern Express
        // Runs after the server is up and before any activity is built, so the first MainActivity
        // of the test opens the database anew.
        app.database.DatabaseHelper.getInstanceWithOptions(RuntimeEnvironment.getApplication(), true, false); // a new process: no helper of an earlier app
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Each AppStart.settle call lets queued work advance; the count sets how long a step may take
     * before its assertions run.
     */
    private static void settle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            AppStart.settle();
        }
    }

    /**
     * Waits at most 40 settles for home; if it never shows, the method still returns, and the
     * caller's later casts or assertions fail there.
     */
    static MainActivity startAtHome() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 40 && !(AppStart.shownFragment(activity) instanceof HomeFragment); i++) {
            AppStart.settle();
        }
        // The clock moves 2 seconds ahead after home shows, as these tests do before the next tap
        // on home.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        return activity;
    }

    /** Home -> login; the sign-in page redirects with its ticket once the customer has signed in. */
    private MainActivity logIn() throws Exception {
        // Signs in by opening the login screen and passing the web view client a redirect carrying
        // the server's ticket, in place of a real sign-in page.
        MainActivity activity = startAtHome();
        ((HomeFragment) AppStart.shownFragment(activity)).openLoginScreen();
        settle(5);
        android.webkit.WebView page = activity.findViewById(R.id.cas_web_view);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server.baseUrl() + "login?ticket=" + server.casTicket(HANS));
        settle(10);
        return activity;
    }

    private static AppPrefsUtil prefs(MainActivity activity) {
        // Only valid while HomeFragment is shown; with any other fragment in front, the cast
        // throws.
        return ((HomeFragment) AppStart.shownFragment(activity)).appPrefsUtil;
    }

    /**
     * Builds one non-voided customer line of a single unit with the given quantity, price and
     * price entry method. Its display name is "Item " plus the item id, which is the text
     * anInterruptedTrip looks for after the reopen.
     */
    private static OfflineRetailTransactionLineItem line(int sequence, String itemId, String registration, int quantity, String price,
                                                         SaleReturnLineItem.SellUnitRetailPriceEntryMethodCodeEnum entry) {
        SaleReturnLineItem sale = new SaleReturnLineItem();
        sale.setPosItemId(itemId);
        sale.setRegistrationNumber(registration);
        sale.setQuantity(quantity);
        sale.setUnits(BigDecimal.ONE);
        sale.setActualUnitPrice(new BigDecimal(price));
        sale.setItemType(SaleReturnLineItem.ItemTypeEnum.CO);
        sale.setSellUnitRetailPriceEntryMethodCode(entry);
        OfflineRetailTransactionLineItem item = new OfflineRetailTransactionLineItem();
        item.setSequenceNumber(sequence);
        item.setSaleReturnLineItem(sale);
        item.setItemId(itemId);
        item.setItemName("Item " + itemId);
        item.setVoidFlag(false);
        item.setQuantityInputMethod("00");
        return item;
    }

    /** A trip in progress at store 1021 as the basket keeps it: its transaction and two lines (3 x 2.40, and 5.10 by price barcode). */
    private static String runningTrip(AppPrefsUtil prefs, MainActivity activity) {
        // The header comes from the factory so that its transaction id is the one the server later
        // files the received trip under.
        SelfScanningTransaction transaction = app.pce.PceTransactionHeaderFactory.Factory.create(activity, null);
        prefs.setSelectedStoreId("1021");
        prefs.setShoppingTripActive(true);
        // The last action is stamped now, so the trip counts as fresh; tests that need the
        // continue question push it back 1800 seconds afterwards.
        prefs.setLastActionTimestamp(org.threeten.bp.OffsetDateTime.now().toEpochSecond());
        prefs.saveCurrentTransaction(transaction);
        // The two lines, 3 × 2.40 by item and one by price barcode at 5.10, are stored as the JSON
        // the basket reads on reopen.
        prefs.setPersistedItems(new Gson().toJson(new PersistedItems(Arrays.asList(
                line(1, "100002", "7610000000024", 3, "2.40", SaleReturnLineItem.SellUnitRetailPriceEntryMethodCodeEnum.PRIC),
                line(2, "2112345", "2112345005103", 1, "5.10", SaleReturnLineItem.SellUnitRetailPriceEntryMethodCodeEnum.BARC)))));
        return transaction.getSelfScanningTransactionId().toString();
    }

    /** The trip shows in the basket (the host's reopen), and the cash desk's code comes back from the scanner. */
    private static ByodBasketFragment scanCashDesk(MainActivity activity) throws InterruptedException {
        // Reopening makes the host show the basket from the stored trip; the cast below assumes
        // the main container then holds ByodBasketFragment.
        activity.reopenTransaction();
        settle(10);
        ByodBasketFragment basket = (ByodBasketFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Hands the basket a workstation result directly, so the end-of-trip call starts without
        // any scanner activity.
        basket.onWorkStationResult(new WorkstationCode(true, "CHECKOUT 0042", "0042", "", false, "7"));
        return basket;
    }

    /**
     * Counts end-of-trip requests only, matched by path suffix, while holding the request list's
     * lock during the loop.
     */
    private int endOfTripCalls() {
        int calls = 0;
        synchronized (server.requests) {
            for (String path : server.requests) {
                calls += path.endsWith("/end-of-trip") ? 1 : 0;
            }
        }
        return calls;
    }

    /** Home signed in, the phone in Bern: the fix goes to the callback home registered with the location provider. */
    private MainActivity homeWithStoresNearBern() throws Exception {
        // The location permission and GPS provider are set before logIn builds the activity, so
        // home can request a fix once it shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity activity = logIn();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        Location bern = new Location(LocationManager.GPS_PROVIDER);
        bern.setLatitude(46.9480);
        bern.setLongitude(7.4474);
        Field callback = HomeFragment.class.getDeclaredField("locationCallback");
        callback.setAccessible(true);
        ((LocationCallback) callback.get(AppStart.shownFragment(activity))).onLocationResult(LocationResult.create(Collections.singletonList(bern)));
        settle(10);
        return activity;
    }

    /**
     * Depth-first search for the first capture view under v; returns null if there is none, and
     * the callers' feed call then fails.
     */
    private static DataCaptureView captureView(View v) {
        if (v instanceof DataCaptureView) return (DataCaptureView) v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            DataCaptureView found = captureView(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Checked in at Bern Express from home's list; the basket's lines kept; the next start reopens the trip with them. */
    private MainActivity reopenedBasketAfterCheckIn() throws Exception {
        MainActivity checkIn = homeWithStoresNearBern();
        // A check-in through the UI gives a real server transaction for store 1001, unlike
        // runningTrip, which only writes preferences.
        assertTrue(AppStart.describe(checkIn), CheckInTest.tap(checkIn.getWindow().getDecorView(), "Bern Express"));
        settle(30);
        AppPrefsUtil prefs = ((ByodBasketFragment) AppStart.shownFragment(checkIn)).appPrefsUtil;
        // The basket's persisted items are replaced with the two known lines before the restart,
        // so the reopened basket starts from them.
        prefs.setPersistedItems(new Gson().toJson(new PersistedItems(Arrays.asList(
                line(1, "100002", "7610000000024", 3, "2.40", SaleReturnLineItem.SellUnitRetailPriceEntryMethodCodeEnum.PRIC),
                line(2, "2112345", "2112345005103", 1, "5.10", SaleReturnLineItem.SellUnitRetailPriceEntryMethodCodeEnum.BARC)))));
        // left half an hour ago: past the unconditional recovery timeout (900 s), so the next start asks
        prefs.setLastActionTimestamp(org.threeten.bp.OffsetDateTime.now().toEpochSecond() - 1800);
        // The new start finds the trip older than 900 seconds and shows the continue question.
        MainActivity activity = startAtHome();
        settle(5);
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.positiveButton).performClick();
        settle(10);
        return activity;
    }

    /** The basket's camera button; the cash desk's QR through the camera stand-in; the code back in the basket. */
    private static void scanCashDeskQr(MainActivity activity) throws Exception {
        ByodBasketFragment basket = (ByodBasketFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The clock moves 2 seconds ahead before the camera button is clicked, as it does before
        // the other taps in these tests.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        assertTrue(basket.requireView().findViewById(R.id.cameraButton).performClick());
        settle(2);
        android.app.Dialog scanMode = ShadowDialog.getLatestDialog(); // asked while no scan mode is chosen: the camera
        if (scanMode != null && scanMode.isShowing()) {
            assertTrue(CheckInTest.tap(scanMode.getWindow().getDecorView(), "Camera"));
            settle(2);
        }
        // The basket's scan request is taken from the shadow and replayed on a scanner activity
        // built from the same intent.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(AppStart.describe(activity), started);
        Intent scan = started.intent;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        android.app.Activity scanner = Robolectric.buildActivity(com.mimetec.ssc.scanner.belritra.BarcodeScanActivity.class, scan).setup().get();
        // The scanner must accept the QR; its result intent is then copied into a bundle with the
        // same two keys.
        assertTrue(captureView(scanner.getWindow().getDecorView()).feed("SSCWS1001042ABC123", Symbology.QR));
        Intent code = shadowOf(scanner).getResultIntent();
        android.os.Bundle result = new android.os.Bundle();
        result.putString("data", code.getStringExtra("data"));
        result.putString("symbology", code.getStringExtra("symbology"));
        // The result goes to the basket as a fragment result under key "9002", the same key
        // scanItem uses for item scans.
        basket.getParentFragmentManager().setFragmentResult("9002", result);
        settle(5);
    }

    @Test
    public void payingInTheAppSendsTheTripMarkedSoAndADropAtThePinCancelsThePayment() throws Exception {
        // In-app payment is only expected when both the global switch and the store's switch are
        // on.
        server.globalConfig.put("self-scanning-global.passabenePaymentEnabled", true);
        server.checkIn("1001").config.put("self-scanning-store.passabenePaymentStore", true);
        MainActivity activity = reopenedBasketAfterCheckIn();
        ((ByodBasketFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container)).appPrefsUtil
                .setPaymentCards(Collections.singletonList(new com.mimetec.ssc.domain.models.my_cards.MyCard.PaymentCard("Visa",
                        "4242 42xx xxxx 4242", "12/30", "p1", "VIS", "VIS", new byte[16], new byte[16])));

        scanCashDeskQr(activity);
        // The payment options dialog is looked up by its tag; it must have appeared after the cash
        // desk was scanned.
        androidx.fragment.app.Fragment options = activity.getSupportFragmentManager().findFragmentByTag("ValtevoOverviewDialogFragment");
        assertNotNull(AppStart.describe(activity), options);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        options.requireView().findViewById(R.id.payment_options_mobile_payment_container).performClick();
        settle(5);
        // Confirming that everything is scanned sends the trip; the loop then waits up to 60
        // settles for the PIN step.
        assertTrue(AppStart.describe(activity), CheckInTest.tap(activity.getWindow().getDecorView(), activity.getString(R.string.scanned_all_items_yes_to_cash_desk)));
        for (int i = 0; i < 60 && !(AppStart.shownFragment(activity) instanceof PaymentPinEnteringFragment); i++) AppStart.settle();

        LocalServer.ReceivedTrip received = server.receivedTrips.values().iterator().next();
        // The received trip must carry paymentInApp as the string "TRUE" in its additional
        // properties.
        assertEquals("TRUE", received.transaction.getAsJsonObject("additionalProperties").get("paymentInApp").getAsString());
        // the server's init for that trip; the PIN step shows its amount and the card
        assertEquals(server.requests.toString(), 1, server.payments.size());
        LocalServer.Payment payment = server.payments.values().iterator().next();
        String pin = AppStart.describe(activity);
        assertTrue(pin, AppStart.shownFragment(activity) instanceof PaymentPinEnteringFragment);
        // The PIN screen's text must show the server payment's amount with a "Pay CHF " prefix,
        // together with the stored card's name.
        assertTrue(pin, pin.contains("Pay CHF " + payment.amount) && pin.contains("Visa"));
        // closed, the drop confirmed: the payment is dropped on the server and the trip goes on in the basket
        activity.findViewById(R.id.app_nav_close_button).performClick();
        settle(3);
        PaymentPinTest.tapDialog(activity.getString(R.string.yes));
        settle(15);
        // Closing the PIN step and confirming with yes sets the server payment to CANCELLED, and
        // the trip goes back to the basket rather than home.
        assertEquals("CANCELLED", payment.status);
        assertTrue(AppStart.describe(activity), AppStart.shownFragment(activity) instanceof ByodBasketFragment);
    }

    /** The sign-in token's payment status blocks in-app payment for this customer: no choice to pay in the app, the trip goes to the cash desk. */
    @Test
    public void aCustomerTheTokenBlocksFromPayingInTheAppEndsTheTripAtTheCashDesk() throws Exception {
        server.globalConfig.put("self-scanning-global.passabenePaymentEnabled", true);
        server.checkIn("1001").config.put("self-scanning-store.passabenePaymentStore", true);
        // Blocking this customer's number makes the token deny in-app payment, even though both
        // payment switches are on.
        server.paymentBlocked.add("2501234567890");
        MainActivity activity = reopenedBasketAfterCheckIn();
        ((ByodBasketFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container)).appPrefsUtil
                .setPaymentCards(Collections.singletonList(new com.mimetec.ssc.domain.models.my_cards.MyCard.PaymentCard("Visa",
                        "424242xxxxxx4242", "12/30", "p1", "VIS", "VIS", new byte[16], new byte[16])));

        scanCashDeskQr(activity);
        settle(10);

        // No options dialog means the trip went straight to the cash desk, and home shows because
        // that trip is over.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ValtevoOverviewDialogFragment"));
        LocalServer.ReceivedTrip received = server.receivedTrips.values().iterator().next();
        assertFalse(received.transaction.getAsJsonObject("additionalProperties").toString().contains("\"paymentInApp\":\"TRUE\""));
        assertTrue(server.payments.isEmpty());
        assertTrue(AppStart.describe(activity), AppStart.shownFragment(activity) instanceof HomeFragment);
    }

    /** A scan result as the scanner hands it back to the basket; waits until the line with the name shows. */
    private static void scanItem(ByodBasketFragment basket, String code, String name) throws InterruptedException {
        // Bypasses the camera by posting the scan as the basket's fragment result with EAN-13;
        // waits up to 100 settles for the name, then settles 5 more.
        android.os.Bundle result = new android.os.Bundle();
        result.putString("data", code);
        result.putString("symbology", "EAN-13");
        basket.getParentFragmentManager().setFragmentResult("9002", result);
        for (int i = 0; i < 100 && !AppStart.visibleTexts(basket.requireView()).contains(name); i++) AppStart.settle();
        settle(5);
    }

    @Test
    public void checkoutAtTheCashDeskHandsTheBasketsTripToTheServerAndShowsItInPastTrips() throws Exception {
        MainActivity activity = homeWithStoresNearBern();
        assertTrue(AppStart.describe(activity), CheckInTest.tap(activity.getWindow().getDecorView(), "Bern Express"));
        settle(30);
        ByodBasketFragment basket = (ByodBasketFragment) AppStart.shownFragment(activity);
        AppPrefsUtil prefs = basket.appPrefsUtil;
        // Scans are made only once master data is available, so the items resolve from the synced
        // catalogue, waiting at most 200 settles.
        for (int i = 0; i < 200 && !prefs.isMasterDataAvailable(); i++) AppStart.settle();
        // The transaction id and trip count are read before checkout, to find the received trip
        // and check that the count rose by one.
        String id = prefs.getCurrentTransaction().getSelfScanningTransactionId().toString();
        int successfulTrips = prefs.getSuccessfulMelroRexVersionCountPair().getSecond();
        scanItem(basket, "7610000000017", "Vollmilch 1 l");
        scanItem(basket, "7610000000017", "Vollmilch 1 l");
        scanItem(basket, "7610000000024", "Ruchbrot 500 g");
        scanItem(basket, "7610000000048", "Rotwein 75 cl");
        // Four scans make three lines because the two milk scans share one line.
        assertEquals(3, basket.basketAdapter.getRetailLineItems().size());
        List<String> shown = BasketScanTest.repriced(activity, "instead of 3.50");
        assertTrue(shown.toString(), shown.contains("18.30")); // the basket's total with the multi-buy (2 milk for 3.00)

        java.time.LocalDateTime ended = java.time.LocalDateTime.now();
        scanCashDeskQr(activity);
        settle(10);

        LocalServer.ReceivedTrip received = server.receivedTrips.get(id);
        assertNotNull(AppStart.describe(activity) + server.requests, received);
        assertEquals("1001", received.storeId);
        String lines = received.transaction.getAsJsonArray("lineItemList").toString();
        assertEquals(lines, 3, received.transaction.getAsJsonArray("lineItemList").size());
        assertTrue(lines, lines.contains("7610000000017") && lines.contains("7610000000024") && lines.contains("7610000000048"));
        // The server's total must equal the 18.30 the basket showed, so both sides price the lines
        // the same way.
        assertEquals(18.30, received.total, 0.001); // the basket's total: the lines as the price engine prices them
        assertEquals("042", received.transaction.getAsJsonObject("additionalProperties").get("workstationCode").getAsString());
        assertEquals(1, endOfTripCalls());
        // the trip is over: home, the trip dropped, counted for the review prompt
        assertTrue(AppStart.describe(activity), AppStart.shownFragment(activity) instanceof HomeFragment);
        assertFalse(prefs.isShoppingTripActive());
        assertEquals(successfulTrips + 1, (int) prefs.getSuccessfulMelroRexVersionCountPair().getSecond());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        ((HomeFragment) AppStart.shownFragment(activity)).openMelroRex();
        settle(15);
        String screen = AppStart.describe(activity);
        assertTrue(screen, screen.contains("Bern Express") && screen.contains("18.30"));
        // The greedy pattern takes the last "| X at Y" in the screen text and parses it as
        // dd.MM.yyyy at HH:mm.
        java.time.LocalDateTime at = java.time.LocalDateTime.parse(screen.replaceFirst("(?s).*\\| (\\S+ at \\S+).*", "$1"),
                java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy 'at' HH:mm")); // the time the cash desk received it
        // The start bound is cut to the minute because the shown time has no seconds: an end at
        // 10:15:42 becomes 10:15:00, so a shown 10:15 passes.
        assertTrue(screen, !at.isBefore(ended.withSecond(0).withNano(0)) && !at.isAfter(java.time.LocalDateTime.now()));
    }

    @Test
    public void http503IsRetriedUntilTheCashDeskTakesTheTrip() throws Exception {
        // The server answers the first two end-of-trip calls with 503 and then accepts, so exactly
        // three calls are expected.
        server.endOfTripStatuses.addAll(Arrays.asList(503, 503));
        MainActivity activity = logIn();
        String id = runningTrip(prefs(activity), activity);

        scanCashDesk(activity);
        settle(20);

        assertEquals(3, endOfTripCalls());
        assertNotNull(server.receivedTrips.get(id));
        assertTrue(AppStart.describe(activity), AppStart.shownFragment(activity) instanceof HomeFragment);
    }

    /**
     * Depth-first search for the first TextView with exactly that string that is itself VISIBLE;
     * an ancestor's visibility is not checked, and the result is null if nothing matches.
     */
    private static View findText(View view, int textId) {
        String text = view.getContext().getString(textId);
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())
                && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) view).getChildAt(i), textId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aRefusedTransferOffersToCancelThePurchase() throws Exception {
        // A single 500 answer makes the transfer fail and sets the repeated-transfer flag checked
        // below.
        server.endOfTripStatuses.add(500);
        MainActivity activity = logIn();
        AppPrefsUtil prefs = prefs(activity);
        String id = runningTrip(prefs, activity);

        scanCashDesk(activity);
        settle(15);

        View decor = activity.getWindow().getDecorView();
        assertNotNull(AppStart.describe(activity), findText(decor, R.string.transfer_was_not_successful));
        assertTrue(prefs.getBoolean(com.mimetec.ssc.presentation.util.appprefs.AppPrefsKeys.REPEATED_TRANSFER, false)); // a 5xx
        findText(decor, R.string.cancel_purchase).performClick();
        settle(3);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.positiveButton).performClick();
        settle(10);

        // Cancelling and confirming must leave the server without the trip, back on home, with no
        // active trip.
        assertNull(server.receivedTrips.get(id));
        assertTrue(AppStart.describe(activity), AppStart.shownFragment(activity) instanceof HomeFragment);
        assertFalse(prefs.isShoppingTripActive());
    }

    @Test
    public void aTripTheServiceRefusesOffersToScanTheCashDeskAgain() throws Exception {
        // With this error answer the transfer fails, and the server keeps no trip under the id.
        server.endOfTripError = "CST-SSC-00051 workstation closed";
        MainActivity activity = logIn();
        String id = runningTrip(prefs(activity), activity);

        scanCashDesk(activity);
        settle(15);
        View decor = activity.getWindow().getDecorView();
        assertNotNull(AppStart.describe(activity), findText(decor, R.string.transfer_was_not_successful));
        assertNull(server.receivedTrips.get(id));

        findText(decor, R.string.repeat).performClick();
        settle(5);
        // Repeat must start the scanner activity with getWorkStation set true, so the cash desk
        // can be scanned again.
        Intent scanner = shadowOf(activity).getNextStartedActivity();
        assertTrue(String.valueOf(scanner), scanner != null && scanner.getBooleanExtra("getWorkStation", false));
    }

    @Test
    public void anInterruptedTripReopensFromTheNextStart() throws Exception {
        MainActivity first = logIn();
        runningTrip(prefs(first), first);
        // The trip is set to 1800 seconds old, which is past the 900-second limit, so the next
        // start shows the question.
        prefs(first).setLastActionTimestamp(org.threeten.bp.OffsetDateTime.now().toEpochSecond() - 1800); // asked after 900 s

        MainActivity next = startAtHome();
        settle(5);
        AlertDialog reopen = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(AppStart.describe(next), reopen);
        reopen.findViewById(R.id.positiveButton).performClick();
        settle(10);

        assertTrue(AppStart.describe(next), next.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof ByodBasketFragment);
        String screen = AppStart.describe(next);
        // The reopened basket shows the names line() gave the two stored items.
        assertTrue(screen, screen.contains("Item 100002") && screen.contains("Item 2112345"));
    }

    @Test
    public void anEndOfTripTheAppWasClosedInGoesOnInTheBasketUnderANewTransactionId() throws Exception {
        MainActivity first = logIn();
        AppPrefsUtil prefs = prefs(first);
        String id = runningTrip(prefs, first);
        // The trip is marked as in its end-of-trip payment step, as if the app had closed during
        // that step.
        prefs.updatePaymentTransaction(com.mimetec.ssc.domain.models.payment.StepPaymentTransaction.STEP_END_OF_TRIP);
        // closed just now: within the unconditional recovery timeout (900 s), so the next start does not ask
        settle(2);

        MainActivity next = startAtHome();
        settle(10);

        // The next start goes straight to the basket without a question, because the trip is
        // recent.
        assertTrue(AppStart.describe(next), next.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof ByodBasketFragment);
        // The first activity's prefs object is read after the restart: the trip has a new
        // transaction id and its payment step is reset.
        assertFalse(id.equals(prefs.getCurrentTransaction().getSelfScanningTransactionId().toString()));
        assertEquals(com.mimetec.ssc.domain.models.payment.StepPaymentTransaction.STEP_NOT_DEFINED, prefs.getPaymentState().getValue());
    }

    @Test
    public void theEndOfTripLinesFollowTheExportRules() throws Exception {
        // The by-item line's registration holds a GS1 group separator, and it gets one deposit
        // child.
        OfflineRetailTransactionLineItem byItem = line(1, "4006381333931", "01040063813339\u001d10AB", 2, "2.40",
                SaleReturnLineItem.SellUnitRetailPriceEntryMethodCodeEnum.PRIC);
        OfflineRetailTransactionLineItem deposit = line(2, "9001", "9001", 2, "0.50", SaleReturnLineItem.SellUnitRetailPriceEntryMethodCodeEnum.PRIC);
        deposit.getSaleReturnLineItem2().setItemType(SaleReturnLineItem.ItemTypeEnum.DI);
        byItem.setDepositMemberItems(new ArrayList<>(Collections.singletonList(deposit)));
        OfflineRetailTransactionLineItem byPrice = line(3, "2112345", "2112345005103", 1, "5.10",
                SaleReturnLineItem.SellUnitRetailPriceEntryMethodCodeEnum.BARC);
        // The by-barcode line's amount is set to zero, so the 5.10 checked later has to come from
        // the export, computed as 1 × 5.10.
        byPrice.getSaleReturnLineItem2().setExtendedAmount(BigDecimal.ZERO);
        OfflineRetailTransactionLineItem orphanDeposit = line(4, "9002", "9002", 1, "0.30", SaleReturnLineItem.SellUnitRetailPriceEntryMethodCodeEnum.PRIC);
        orphanDeposit.getSaleReturnLineItem2().setItemType(SaleReturnLineItem.ItemTypeEnum.DI);
        OfflineRetailTransactionLineItem voided = line(5, "4000000000001", "4000000000001", 1, "1.00", SaleReturnLineItem.SellUnitRetailPriceEntryMethodCodeEnum.PRIC);
        voided.setVoidFlag(true);
        OfflineRetailTransactionLineItem voided2 = line(6, "4000000000002", "4000000000002", 1, "1.00", SaleReturnLineItem.SellUnitRetailPriceEntryMethodCodeEnum.PRIC);
        voided2.setVoidFlag(true);

        // Three active lines and two voided ones go in; the deposit child is placed right after
        // its parent, which makes six lines with the voided ones last.
        List<RetailTransactionLineItem> lines = new OfflineTransactionLines(Arrays.asList(byItem, byPrice, orphanDeposit),
                Arrays.asList(voided, voided2)).toRetailLineItems();
        // The FNC1 fixer runs over the lines before the checks, and the registration check reads
        // lines[0] after that run.
        SelfScanningTransaction transaction = SaleReturnFnc1Fixer.Factory.create(new SelfScanningTransaction(), lines).getTransaction();

        // Sequence numbers come out as 1 to 6 in output order: parent, its deposit, the barcode
        // line, the orphan deposit, then the two voided lines.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6), Arrays.asList(lines.get(0).getSequenceNumber(), lines.get(1).getSequenceNumber(),
                lines.get(2).getSequenceNumber(), lines.get(3).getSequenceNumber(), lines.get(4).getSequenceNumber(), lines.get(5).getSequenceNumber()));
        // the group separator of a GS1 code travels as the text FNC1
        assertEquals("01040063813339FNC110AB", lines.get(0).getSaleReturnLineItem2().getRegistrationNumber());
        // a line entered by item goes without an amount (the cash desk prices it); one by price barcode keeps (or recomputes) its amount
        assertNull(lines.get(0).getSaleReturnLineItem2().getExtendedAmount());
        assertEquals(0, new BigDecimal("5.10").compareTo(lines.get(2).getSaleReturnLineItem2().getExtendedAmount()));
        // deposits name their parent line; a deposit without one names -9000
        String json = new Gson().toJson(lines);
        assertTrue(json, json.contains("\"depositAssociationList\":[{\"parentSequenceNumber\":1}]"));
        assertTrue(json, json.contains("\"depositAssociationList\":[{\"parentSequenceNumber\":-9000}]"));
        // every voided line goes with void type 00
        assertEquals(RetailTransactionLineItem.VoidTypeCodeEnum._0, lines.get(4).getVoidTypeCode());
        assertEquals(RetailTransactionLineItem.VoidTypeCodeEnum._0, lines.get(5).getVoidTypeCode());
        // The active line has no void type; only the voided lines get one.
        assertNull(lines.get(0).getVoidTypeCode());
        assertNotNull(transaction);
    }
}
