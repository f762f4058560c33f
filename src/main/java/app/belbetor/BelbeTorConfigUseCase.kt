/*
 * Wraps MainApi.fetchTerminals as the JsonObject observable this ObservableLoader subclass
 * supplies; the params argument is never read.
 */
package app.belbetor

import app.config.source.ConfigSourceProvider
import app.rx.loader.ObservableLoader
import com.google.gson.JsonObject
import retail.MainApi
import io.reactivex.Observable

class BelbeTorConfigUseCase(
	belbeTorServiceRepo: MainApi,
	schedulersFacade: ConfigSourceProvider,
): ObservableLoader<JsonObject, Any?>(schedulersFacade) {
	private val repo: MainApi = belbeTorServiceRepo

	override fun createObservable(params: Any?) : Observable<JsonObject> {
		// Each call builds a new chain from a fresh fetchTerminals call.
		return repo.fetchTerminals().toObservable()
	}
}
