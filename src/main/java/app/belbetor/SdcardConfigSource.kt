/*
 * Loads a configuration file's text from external storage as an Observable for the
 * ObservableLoader base.
 */
package app.belbetor

import android.os.Environment
import app.config.source.ConfigSourceProvider
import app.rx.loader.ObservableLoader
import io.reactivex.Observable
import java.io.File

/**
 * The store configuration from a file on the device's storage (the "use local config" setting): its text, as the
 * config service's answer would be applied.
 */
class SdcardConfigSource(schedulers: ConfigSourceProvider) : ObservableLoader<String, String>(schedulers) {

    /**
     * fromCallable defers the read until subscription, so a missing or unreadable file arrives as
     * onError. The file name is relative to the external storage root.
     */
    override fun createObservable(fileName: String): Observable<String> =
        Observable.fromCallable { File(Environment.getExternalStorageDirectory(), fileName).readText() }
}
