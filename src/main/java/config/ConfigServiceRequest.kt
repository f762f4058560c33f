/*
 * Supplies the loader's source: each run calls fetchVersion on the API and emits the JSON it
 * returns, converted to an observable; the params argument is never read.
 */
package config

import app.config.source.ConfigSourceProvider
import app.rx.loader.ObservableLoader
import com.google.gson.JsonObject
import io.reactivex.Observable
import retail.MainApi

/** Loads the store's configuration (self-scanning properties) from the config service. */
class ConfigServiceRequest(schedulers: ConfigSourceProvider, private val api: MainApi) :
    ObservableLoader<JsonObject, Any?>(schedulers) {
    override fun createObservable(params: Any?): Observable<JsonObject> = api.fetchVersion().toObservable()
}
