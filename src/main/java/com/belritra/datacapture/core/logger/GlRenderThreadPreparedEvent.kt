/*
 * Carries a render-thread state snapshot; the base class records creation time separately.
 */
package com.belritra.datacapture.core.logger

internal data class GlRenderThreadPreparedEvent(
    private val threadState: GlRenderThreadState
) : RenderThreadEvent()
