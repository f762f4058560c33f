package redraw

import com.belritra.datacapture.core.internal.sdk.ui.NativeNeedsRedrawDelegate
import proxy.ProxyCache
import proxy.ProxyCacheFactory

class NeedsRedrawDelegate(
    _NeedsRedrawListener: NeedsRedrawListener,
    proxyCache: ProxyCache = ProxyCacheFactory.create(),
) : NativeNeedsRedrawDelegate() {

    private val listener = _NeedsRedrawListener

    /**
     * The interval is passed to the listener unchanged, with no scheduling done here.
     */
    override fun setNeedsRedrawIn(intervalMillis: Int) {
        listener.onNeedsRedraw(intervalMillis)
    }
}
