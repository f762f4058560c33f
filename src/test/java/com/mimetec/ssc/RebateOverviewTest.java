/*
 * Registers an employee card on the stub server and opens a basket with that card in prefs. It
 * then scans milk and reads the rebate overview dialog opened from the basket header. Each rebate
 * amount is read as the visible text right after its label. The toggle check counts the
 * recalculate requests the server logged, to see that the change reached it.
 */
package com.mimetec.ssc;

import android.app.Dialog;
import android.view.View;

import com.mimetec.ssc.presentation.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ch.coop.passabene.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rebate overview opened from the basket's header. */
@RunWith(RobolectricTestRunner.class)
public class RebateOverviewTest extends LocalServerTest {

    /** An employee's multi-buy: the overview shows the server's multi-buy and employee rebates; the employee toggle re-prices. */
    @Test
    public void theOverviewShowsTheServersRebatesAndTheEmployeeToggleReprices() throws Exception {
        // The card must be known to the server and listed under "CPP0123456789" before the basket
        // opens.
        server.employeeCards.put("D0123456789-1", "1");
        server.employeeCardDevices.put("CPP0123456789", new HashMap<>(Map.of("D0123456789-1", "Phone")));
        MainActivity activity = BasketItemDetailTest.basketWithMilk(server,
                home -> CheckInTest.prefs(home).setEmployeeCard("012345", "D0123456789-1")); // as the card's onboarding leaves it
        CheckInTest.scanInBasket(activity, "7610000000017", "Vollmilch 1 l");
        // The scan makes two milks, so the multi-buy shows against the 3.50 they cost without it.
        BasketScanTest.repriced(activity, "instead of 3.50");

        assertTrue(AppStart.shownFragment(activity).requireView().findViewById(R.id.icon_open_valtevo_overview).performClick());
        CheckInTest.settle(5);
        View overview = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<String> texts = AppStart.visibleTexts(overview);
        // Each amount is the text that follows its label, so labels must stay directly before
        // their values in layout order.
        int items = texts.indexOf("Item discounts"), employee = texts.indexOf("Employee discount");
        assertEquals(texts.toString(), "CHF 0.50", texts.get(items + 1)); // 2 for 3.00 instead of 3.50
        assertEquals(texts.toString(), "CHF 0.30", texts.get(employee + 1)); // 10 % of 3.00

        // The count is taken before the tap. The loop then polls up to 40 × 100 ms = 4 s for a new
        // recalculate request.
        long recalculations = recalculations();
        assertTrue(CheckInTest.tap(overview, "Activate employee discount"));
        for (int i = 0; i < 40 && recalculations() == recalculations; i++) { // asked 0.5 s after the change
            Thread.sleep(100);
            CheckInTest.settle(1);
        }
        assertTrue(recalculations() > recalculations);
        assertTrue(CheckInTest.prefs(activity).getEmployeeRebate().isActive());
        texts = AppStart.visibleTexts(overview);
        assertTrue(texts.toString(), texts.contains("Deactivate employee discount"));
        // 0.50 + 0.30 = 0.80, read as the last visible text of the overview.
        assertEquals(texts.toString(), "CHF 0.80", texts.get(texts.size() - 1)); // the total now with the employee's
    }

    private long recalculations() {
        // Counts every logged path containing /recalculateTransaction.
        return server.requests.stream().filter(path -> path.contains("/recalculateTransaction")).count();
    }
}
