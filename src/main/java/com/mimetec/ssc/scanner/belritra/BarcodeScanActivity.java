/*
 * Runs a full-screen camera scan and returns the first barcode it recognizes to the calling
 * activity, with its symbology name and data as intent extras. onCreate builds the view binding,
 * then sets up the capture context, the camera, the enabled symbologies, feedback and the overlay.
 * Frames are processed only after startCamera turns capture and camera on; onPause turns both off
 * again. A scan, the close buttons, back press or an optional timeout end the activity, and each
 * path cancels the pending timeout first.
 */
package com.mimetec.ssc.scanner.belritra;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.SpannedString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.core.Backoff;
import app.core.Outcome;
import core.ScanFeedback;

import ch.coop.passabene.R;

import app.binding2.BarcodeCaptureBinding;
import app.camera.CameraPermissionActivity;
import app.camera.CameraViewModel;
import app.config2.ConfigValue;
import app.config2.ManualScanInputSetting;
import app.config2.ScannerTimeoutSecondsSetting;
import feedback.CaptureFeedback;
import app.location3.RectangularLocationSelection;

import com.mimetec.ssc.presentation.util.AppPrefsUtil;
import com.mimetec.ssc.presentation.util.BaseContextWrapper;
import com.mimetec.ssc.presentation.util.StoreTextFormatter;
import com.mimetec.ssc.presentation.util.ViewUtil;
import com.belritra.datacapture.barcode.capture.BarcodeCapture;
import com.belritra.datacapture.barcode.capture.BarcodeCaptureListener;
import com.belritra.datacapture.barcode.capture.BarcodeCaptureSession;
import com.belritra.datacapture.barcode.capture.BarcodeCaptureSettings;
import com.belritra.datacapture.barcode.data.Symbology;
import com.belritra.datacapture.barcode.data.SymbologySettings;
import com.belritra.datacapture.barcode.ui.overlay.BarcodeCaptureOverlay;
import com.belritra.datacapture.core.capture.DataCaptureContext;
import com.belritra.datacapture.core.common.geometry.FloatWithUnit;
import com.belritra.datacapture.core.common.geometry.MeasureUnit;
import com.belritra.datacapture.core.common.geometry.SizeWithUnit;
import com.belritra.datacapture.core.data.FrameData;
import com.belritra.datacapture.core.source.Camera;
import com.belritra.datacapture.core.source.CameraPosition;
import com.belritra.datacapture.core.source.FrameSourceState;
import com.belritra.datacapture.core.ui.DataCaptureView;

import io.reactivex.disposables.Disposable;

import io.reactivex.Completable;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

import ui.EdgeToEdgeHelper;

import com.belritra.datacapture.barcode.data.Barcode;
import scanner.barcode.SymbologyDescriptionWrapper;

import viewfinder.ScanViewfinder;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class BarcodeScanActivity extends CameraPermissionActivity implements BarcodeCaptureListener {

    /**
     * Package-private rather than private so AppPrefsInjector can assign it directly; onCreate
     * then skips Dagger injection.
     */
    @Inject
    AppPrefsUtil appPrefs;
    /**
     * Obtained in onCreate before setupBarcodeCapture, which reads the camera frame source and
     * capture settings from it.
     */
    CameraViewModel viewModel;

    private BarcodeCapture barcodeCapture;
    private DataCaptureContext dataCaptureContext;
    private BarcodeCaptureBinding binding;
    /**
     * Null until startTimeout arms a timer; it stays set after dispose, so cancelTimeout may
     * dispose it more than once.
     */
    private Disposable timeoutDisposable;
    private androidx.appcompat.app.AlertDialog dialog;

    /**
     * Clears the field after dismissing so a later call does nothing; resumeScanning calls this
     * before capture restarts.
     */
    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void observeButtonEnabled() {
        // Ties the switch-camera button's enabled state to the view model's ready flag for as long
        // as this activity's lifecycle is active.
        viewModel.getReady().observe(this, this::setButtonEnabled);
    }

    /**
     * Pins the capture view at rotation 0 whatever size or window rotation is reported; registered
     * as a listener in setupBarcodeCapture.
     */
    private static void resetViewRotation(DataCaptureView view, int width, int height, int windowRotation) {
        view.setRotation(0);
    }

    private void returnResult(String symbology, String barcodeData) {
        Intent data = new Intent();
        data.putExtra("symbology", symbology);
        data.putExtra("data", barcodeData);
        // The extras carry the readable symbology name and the raw data chosen in
        // onBarcodeScanned; finish then hands them to the caller.
        setResult(RESULT_CANCELED, data);
        finish();
    }

    private void onCloseClicked(View view) {
        cancelScan();
    }

    private void onDismissClicked(View view) {
        cancelScan();
    }

    private void onSwitchCameraClicked(View view) {
        toggleCamera();
    }

    private void keepScreenOn() {
        // Re-applied on every onCreate, so a changed preference takes effect the next time the
        // scanner opens.
        if (appPrefs.isKeepScreenOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.barcode_scan_activity);
        // Needs the content view set first, since the header root it pads only exists once the
        // layout is inflated.
        ViewUtil.Companion.applyStatusBarPadding(this, binding.headerBinding.getRoot());
    }

    protected void startTimeout() {
        // With manual input enabled no timer is armed, so the scan stays open until a barcode, a
        // button or back ends it.
        if (!ConfigValue.Companion.get(ManualScanInputSetting.INSTANCE)) {
            // Calls cancelScan once the configured number of seconds has passed, unless
            // cancelTimeout disposes the timer first.
            timeoutDisposable = Completable
                    .timer(ConfigValue.Companion.get(ScannerTimeoutSecondsSetting.INSTANCE), TimeUnit.SECONDS)
                    .subscribe(this::cancelScan);
        }
    }

    protected void cancelTimeout() {
        if (timeoutDisposable != null)
            timeoutDisposable.dispose();
    }

    /**
     * Relies on binding, viewModel and appPrefs already being set, which onCreate guarantees by
     * its order of calls.
     */
    protected void setupBarcodeCapture() {
        updateHintText();

        // Initialize and start the barcode recognition.
        dataCaptureContext = DataCaptureContext
                .forLicenseKey("YOUR_LICENSE_KEY");

        // Switch camera settings to the ones required for the current mode.
        Camera camera = viewModel.getFrameSource();
        // Capture cannot run without a frame source, so setup stops here with an exception rather
        // than building a mode with no camera.
        if (camera == null) {
            throw new IllegalStateException("Sample depends on a camera, which failed to initialize.");
        } else {
            camera.applySettings(viewModel.getCaptureSettings());
            dataCaptureContext.setFrameSource(camera);
        }

        BarcodeCaptureSettings settings = new BarcodeCaptureSettings();
        // When this extra is given, only the one symbology it names is enabled, and it must match
        // a Symbology constant name; otherwise the eight defaults below are enabled.
        String Just_QR_Code = getIntent().getStringExtra("JUST_QR_CODE");
        Set<Symbology> symbologies = new HashSet<>();
        if (!TextUtils.isEmpty(Just_QR_Code)) {
            symbologies.add(Symbology.valueOf(Just_QR_Code));
        } else {
            symbologies.add(Symbology.EAN13_UPCA);
            symbologies.add(Symbology.EAN8);
            symbologies.add(Symbology.QR);
            symbologies.add(Symbology.DATA_MATRIX);
            symbologies.add(Symbology.CODE39);
            symbologies.add(Symbology.CODE128);
            symbologies.add(Symbology.INTERLEAVED_TWO_OF_FIVE);
            symbologies.add(Symbology.AZTEC);
        }

        // Initialize your preferred symbologies.
        settings.enableSymbologies(symbologies);
        // Limits recognition to a centered rectangle 60% of the view's width and 20% of its
        // height; on a 1080 by 1920 view that is 648 by 384 pixels.
        settings.setLocationSelection(RectangularLocationSelection.fromSize(new SizeWithUnit(
                        new FloatWithUnit(0.6f, MeasureUnit.FRACTION),
                        new FloatWithUnit(0.2f, MeasureUnit.FRACTION)
                ))
        );

        // Applies whenever Code 39 is enabled: with no extra, or with the extra naming CODE39.
        if (TextUtils.isEmpty(Just_QR_Code) || Symbology.CODE39.equals(Symbology.valueOf(Just_QR_Code))) {
            SymbologySettings ccode39Settings = settings.getSymbologySettings(Symbology.CODE39);
            // Code 39 is accepted only with an active symbol count from 7 to 20, fourteen values
            // in all.
            ccode39Settings.setActiveSymbolCounts(new HashSet<>(Arrays.asList(new Short[]{7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20})));
        }

        // Create the new barcode capture mode with the settings from above.
        barcodeCapture = BarcodeCapture.forDataCaptureContext(dataCaptureContext, settings);

        // Register self as a listener for barcode scan results.
        AppPrefsUtil prefs = appPrefs;
        // Each feedback part is created only when its preference is on, so either argument to
        // ScanFeedback may be null.
        Backoff backOff = prefs.isHapticFeedbackEnabled() ? Backoff.create() : null;
        Outcome outcome = prefs.isAcousticFeedbackEnabled() ? Outcome.create() : null;
        ScanFeedback listener = new ScanFeedback(backOff, outcome);
        CaptureFeedback captureFeedback = new CaptureFeedback();
        captureFeedback.setSuccess(listener);

        barcodeCapture.setFeedback(captureFeedback);

        // Registers this activity so onBarcodeScanned receives results from this capture mode.
        barcodeCapture.addListener(this);

        DataCaptureView dataCaptureView = DataCaptureView.newInstance(getApplicationContext(), dataCaptureContext);

        dataCaptureView.setRotation(0);
        dataCaptureView.addListener(
                (width, height, windowRotation) -> BarcodeScanActivity.resetViewRotation(dataCaptureView, width, height, windowRotation)
        );

        BarcodeCaptureOverlay overlay = BarcodeCaptureOverlay.newInstance(barcodeCapture, dataCaptureView);
        overlay.setViewfinder(new ScanViewfinder());

        // Adds the DataCaptureView to the screen layout.
        addCaptureView(dataCaptureView);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(BaseContextWrapper.wrap(base));
    }

    /**
     * Cancels the timer first so it cannot fire again after the activity has begun finishing.
     */
    public void cancelScan() {
        cancelTimeout();

        // Sets result code 16 with no extras, the same code onCreate sets as the default.
        setResult(16);

        finish();
    }

    protected void toggleCamera() {
        // Only WORLD_FACING switches to the user-facing camera; any other position switches back
        // to world-facing.
        switch (viewModel.getCameraPosition()) {
            case WORLD_FACING:
                viewModel.switchCamera(CameraPosition.USER_FACING, dataCaptureContext);
                break;
            default:
                viewModel.switchCamera(CameraPosition.WORLD_FACING, dataCaptureContext);
                break;
        }
    }

    /**
     * Runs from onPause, so no frames are captured or processed while the activity is not in the
     * foreground.
     */
    protected void pauseScanning() {
        // Switch the barcode capture mode off to stop processing new frames.
        barcodeCapture.setEnabled(false);
        // Switch the camera off to stop streaming frames.
        viewModel.getFrameSource().switchToDesiredState(FrameSourceState.OFF, null);
    }

    protected void resumeScanning() {
        dismissDialog();
        // Switch barcode capture mode on to start processing new frames.
        barcodeCapture.setEnabled(true);
        viewModel.getFrameSource().switchToDesiredState(FrameSourceState.ON, null);
    }

    protected void addCaptureView(DataCaptureView dataCaptureView) {
        binding.dataCaptureContainer.addView(dataCaptureView);
    }

    protected void updateHintText() {
        Intent intent = getIntent();

        // Any of these three flags switches the footer into hint mode; the first two pick the
        // checkout text, the third alone picks the store QR text.
        boolean getWorkStation = intent.getBooleanExtra("getWorkStation", false);
        boolean getPayStation = intent.getBooleanExtra("getPayStation", false);
        boolean getStoreID = intent.getBooleanExtra("getStoreID", false);

        if (getWorkStation || getPayStation || getStoreID) {
            int resourceId = (getWorkStation || getPayStation) ? R.string.byod_scan_the_barcode_at_the_passabene_checkout : R.string.store_scan_scan_qr_code_label;

            String qrLabel = null;
            String text = getString(resourceId);
            // The four spellings are tried in this order and the first one found wins, so the
            // highlight matches the wording used in the loaded string.
            if (text.contains("QR code")) {
                qrLabel = "QR code";
            } else if (text.contains("QR Code")) {
                qrLabel = "QR Code";
            } else if (text.contains("QR-code")) {
                qrLabel = "QR-code";
            } else if (text.contains("QR-Code")) {
                qrLabel = "QR-Code";
            }
            if (qrLabel == null) {
                qrLabel = "";
            }
            SpannedString scanHintText = new SpannedString(text);
            if (!qrLabel.isEmpty()) {
                // indexOf finds the first occurrence; for "Scan the QR code" start is 9 and end is
                // 16, and that range is passed to StoreTextFormatter.
                int start = text.indexOf(qrLabel);
                int end = start + qrLabel.length();

                scanHintText = new SpannedString(StoreTextFormatter.format(text,
                        start,
                        end));
            }
            // In hint mode the footer close button is hidden, so the header close button and back
            // press remain as ways to cancel.
            binding.footerBinding.hintText.setText(scanHintText);
            binding.footerBinding.hintContainer.setVisibility(View.VISIBLE);
            binding.footerBinding.closeButton.setVisibility(View.GONE);
        } else {
            binding.footerBinding.closeButton.setVisibility(View.VISIBLE);
            binding.footerBinding.hintContainer.setVisibility(View.GONE);
        }
    }

    protected void bindClickListeners() {
        // Both close buttons cancel the scan the same way, returning code 16 after stopping the
        // timeout.
        binding.footerBinding.closeButton.setOnClickListener(view -> onCloseClicked(view));
        binding.headerBinding.closeButton.setOnClickListener(view -> onDismissClicked(view));
        binding.switchCameraButton.setOnClickListener(view -> onSwitchCameraClicked(view));
    }

    protected void setButtonEnabled(Boolean enabled) {
        if (enabled) {
            binding.switchCameraButton.setEnabled(true);
        } else {
            binding.switchCameraButton.setEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Stops the timer before the default back handling finishes the activity, so it cannot
        // call cancelScan afterwards.
        cancelTimeout();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dagger injection runs only when AppPrefsInjector has not already supplied appPrefs, and
        // it runs before super.onCreate.
        if (appPrefs == null) AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        EdgeToEdgeHelper.apply(this);

        viewModel = new ViewModelProvider(this).get(CameraViewModel.class);

        initBinding();

        // Sets a default result up front so an activity that closes without a scan still reports
        // code 16.
        setResult(16);

        keepScreenOn();

        bindClickListeners();
        observeButtonEnabled();

        // Must follow initBinding and the view model lookup, since capture setup writes into the
        // binding and uses the view model's camera.
        setupBarcodeCapture();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onDestroy() {
        // Assumes setupBarcodeCapture completed in onCreate; both fields would otherwise still be
        // null here.
        barcodeCapture.removeListener(this);
        dataCaptureContext.removeMode(barcodeCapture);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        pauseScanning();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asking on every resume lets the camera restart after pause; startCamera below is the
        // callback that turns scanning back on.
        requestCameraPermission();
    }

    // CameraPermissionActivity
    @Override
    public void startCamera() {
        // Capture and camera come on before the timer is armed, so every restart of scanning
        // starts a fresh countdown.
        resumeScanning();
        startTimeout();
    }

    @Override
    public void onObservationStarted(BarcodeCapture barcodeCapture) {

    }

    /**
     * Invoked when a new barcode has been recognized.
     */
    @Override
    public void onBarcodeScanned(BarcodeCapture barcodeCapture, BarcodeCaptureSession session, FrameData data) {

        // Sessions with no newly recognized barcodes are ignored, leaving the timer and capture
        // running.
        if (session.getNewlyRecognizedBarcodes().isEmpty()) {
            return;
        }

        cancelTimeout();

        // Only the first newly recognized barcode is returned; any others in the same session are
        // dropped.
        Barcode barcode = (Barcode) session.getNewlyRecognizedBarcodes().get(0);

        // Disabling capture straight away keeps later frames from reporting a second barcode while
        // the result is being delivered.
        barcodeCapture.setEnabled(false);

        String symbology = SymbologyDescriptionWrapper.create(barcode.getSymbology()).getReadableName();

        String barcodeData = barcode.getData();
        // EAN13_UPCA -> EAN-13/UPC-A
        if (barcodeData != null && Symbology.EAN13_UPCA.equals(barcode.getSymbology())) {
            // Belritra reports both formats as EAN13_UPCA, so the data length tells them apart. 13
            // digits means EAN-13 and 12 means UPC-A. Any other length keeps the readable name.
            if (barcodeData.length() == 13) {
                // EAN-13
                symbology = "EAN-13";
            } else if (barcodeData.length() == 12) {
                // UPC-A
                symbology = "UPC-A";
            }
        }

        Log.d(getClass().getSimpleName(), "Scanned: " + barcodeData + " (" + symbology + ")");

        // A separate final copy is needed because symbology is reassigned above and the lambda can
        // only capture an effectively final value.
        String resultSymbology = symbology;
        // The result is delivered and the activity finished through runOnUiThread, so these steps
        // run on the main thread.
        runOnUiThread(() -> this.returnResult(resultSymbology, barcodeData));
    }

    @Override
    public void onObservationStopped(BarcodeCapture barcodeCapture) {

    }

    @Override
    public void onSessionUpdated(BarcodeCapture barcodeCapture, BarcodeCaptureSession session, FrameData data) {

    }
}
