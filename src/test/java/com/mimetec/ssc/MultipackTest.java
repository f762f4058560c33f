package com.mimetec.ssc;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.belritra.datacapture.barcode.data.Symbology;
import com.mimetec.ssc.presentation.MainActivity;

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

/** Multipacks: the server's custom flags open the sheet; a tap registers that many pieces. */
@RunWith(RobolectricTestRunner.class)
public class MultipackTest extends LocalServerTest {

    /** Taps the cell at the position in the open multipack sheet (0: one piece). */
    static void tapInSheet(int position) throws InterruptedException {
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView cells = sheet.findViewById(R.id.dialog_multipack_recycler_view);
        assertTrue(cells.findViewHolderForAdapterPosition(position).itemView.performClick());
        CheckInTest.settle(10);
    }

    /** The server's box of six eggs opens the sheet; "4" tapped puts 4 eggs in the basket at the server's price. */
    @Test
    public void aBoxOfEggsRegistersTheCountTappedInTheSheet() throws Exception {
        MainActivity activity = BasketScanTest.basketOfBernExpress(server);
        BasketScanTest.scan(activity, "7610000003012", Symbology.EAN13_UPCA);
        assertTrue(AppStart.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("How many items are in your multipack?"));
        tapInSheet(3);
        List<String> texts = BasketScanTest.repriced(activity, "2.80");

        int eggs = texts.indexOf("Freilandeier");
        assertEquals(texts.toString(), List.of("4", "2.80", "Change quantity"), texts.subList(eggs + 1, eggs + 4)); // 4 x 0.70
        assertTrue(texts.toString(), texts.subList(0, eggs).containsAll(List.of("4", "2.80"))); // pieces and total
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A sheet cancelled (a tap beside it) registers the whole pack. */
    @Test
    public void aCancelledSheetRegistersTheWholePack() throws Exception {
        MainActivity activity = BasketScanTest.basketOfBernExpress(server);
        BasketScanTest.scan(activity, "7610000003012", Symbology.EAN13_UPCA);
        ShadowDialog.getLatestDialog().cancel();
        CheckInTest.settle(10);
        List<String> texts = BasketScanTest.repriced(activity, "4.20");

        int eggs = texts.indexOf("Freilandeier");
        assertEquals(texts.toString(), List.of("6", "4.20", "Change quantity"), texts.subList(eggs + 1, eggs + 4)); // 6 x 0.70
    }

    /** A sheet whose time runs out while the app is in the background registers the whole pack and closes. */
    @Test
    public void aSheetTimingOutInTheBackgroundRegistersTheWholePack() throws Exception {
        server.globalConfig.put("self-scanning-global.timeoutAutomaticRegisterMultipack", 8000);
        List<Throwable> crashes = new java.util.ArrayList<>(); // what a device ends the app on
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            MainActivity activity = BasketScanTest.basketOfBernExpress(server);
            BasketScanTest.scan(activity, "7610000003012", Symbology.EAN13_UPCA);
            Dialog sheet = ShadowDialog.getLatestDialog();
            CheckInTest.started.pause().stop();
            Thread.sleep(8500);
            CheckInTest.settle(10);
            assertTrue(crashes.toString(), crashes.isEmpty());
            CheckInTest.started.start().resume();
            List<String> texts = BasketScanTest.repriced(activity, "4.20");
            int eggs = texts.indexOf("Freilandeier");
            assertEquals(texts.toString(), List.of("6", "4.20"), texts.subList(eggs + 1, eggs + 3)); // 6 x 0.70
            assertFalse(sheet.isShowing());
        } finally {
            io.reactivex.plugins.RxJavaPlugins.reset();
        }
    }

    /** A crate of ten beers taken whole adds the crate's deposit to the total; the row shows the age limit. */
    @Test
    public void aCrateTakenWholeAddsItsDepositAndTheRowShowsTheAgeLimit() throws Exception {
        MainActivity activity = BasketScanTest.basketOfBernExpress(server);
        BasketScanTest.scan(activity, "7610000003029", Symbology.EAN13_UPCA);
        tapInSheet(9); // the crate, after nine bottles
        List<String> texts = BasketScanTest.repriced(activity, "15.00");

        int beer = texts.indexOf("Lagerbier 33 cl");
        assertEquals(texts.toString(), List.of("Age restriction: from 16 years", "10", "12.00", "Crate added", "Deposit 3.00", "Change quantity"),
                texts.subList(beer + 1, beer + 7));
        assertTrue(texts.toString(), texts.subList(0, beer).containsAll(List.of("10", "15.00"))); // 10 x 1.20 + the crate's 3.00
    }
}
