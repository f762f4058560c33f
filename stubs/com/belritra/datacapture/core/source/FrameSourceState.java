// Stand-in for the camera barcode SDK (vendor code, not served; no camera): frame source states.
package com.belritra.datacapture.core.source;

public enum FrameSourceState { ON, OFF }
