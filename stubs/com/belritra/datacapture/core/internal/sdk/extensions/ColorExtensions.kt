// Stand-in for the camera barcode SDK (vendor code, not served; no camera): native colours as Android colour ints.
package com.belritra.datacapture.core.internal.sdk.extensions

import android.graphics.Color
import com.belritra.datacapture.core.internal.sdk.ui.style.NativeColor

fun NativeColor.a(): Int = Color.argb(Math.round(a * 255), Math.round(r * 255), Math.round(g * 255), Math.round(b * 255))
