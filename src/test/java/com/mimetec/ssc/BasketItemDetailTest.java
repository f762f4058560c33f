package com.mimetec.ssc;

import android.view.View;

import com.mimetec.ssc.presentation.MainActivity;
import com.mimetec.ssc.presentation.features.basket.ByodBasketFragment;
import com.mimetec.ssc.presentation.features.basket.basket_item_detail.BasketItemDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.server.LocalServer;

import static org.junit.Assert.assertTrue;

/** B12: a tap on a basket line opens its detail, which shows what the item service answers for the item. */
@RunWith(RobolectricTestRunner.class)
public class BasketItemDetailTest {

    private final CheckInTest checkIn = new CheckInTest();

    @Before
    public void startServer() throws Exception {
        checkIn.startServer();
    }

    @After
    public void stopServer() {
        checkIn.stopServer();
    }

    @Test
    public void aTappedLineShowsTheItemServiceDetails() throws Exception {
        MainActivity activity = CheckInTest.homeWithStoresNearBern(checkIn.server);
        assertTrue(CheckInTest.tap(activity.getWindow().getDecorView(), "Bern Express"));
        CheckInTest.settle(30);
        for (int i = 0; i < 100 && !CheckInTest.prefs(activity).isMasterDataAvailable(); i++) {
            AppStart.settle();
        }
        checkIn.scanInBasket(activity, "7610000000017", "Vollmilch 1 l");
        // the item service knows the item under a newer name than the synced master data the line shows
        checkIn.server.changes.add(new LocalServer.Item("100001", "Vollmilch UHT 1 l", "7610000000017", 1.75, "M110"));

        View basket = AppStart.shownFragment(activity).requireView();
        assertTrue(AppStart.shownFragment(activity) instanceof ByodBasketFragment);
        assertTrue(CheckInTest.tap(basket, "Vollmilch 1 l"));
        CheckInTest.settle(10);

        assertTrue(AppStart.shownFragment(activity) instanceof BasketItemDetailFragment);
        List<String> texts = AppStart.visibleTexts(AppStart.shownFragment(activity).requireView());
        assertTrue(texts.toString(), texts.contains("Vollmilch UHT 1 l"));
        assertTrue(texts.toString(), texts.contains("1"));
        assertTrue(texts.toString(), texts.contains("1.75"));
        assertTrue(checkIn.server.requests.toString(), checkIn.server.requests.stream().anyMatch(path -> path.endsWith("/get_item_details")));

        assertTrue(CheckInTest.tap(AppStart.shownFragment(activity).requireView(), "Back"));
        CheckInTest.settle(5);
        assertTrue(AppStart.shownFragment(activity) instanceof ByodBasketFragment);
    }
}
