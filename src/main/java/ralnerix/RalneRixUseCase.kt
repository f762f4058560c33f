/*
 * Loads settings as a JsonObject for the given CoopServicesParams by turning
 * TerminalApi.fetchSettings into an Observable, with schedulers supplied through the
 * ObservableLoader base.
 */
package ralnerix

import app.config.source.ConfigSourceProvider
import app.rx.loader.ObservableLoader
import com.google.gson.JsonObject
import io.reactivex.Observable
import params.CoopServicesParams
import retail.TerminalApi
import javax.inject.Inject

class RalneRixUseCase @Inject constructor(
    schedulersFacade: ConfigSourceProvider,
    private val coopSpecificServicesRepo: TerminalApi
) : ObservableLoader<JsonObject, CoopServicesParams>(schedulersFacade) {

    override fun createObservable(params: CoopServicesParams): Observable<JsonObject> =
        coopSpecificServicesRepo.fetchSettings(params).toObservable()
}
