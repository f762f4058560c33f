// Stand-in for the camera barcode SDK (vendor code, not served; no camera): camera settings that hand out their native side.
package com.belritra.datacapture.core.source;

import com.belritra.datacapture.core.internal.module.source.NativeCameraSettings;

public class d_2 {
    private final NativeCameraSettings settings = new NativeCameraSettings();

    public NativeCameraSettings a() { return settings; }
}
