/*
 * Tests the basket's transaction limit and its survival across an app restart, from a check-in at
 * store 1001 on the local server. Each test sets up the server first (a store limit, or none),
 * then scans through BasketScanTest and reads the visible texts of the basket or dialog. The
 * restart test persists the trip in the shared preferences and then starts a second MainActivity,
 * which reads those preferences as a fresh launch would.
 */
package com.mimetec.ssc;

import android.app.Dialog;

import com.belritra.datacapture.barcode.data.Symbology;
import com.mimetec.ssc.presentation.MainActivity;
import com.mimetec.ssc.presentation.features.basket.ByodBasketFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ch.coop.passabene.R;
import stubs.server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The basket's limit and its trip across a restart, from check-in on. */
@RunWith(RobolectricTestRunner.class)
public class BasketTotalsTest extends LocalServerTest {

    /** The basket priced at 4.15, past the store's transaction limit of 4.00: the next scan is refused with the message. */
    @Test
    public void aScanPastTheStoresTransactionLimitIsRefused() throws Exception {
        // The store's limit must be put into the check-in config before the basket is opened,
        // because the store's settings are loaded during check-in.
        server.checkIn("1001").config.put("self-scanning-store.transactionLimit", 4.0);
        MainActivity activity = BasketScanTest.basketOfBernExpress(server);
        BasketScanTest.scan(activity, "7610000000017", Symbology.EAN13_UPCA);
        // Milk 1.75 plus bread 2.40 gives 4.15, which is already over the 4.00 limit, so the third
        // scan below is the one expected to be refused.
        BasketScanTest.scan(activity, "7610000000024", Symbology.EAN13_UPCA);
        BasketScanTest.repriced(activity, "4.15");
        BasketScanTest.scan(activity, "7610000000017", Symbology.EAN13_UPCA);

        Dialog refused = ShadowDialog.getLatestDialog();
        // The refusal must be a dialog that is still showing; the activity's description serves as
        // the failure message.
        assertTrue(AppStart.describe(activity), refused != null && refused.isShowing());
        List<String> message = AppStart.visibleTexts(refused.getWindow().getDecorView());
        assertTrue(message.toString(), message.contains(activity.getString(R.string.warn_dialog_transaction_limit_message)));
        assertTrue(CheckInTest.tap(refused.getWindow().getDecorView(), activity.getString(R.string.ok)));
        // After OK the basket is unchanged: 2 articles, 4.15 total, a third figure of 0.00, and
        // the single milk line at 1.75, so the refused scan added nothing.
        CheckInTest.settle(2);
        List<String> texts = AppStart.visibleTexts(activity.getWindow().getDecorView());
        assertEquals(texts.toString(), List.of("2", "4.15", "0.00", "Vollmilch 1 l", "1", "1.75"), texts.subList(0, 6));
    }

    /** The app started anew asks whether to go on with the trip; yes shows the basket with its lines and totals. */
    @Test
    public void aRestartAsksAndReopensTheBasketWithItsLinesAndTotals() throws Exception {
        MainActivity first = BasketScanTest.basketOfBernExpress(server);
        BasketScanTest.scan(first, "7610000000017", Symbology.EAN13_UPCA);
        BasketScanTest.scan(first, "7610000000017", Symbology.EAN13_UPCA);
        BasketScanTest.scan(first, "7610000000024", Symbology.EAN13_UPCA);
        // Two milk scans trigger the multi-buy price, which shows as "instead of 3.50" once the
        // basket is repriced.
        BasketScanTest.repriced(first, "instead of 3.50");
        // left half an hour ago: past the unconditional recovery timeout (900 s), so the next start asks
        CheckInTest.prefs(first).setLastActionTimestamp(org.threeten.bp.OffsetDateTime.now().toEpochSecond() - 1800);

        // The new activity shares the first one's stored preferences, so it sees the trip as
        // interrupted and asks whether to continue.
        MainActivity next = EndOfTripTest.startAtHome();
        CheckInTest.settle(5);
        Dialog question = ShadowDialog.getLatestDialog();
        List<String> asked = AppStart.visibleTexts(question.getWindow().getDecorView());
        assertTrue(asked.toString(), asked.contains(next.getString(R.string.do_you_wish_to_continue_the_current_shopping)));
        assertTrue(CheckInTest.tap(question.getWindow().getDecorView(), next.getString(R.string.yes)));
        // Answering yes reopens the trip, and ten settles give the basket time to appear with its
        // restored lines.
        CheckInTest.settle(10);

        assertTrue(AppStart.describe(next), AppStart.shownFragment(next) instanceof ByodBasketFragment);
        List<String> texts = BasketScanTest.repriced(next, "instead of 3.50");
        // The line indexes locate each item's figures relative to its name, so the checks hold
        // whatever order the lines are shown in.
        int milk = texts.indexOf("Vollmilch 1 l"), bread = texts.indexOf("Ruchbrot 500 g");
        // 3 articles at 3.00 + 2.40 = 5.40, with 0.50 saved against the 3.50 the two milks would
        // cost alone.
        assertEquals(texts.toString(), List.of("3", "5.40", "0.50"), texts.subList(0, 3));
        assertEquals(texts.toString(), List.of("2", "3.00", "instead of 3.50"), texts.subList(milk + 1, milk + 4));
        assertEquals(texts.toString(), List.of("1", "2.40"), texts.subList(bread + 1, bread + 3));
    }
}
