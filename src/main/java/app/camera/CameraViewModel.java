/*
 * Holds the barcode-capture camera, its position and its settings, and switches between cameras.
 * The constructor picks the world-facing camera with BarcodeCapture's recommended settings.
 * switchCamera turns the current camera off; in the off-callback, enableFrameSource applies those
 * settings to the new camera, attaches it to the given DataCaptureContext, turns it on and records
 * it with its position. isReady reads false from the start of a switch until that callback
 * completes.
 */
package app.camera;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belritra.datacapture.barcode.capture.BarcodeCapture;
import com.belritra.datacapture.core.capture.DataCaptureContext;
import com.belritra.datacapture.core.source.Camera;
import com.belritra.datacapture.core.source.CameraPosition;
import com.belritra.datacapture.core.source.CameraSettings;
import com.belritra.datacapture.core.source.FrameSourceState;

public class CameraViewModel extends ViewModel {

    private Camera frameSource;
    private CameraPosition cameraPosition;
    private CameraSettings captureSettings;

    private MutableLiveData<Boolean> isReady = new MutableLiveData<>(true);

    private void enableFrameSource(Camera frameSource,
                                   DataCaptureContext dataCaptureContext,
                                   CameraPosition cameraPosition, boolean wasEnabled) {
        // When the old camera reports it was not enabled, the new camera is neither attached nor
        // recorded, and the old camera and position stay in place.
        if (!wasEnabled) {
            return;
        }

        frameSource.applySettings(this.captureSettings);
        dataCaptureContext.setFrameSource(frameSource);

        frameSource.switchToDesiredState(FrameSourceState.ON);
        this.frameSource = frameSource;
        this.cameraPosition = cameraPosition;
        isReady.postValue(true);
    }

    public CameraViewModel() {
        cameraPosition = CameraPosition.WORLD_FACING;
        frameSource = Camera.getCamera(cameraPosition);
        captureSettings = BarcodeCapture.createRecommendedCameraSettings();
    }

    public Camera getFrameSource() {
        return frameSource;
    }

    public CameraSettings getCaptureSettings() {
        return captureSettings;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public LiveData<Boolean> getReady() {
        return isReady;
    }

    public void switchCamera(CameraPosition cameraPosition, DataCaptureContext dataCaptureContext) {
        // Asking for the current position does nothing. A position for which getCamera returns
        // null also leaves every field unchanged.
        if (this.cameraPosition == cameraPosition) {
            return;
        }
        Camera newCamera = Camera.getCamera(cameraPosition);
        if (newCamera != null) {
            isReady.setValue(false);
            Camera oldCamera = frameSource;
            oldCamera.switchToDesiredState(FrameSourceState.OFF, wasEnabled -> enableFrameSource(newCamera, dataCaptureContext, cameraPosition, wasEnabled));
        }
    }
}
