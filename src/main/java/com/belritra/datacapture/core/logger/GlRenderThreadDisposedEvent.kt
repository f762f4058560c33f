/*
 * Render-thread event with a state snapshot; equality ignores the inherited timestamp.
 */
package com.belritra.datacapture.core.logger

internal data class GlRenderThreadDisposedEvent(
    private val threadState: GlRenderThreadState
) : RenderThreadEvent()
