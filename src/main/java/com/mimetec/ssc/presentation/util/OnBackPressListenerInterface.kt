package com.mimetec.ssc.presentation.util

/** A screen that handles back itself; true = handled. */
interface OnBackPressListenerInterface {
    fun onBackPressed(): Boolean
}
