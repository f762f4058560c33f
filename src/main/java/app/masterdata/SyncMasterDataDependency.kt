/*
 * Injectable subclass of SyncMasterDataUseCase that passes its four dependencies straight to the
 * base class and decides only which observable is produced.
 */
package app.masterdata

import android.content.Context
import app.config.source.ConfigSourceProvider
import app.item.RemoteItemSource
import com.mimetec.ssc.domain.interactors.simplified_md.SyncMasterDataUseCase
import com.mimetec.ssc.presentation.util.AppPrefsUtil
import io.reactivex.Observable

/** The master-data update: fetches and stores the entities changed since the stored lastSeqId. */
class SyncMasterDataDependency @javax.inject.Inject constructor(
    schedulersFace: ConfigSourceProvider,
    appPrefsUtil: AppPrefsUtil,
    simplifiedMasterDataRepository: RemoteItemSource,
    context: Context
) : SyncMasterDataUseCase(schedulersFace, appPrefsUtil, simplifiedMasterDataRepository, context) {

    /**
     * The params are ignored; every call builds the observable from the base class's updateSync.
     */
    override fun createObservable(params: Any?): Observable<Boolean> = updateSync()
}
