/*
 * Holds the throwable, frame time in nanoseconds and thread state; equality excludes the
 * timestamp.
 */
package com.belritra.datacapture.core.logger

internal data class UpdateTexImageCrashEvent(
    private val throwable: Throwable,
    private val frameTimeNanos: Long,
    private val threadState: GlRenderThreadState
) : RenderThreadEvent()
