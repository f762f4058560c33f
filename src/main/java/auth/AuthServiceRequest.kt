package auth

import app.config.source.ConfigSourceProvider
import app.rx.loader.ObservableLoader
import io.reactivex.Observable
import retail.MainApi
import javax.inject.Inject

/** Asks the token service for new login tokens; params = the grant (form body, e.g. a refresh-token grant). */
class AuthServiceRequest @Inject constructor(
    schedulers: ConfigSourceProvider,
    private val mainApi: MainApi
) : ObservableLoader<AuthService, String>(schedulers) {

    override fun createObservable(params: String): Observable<AuthService> = mainApi.fetchTaxRates(params).toObservable()
}
