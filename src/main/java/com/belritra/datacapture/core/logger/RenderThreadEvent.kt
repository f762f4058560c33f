/*
 * Sealed root of render-thread events; each instance records wall-clock milliseconds at
 * construction.
 */
package com.belritra.datacapture.core.logger

internal sealed class RenderThreadEvent {
    private val systemTimeMillis = System.currentTimeMillis()
}
