/*
 * One shared flag. Callers set it true before starting a token request and false when the request
 * ends; otherwise later checks keep seeing one running.
 */
package com.mimetec.ssc.presentation.util

/** App-wide holder: whether a token (auth service) request is under way, so view models don't start a second one. */
class PaymentResponse private constructor() {
    private var authRequestInProgress = false

    fun isAuthRequestInProgress() = authRequestInProgress

    fun setAuthRequestInProgress(inProgress: Boolean) {
        authRequestInProgress = inProgress
    }

    companion object {
        private val instance = PaymentResponse()

        @JvmStatic
        fun getInstance() = instance
    }
}
