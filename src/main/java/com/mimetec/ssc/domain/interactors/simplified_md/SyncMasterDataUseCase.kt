/*
 * Brings the local master-data database in line with the server as an RxJava observable that ends
 * with whether the database holds any records. A non-full sync first fetches the server's data
 * state and stores it in preferences. It then compares the highest changed entity id there with
 * the locally stored sequence id. From that it chooses no sync, an incremental update of changed
 * entities, or a full download of a zipped database file. Both download paths advance the stored
 * sequence id only after data has been saved, and a full download prefers the id from the stored
 * server state.
 */
package com.mimetec.ssc.domain.interactors.simplified_md

import android.content.Context
import app.analytics.AnalyticsTracker
import app.config.registry.PrimaryConfigRegistry
import app.config.source.ConfigSourceProvider
import app.database.DatabaseHelper
import app.config.registry.SecondaryConfigRegistry
import app.rx.loader.ObservableLoader
import com.mimetec.ssc.domain.models.simplified_md.ServerDataStateSO
import com.mimetec.ssc.presentation.util.AppLogger
import com.mimetec.ssc.presentation.util.AppPrefsUtil
import okhttp3.ResponseBody
import retrofit2.Response
import app.item.RemoteItemSource
import io.reactivex.Observable
import java.io.IOException

open class SyncMasterDataUseCase @javax.inject.Inject constructor(
    schedulersFace: ConfigSourceProvider,
    private val appPrefsUtil: AppPrefsUtil,
    private val simplifiedMasterDataRepository: RemoteItemSource,
    private val context: Context
) : ObservableLoader<Boolean, Any>(schedulersFace) {

    /**
     * Params must be a Boolean choosing full sync; null or any other type fails the cast before
     * any work starts.
     */
    override fun createObservable(params: Any?): Observable<Boolean> {
        return sync(params as Boolean)
    }

    /**
     * True skips the server-state check and always downloads the full file. Work is subscribed on
     * the scheduler from PrimaryConfigRegistry, and results are delivered on the one from
     * SecondaryConfigRegistry.
     */
    open fun sync(fullSync: Boolean): Observable<Boolean> {
        return if (fullSync) {
            fullSync()
        } else {
            fetchServerDataState().flatMap { serverDataState -> checkServerState(serverDataState) }
        }.subscribeOn(PrimaryConfigRegistry.get()).observeOn(SecondaryConfigRegistry.get())
    }

    /**
     * The stored server state is read later by saveToDisk. NONE is kept only when the server's
     * highestChangedEntityId equals lastSeqId and checkDbStructure passes. Otherwise UPDATE needs
     * a positive local id, a gap below the preferred threshold and a valid structure; any other
     * case gives FULL.
     */
    private fun checkServerState(serverDataState: ServerDataStateSO): Observable<Boolean> {
        appPrefsUtil.setLastServerState(serverDataState)

        var syncState = SyncState.NONE
        val highestLocalSequenceId = appPrefsUtil.lastSeqId

        AppLogger.info("SyncMasterDataFragment.checkServerState: highestLocalSequenceId = lastSequenceId: $highestLocalSequenceId")

        val changedRecordServerSequenceId = serverDataState.highestChangedEntityId

        val isRightServerId = changedRecordServerSequenceId == highestLocalSequenceId
        val isTableExist = DatabaseHelper.getInstance(context).checkDbStructure()

        AppLogger.debug("SyncMasterDataFragment.checkServerState: server[fullSyncHighestChangedEntityId]=${serverDataState.fullSyncHighestChangedEntityId}" +
                ", local[highestLocalSequenceId]=${highestLocalSequenceId}" +
                ", isDbTableExist=${isTableExist}"
        )

        // Example with a threshold of 500 and local id 1000: server 1200 gives 200, so UPDATE, and
        // server 2000 gives 1000, so FULL. A local id of 0 always gives FULL. A null server id
        // counts as 0, so the gap is negative and UPDATE is chosen when the other conditions hold.
        val differenceInTransportObjectToDownloadDb =
            (serverDataState.highestChangedEntityId ?: 0L) - appPrefsUtil.lastSeqId

        // incremental update only when the local data is close enough to the server state
        if (!isRightServerId || !isTableExist) {
            if (highestLocalSequenceId > 0 && differenceInTransportObjectToDownloadDb < appPrefsUtil.differenceInTransportObjectToDownloadDb && DatabaseHelper.getInstance(
                    context
                ).checkDbStructure()
            ) {
                syncState = SyncState.UPDATE
                AppLogger.info(
                    "SyncMasterDataFragment.checkServerState: highestChangedEntityId: ${serverDataState.highestChangedEntityId}" +
                            ", highestLocalSequenceId: $highestLocalSequenceId, decided to download TO, disabling schedule"
                )
            } else {
                syncState = SyncState.FULL
                AppLogger.info("SyncMasterDataFragment.checkServerState: highestLocalSequenceId: ${highestLocalSequenceId}" +
                        ", fullSyncHighestChangedEntityId: ${serverDataState.fullSyncHighestChangedEntityId}" +
                        ", decided to download pump, disabling schedule")
            }
        }

        AppLogger.info("SyncMasterDataFragment.checkServerState: syncState = $syncState")

        return when (syncState) {
            // NONE downloads nothing and only reports whether records exist. UPDATE ignores
            // updateSync's own result and counts records again after it has run.
            SyncState.NONE -> Observable.just(hasMasterDataEntries())
            SyncState.FULL -> fullSync()
            SyncState.UPDATE -> updateSync().map { hasMasterDataEntries() }
        }
    }

    private fun fetchServerDataState(): Observable<ServerDataStateSO> {
        return simplifiedMasterDataRepository.serverDataState.toObservable()
    }

    /**
     * A response goes through handleFullSyncResponse, then saveToDisk, then onFullSyncSaved. A
     * null fullSyncFile fails the stream at once.
     */
    fun fullSync(): Observable<Boolean> {
        AppLogger.info("SyncMasterDataFragment.fullSync")
        val call = simplifiedMasterDataRepository.fullSyncFile

        return if (call != null) {
            AppLogger.info("SyncMasterDataFragment.fullSync: in progress")
            call.toObservable()
                .flatMap(::handleFullSyncResponse)
                .map(::onFullSyncSaved)
        } else {
            AppLogger.error("SyncMasterDataFragment.fullSync: download failed")
            Observable.error(Throwable("fullSync download failed"))
        }
    }

    /**
     * A missing body or a postponed sync, read from preferences when the response arrives, ends in
     * an error before anything is written to disk.
     */
    private fun handleFullSyncResponse(response: Response<ResponseBody>): Observable<Boolean> {
        AppLogger.info("SyncMasterDataFragment.fullSync: response=$response")

        return if (response.body() != null) {
            AppLogger.info("SyncMasterDataFragment.fullSync: sync is postponed=${appPrefsUtil.isMasterDataSyncPostponed}")
            if (!appPrefsUtil.isMasterDataSyncPostponed) {
                saveToDisk(response)
            } else {
                Observable.error(Throwable("sync is postponed"))
            }
        } else {
            Observable.error(Throwable("fullySync response null"))
        }
    }

    /**
     * saveToDisk only ever emits true, so the new database is applied whenever this runs. The
     * result is the record check, not the save result.
     */
    private fun onFullSyncSaved(saved: Boolean): Boolean {
        AppLogger.debug("SyncMasterDataFragment.fullSync: map results, saved = $saved")
        if (saved) {
            AppLogger.info("SyncMasterDataFragment.fullSync: apply new database")
            DatabaseHelper.getInstance(context).applyNewDatabase(context)
        }
        return hasMasterDataEntries()
    }

    /**
     * Counts records in the current database. Zero or fewer means no usable master data.
     */
    private fun hasMasterDataEntries(): Boolean {
        val entitiesCount = DatabaseHelper.getInstance(context).countRecords()
        AppLogger.info("SyncMasterDataFragment.masterDataEntriesNotEmpty: entitiesCount = $entitiesCount")
        return entitiesCount > 0
    }

    /**
     * The lastseqid header must parse as a Long; a missing or non-numeric value errors with "no
     * lastseqid found" before the file is touched.
     */
    private fun saveToDisk(response: Response<ResponseBody>): Observable<Boolean> {
        AppLogger.info("SyncMasterDataFragment.saveToDiskRx")
        return Observable.create { emitter ->
            try {
                val lastSequenceIdString = response.headers()["lastseqid"]
                val lastSequenceId = lastSequenceIdString?.toLongOrNull()

                if (lastSequenceId != null) {
                    AppLogger.debug("SyncMasterDataFragment.saveToDiskRx: lastSequenceId=$lastSequenceId")

                    val dbFile =
                        context.getDatabasePath("updated_simple_md_v1_0.sqlite")

                    // The previous download at this path is deleted first. Extraction runs when
                    // the delete succeeds or when no file was there.
                    if (dbFile.delete() || !dbFile.exists()) {
                        DatabaseHelper.getInstance(context).extractDbFromZipStream(response, context)
                    }

                    AppLogger.debug("SyncMasterDataFragment.saveToDiskRx: isUnsubscribed = $isPaused")
                    // While paused, nothing is emitted, so the stream neither completes nor fails,
                    // and the sequence id stays where it was. The header must be present and
                    // numeric, but the stored value prefers the server state's full-sync id over it.
                    if (!isPaused) {
                        appPrefsUtil.setLastSeqId(
                            appPrefsUtil.lastServerState?.fullSyncHighestChangedEntityId
                                ?: lastSequenceId)
                        emitter.onNext(true)
                        emitter.onComplete()
                    }
                } else {
                    emitter.onError(Throwable("no lastseqid found"))
                }
            } catch (e: IOException) {
                // Only IOException is caught here. It is logged and reported to analytics, then
                // passed on as the stream's error unless paused.
                AppLogger.error("SyncMasterDataFragment.saveToDiskRx: error=${e.message}")
                AnalyticsTracker.trackError("save MD to disk error", e)
                e.printStackTrace()
                if (!isPaused) {
                    emitter.onError(e)
                }
            }
        }
    }

    /**
     * Requests one page of changes after the stored lastSeqId, capped at maxAmountInAnswer
     * objects. Any further changes wait for a later sync.
     */
    protected fun updateSync(): Observable<Boolean> {
        val lastSequenceId = appPrefsUtil.lastSeqId
        val maxAmountOfObjectsInAnswer = appPrefsUtil.maxAmountInAnswer
        AppLogger.debug("SyncMasterDataFragment.updateSync: lastSequenceId=$lastSequenceId, maxAmountOfObjectsInAnswer=$maxAmountOfObjectsInAnswer")
        return simplifiedMasterDataRepository.getChangedEntities(lastSequenceId, maxAmountOfObjectsInAnswer).toObservable().map { response ->

            AppLogger.info("SyncMasterDataFragment.updateSync.getEntityObjectsList: response=$response")
            val lastChangeEntityId = response.lastChangeEntityId
            val entityDataList = response.entityList
            // Starts true so that a null or empty list still lets the id advance. Example:
            // lastSeqId 1000, an empty page and lastChangeEntityId 1100 store 1100.
            var saved = true
            if (!entityDataList.isNullOrEmpty()) {
                AppLogger.info("SyncMasterDataFragment.updateSync.saveListOfEntityDataSO")
                saved = DatabaseHelper.getInstance(context).saveEntities(entityDataList, context)
            }

            // A null or non-positive id, or changes that were not saved, leave lastSeqId
            // unchanged, so the next update asks from the same point.
            if (saved && lastChangeEntityId != null && lastChangeEntityId > 0) {
                appPrefsUtil.setLastSeqId(lastChangeEntityId)
            }

            hasMasterDataEntries()
        }
    }

    /**
     * NONE means no download, UPDATE fetches changed entities, and FULL downloads the whole
     * database file.
     */
    enum class SyncState {
        NONE, FULL, UPDATE
    }
}
