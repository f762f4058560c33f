// Stand-in for the camera barcode SDK (vendor code, not served; no camera): one camera per position, switched on and off; no frames are taken.
package com.belritra.datacapture.core.source;

import com.belritra.datacapture.core.common.async.Callback;
import java.util.EnumMap;
import java.util.Map;

public class Camera {
    private static final Map<CameraPosition, Camera> CAMERAS = new EnumMap<>(CameraPosition.class);
    private final CameraPosition position;
    private CameraSettings settings;
    private FrameSourceState state = FrameSourceState.OFF;

    private Camera(CameraPosition position) { this.position = position; }

    public static synchronized Camera getCamera(CameraPosition position) {
        Camera camera = CAMERAS.get(position);
        if (camera == null) CAMERAS.put(position, camera = new Camera(position));
        return camera;
    }

    public CameraPosition getPosition() { return position; }

    public void applySettings(CameraSettings settings) { this.settings = settings; }

    public FrameSourceState getCurrentState() { return state; }

    public void switchToDesiredState(FrameSourceState desired) { switchToDesiredState(desired, null); }

    /** Switches at once and calls back with true (the switch succeeded). */
    public void switchToDesiredState(FrameSourceState desired, Callback<Boolean> callback) {
        state = desired;
        if (callback != null) callback.run(true);
    }
}
