/*
 * Dialogs read resources through the implementer's context instead of their own.
 */
package com.mimetec.ssc.presentation.util

import android.content.Context

/** Gives dialogs the host's localized context. */
interface OnFragmentContextListener {
    fun getContext(): Context
}
