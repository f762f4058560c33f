/*
 * Checks barcodes the app draws by decoding the bitmaps again with ZXing, first straight from the
 * generator and then from the loyalty-card screen reached through sign-in and the menu. read()
 * turns any bitmap into text and fails the test if no code is found. The second test signs in by
 * handing the sign-in page's redirect to the web view client. It then starts the activity again so
 * the customer is loaded, and walks Menu, My cards and Show barcode. The expected code text is
 * rebuilt from the customer number and a name-based UUID of the stored device id. Native graphics
 * mode is used so that drawn bitmaps have real pixels to decode.
 */
package com.mimetec.ssc;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.mimetec.ssc.presentation.HomeFragment;
import com.mimetec.ssc.presentation.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Collections;
import java.util.UUID;

import app.barcode.setup.BarcodeGenerator;
import app.ralnorio.barcode.RalnorioGs1BarcodeFragment;
import ch.coop.passabene.R;
import stubs.server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Barcodes the app draws (QR, GTIN as ITF, DataMatrix) and the signed-in customer's loyalty card as a GS1 DataMatrix,
 * from My cards. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoyaltyBarcodeTest {

    private LocalServer server;

    @Before
    public void startServer() {
        server = LocalServer.start();
        AppStart.pointAt(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String read(Bitmap bitmap) throws Exception {
        // The bitmap's ARGB pixels are copied row by row (stride = width) into one array for
        // ZXing's luminance source.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // PURE_BARCODE tells the reader the image holds only the code, unrotated, with no search
        // for it in a larger scene. decode throws when nothing is found, which fails the test.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    @Test
    public void generatedBarcodesReadBack() throws Exception {
        // Each generator returns a stream; blockingFirst waits for its first bitmap.
        assertEquals("suspend:4711", read(BarcodeGenerator.Companion.generateQrCode("suspend:4711", 300, 300).blockingFirst()));
        assertEquals("777000000000012345", read(BarcodeGenerator.Companion.createGtin("12345", 600, 120).blockingFirst()));
        // ITF encodes digits in pairs, so the five digits come back with a leading zero to make
        // six.
        assertEquals("012345", read(BarcodeGenerator.Companion.createItf("12345", 600, 120).blockingFirst()));
        assertEquals("8018123\u001d91ab", read(BarcodeGenerator.Companion.createDataMatrix("8018123\u001d91ab", 200).blockingFirst()));
    }

    private static MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits at most 40 settles for home; the cast in the caller fails if home never appears.
        for (int i = 0; i < 40 && !(AppStart.shownFragment(activity) instanceof HomeFragment); i++) AppStart.settle();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // home ignores a tap within a second of the last one
        return activity;
    }

    @Test
    public void theLoyaltyCardShowsItsGs1DataMatrixFromTheCustomersData() throws Exception {
        LocalServer.Customer hans = new LocalServer.Customer("Herr", "Hans", "Muster", "2501234567890");
        MainActivity first = start();
        ((HomeFragment) AppStart.shownFragment(first)).openLoginScreen();
        for (int i = 0; i < 5; i++) AppStart.settle();
        // The sign-in screen's web view; its client decides what happens on a redirect.
        android.webkit.WebView page = first.findViewById(R.id.cas_web_view);
        // Calls the client's redirect hook directly with the service's login URL and a ticket the
        // server issued for Hans, as the page would after a successful sign-in; no page is loaded.
        org.robolectric.Shadows.shadowOf(page).getWebViewClient()
                .shouldOverrideUrlLoading(page, server.baseUrl() + "login?ticket=" + server.casTicket(hans));
        for (int i = 0; i < 10; i++) AppStart.settle();

        MainActivity activity = start(); // the next start asks the service for the signed-in customer
        ((HomeFragment) AppStart.shownFragment(activity)).openMenu();
        for (int i = 0; i < 5; i++) AppStart.settle();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // tapExactly reports whether a matching view was tapped; on failure the message shows the
        // screen's description.
        assertTrue(AppStart.describe(activity), AppStart.tapExactly(activity.getWindow().getDecorView(), activity.getString(R.string.app_menu_mycards)));
        for (int i = 0; i < 5; i++) AppStart.settle();
        assertTrue(AppStart.describe(activity), AppStart.tapExactly(activity.getWindow().getDecorView(), activity.getString(R.string.my_cards_show_barcode)));
        for (int i = 0; i < 10; i++) AppStart.settle();

        assertTrue(AppStart.describe(activity), AppStart.shownFragment(activity) instanceof RalnorioGs1BarcodeFragment);
        ImageView image = AppStart.shownFragment(activity).requireView().findViewById(R.id.image);
        // The device id the app stored, read through the same preferences the app uses.
        String uuid = new app.prefs.AppPrefs(app.prefs.PreferencesProvider.getSharedPreferences(activity), new com.google.gson.Gson()).getUniqueDeviceId();
        // The expected id is the name-based UUID of the device id's UTF-8 bytes, so the same
        // device always gets the same value.
        String guid = UUID.nameUUIDFromBytes(uuid.getBytes(java.nio.charset.StandardCharsets.UTF_8)).toString();
        String text = read(((BitmapDrawable) image.getDrawable()).getBitmap());
        // The decoded text must start with the fixed prefix and carry the customer number, then
        // "91" with the UUID, then "8019", with separator characters between the fields.
        assertTrue(text, text.startsWith("\u00e88018") && text.contains("2501234567890\u001d91" + guid + "\u001d8019"));
        // Showing the code sets the window to full brightness (1.0).
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0f);
    }
}
