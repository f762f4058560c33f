/*
 * Runs a whole shopping trip in one test, from check-in to the rebate overview. The steps are two
 * milks, bread and a box of eggs, then a quantity change on the eggs, a void of the bread, and a
 * round trip into the milk's detail. Each step settles before the next, because the basket's rows
 * and totals are redrawn only after the app's queued work runs. The checks read the basket's texts
 * by position once the server's repricing shows, and then read the rebate dialog.
 */
package com.mimetec.ssc;

import com.belritra.datacapture.barcode.data.Symbology;
import com.mimetec.ssc.presentation.MainActivity;
import com.mimetec.ssc.presentation.features.basket.ByodBasketFragment;
import com.mimetec.ssc.presentation.features.basket.basket_item_detail.BasketItemDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ch.coop.passabene.R;
import stubs.server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A whole trip in the basket: from check-in through scans, a change, a void, an item's detail and the rebate overview, to totals by the server's prices. */
@RunWith(RobolectricTestRunner.class)
public class BasketRunTest extends LocalServerTest {

    @Test
    public void aShoppingRunShowsTheTotalsOfTheServersPrices() throws Exception {
        MainActivity activity = BasketScanTest.basketOfBernExpress(server);
        BasketScanTest.scan(activity, "7610000000017", Symbology.EAN13_UPCA); // milk
        BasketScanTest.scan(activity, "7610000000017", Symbology.EAN13_UPCA); // milk again: 2 for 3.00
        BasketScanTest.scan(activity, "7610000000024", Symbology.EAN13_UPCA); // bread
        BasketScanTest.scan(activity, "7610000003012", Symbology.EAN13_UPCA); // a box of eggs: 4 taken
        // The comment on the egg scan records 4 taken after this choice in the sheet; after the
        // change and the second choice the line shows 6.
        MultipackTest.tapInSheet(3);
        assertTrue(BasketScanTest.rowButton(activity, "Freilandeier", R.id.change_button).performClick()); // now 6
        CheckInTest.settle(5);
        MultipackTest.tapInSheet(5);
        assertTrue(BasketScanTest.rowButton(activity, "Ruchbrot 500 g", R.id.void_button).performClick());
        CheckInTest.settle(10);

        assertTrue(CheckInTest.tap(activity.getWindow().getDecorView(), "Vollmilch 1 l"));
        CheckInTest.settle(10);
        assertTrue(AppStart.describe(activity), AppStart.shownFragment(activity) instanceof BasketItemDetailFragment);
        assertTrue(CheckInTest.tap(AppStart.shownFragment(activity).requireView(), "Back"));
        CheckInTest.settle(10);
        assertTrue(AppStart.describe(activity), AppStart.shownFragment(activity) instanceof ByodBasketFragment);

        // The wait is for 4.20, the eggs at 6 x 0.70, which shows the last change has been priced.
        List<String> texts = BasketScanTest.repriced(activity, "4.20");
        assertFalse(texts.toString(), texts.contains("Ruchbrot 500 g"));
        int milk = texts.indexOf("Vollmilch 1 l"), eggs = texts.indexOf("Freilandeier");
        assertEquals(texts.toString(), List.of("2", "3.00", "instead of 3.50"), texts.subList(milk + 1, milk + 4));
        assertEquals(texts.toString(), List.of("6", "4.20", "Change quantity"), texts.subList(eggs + 1, eggs + 4)); // 6 x 0.70
        // The summary texts come before the first line. They hold the pieces 2 + 6 = 8 and the
        // total 3.00 + 4.20 = 7.20, since the bread has been voided.
        assertTrue(texts.toString(), texts.subList(0, milk).containsAll(List.of("8", "7.20"))); // pieces, and 3.00 + 4.20

        assertTrue(AppStart.shownFragment(activity).requireView().findViewById(R.id.icon_open_valtevo_overview).performClick());
        CheckInTest.settle(5);
        texts = AppStart.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The only rebate is the milk's multi-buy: 3.50 - 3.00 = 0.50, and it is also the total
        // discount.
        assertEquals(texts.toString(), "CHF 0.50", texts.get(texts.indexOf("Item discounts") + 1)); // the milk's 2 for 3.00
        assertEquals(texts.toString(), "CHF 0.50", texts.get(texts.size() - 1)); // the total discount
    }
}
