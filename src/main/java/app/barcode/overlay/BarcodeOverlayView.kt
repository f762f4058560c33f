/*
 * Holds barcode capture overlays keyed by string id inside a frame layout and exposes them as one
 * collection.
 */
package app.barcode.overlay

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import com.belritra.datacapture.core.common.geometry.FloatWithUnit
import com.belritra.datacapture.core.common.geometry.MeasureUnit
import com.belritra.datacapture.core.s1_2
import com.belritra.datacapture.barcode.ui.overlay.BarcodeCaptureOverlay as BarcodeOverlay

/**
 * With only a (context, positioner) constructor, the view can't be inflated from XML, so it is
 * built in code.
 */
@SuppressLint("ViewConstructor")
class BarcodeOverlayView constructor(
  context: Context,
  positioner: s1_2
) : FrameLayout(context) {

  companion object {
    private val barcodeOverlayOffset = FloatWithUnit(16f, MeasureUnit.DIP)
    private val barcodeDefaultTextVerticalOffset = FloatWithUnit(54f, MeasureUnit.DIP)
    private val barcodeOverlayTextVerticalOffset = FloatWithUnit(24f, MeasureUnit.DIP)
  }

  private val overlaysById: MutableMap<String, BarcodeOverlay> = mutableMapOf()

  /**
   * A live view of the map's values, in insertion order.
   */
  fun getOverlays(): Collection<BarcodeOverlay> {
    return overlaysById.values
  }

}
