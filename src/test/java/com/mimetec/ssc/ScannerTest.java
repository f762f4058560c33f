/*
 * Tests the scan activity and the basket's scan button under Robolectric with a local stub server.
 * Config values are written straight into ConfigValue's global store. After each test they are set
 * back to manual input on and a 30-second timeout, because that static store outlives a test.
 * scanner builds the activity with or without camera permission. find and feed locate views by
 * type and text and push codes into the capture view. capture reads the activity's private
 * BarcodeCapture through reflection to inspect its feedback. The last test runs from the scan-mode
 * dialog through the simulator back into the basket.
 */
package com.mimetec.ssc;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.belritra.datacapture.barcode.capture.BarcodeCapture;
import com.belritra.datacapture.barcode.data.Symbology;
import com.belritra.datacapture.core.source.Camera;
import com.belritra.datacapture.core.source.CameraPosition;
import com.belritra.datacapture.core.source.FrameSourceState;
import com.belritra.datacapture.core.ui.DataCaptureView;
import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;
import com.mimetec.ssc.presentation.MainActivity;
import com.mimetec.ssc.presentation.features.basket.ByodBasketFragment;
import com.mimetec.ssc.presentation.features.simulator.SimulatorActivity;
import com.mimetec.ssc.presentation.util.AppPrefsUtil;
import com.mimetec.ssc.scanner.belritra.BarcodeScanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.barcode.setup.BarcodeAnalyzerSetup;
import app.camera.CameraViewModel;
import app.config2.ConfigValue;
import app.prefs.PreferencesProvider;
import ch.coop.passabene.R;
import core.ScanFeedback;
import feedback.CaptureFeedback;
import stubs.server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scan screen (timeout, camera switch, permission gate, screen-on and feedback) and the basket's scan button
 * (scan-mode choice, the simulator's typed code back in the basket). */
@RunWith(RobolectricTestRunner.class)
public class ScannerTest {

    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.start();
        AppStart.pointAt(server);
        // Done for every position the enum lists, front and back alike.
        for (CameraPosition position : CameraPosition.values()) {
            Camera.getCamera(position).switchToDesiredState(FrameSourceState.OFF); // a device's cameras start off
        }
    }

    @After
    public void stopServer() {
        // Puts back the global values the tests change. The Companion store is static and is not
        // reset between tests.
        setConfig(GlobalConfigServiceType.MANUAL_SCAN_INPUT, true);
        setConfig(GlobalConfigServiceType.SCANNER_TIMEOUT_SECONDS, 30);
        server.stop();
    }

    private static void setConfig(GlobalConfigServiceType type, Object value) {
        // Wraps the value as a JSON primitive. Anything that is neither a Boolean nor a Number
        // throws ClassCastException.
        ConfigValue.Companion.setGlobalValue(type, value instanceof Boolean ? new JsonPrimitive((Boolean) value) : new JsonPrimitive((Number) value));
    }

    private static AppPrefsUtil prefs() {
        return new AppPrefsUtil(PreferencesProvider.getSharedPreferences(RuntimeEnvironment.getApplication()), new Gson());
    }

    private static ActivityController<BarcodeScanActivity> scanner(boolean cameraAllowed) {
        // Without the grant, the activity asks for the permission during setup, as the permission
        // test checks.
        if (cameraAllowed) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(BarcodeScanActivity.class, new Intent()).setup();
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        // Matches on type and, when text is given, on exactly that text. A view that is not a
        // TextView never matches a text.
        if (type.isInstance(view) && (text == null || (view instanceof TextView && text.contentEquals(((TextView) view).getText())))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    private static boolean feed(Activity activity, String code) {
        // Uses the first capture view in the window and returns whether the code was taken.
        return find(activity.getWindow().getDecorView(), DataCaptureView.class, null).feed(code, Symbology.EAN13_UPCA);
    }

    @Test
    public void theScannerTimesOutExceptInManualMode() throws Exception {
        // Sets a one-second timeout. The first scanner is built while manual input is still on and
        // the second after it is turned off, so each activity takes the mode in force when it
        // starts.
        setConfig(GlobalConfigServiceType.SCANNER_TIMEOUT_SECONDS, 1);
        BarcodeScanActivity manual = scanner(true).get();
        setConfig(GlobalConfigServiceType.MANUAL_SCAN_INPUT, false);
        BarcodeScanActivity timed = scanner(true).get();
        // Waits 1.5 s in real time, past the one-second timeout, then settles so the posted finish
        // runs.
        Thread.sleep(1500);
        AppStart.settle();
        assertTrue(timed.isFinishing());
        // The timed scanner finishes with result code 16. The manual one stays open.
        assertEquals(16, shadowOf(timed).getResultCode());
        assertFalse(manual.isFinishing());
    }

    @Test
    public void switchingTheCameraDisablesTheButtonUntilTheOtherCameraIsOn() throws Exception {
        BarcodeScanActivity activity = scanner(true).get();
        View button = activity.findViewById(R.id.switch_camera_button);
        // The button is disabled while the switch is under way and enabled again once settle lets
        // the other camera come on.
        button.performClick();
        assertFalse(button.isEnabled());
        AppStart.settle();
        assertTrue(button.isEnabled());
        assertEquals(CameraPosition.USER_FACING, new ViewModelProvider(activity).get(CameraViewModel.class).getCameraPosition());
        // After the switch the back camera is off, and a code still feeds through the front one.
        assertEquals(FrameSourceState.OFF, Camera.getCamera(CameraPosition.WORLD_FACING).getCurrentState());
        assertTrue(feed(activity, "4006381333931")); // read by the front camera
    }

    @Test
    public void theCameraPermissionIsAskedOnceAndScanningStartsWhenGranted() throws Exception {
        ActivityController<BarcodeScanActivity> controller = scanner(false);
        BarcodeScanActivity activity = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // The denial is delivered by hand as the system would deliver it. The pause and resume
        // after it must not ask again.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        controller.pause().resume();
        assertSame(request, shadowOf(activity).getLastRequestedPermission()); // not asked again
        // While permission is denied, the capture view refuses the code.
        assertFalse(feed(activity, "4006381333931"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA); // in the system settings
        // Resuming after the grant starts scanning without a new request.
        controller.pause().resume();
        assertTrue(feed(activity, "4006381333931"));
        AppStart.settle();
        assertEquals("4006381333931", shadowOf(activity).getResultIntent().getStringExtra("data"));
    }

    private static BarcodeCapture capture(BarcodeScanActivity activity) throws Exception {
        // A private field, read through reflection to reach the capture's feedback settings.
        java.lang.reflect.Field field = BarcodeScanActivity.class.getDeclaredField("barcodeCapture");
        field.setAccessible(true);
        return (BarcodeCapture) field.get(activity);
    }

    @Test
    public void screenOnAndScanFeedbackFollowThePrefs() throws Exception {
        prefs().setKeepScreenOn(true);
        prefs().setHapticFeedback(true);
        prefs().setAcousticFeedback(false);
        BarcodeScanActivity activity = scanner(true).get();
        // The keep-screen-on window flag follows the pref as it stood when this activity was
        // built.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // The success feedback has a vibration part (backoff) and a sound part (outcome). Each is
        // null when its pref is off.
        ScanFeedback feedback = ((CaptureFeedback) capture(activity).getFeedback()).getSuccess();
        assertNotNull(feedback.getBackoff()); // vibration
        assertNull(feedback.getOutcome()); // no sound

        prefs().setKeepScreenOn(false);
        prefs().setHapticFeedback(false);
        prefs().setAcousticFeedback(true);
        // A new activity is built so that the changed prefs are read again.
        activity = scanner(true).get();
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        feedback = ((CaptureFeedback) capture(activity).getFeedback()).getSuccess();
        assertNull(feedback.getBackoff());
        assertNotNull(feedback.getOutcome());
    }

    /** Taps the basket's scan button and returns the dialog it showed (null when none) and the scanner it started. */
    private static Object[] tapScan(MainActivity activity, ByodBasketFragment basket) throws Exception {
        // Remembers the latest dialog from before the tap, to tell a new dialog from an old one.
        Dialog before = ShadowDialog.getLatestDialog();
        find(basket.requireView(), View.class, "Scan").performClick();
        AppStart.settle();
        // A dialog counts only if a new one appeared. The started activity is looked up only when
        // no dialog showed.
        Dialog dialog = ShadowDialog.getLatestDialog() != before ? ShadowDialog.getLatestDialog() : null;
        return new Object[]{dialog, dialog == null ? shadowOf(activity).getNextStartedActivity() : null};
    }

    @Test
    public void theScanModeChoiceIsRememberedWhenTickedAndTheSimulatorsCodeReachesTheBasket() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Allows up to 200 settle passes for the catalogue sync to mark master data available.
        for (int i = 0; i < 200 && !prefs().isMasterDataAvailable(); i++) AppStart.settle(); // the host syncs the catalogue
        // the store checked in to, as the start of trip keeps it; then the trip has started: the host shows the basket
        prefs().persistBusinessUnit(new Gson().fromJson("{\"businessUnitId\":\"1021\",\"businessUnitGroupId\":\"1021\","
                + "\"storeNumber\":\"1021\",\"terminal\":{\"terminalId\":\"901\"}}", trip.BusinessUnit.class));
        // Completing the start of trip with the stored business unit makes the host show the
        // basket.
        activity.onStartOfTripCompleted();
        AppStart.settle();
        ByodBasketFragment basket = (ByodBasketFragment) AppStart.shownFragment(activity);

        // not ticked: the camera this time, asked again next time
        Dialog choice = (Dialog) tapScan(activity, basket)[0];
        assertNotNull(find(choice.getWindow().getDecorView(), TextView.class, "Select Scan mode"));
        // negativeButton is the "Camera" choice. With the box unticked, nothing is remembered.
        choice.findViewById(R.id.negativeButton).performClick(); // "Camera"
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BarcodeScanActivity.class.getName(), started.getComponent().getClassName());
        // Returns the scanner with result code 16 and no data, as the timeout does, so the basket
        // gets control back with nothing scanned.
        shadowOf(activity).receiveResult(started, 16, null);
        AppStart.settle();

        // ticked: manual (the simulator), remembered
        choice = (Dialog) tapScan(activity, basket)[0];
        assertNotNull(choice);
        // Ticking the box before choosing makes the choice stick, as the last tapScan shows.
        choice.findViewById(R.id.check_box).performClick();
        choice.findViewById(R.id.positiveButton).performClick(); // "Manual"
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimulatorActivity.class.getName(), started.getComponent().getClassName());

        // The simulator is started from the same intent the basket sent.
        SimulatorActivity simulator = Robolectric.buildActivity(SimulatorActivity.class, started).setup().get();
        AlertDialog typing = (AlertDialog) ShadowDialog.getLatestDialog();
        find(typing.getWindow().getDecorView(), EditText.class, null).setText("7610000000017");
        // The positive button of the typing dialog sends the typed code back as the result.
        typing.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(simulator).getResultCode()); // the scanners' "OK"
        Intent result = shadowOf(simulator).getResultIntent();
        assertEquals("EAN-13", result.getStringExtra("symbology"));

        BarcodeAnalyzerSetup.initialize(new ArrayList<>()); // no store rules: a code registers as the item it names
        // The simulator's result code and intent are handed back to the basket as the result of
        // its request.
        shadowOf(activity).receiveResult(started, shadowOf(simulator).getResultCode(), result);
        // Allows up to 100 settle passes for the item to show in the basket.
        for (int i = 0; i < 100 && !AppStart.visibleTexts(basket.requireView()).contains("Vollmilch 1 l"); i++) AppStart.settle();
        assertTrue(AppStart.visibleTexts(basket.requireView()).contains("Vollmilch 1 l")); // the catalogue's item of that code

        Object[] again = tapScan(activity, basket);
        // With the choice remembered, no dialog shows and the simulator starts right away.
        assertNull(again[0]);
        assertEquals(SimulatorActivity.class.getName(), ((Intent) again[1]).getComponent().getClassName());
    }
}
