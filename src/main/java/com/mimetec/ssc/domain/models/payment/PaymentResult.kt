/*
 * Turns raw API results into typed payment outcomes: three companion factories map an ApiResult's
 * code, errorCode and message, or a plain status string, onto two nested sealed hierarchies, one
 * built by fromErrorCode and one by fromStateErrorCode and fromPaymentStatus. Each subclass hands
 * an ApiResult to the ApiResult(result) superclass constructor, either the source error or a fresh
 * ApiResult.create(). Inputs that match no rule come back as the original ApiResult, so callers
 * must handle a result that is not a PaymentResult at all.
 */
package com.mimetec.ssc.domain.models.payment

import com.mimetec.ssc.domain.models.api_result.ApiResult

sealed class PaymentResult(result: ApiResult): ApiResult(result) {

    companion object {
        /**
         * Dispatches first on the code, then, for "403" only, on the errorCode. Any code other
         * than "400", "403", "404" and "954" returns the input object unchanged.
         */
        fun fromErrorCode(error: ApiResult): ApiResult {
            var result = error
            result = when (error.code) {
                "400" -> {
                    PaymentResult.PaymentErrorBadRequest(error)
                }
                "403" -> {
                    // A "403" whose errorCode is not one of the listed CST-SSC values also falls
                    // through to the unchanged input.
                    when(error.errorCode) {
                        "CST-SSC-000951" -> {
                            PaymentResult.PaymentInitResult.Pending(error)
                        }
                        "CST-SSC-000952" -> {
                            PaymentResult.PaymentInitResult.Rescan(error)
                        }
                        "CST-SSC-000953" -> {
                            PaymentResult.PaymentInitResult.SalesRestrictions(error)
                        }
                        "CST-SSC-000954" -> {
                            val message = error.message.orEmpty()
                            // the barcode follows the status name in the message
                            val suspendNumberBarcode = if (message.contains("TRX_CANCELLED")) {
                                message.substringAfter("TRX_CANCELLED ")
                            } else {
                                message
                            }
                            PaymentResult.PaymentInitResult.Cancelled(error, suspendNumberBarcode)
                        }
                        "CST-SSC-000955" -> {
                            // The source error is dropped here: PaymentEnd always wraps a fresh
                            // ApiResult.create().
                            PaymentResult.PaymentInitResult.PaymentEnd()
                        }
                        "CST-SSC-000957" -> {
                            PaymentResult.PaymentInitResult.Cancelled(error, error.message.orEmpty())
                        }
                        else -> { result }
                    }
                }
                "404" -> {
                    PaymentResult.PaymentInitResult.NotKnown(error)
                }
                "954" -> {
                    // Unlike the 403 "CST-SSC-000954" case, the whole message is used as the
                    // barcode, with no prefix stripped.
                    PaymentResult.PaymentInitResult.Cancelled(error, error.message.orEmpty())
                }
                else -> {
                    result
                }
            }

            return result
        }

        /**
         * Codes other than "400", "404", "409", "504" and "901" return the input unchanged.
         */
        fun fromStateErrorCode(error: ApiResult): ApiResult {
            var result = error
            when (error.code) {
                "400" -> {
                    result = PaymentResult.PaymentErrorBadRequest(error)
                }
                "404" -> {
                    result = PaymentResult.PaymentStateResult.NotKnown(error)
                }
                "409" -> {
                    // The "409" and "901" cases wrap a fresh ApiResult.create(), so the source
                    // error's details are not carried into the result.
                    result = PaymentResult.PaymentStateResult.WrongState(ApiResult.create())
                }
                "504" -> {
                    result = PaymentResult.PaymentStateResult.NoVerificationFromPSP(error)
                }
                "901" -> {
                    result = PaymentResult.PaymentStateResult.Rescan(ApiResult.create())
                }
            }

            return result
        }

        /**
         * Matches exact, case-sensitive enum names. For cancelled and pending, both the plain and
         * the TRX_ form map to the same state. An unknown or empty status yields
         * ApiResult.create(), which is not a PaymentResult.
         */
        fun fromPaymentStatus(paymentStatus: String): ApiResult {
            return when {
                paymentStatus == PaymentResult.PaymentStatusCodes.AUTHORIZED.name -> {
                    PaymentResult.PaymentStateResult.Authorized(ApiResult.create())
                }
                paymentStatus == PaymentResult.PaymentStatusCodes.CANCELLED.name
                        || paymentStatus == PaymentResult.PaymentTrxStatusCodes.TRX_CANCELLED.name -> {
                    PaymentResult.PaymentStateResult.Cancelled(ApiResult.create())
                }
                paymentStatus == PaymentResult.PaymentStatusCodes.REJECTED.name -> {
                    PaymentResult.PaymentStateResult.Rejected(ApiResult.create())
                }
                paymentStatus == PaymentResult.PaymentStatusCodes.ERROR.name -> {
                    PaymentResult.PaymentStateResult.Error(ApiResult.create())
                }
                paymentStatus == PaymentResult.PaymentStatusCodes.PENDING.name
                        || paymentStatus == PaymentResult.PaymentTrxStatusCodes.TRX_PENDING.name -> {
                    PaymentResult.PaymentStateResult.Pending(ApiResult.create())
                }
                // Payment end has only the TRX_ form; TRX_READY, TRX_RESCAN, TRX_SALES_RESTRICT
                // and TRX_FINALIZED match no branch and reach the else.
                paymentStatus == PaymentResult.PaymentTrxStatusCodes.TRX_PAYMENT_END.name -> {
                    PaymentResult.PaymentStateResult.PaymentEnd(ApiResult.create())
                }
                else -> {
                    ApiResult.create()
                }
            }
        }
    }

    /**
     * Cancelled and PaymentEnd extend PaymentResult directly rather than PaymentInitResult, so a
     * check such as "is PaymentInitResult" does not match them.
     */
    sealed class PaymentInitResult(result: ApiResult): PaymentResult(result) {
        class Undefined: PaymentInitResult(ApiResult.create())
        class Pending(baseError: ApiResult): PaymentInitResult(baseError)
        class Rescan(baseError: ApiResult): PaymentInitResult(baseError)
        class SalesRestrictions(baseError: ApiResult): PaymentInitResult(baseError)
        class Cancelled(baseError: ApiResult, val suspendNumberBarcode: String): PaymentResult(baseError)
        class NotKnown(baseError: ApiResult): PaymentInitResult(baseError)
        class PaymentEnd(): PaymentResult(ApiResult.create())
    }

    /**
     * Every subclass is built from an ApiResult, either the source error or ApiResult.create(),
     * depending on the factory branch.
     */
    sealed class PaymentStateResult(result: ApiResult): PaymentResult(result) {
        class Authorized(baseError: ApiResult): PaymentStateResult(baseError)
        class PaymentEnd(baseError: ApiResult): PaymentStateResult(baseError)
        class Cancelled(baseError: ApiResult): PaymentStateResult(baseError)
        class Rejected(baseError: ApiResult): PaymentStateResult(baseError)
        class Error(baseError: ApiResult): PaymentStateResult(baseError)
        class Pending(baseError: ApiResult): PaymentStateResult(baseError)
        class NotKnown(baseError: ApiResult): PaymentStateResult(baseError)
        class NoVerificationFromPSP(baseError: ApiResult): PaymentStateResult(baseError)
        class Rescan(baseError: ApiResult): PaymentStateResult(baseError)
        class WrongState(baseError: ApiResult): PaymentStateResult(baseError)
    }

    class PaymentErrorBadRequest(baseError: ApiResult): PaymentResult(baseError)

    /**
     * Compared by name against incoming status strings in fromPaymentStatus, so renaming a
     * constant changes which strings match.
     */
    enum class PaymentTrxStatusCodes {
        TRX_READY,
        TRX_PENDING,
        TRX_RESCAN,
        TRX_SALES_RESTRICT,
        TRX_CANCELLED,
        TRX_PAYMENT_END,
        TRX_FINALIZED
    }

    enum class PaymentStatusCodes {
        AUTHORIZED,
        CANCELLED,
        REJECTED,
        ERROR,
        PENDING
    }
}
