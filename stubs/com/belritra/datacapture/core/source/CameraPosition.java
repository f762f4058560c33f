// Stand-in for the camera barcode SDK (vendor code, not served; no camera): camera positions.
package com.belritra.datacapture.core.source;

public enum CameraPosition { WORLD_FACING, USER_FACING }
