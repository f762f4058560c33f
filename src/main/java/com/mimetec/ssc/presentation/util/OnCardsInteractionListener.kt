package com.mimetec.ssc.presentation.util

/** A screen that starts card or scan activities through a [ScanResultLauncher] and takes their results. */
interface OnCardsInteractionListener
