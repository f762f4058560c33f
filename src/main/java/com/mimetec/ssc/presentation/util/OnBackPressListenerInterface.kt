/*
 * Hosts run their own back handling only when this returns true.
 */
package com.mimetec.ssc.presentation.util

/** A screen that handles back itself: false when it did (closed itself, dismissed a dialog), true asks the host for its default. */
interface OnBackPressListenerInterface {
    fun onBackPressed(): Boolean
}
