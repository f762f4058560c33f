/*
 * Drives the basket screen that checking in opens, and holds the helpers the other basket tests
 * share. basketOfBernExpress checks in and asserts the basket is shown. scan delivers a code
 * through the camera scanner activity the basket starts for a result. rowButton finds a button
 * inside a given basket row. repriced polls until the server's price answer is visible. The tests
 * here check merging, repricing, row buttons and an unknown code.
 */
package com.mimetec.ssc;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;

import com.belritra.datacapture.barcode.data.Symbology;
import com.mimetec.ssc.presentation.MainActivity;
import com.mimetec.ssc.presentation.features.basket.ByodBasketFragment;
import com.mimetec.ssc.scanner.belritra.BarcodeScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

import stubs.server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The basket reached by checking in at a store: scans put the server's items in, a repeat merges. */
@RunWith(RobolectricTestRunner.class)
public class BasketScanTest extends LocalServerTest {

    /** Home -> the store tapped in the list -> its basket. */
    static MainActivity basketOfBernExpress(LocalServer server) throws Exception {
        MainActivity activity = CheckInTest.homeWithStoresNearBern(server);
        assertTrue(CheckInTest.tap(activity.getWindow().getDecorView(), "Bern Express"));
        CheckInTest.settle(30);
        assertTrue(AppStart.describe(activity), AppStart.shownFragment(activity) instanceof ByodBasketFragment);
        return activity;
    }

    /** The code read by the camera stand-in of the scanner the basket opened (its Scan button when none is open). */
    static void scan(MainActivity activity, String code, Symbology symbology) throws Exception {
        // The basket may already have started a scanner and be waiting for its result. Only when
        // it has not is the clock moved 2 s on and Scan tapped.
        ShadowActivity.IntentForResult scanner = shadowOf(activity).getNextStartedActivityForResult();
        if (scanner == null) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            assertTrue(CheckInTest.tap(activity.getWindow().getDecorView(), "Scan"));
            CheckInTest.settle(2);
        }
        // The scan-mode question is answered only when this call tapped Scan and a dialog is
        // showing; otherwise the latest dialog may be an old one.
        Dialog scanMode = ShadowDialog.getLatestDialog(); // asked while no scan mode is chosen: the camera
        if (scanner == null && scanMode != null && scanMode.isShowing()) {
            assertTrue(CheckInTest.tap(scanMode.getWindow().getDecorView(), "Camera"));
            CheckInTest.settle(2);
        }
        if (scanner == null) {
            scanner = shadowOf(activity).getNextStartedActivityForResult();
        }
        // Fails the test when neither an open scanner nor a newly started one has an intent.
        assertNotNull(scanner);
        // The camera permission is granted before the scanner activity is built from the basket's
        // own intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity camera = Robolectric.buildActivity(BarcodeScanActivity.class, scanner.intent).setup().get();
        assertTrue(CheckInTest.captureView(camera.getWindow().getDecorView()).feed(code, symbology));
        // The camera activity's result code and intent are handed back to the basket as the answer
        // to the intent it started.
        shadowOf(activity).receiveResult(scanner.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        CheckInTest.settle(20);
    }

    /** Scans put the server's items in, a repeat merges, and the server's prices with its multi-buy show. */
    @Test
    public void scannedItemsComeInMergeAndAreRepricedByThePriceEngine() throws Exception {
        MainActivity activity = basketOfBernExpress(server);
        scan(activity, "7610000000017", Symbology.EAN13_UPCA);
        scan(activity, "7610000000017", Symbology.EAN13_UPCA);
        scan(activity, "7610000000024", Symbology.EAN13_UPCA);
        List<String> texts = repriced(activity, "instead of 3.50");

        int milk = texts.indexOf("Vollmilch 1 l"), bread = texts.indexOf("Ruchbrot 500 g");
        // The first index of the milk equals its last, so the two milk scans merged into one line.
        assertTrue(texts.toString(), milk >= 0 && bread >= 0 && texts.lastIndexOf("Vollmilch 1 l") == milk);
        assertEquals(texts.toString(), List.of("2", "3.00", "instead of 3.50"), texts.subList(milk + 1, milk + 4)); // 2 for 3.00
        assertEquals(texts.toString(), List.of("1", "2.40"), texts.subList(bread + 1, bread + 3));
        assertEquals(texts.toString(), "3", texts.get(0)); // pieces
        // The total is 3.00 + 2.40 = 5.40. The saving is the milk's 3.50 - 3.00.
        assertEquals(texts.toString(), List.of("5.40", "0.50"), texts.subList(1, 3)); // total, saved (the multi-buy's 0.50)
        // Pricing goes to store 1001's recalculateTransaction service.
        assertTrue(server.requests.stream().anyMatch(path -> path.contains("/stores/1001/services/") && path.contains("/recalculateTransaction")));
    }

    /** A valid code under the store's item rule that neither the master data nor the server holds leaves the basket as it was. */
    @Test
    public void aCodeNoLookupFindsLeavesTheBasketAndTheScannerUsable() throws Exception {
        // Errors that RxJava passes to its global handler are collected here instead of ending the
        // run. The reset in finally keeps this handler from reaching later tests.
        List<Throwable> crashes = new java.util.ArrayList<>(); // what a device ends the app on
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            MainActivity activity = basketOfBernExpress(server);
            scan(activity, "7610000000998", Symbology.EAN13_UPCA);
            assertTrue(server.requests.stream().anyMatch(path -> path.endsWith("/simpleItem/7610000000998")));
            ByodBasketFragment basket = (ByodBasketFragment) AppStart.shownFragment(activity);
            assertTrue(crashes.toString(), crashes.isEmpty());
            // After the failed lookup, the basket is still empty and the camera button stays
            // enabled.
            assertEquals(0, basket.basketAdapter.getItemCount());
            assertTrue(basket.requireView().findViewById(ch.coop.passabene.R.id.cameraButton).isEnabled());
            // A known code scanned afterwards still comes in, which shows the scanner still works.
            scan(activity, "7610000000017", Symbology.EAN13_UPCA);
            assertTrue(AppStart.describe(activity), AppStart.visibleTexts(activity.getWindow().getDecorView()).contains("Vollmilch 1 l"));
        } finally {
            io.reactivex.plugins.RxJavaPlugins.reset();
        }
    }

    /** The button of the basket row that shows the text. */
    static android.view.View rowButton(MainActivity activity, String text, int button) {
        // Walks the view tree breadth first from the decor view. A row is a view whose parent is a
        // RecyclerView, that contains the button id and that shows the text. The first row found
        // in that order wins, and the method throws an AssertionError when there is none.
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>(List.of(activity.getWindow().getDecorView()));
        while (!views.isEmpty()) {
            android.view.View view = views.poll();
            if (view.findViewById(button) != null && view.getParent() instanceof androidx.recyclerview.widget.RecyclerView
                    && AppStart.visibleTexts(view).contains(text)) {
                return view.findViewById(button);
            }
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) views.add(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** A row's buttons add a piece (now the multi-buy applies) and void a line; the totals follow. */
    @Test
    public void aRowsButtonsChangeTheQuantityAndVoidTheLine() throws Exception {
        MainActivity activity = basketOfBernExpress(server);
        scan(activity, "7610000000017", Symbology.EAN13_UPCA);
        scan(activity, "7610000000024", Symbology.EAN13_UPCA);
        assertTrue(rowButton(activity, "Vollmilch 1 l", ch.coop.passabene.R.id.increment_button).performClick());
        List<String> texts = repriced(activity, "instead of 3.50");
        // The first seven texts are the pieces, total and saving, followed by the milk row. The
        // milk's + brought it to 2, so the multi-buy applies.
        assertEquals(texts.toString(), List.of("3", "5.40", "0.50", "Vollmilch 1 l", "2", "3.00", "instead of 3.50"), texts.subList(0, 7));

        assertTrue(rowButton(activity, "Ruchbrot 500 g", ch.coop.passabene.R.id.void_button).performClick());
        CheckInTest.settle(10);
        texts = AppStart.visibleTexts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), !texts.contains("Ruchbrot 500 g"));
        // With the bread voided, the milk's 3.00 is the total, and the multi-buy saving of 0.50
        // remains.
        assertEquals(texts.toString(), List.of("2", "3.00", "0.50"), texts.subList(0, 3));
    }

    /** The basket's texts once the price engine's answer shows the given text (it is asked 0.5 s after the last change). */
    static List<String> repriced(MainActivity activity, String shown) throws InterruptedException {
        List<String> texts = AppStart.visibleTexts(activity.getWindow().getDecorView());
        // Polls up to 40 times, sleeping 100 ms of real time between settles, about 4 s in all.
        // The method returns the last texts even if the wanted text never showed, so the caller's
        // asserts report what was on screen.
        for (int i = 0; i < 40 && !texts.contains(shown); i++) {
            Thread.sleep(100);
            CheckInTest.settle(1);
            texts = AppStart.visibleTexts(activity.getWindow().getDecorView());
        }
        return texts;
    }
}
