/*
 * Opens the basket fragment straight in MainActivity's container and checks that a scanned code
 * reaches the server's item lookup. Unlike the other basket tests, it starts its own local server
 * before each test, points the app at it, and stops it afterwards. The scan is sent as a fragment
 * result with data and symbology under the key the basket listens on. With no store barcode rules
 * set up, the test expects a request for the code's own simpleItem path.
 */
package com.mimetec.ssc;

import android.os.Bundle;

import java.util.ArrayList;

import app.barcode.setup.BarcodeAnalyzerSetup;

import com.mimetec.ssc.presentation.MainActivity;
import com.mimetec.ssc.presentation.features.basket.ByodBasketFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ch.coop.passabene.R;
import stubs.server.LocalServer;

import static org.junit.Assert.assertTrue;

/** The basket screen opens in the host (nothing opens it yet: added as the host would) and a scanned code goes
 * through the barcode rules to the item lookup. */
@RunWith(RobolectricTestRunner.class)
public class BasketTest {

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

    @Test
    public void basketOpensAndTakesAScan() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Settles 20 times so the activity's start-up work is done before the fragment is added.
        for (int i = 0; i < 20; i++) AppStart.settle();
        ByodBasketFragment basket = ByodBasketFragment.newInstance(false);
        // commitNow attaches the fragment at once, so requireView works on the next lines.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.main_container, basket).commitNow();
        AppStart.settle();
        assertTrue(AppStart.visibleTexts(basket.requireView()).contains("Scan"));

        BarcodeAnalyzerSetup.initialize(new ArrayList<>()); // no store rules: a code registers as the item it names
        Bundle result = new Bundle();
        result.putString("data", "4006381333931");
        result.putString("symbology", "EAN-13");
        // Sends the result to the basket's parent fragment manager under key 9002, the same way a
        // scanner result would reach the basket.
        basket.getParentFragmentManager().setFragmentResult("9002", result);
        for (int i = 0; i < 20; i++) AppStart.settle();
        // unknown in the local master data, so the item is registered online (master-data service)
        assertTrue(server.requests.contains("/simpleItem/4006381333931"));
    }
}
