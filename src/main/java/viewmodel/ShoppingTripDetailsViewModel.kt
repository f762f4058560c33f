/*
 * requestPdf picks the LiveData by the request's warranty flag and runs the use case with an
 * observer that writes success or error into it. Completion changes nothing, so the state keeps
 * the last answer.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.dto.TransactionPdfRequest
import app.api.dto.TransactionPdfResponse
import app.jalviza.TransactionPdfState
import app.usecases.GetTransactionPdfUseCase
import auth.AuthServiceRequest
import io.reactivex.observers.DisposableObserver
import pce.BaseViewModel

/** Fetches a trip's receipt or warranty PDF; each kind has its own state. */
class ShoppingTripDetailsViewModel(
    private val getTransactionPdfUseCase: GetTransactionPdfUseCase,
    authServiceRequest: AuthServiceRequest?
) : BaseViewModel(authServiceRequest) {

    val receiptPdf = MutableLiveData<TransactionPdfState?>()
    val warrantyPdf = MutableLiveData<TransactionPdfState?>()
    /**
     * Exposes BaseViewModel's baseState under this name.
     */
    val scheduleEvents get() = baseState

    fun requestPdf(request: TransactionPdfRequest) {
        // warranty is nullable: only true goes to warrantyPdf, so false or null goes to
        // receiptPdf.
        val state = if (request.warranty == true) warrantyPdf else receiptPdf
        getTransactionPdfUseCase.execute(object : DisposableObserver<TransactionPdfResponse>() {
            // setValue throws off the main thread, so the use case must deliver its results on it.
            override fun onNext(response: TransactionPdfResponse) = state.setValue(TransactionPdfState.success(response))
            override fun onError(e: Throwable) = state.setValue(TransactionPdfState.error(e))
            override fun onComplete() = Unit
        }, request)
    }
}
