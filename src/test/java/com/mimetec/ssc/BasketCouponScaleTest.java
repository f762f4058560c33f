/*
 * Checks that a scanned coupon and scanned scale codes end up in the basket reached by checking in
 * at Bern Express, with the server's prices. Each test scans through BasketScanTest.scan and then
 * polls with repriced until the price engine's answer shows. Only then does it read the screen
 * texts by position. The scale test adds its two items to the server's catalogue before check-in,
 * so they are there when the basket looks the codes up.
 */
package com.mimetec.ssc;

import android.app.Dialog;

import com.belritra.datacapture.barcode.data.Symbology;
import com.mimetec.ssc.presentation.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import stubs.server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Coupons and weighed items scanned in the basket reached by checking in. */
@RunWith(RobolectricTestRunner.class)
public class BasketCouponScaleTest extends LocalServerTest {

    /** A scanned coupon shows in the banner and the subtotal's coupon list; the server's price engine takes it off. */
    @Test
    public void aScannedCouponIsListedAndTheServerTakesItOff() throws Exception {
        MainActivity activity = BasketScanTest.basketOfBernExpress(server);
        BasketScanTest.scan(activity, "7610000000024", Symbology.EAN13_UPCA); // Ruchbrot 500 g, 2.40
        BasketScanTest.scan(activity, "9912345000052", Symbology.EAN13_UPCA); // the server's coupon: 0.50 off Ruchbrot
        // The wait ends once the bread is shown below its list price. Texts 1 and 2 are the total
        // and the saving: 2.40 - 0.50 = 1.90 and 0.50.
        List<String> texts = BasketScanTest.repriced(activity, "instead of 2.40");
        assertEquals(texts.toString(), List.of("1.90", "0.50"), texts.subList(1, 3)); // total, saved
        assertTrue(texts.toString(), texts.contains("Coupon scanned"));

        // The subtotal's coupon list opens as a dialog, and the scanned coupon code shows there
        // with a check mark.
        assertTrue(CheckInTest.tap(activity.getWindow().getDecorView(), "Show applied coupons"));
        CheckInTest.settle(2);
        Dialog coupons = ShadowDialog.getLatestDialog();
        assertEquals(List.of("Coupons", "9912345000052 \u2713", "OK"), AppStart.visibleTexts(coupons.getWindow().getDecorView()));
    }

    /** A price-embedded scale label adds its item at the label's price; a scale receipt adds its amount, once. */
    @Test
    public void aScaleLabelAndAScaleReceiptComeInAtTheirPrices() throws Exception {
        server.catalogue.add(new LocalServer.Item("100012", "Emmentaler am Stück", "12345", 21.00, "M120"));
        server.catalogue.add(new LocalServer.Item("100013", "Waage Frischtheke", "0123", 0.00, "M130")); // suspended transaction 123
        MainActivity activity = BasketScanTest.basketOfBernExpress(server);
        // The label carries its own price, so the line comes in at 3.75 and not at the catalogue's
        // 21.00.
        BasketScanTest.scan(activity, "2112345003757", Symbology.EAN13_UPCA); // label: item 12345, 3.75
        BasketScanTest.scan(activity, "2;123;1250;B7612345678901", Symbology.QR); // receipt: transaction 123, 12.50
        // The same receipt is scanned a second time; the frequency check further down proves it is
        // added only once.
        BasketScanTest.scan(activity, "2;123;1250;B7612345678901", Symbology.QR);
        // The total is 3.75 + 12.50 = 16.25, with nothing saved.
        List<String> texts = BasketScanTest.repriced(activity, "16.25");

        assertEquals(texts.toString(), List.of("16.25", "0.00"), texts.subList(1, 3)); // total, saved
        // In the texts, each line's name is followed by its quantity and then its price.
        int label = texts.indexOf("Emmentaler am Stück"), receipt = texts.indexOf("Waage Frischtheke");
        assertEquals(texts.toString(), List.of("1", "3.75"), texts.subList(label + 1, label + 3));
        assertEquals(texts.toString(), List.of("1", "12.50"), texts.subList(receipt + 1, receipt + 3));
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "Waage Frischtheke"));
    }
}
