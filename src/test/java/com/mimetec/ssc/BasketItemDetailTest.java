/*
 * Opens a basket line's detail screen and works its buttons. The helper basketWithMilk checks in
 * at Bern Express, waits for the master data and scans one litre of milk. It accepts a callback
 * that runs at home before the store is tapped. The tests then tap the line, settle, and check
 * which fragment is shown, what texts it has, and which requests reached the local server.
 */
package com.mimetec.ssc;

import android.view.View;

import com.mimetec.ssc.presentation.MainActivity;
import com.mimetec.ssc.presentation.features.basket.ByodBasketFragment;
import com.mimetec.ssc.presentation.features.basket.basket_item_detail.BasketItemDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ch.coop.passabene.R;

import stubs.server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A tap on a basket line opens its detail, which shows what the item service answers for the item. */
@RunWith(RobolectricTestRunner.class)
public class BasketItemDetailTest extends LocalServerTest {

    /** Home (where atHome may set the preferences) -> Bern Express's basket, once the master data is in, with a litre of milk scanned. */
    static MainActivity basketWithMilk(LocalServer server, java.util.function.Consumer<MainActivity> atHome) throws Exception {
        // atHome runs before the store list has loaded. The first loop settles up to 50 times
        // until Bern Express is listed. The second loop settles up to 100 times until the
        // preferences report the master data as available. Only then is the milk scanned, because
        // the line's name comes from that master data.
        MainActivity activity = CheckInTest.homeWithStoresNearBern(server);
        atHome.accept(activity);
        for (int i = 0; i < 50 && !AppStart.visibleTexts(activity.getWindow().getDecorView()).contains("Bern Express"); i++) {
            AppStart.settle();
        }
        assertTrue(CheckInTest.tap(activity.getWindow().getDecorView(), "Bern Express"));
        CheckInTest.settle(30);
        for (int i = 0; i < 100 && !CheckInTest.prefs(activity).isMasterDataAvailable(); i++) {
            AppStart.settle();
        }
        CheckInTest.scanInBasket(activity, "7610000000017", "Vollmilch 1 l");
        return activity;
    }

    @Test
    public void aTappedLineShowsTheItemServiceDetails() throws Exception {
        MainActivity activity = basketWithMilk(server, home -> { });
        // the item service knows the item under a newer name than the synced master data the line shows
        server.changes.add(new LocalServer.Item("100001", "Vollmilch UHT 1 l", "7610000000017", 1.75, "M110"));

        View basket = AppStart.shownFragment(activity).requireView();
        assertTrue(AppStart.shownFragment(activity) instanceof ByodBasketFragment);
        assertTrue(CheckInTest.tap(basket, "Vollmilch 1 l"));
        CheckInTest.settle(10);

        assertTrue(AppStart.shownFragment(activity) instanceof BasketItemDetailFragment);
        List<String> texts = AppStart.visibleTexts(AppStart.shownFragment(activity).requireView());
        assertTrue(texts.toString(), texts.contains("Vollmilch UHT 1 l"));
        // The quantity 1 and the price 1.75 both come from the item service's answer.
        assertTrue(texts.toString(), texts.contains("1"));
        assertTrue(texts.toString(), texts.contains("1.75"));
        // Proves the detail was filled by a get_item_details call to the server, not from local
        // data.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(path -> path.endsWith("/get_item_details")));

        assertTrue(CheckInTest.tap(AppStart.shownFragment(activity).requireView(), "Back"));
        CheckInTest.settle(5);
        assertTrue(AppStart.shownFragment(activity) instanceof ByodBasketFragment);
    }

    /** From the detail: + adds a piece (the multi-buy then prices the line, here and in the basket), void removes it. */
    @Test
    public void theDetailsButtonsChangeAndVoidTheBasketLine() throws Exception {
        MainActivity activity = basketWithMilk(server, home -> { });
        assertTrue(CheckInTest.tap(AppStart.shownFragment(activity).requireView(), "Vollmilch 1 l"));
        CheckInTest.settle(10);
        View detail = AppStart.shownFragment(activity).requireView();
        assertTrue(detail.findViewById(R.id.item_detail_increment_button).performClick());
        // Two litres fall under the 2 for 3.00 multi-buy, so the wait is for 3.00. The open detail
        // view then shows the quantity 2 with that price.
        List<String> texts = BasketScanTest.repriced(activity, "3.00");
        assertTrue(texts.toString(), AppStart.visibleTexts(detail).containsAll(List.of("2", "3.00")));
        assertTrue(CheckInTest.tap(detail, "Back"));
        CheckInTest.settle(5);
        texts = AppStart.visibleTexts(AppStart.shownFragment(activity).requireView());
        // The four texts starting at the line's name are the name, the quantity, the multi-buy
        // price and the price without it (2 x 1.75 = 3.50).
        assertEquals(texts.toString(), List.of("Vollmilch 1 l", "2", "3.00", "instead of 3.50"), texts.subList(texts.indexOf("Vollmilch 1 l"), texts.indexOf("Vollmilch 1 l") + 4));

        assertTrue(CheckInTest.tap(AppStart.shownFragment(activity).requireView(), "Vollmilch 1 l"));
        CheckInTest.settle(10);
        // Voiding from the detail closes it, and the line is gone from the basket.
        assertTrue(AppStart.shownFragment(activity).requireView().findViewById(R.id.item_detail_void_button).performClick());
        CheckInTest.settle(10);
        assertTrue(AppStart.shownFragment(activity) instanceof ByodBasketFragment);
        assertTrue(!AppStart.visibleTexts(AppStart.shownFragment(activity).requireView()).contains("Vollmilch 1 l"));
    }
}
