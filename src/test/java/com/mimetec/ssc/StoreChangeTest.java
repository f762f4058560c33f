/*
 * Drives a checked-in basket at Bern Express and checks two flows against the LocalServer
 * inherited from LocalServerTest. One is scanning another store's cash-desk QR: store 2250, Zürich
 * Bahnhof, is added before each test. The other is the retry of a recalculation refused for an
 * expired token. basketWithAnItem is the shared setup: it reuses CheckInTest's home and settle
 * helpers, taps the store, requires the basket screen and scans one EAN-13. The tests clear
 * server.requests after it so only the step under test is counted, and requests() drops log
 * uploads so the ordered lists compare exactly.
 */
package com.mimetec.ssc;

import com.belritra.datacapture.barcode.data.Symbology;
import com.mimetec.ssc.presentation.HomeFragment;
import com.mimetec.ssc.presentation.MainActivity;
import com.mimetec.ssc.presentation.features.basket.ByodBasketFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import app.config2.ConfigValue;
import app.config2.MaxPieceLimitSetting;
import stubs.server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The basket's store change by another store's cash-desk QR and its replay after a token refresh. */
@RunWith(RobolectricTestRunner.class)
public class StoreChangeTest extends LocalServerTest {

    @Before
    public void addZurich() {
        // Added before any check-in, so the QR's store 2250 exists when the scan asks for it.
        server.stores.add(new LocalServer.Store("2250", "Zürich Bahnhof", 47.3779, 8.5403, "00:00", "12:00", "12:00", "23:59"));
    }

    /** Checked in at Bern Express (home's list), one item scanned into its basket. */
    private MainActivity basketWithAnItem() throws Exception {
        MainActivity activity = CheckInTest.homeWithStoresNearBern(server);
        // The tap's result is asserted, so a home list without Bern Express fails here rather than
        // at a later, less clear step.
        assertTrue(CheckInTest.tap(activity.getWindow().getDecorView(), "Bern Express"));
        CheckInTest.settle(30);
        assertTrue(AppStart.describe(activity), AppStart.shownFragment(activity) instanceof ByodBasketFragment);
        BasketScanTest.scan(activity, "7610000000017", Symbology.EAN13_UPCA);
        return activity;
    }

    /** The app's requests since the last clear, without its log uploads, which go out whenever a batch is due. */
    private List<String> requests() {
        // The stream runs under the list's own monitor, guarding the copy against changes made by
        // code that locks the list too.
        synchronized (server.requests) {
            return server.requests.stream().filter(path -> !path.endsWith("/logs/ssc")).collect(Collectors.toList());
        }
    }

    /** The cash desk's QR of another store moves the trip there (its tenant, settings, rules), and the code replayed ends it at that store. */
    @Test
    public void anotherStoresCashDeskQrMovesTheTripThereAndEndsItAtItsCashDesk() throws Exception {
        // Store 2250's check-in config gets a maxPieceLimit of 30.0 up front. Reading 30.0 back
        // later shows the moved trip took that store's settings.
        server.checkIn("2250").config.put("self-scanning-store.maxPieceLimit", 30.0);
        MainActivity activity = basketWithAnItem();
        // Cleared after the setup so index 0 of the filtered log is the first request the QR
        // causes: the tenant lookup for 2250.
        server.requests.clear();
        BasketScanTest.scan(activity, "SSCWS2250042ABC123", Symbology.QR);
        CheckInTest.settle(10);

        List<String> requests = requests();
        assertEquals(requests.toString(), "/BDN-PBTenantID-1/getTenantID/2250", requests.get(0));
        assertEquals(requests.toString(), 2, requests.stream().filter(path -> path.contains("/configuration/stores/2250/")).count()); // settings, rules
        assertEquals("2250", CheckInTest.prefs(activity).getPersistedBusinessUnit().getBusinessUnitId());
        assertEquals(30.0, ConfigValue.Companion.get(MaxPieceLimitSetting.INSTANCE), 0.0);
        // A single received trip is expected, so the first value is taken. Its total of 1.75 is
        // the one scanned item's price.
        LocalServer.ReceivedTrip trip = server.receivedTrips.values().iterator().next();
        assertEquals("2250", trip.storeId);
        assertEquals(1.75, trip.total, 0.001);
        assertTrue(AppStart.describe(activity), AppStart.shownFragment(activity) instanceof HomeFragment);

        // the next trip keeps no code of this one: at Bern Express again, the same QR moves it again
        CheckInTest.locateAtBern(activity);
        assertTrue(CheckInTest.tap(activity.getWindow().getDecorView(), "Bern Express"));
        CheckInTest.settle(30);
        BasketScanTest.scan(activity, "7610000000017", Symbology.EAN13_UPCA);
        server.requests.clear();
        // The same code as before. The move must start again with the tenant lookup, which shows
        // no code of the ended trip was kept.
        BasketScanTest.scan(activity, "SSCWS2250042ABC123", Symbology.QR);
        CheckInTest.settle(10);
        assertEquals(requests().toString(), "/BDN-PBTenantID-1/getTenantID/2250", requests().get(0));
    }

    /** A recalculation refused for an expired token is sent again once the token is refreshed; the server's prices show. */
    @Test
    public void aRecalculationRefusedForAnExpiredTokenIsSentAgainAfterTheRefresh() throws Exception {
        MainActivity activity = basketWithAnItem();
        // Waiting for the first price, 1.75, ensures the token expires only after the first
        // recalculation has gone through.
        BasketScanTest.repriced(activity, "1.75");
        server.expireTokens(false);
        server.requests.clear();
        BasketScanTest.scan(activity, "7610000000017", Symbology.EAN13_UPCA);
        // The second scan of the same EAN makes quantity 2, priced 3.00 by the server, where 2 ×
        // 1.75 = 3.50 shows as the former price.
        List<String> texts = BasketScanTest.repriced(activity, "instead of 3.50");

        // Only recalculation and token-refresh paths are kept and renamed, so the expected order
        // reads refused call, refresh, resend.
        List<String> calls = requests().stream().filter(path -> path.contains("/recalculateTransaction") || path.endsWith("/customer-token"))
                .map(path -> path.contains("/recalculateTransaction") ? "recalculation" : "token refresh").collect(Collectors.toList());
        assertEquals(List.of("recalculation", "token refresh", "recalculation"), calls);
        // The four texts from index 3 are the item row: name, quantity, new total, former total.
        assertEquals(texts.toString(), List.of("Vollmilch 1 l", "2", "3.00", "instead of 3.50"), texts.subList(3, 7));
    }
}
