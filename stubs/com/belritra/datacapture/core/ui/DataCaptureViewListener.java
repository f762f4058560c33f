// Stand-in for the camera barcode SDK (vendor code, not served; no camera): listener of the capture view's size and rotation.
package com.belritra.datacapture.core.ui;

public interface DataCaptureViewListener { void onSizeChanged(int width, int height, int screenRotation); }
