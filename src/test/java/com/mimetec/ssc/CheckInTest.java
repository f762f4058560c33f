package com.mimetec.ssc;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.belritra.datacapture.barcode.data.Symbology;
import com.belritra.datacapture.core.ui.DataCaptureView;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.mimetec.ssc.presentation.HomeFragment;
import com.mimetec.ssc.presentation.MainActivity;
import com.mimetec.ssc.presentation.features.basket.ByodBasketFragment;
import com.mimetec.ssc.presentation.util.AppPrefsUtil;
import com.mimetec.ssc.scanner.belritra.BarcodeScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import app.barcode.setup.BarcodeAnalyzerSetup;
import app.config2.ConfigValue;
import app.config2.MaxPieceLimitSetting;
import app.model.BarcodeResult;
import app.prefs.PreferencesProvider;
import ch.coop.passabene.R;
import stubs.server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Check-in from home: a store tapped in home's list or a store's QR code starts the trip,
 * whose queue loads the store from the local server, and the basket opens with the store's settings and rules.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest extends LocalServerTest {

    private static final LocalServer.Customer HANS = new LocalServer.Customer("Herr", "Hans", "Muster", "2501234567890");

    /**
     * A local server the app points at, as in a new process (AppStart.pointAt): no logger holding an earlier app's prefs (it would send that app's transaction id with the payment calls), nor a rebate
     * summary reading them.
     */
    static LocalServer startedServer() throws Exception {
        Field loggerPrefs = com.mimetec.ssc.presentation.util.AppLogger.class.getDeclaredField("prefsUtil");
        loggerPrefs.setAccessible(true);
        loggerPrefs.set(null, null);
        Field rebatePrefs = app.retail.promotions.RebateSummary.class.getDeclaredField("prefs");
        rebatePrefs.setAccessible(true);
        rebatePrefs.set(null, null);
        LocalServer server = LocalServer.start();
        // a store in Bern open at any hour the tests run
        server.stores.add(new LocalServer.Store("1001", "Bern Express", 46.9488, 7.4393, "00:00", "12:00", "12:00", "23:59"));
        AppStart.pointAt(server);
        return server;
    }

    static void settle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            AppStart.settle();
        }
    }

    /** The activity homeSignedIn started, to take it to the background and back. */
    static org.robolectric.android.controller.ActivityController<MainActivity> started;

    /** From the start to home, signed in through the sign-in page's ticket. */
    static MainActivity homeSignedIn(LocalServer server) throws Exception {
        started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = started.get();
        for (int i = 0; i < 40 && !(AppStart.shownFragment(activity) instanceof HomeFragment); i++) {
            AppStart.settle();
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        ((HomeFragment) AppStart.shownFragment(activity)).openLoginScreen();
        settle(5);
        WebView page = activity.findViewById(R.id.cas_web_view);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server.baseUrl() + "login?ticket=" + server.casTicket(HANS));
        settle(10);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        return activity;
    }

    /** Home signed in, the phone in Bern: the fix goes to the callback home registered with the location provider. */
    static MainActivity homeWithStoresNearBern(LocalServer server) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity activity = homeSignedIn(server);
        locateAtBern(activity);
        return activity;
    }

    /** Home's location request answered with a fix in Bern: the stores near it are listed. */
    static void locateAtBern(MainActivity activity) throws Exception {
        Field callback = HomeFragment.class.getDeclaredField("locationCallback");
        callback.setAccessible(true);
        ((LocationCallback) callback.get(AppStart.shownFragment(activity))).onLocationResult(LocationResult.create(Collections.singletonList(bern())));
        settle(10);
    }

    private static Location bern() {
        Location bern = new Location(LocationManager.GPS_PROVIDER);
        bern.setLatitude(46.9480);
        bern.setLongitude(7.4474);
        return bern;
    }

    static boolean tap(View view, String text) {
        return AppStart.tap(view, shown -> shown.contains(text));
    }

    static AppPrefsUtil prefs(Activity activity) {
        return new AppPrefsUtil(PreferencesProvider.getSharedPreferences(activity), new com.google.gson.Gson());
    }

    @Test
    public void aStoreTappedInHomesListOpensItsBasketWithItsSettingsAndRules() throws Exception {
        MainActivity activity = homeWithStoresNearBern(server);
        assertTrue(AppStart.describe(activity) + server.requests, tap(activity.getWindow().getDecorView(), "Bern Express"));
        settle(30);

        assertTrue(AppStart.describe(activity) + server.requests, AppStart.shownFragment(activity) instanceof ByodBasketFragment);
        AppPrefsUtil prefs = prefs(activity);
        assertEquals("1001", prefs.getPersistedBusinessUnit().getBusinessUnitId());
        assertEquals("1001-SSC01", prefs.getPersistedBusinessUnit().getTerminal().getTerminalId());
        assertEquals(50.0, ConfigValue.Companion.get(MaxPieceLimitSetting.INSTANCE), 0.0); // the store's, not the default 99
        assertTrue(prefs.getConfigServiceBarcodeRules().contains("Scale label"));
        BarcodeResult scale = BarcodeAnalyzerSetup.analyze("EAN-13", "2112345001500");
        assertEquals("ScaleNormalPrice", scale.getReactions().get(0).getReactionName());
        assertEquals("9900000100107", prefs.getCurrentTransaction().getCouponSummaryList().get(0).getCouponNumber());
    }

    @Test
    public void aStoresQrCodeScannedOnHomeStartsTheTripThere() throws Exception {
        MainActivity activity = homeWithStoresNearBern(server); // the QR row shows once store search is on
        assertTrue(AppStart.describe(activity), tap(activity.getWindow().getDecorView(), "Scan QR code"));
        settle(2);
        Dialog scanMode = ShadowDialog.getLatestDialog(); // asked while no scan mode is chosen: the camera
        if (scanMode != null && scanMode.isShowing()) {
            assertTrue(tap(scanMode.getWindow().getDecorView(), "Camera"));
        }
        settle(2);
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity scanner = Robolectric.buildActivity(BarcodeScanActivity.class, scan).setup().get();
        assertTrue(captureView(scanner.getWindow().getDecorView()).feed("https://passabene.example/checkin?StoreNumber=2250", Symbology.QR));
        shadowOf(activity).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        settle(30);

        assertTrue(AppStart.describe(activity), AppStart.shownFragment(activity) instanceof ByodBasketFragment);
        assertEquals("2250", prefs(activity).getPersistedBusinessUnit().getBusinessUnitId());
    }

    @Test
    public void aStoreWithoutTenantFailsTheTripBackOnHomeWithTheError() throws Exception {
        server.checkIn("1001").tenantId = null;
        MainActivity activity = homeWithStoresNearBern(server);
        assertTrue(AppStart.describe(activity) + server.requests, tap(activity.getWindow().getDecorView(), "Bern Express"));
        settle(20);

        assertTrue(AppStart.describe(activity), AppStart.shownFragment(activity) instanceof HomeFragment);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue(AppStart.visibleTexts(dialog.getWindow().getDecorView()).contains("Technical problems"));
        assertTrue(server.requests.stream().noneMatch(path -> path.contains("/business-units/")));
    }

    /** An employee card the service reports inactive is removed (and cancelled there) with a dialog; OK goes on with the trip. */
    @Test
    public void anInactiveEmployeeCardIsRemovedWithADialogAndTheTripGoesOn() throws Exception {
        server.employeeCards.put("9512345678901", "0");
        MainActivity activity = homeWithStoresNearBern(server);
        AppPrefsUtil prefs = prefs(activity);
        app.transaction2.TransactionExtraInformation extra = prefs.getTransactionExtraInfo();
        extra.setDigitalEmployeeCardNumber("9512345678901"); // as the card's onboarding leaves it
        prefs.putString(com.mimetec.ssc.presentation.util.appprefs.AppPrefsKeys.TRANSACTION_EXTRA_INFORMATION, extra.toJson3());
        assertTrue(tap(activity.getWindow().getDecorView(), "Bern Express"));
        settle(20);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppStart.visibleTexts(dialog.getWindow().getDecorView()).contains("Employee card removed"));
        assertTrue(tap(dialog.getWindow().getDecorView(), "OK"));
        settle(20);
        assertTrue(AppStart.describe(activity), AppStart.shownFragment(activity) instanceof ByodBasketFragment);
        assertEquals("", prefs.getTransactionExtraInfo().getDigitalEmployeeCardNumber());
        assertTrue(!server.employeeCards.containsKey("9512345678901")); // cancelled there
    }

    /** The store configuration is asked for up to DownloadAutomaticRepetitionsSetting (3) + 1 times while the service answers 503. */
    @Test
    public void anUnavailableStoreConfigurationIsAskedForFourTimesAtMost() throws Exception {
        server.checkIn("1001").configUnavailable = 4;
        MainActivity activity = homeWithStoresNearBern(server);
        assertTrue(tap(activity.getWindow().getDecorView(), "Bern Express"));
        settle(30);
        assertTrue(AppStart.describe(activity), AppStart.shownFragment(activity) instanceof HomeFragment);
        assertEquals(4, storeConfigRequests());

        ShadowDialog.getLatestDialog().dismiss();
        server.checkIn("1001").configUnavailable = 3;
        server.requests.clear();
        ((HomeFragment) AppStart.shownFragment(activity)).refreshHome();
        settle(5);
        Field callback = HomeFragment.class.getDeclaredField("locationCallback");
        callback.setAccessible(true);
        ((LocationCallback) callback.get(AppStart.shownFragment(activity))).onLocationResult(LocationResult.create(Collections.singletonList(bern())));
        settle(10);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        assertTrue(AppStart.describe(activity), tap(activity.getWindow().getDecorView(), "Bern Express"));
        settle(30);
        assertTrue(AppStart.describe(activity), AppStart.shownFragment(activity) instanceof ByodBasketFragment);
        assertEquals(5, storeConfigRequests()); // four of the store configuration, one of the barcode rules
    }

    /**
     * Checked in, the camera's scans in the basket: an item of the store's catalogue comes from the master data synced
     * after splash, with its name and image; one the synced file lacks is registered online.
     */
    @Test
    public void scannedItemsOfTheCatalogueShowInTheBasket() throws Exception {
        MainActivity activity = homeWithStoresNearBern(server);
        assertTrue(tap(activity.getWindow().getDecorView(), "Bern Express"));
        settle(30);
        for (int i = 0; i < 100 && !prefs(activity).isMasterDataAvailable(); i++) {
            AppStart.settle();
        }
        assertTrue(server.requests.contains("/fullSyncFile"));

        View basket = AppStart.shownFragment(activity).requireView();
        scanInBasket(activity, "7610000000017", "Vollmilch 1 l");
        List<String> texts = AppStart.visibleTexts(basket);
        assertTrue(texts.toString(), texts.contains("Vollmilch 1 l"));
        assertFalse(server.requests.contains("/simpleItem/7610000000017"));

        server.catalogue.add(new LocalServer.Item("100009", "Bergkäse 250 g", "7610000000093", 6.20, "M120"));
        scanInBasket(activity, "7610000000093", "Bergkäse 250 g");
        assertTrue(server.requests.contains("/simpleItem/7610000000093"));
        assertTrue(AppStart.visibleTexts(basket).contains("Bergkäse 250 g"));
        assertTrue(server.requests.contains("/item_images/100001.png")); // the line's image, at the address the server gave
    }

    /** The basket's camera button, the scanner fed the code, its result back in the basket; waits for the line. */
    static void scanInBasket(MainActivity activity, String code, String name) throws Exception {
        View basket = AppStart.shownFragment(activity).requireView();
        BasketScanTest.scan(activity, code, Symbology.EAN13_UPCA);
        for (int i = 0; i < 100 && !AppStart.visibleTexts(basket).contains(name); i++) {
            AppStart.settle();
        }
        settle(5);
    }

    private long storeConfigRequests() {
        synchronized (server.requests) {
            return server.requests.stream().filter(path -> path.contains("/configuration/stores/1001/")).count();
        }
    }

    static DataCaptureView captureView(View v) {
        if (v instanceof DataCaptureView) return (DataCaptureView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            DataCaptureView found = captureView(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
