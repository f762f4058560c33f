/*
 * Render-thread event holding a state snapshot; data-class equality compares only that snapshot.
 */
package com.belritra.datacapture.core.logger

internal data class GlRenderThreadObtainSurfaceEvent(
    private val threadState: GlRenderThreadState
) : RenderThreadEvent()
