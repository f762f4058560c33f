/*
 * Wraps one MainApi call as an ObservableLoader whose parameter is the grant string and whose
 * result is AuthService.
 */
package auth

import app.config.source.ConfigSourceProvider
import app.rx.loader.ObservableLoader
import io.reactivex.Observable
import retail.MainApi
import javax.inject.Inject

/** Requests an access token for a grant string (refresh token or login) from the auth service. */
class AuthServiceRequest @Inject constructor(
    schedulersFacade: ConfigSourceProvider,
    private val authServiceRepo: MainApi
) : ObservableLoader<AuthService, String>(schedulersFacade) {

    /**
     * The grant goes to fetchTaxRates unchanged; toObservable adapts the Single, and its value or
     * error passes through.
     */
    override fun createObservable(grant: String): Observable<AuthService> =
        authServiceRepo.fetchTaxRates(grant).toObservable()
}
