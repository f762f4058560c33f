/*
 * Supplies the loader's source: each run calls fetchLocations on the API and emits the JSON it
 * returns; the params argument is never read.
 */
package config

import app.config.source.ConfigSourceProvider
import app.rx.loader.ObservableLoader
import com.google.gson.JsonObject
import io.reactivex.Observable
import retail.MainApi

/** Loads the store's barcode processor rules. */
class BarcodeRulesUseCase(schedulers: ConfigSourceProvider, private val api: MainApi) :
    ObservableLoader<JsonObject, Any?>(schedulers) {
    override fun createObservable(params: Any?): Observable<JsonObject> = api.fetchLocations().toObservable()
}
