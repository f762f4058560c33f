/*
 * Wraps the repository's fetchReceiptDetails call as an Observable for a transaction PDF request,
 * handing schedulersFacade to ObservableLoader so the base class can run the stream through
 * createObservable.
 */
package app.usecases

import app.api.dto.TransactionPdfRequest
import app.api.dto.TransactionPdfResponse
import app.config.source.ConfigSourceProvider
import app.rx.loader.ObservableLoader
import retail.MainApi
import io.reactivex.Observable

class GetTransactionPdfUseCase(private val belbeTorServiceRepo: MainApi, schedulersFacade: ConfigSourceProvider):
        ObservableLoader<TransactionPdfResponse, TransactionPdfRequest>(schedulersFacade) {

    override fun createObservable(getTransactionPDFRequestDO: TransactionPdfRequest): Observable<TransactionPdfResponse> = belbeTorServiceRepo.fetchReceiptDetails(getTransactionPDFRequestDO).toObservable()
}
