/*
 * Sets up the native scanning SDK once per process. It loads its native libraries, then registers
 * the app's thread factory, data decoding, filesystem, localizer and HTTPS implementations with
 * the SDK's static hooks.
 */
package app.scanner

import android.content.Context
import app.bridge.AppContextHolder
import app.bridge.LooperThreadCreator
import app.localization.ResourceLocalizer
import com.belritra.datacapture.core.b2_2
import com.belritra.datacapture.core.f1_2
import com.belritra.datacapture.core.internal.module.data.NativeDataDecodingFactory
import com.belritra.datacapture.core.internal.module.https.NativeHttps
import com.belritra.datacapture.core.internal.module.https.e_2
import com.belritra.datacapture.core.n2_2
import com.belritra.internal.sdk.bar.Filesystem
import com.belritra.internal.sdk.bar.LocalizerHandler
import com.belritra.internal.sdk.bar.ThreadFactory
import java.util.concurrent.atomic.AtomicBoolean

object BelritraInitializer {

    private val initialized = AtomicBoolean(false)

    @JvmStatic
    fun initialize(context: Context) {
        // Only the first caller wins the flag; later calls return at once. The flag is set before
        // the work runs, so if a step throws, later calls do not retry.
        if (initialized.compareAndSet(false, true)) {
            // The application context is stored rather than the given context, so the holder
            // outlives any activity passed in.
            AppContextHolder.applicationContext = context.applicationContext

            System.loadLibrary("bar")
            System.loadLibrary("sdc-core")

            // The looper thread count comes from an integer resource, so it can differ between
            // resource configurations.
            val loopThreadCount = context.resources.getInteger(f1_2.a)
            ThreadFactory.setFactory(LooperThreadCreator(loopThreadCount))

            NativeDataDecodingFactory.setDataDecoding(b2_2())

            Filesystem.setInstance(n2_2(context))

            LocalizerHandler.setDefaultLocalizer(ResourceLocalizer(context))

            NativeHttps.setFactory(e_2())
        }
    }
}
