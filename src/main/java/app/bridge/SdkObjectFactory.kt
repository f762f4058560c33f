/*
 * Adapts native SDK objects to the wrapper and app types the rest of the code uses. Each function
 * does one direct conversion and keeps no cache or shared state. Frame data is wrapped so that two
 * wrappers compare equal when they hold equal native frames. Brushes are rebuilt from the native
 * fill color, stroke color and stroke width.
 */
package app.bridge

import brush.Brush
import app.scan.status.ScanStatus
import com.belritra.datacapture.core.data.a_2
import com.belritra.datacapture.core.internal.module.source.NativeCameraSettings
import com.belritra.datacapture.core.internal.module.ui.NativeGestureListener
import com.belritra.datacapture.core.internal.module.ui.i_2
import com.belritra.datacapture.core.internal.sdk.common.NativeContextStatus
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData
import com.belritra.datacapture.core.internal.sdk.extensions.a
import com.belritra.datacapture.core.internal.sdk.ui.style.NativeBrush
import com.belritra.datacapture.core.source.d_2

/**
 * Converts native SDK objects into their wrapper types.
 */
object SdkObjectFactory {
    fun createFrameData(source: NativeFrameData): a_2 {
        return FrameDataWrapper(source)
    }

    class FrameDataWrapper(private val data: NativeFrameData) : a_2 {
        override fun b(): NativeFrameData {
            return data
        }

        /**
         * Equality accepts any a_2, not only this class, and compares the native frames returned
         * by b(). hashCode uses the same frame, so equal wrappers hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is a_2) {
                return false
            }
            return b() == other.b()
        }

        override fun hashCode(): Int {
            return b().hashCode()
        }
    }

    fun getCameraSettings(source: d_2): NativeCameraSettings {
        return source.a()
    }

    fun createGestureListener(source: NativeGestureListener): i_2 {
        return i_2(source)
    }

    fun convertBrush(source: NativeBrush): Brush {
        return Brush(source.fillColor.a(), source.strokeColor.a(), source.strokeWidth)
    }

    fun convertContextStatus(source: NativeContextStatus): ScanStatus {
        return ScanStatus(source)
    }

}
