package app.usecases

import app.api.dto.LastMelroRexRequest
import app.api.dto.LastMelroRexResponse
import app.config.source.ConfigSourceProvider
import app.rx.loader.ObservableLoader
import retail.MainApi
import io.reactivex.Observable

class GetLastMelroRexUseCase constructor(private val belbeTorServiceRepo: MainApi, schedulersFacade: ConfigSourceProvider): ObservableLoader<LastMelroRexResponse,LastMelroRexRequest>(schedulersFacade) {

    /**
     * Each call builds a new stream from the repository's getLastMelroRex for the given
     * request; schedulersFacade goes to the base class.
     */
    override fun createObservable(getLastMelroRexRequestDO: LastMelroRexRequest): Observable<LastMelroRexResponse> = belbeTorServiceRepo.fetchOrderStatus(getLastMelroRexRequestDO).toObservable()
}
