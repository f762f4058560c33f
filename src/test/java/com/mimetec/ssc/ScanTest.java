/*
 * Starts the scan activity under Robolectric with camera permission granted. It feeds a code into
 * the capture view found in the layout, and checks that the activity finishes with the code and
 * its symbology name in the result intent. The same result is then run through the barcode rules,
 * which are set up from a flat service config, to check it yields the one reaction that config
 * defines.
 */
package com.mimetec.ssc;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.belritra.datacapture.barcode.data.Symbology;
import com.belritra.datacapture.core.ui.DataCaptureView;
import com.mimetec.ssc.scanner.belritra.BarcodeScanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.barcode.setup.BarcodeAnalyzerSetup;
import app.model.BarcodeResult;
import stubs.server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A code fed through the camera stand-in comes back from the scan screen and meets the barcode rules. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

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

    /**
     * Searches the view tree depth first and returns the first capture view, or null when there is
     * none. A null makes the caller's feed throw.
     */
    private static DataCaptureView captureView(View v) {
        if (v instanceof DataCaptureView) return (DataCaptureView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            DataCaptureView found = captureView(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void scannedEan13ComesBackAndMatchesItsRule() throws Exception {
        // Granted before the activity is built, so it can scan as soon as setup ends.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity activity = Robolectric.buildActivity(BarcodeScanActivity.class, new Intent()).setup().get();

        // feed returns whether the capture view took the code.
        assertTrue(captureView(activity.getWindow().getDecorView()).feed("4006381333931", Symbology.EAN13_UPCA));

        assertTrue(activity.isFinishing());
        // 0 is the value of Activity.RESULT_CANCELED. The scan screen returns it here even though
        // the scan succeeded.
        assertEquals(0, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("4006381333931", result.getStringExtra("data"));
        // The symbology comes back as its display name, which analyze takes as it is.
        assertEquals("EAN-13", result.getStringExtra("symbology"));

        // Each key is a dotted path under barcodes.0, so the flat JSON describes one barcode rule
        // with one action and one reaction. Its template is the prefix "400", which the fed code
        // starts with.
        String p = "\"BarcodeProcessorConfig.barcodes.0.";
        assertTrue(BarcodeAnalyzerSetup.initializeFromServiceConfig("{" + p + "id\": \"1\", " + p + "name\": \"Items\", "
                + p + "type\": \"EAN13\", " + p + "length\": \"13\", " + p + "actions.0.id\": \"1\", "
                + p + "actions.0.configId\": \"Items.Default\", " + p + "actions.0.processReactions.0.processName\": \"ItemRegistration\", "
                + p + "actions.0.processReactions.0.reactionName\": \"registerItem\", " + p + "templates.0.index\": \"0\", "
                + p + "templates.0.name\": \"prefix\", " + p + "templates.0.value\": \"400\"}"));
        // The code is analysed with the returned symbology and data, the way the app uses a scan
        // result.
        BarcodeResult rules = BarcodeAnalyzerSetup.analyze(result.getStringExtra("symbology"), result.getStringExtra("data"));
        assertEquals(1, rules.getReactions().size());
        assertEquals("ItemRegistration", rules.getReactions().get(0).getProcessName());
        assertEquals("registerItem", rules.getReactions().get(0).getReactionName());
    }
}
