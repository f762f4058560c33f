package com.belritra.datacapture.core.logger

import android.graphics.SurfaceTexture
import android.view.Choreographer

/**
 * Snapshot for logging. All fields are private, so only the generated toString, equals, hashCode
 * and copy read them.
 */
internal data class GlRenderThreadState(
    private val isRenderingFrames: Boolean,
    private val isFrameSourceConnected: Boolean,
    // Indicates whether we've requested next frame update (through [Choreographer]) and haven't
    // received message yet.
    private val choreographerRequestInProcess: Boolean,
    private val previewSurfaceSet: Boolean,
    private val previousRenderedFrameTimeNanos: Long,
    private val glRenderThreadSubscriptions: Int,
    private val choreographer: Choreographer?,
    private val cameraSurfaceTexture: SurfaceTexture?
)
