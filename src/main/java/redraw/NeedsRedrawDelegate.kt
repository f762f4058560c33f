/*
 * Forwards each redraw request from the native delegate to the given listener, passing the
 * interval unchanged.
 */
package redraw

import com.belritra.datacapture.core.internal.sdk.ui.NativeNeedsRedrawDelegate

class NeedsRedrawDelegate(
    _NeedsRedrawListener: NeedsRedrawListener,
) : NativeNeedsRedrawDelegate() {

    private val listener = _NeedsRedrawListener

    override fun setNeedsRedrawIn(intervalMillis: Int) {
        listener.onNeedsRedraw(intervalMillis)
    }
}
