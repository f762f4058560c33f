/*
 * Wraps TerminalApi.fetchStatus for a GetCancelEmployeeCardRequest as an Observable of
 * CancelEmployeeCardResponse, so the loader's ConfigSourceProvider-based base class can run it.
 */
package usecase.coop

import app.api.dto.CancelEmployeeCardResponse
import app.api.dto.GetCancelEmployeeCardRequest
import app.config.source.ConfigSourceProvider
import app.rx.loader.ObservableLoader
import retail.TerminalApi
import io.reactivex.Observable

class RalneRixLoadUseCase(schedulersFacade: ConfigSourceProvider, private val coopSpecificServicesRepo: TerminalApi) :
	ObservableLoader<CancelEmployeeCardResponse, GetCancelEmployeeCardRequest>(schedulersFacade) {
	public override fun createObservable(params: GetCancelEmployeeCardRequest): Observable<CancelEmployeeCardResponse> {
		return coopSpecificServicesRepo.fetchStatus(params).toObservable()
	}
}
