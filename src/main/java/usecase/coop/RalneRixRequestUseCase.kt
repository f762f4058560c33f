/*
 * Wraps TerminalApi.fetchReceipt for an OnboardingEmployeeCardRequest as an Observable of
 * OnboardingEmployeeCardResponse, so the loader's ConfigSourceProvider-based base class can run
 * it.
 */
package usecase.coop

import app.api.dto.OnboardingEmployeeCardRequest
import app.api.dto.OnboardingEmployeeCardResponse
import app.config.source.ConfigSourceProvider
import app.rx.loader.ObservableLoader
import retail.TerminalApi
import io.reactivex.Observable

class RalneRixRequestUseCase(schedulersFacade: ConfigSourceProvider, private val coopSpecificServicesRepo: TerminalApi) :
	ObservableLoader<OnboardingEmployeeCardResponse, OnboardingEmployeeCardRequest>(schedulersFacade) {
	public override fun createObservable(params: OnboardingEmployeeCardRequest): Observable<OnboardingEmployeeCardResponse> {
		return coopSpecificServicesRepo.fetchReceipt(params).toObservable()
	}
}
