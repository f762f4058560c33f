/*
 * Builds the past-trips filter with RootFilterGroupItem.Factory from values stored through
 * AppPrefsUtil, as the filter screen leaves them, and checks which Transaction objects the
 * resulting ByjunoExtras matches. Each test stores its choices before calling filter(), which
 * builds the filter anew on every call. Robolectric gives each test a fresh application, so no
 * choice carries over between tests.
 */
package com.mimetec.ssc;

import android.content.Context;

import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.group.RootFilterGroupItem;
import com.mimetec.ssc.domain.models.last_shopping_trips.network.Transaction;
import com.mimetec.ssc.presentation.util.AppPrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import filters.ByjunoExtras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The past trips' filter: date range (whole months), amount range and stores, as saved by the filter screen. */
@RunWith(RobolectricTestRunner.class)
public class TripFilterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AppPrefsUtil prefs = new AppPrefsUtil(app.prefs.PreferencesProvider.getSharedPreferences(context), new com.google.gson.Gson());
    /**
     * The store names offered to the factory; the store filter picks from these.
     */
    private final List<String> stores = Arrays.asList("Bern Bahnhof", "Basel Marktplatz", "Köniz Zentrum");

    private static Transaction trip(LocalDate date, double total, String store) {
        // Noon in the default zone keeps the epoch millis on the given date whatever the zone's
        // offset, so boundary days are not shifted.
        long millis = date.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // The last argument is the date as yyyyMMdd followed by 120000.
        return new Transaction(date.toString(), millis, "1", total, store, "981", "", date.toString().replace("-", "") + "120000");
    }

    private ByjunoExtras filter() {
        return RootFilterGroupItem.Factory.create(context, prefs, stores).getFilterInfo();
    }

    @Test
    public void withNothingChosenEveryTripIsShown() {
        // With no prefs set, the filter is selectable and its info equals the empty extras, so
        // nothing is filtered out.
        RootFilterGroupItem filter = RootFilterGroupItem.Factory.create(context, prefs, stores);
        assertTrue(filter.isSelectable());
        assertEquals(ByjunoExtras.empty(), filter.getFilterInfo());
    }

    @Test
    public void theDateRangeTakesWholeMonthsBothEndsIncluded() {
        // Start is the 15th three months back and end the 10th one month back. The asserts show
        // the range widens to the 1st of the start month and the last day of the end month.
        LocalDate start = LocalDate.now().minusMonths(3).withDayOfMonth(15), end = LocalDate.now().minusMonths(1).withDayOfMonth(10);
        prefs.setTransactionFilterStartDate(start.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        prefs.setTransactionFilterEndDate(end.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        ByjunoExtras filter = filter();
        assertTrue(filter.matches(trip(start.withDayOfMonth(1), 5, "Bern Bahnhof")));
        assertTrue(filter.matches(trip(end.withDayOfMonth(end.lengthOfMonth()), 5, "Bern Bahnhof")));
        // The day before the start month and the 1st of the month after the end both fall outside.
        assertFalse(filter.matches(trip(start.withDayOfMonth(1).minusDays(1), 5, "Bern Bahnhof")));
        assertFalse(filter.matches(trip(end.plusMonths(1).withDayOfMonth(1), 5, "Bern Bahnhof")));
        // A date range alone makes one rule.
        assertEquals(1, filter.getRules().size());
    }

    @Test
    public void amountAndStoresMustBothMatchAndStoresAreEitherOr() {
        // Both bounds are inclusive: 10 and 50 match, while 9.95 and 50.05 do not.
        prefs.setTransactionFilterTotalLeft(10.0);
        prefs.setTransactionFilterTotalRight(50.0);
        // Two stores are chosen, and a trip from either one passes the store rule.
        Map<String, Boolean> chosen = new HashMap<>();
        chosen.put("Bern Bahnhof", true);
        chosen.put("Basel Marktplatz", true);
        prefs.setTransactionFilterShopSelections(chosen);
        ByjunoExtras filter = filter();
        LocalDate day = LocalDate.now();
        assertTrue(filter.matches(trip(day, 10, "Bern Bahnhof")));
        assertTrue(filter.matches(trip(day, 50, "Basel Marktplatz")));
        assertFalse(filter.matches(trip(day, 9.95, "Bern Bahnhof")));
        assertFalse(filter.matches(trip(day, 50.05, "Basel Marktplatz")));
        // Köniz Zentrum is within the amount range but not chosen, so amount and store rules must
        // both hold.
        assertFalse(filter.matches(trip(day, 20, "Köniz Zentrum")));
        assertEquals(3, filter.getRules().size()); // one chip for the amount, one a store
    }
}
