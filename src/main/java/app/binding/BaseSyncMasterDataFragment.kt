/*
 * Drives master data synchronization from a fragment: an RxJava timer calls callStartSync, which
 * starts a daily full sync or an incremental sync through the view model when no run is active and
 * sync isn't postponed. The timer ticks every minute on MC18 builds and once after one second
 * otherwise. The view model's sync and update LiveData feed handleSyncState and handleUpdateState,
 * which repeat update() while the stored lastSeqId lags the server's highestChangedEntityId, then
 * clear syncInProgress, notify the AuthResponseHandler listener and, on MC18, restart the timer. A
 * scheduling result from baseState starts the timer, and an exact AlarmManager broadcast fires the
 * daily sync.
 */
package app.binding

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.base.fragment.BaseFragment
import app.build.AppBuildUtils
import app.config2.ConfigValue
import app.config2.MdCronSetting
import app.database.DatabaseHelper
import app.state.ResourceState
import com.mimetec.ssc.domain.vmResponse.Status
import com.mimetec.ssc.presentation.util.AppLogger
import com.mimetec.ssc.presentation.util.AuthResponseHandler
import com.mimetec.ssc.presentation.util.CronExpression
import com.mimetec.ssc.presentation.util.DatePattern
import com.mimetec.ssc.presentation.util.DateTimeUtils
import deviceinfo.DeviceInfoHolder
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.Disposable
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import schedule.ScheduleEvent
import app.config.registry.SecondaryConfigRegistry
import storeconfig.FullyQualifiedProperties
import io.reactivex.Observable
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Base class for sync MD
 */
abstract class BaseSyncMasterDataFragment : BaseFragment() {

    /**
     * Used in onCreate to obtain MasterDataViewModel; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: MasterDataViewModelFactory

    /**
     * Listener of the parent activity
     */
    var listener: AuthResponseHandler? = null
        /**
         * Assigned only in onAttach, where a context that isn't an AuthResponseHandler throws
         * instead, so it is non-null from then on.
         */
        private set

    private lateinit var viewModel: MasterDataViewModel
    /**
     * Holds the current timer subscription from continueSync so that cancelScheduleSync can
     * dispose it.
     */
    private var syncDisposable: Disposable? = null
    /**
     * Stays false until callStartSync launches an incremental sync; startSync resets it so the
     * next tick syncs whatever the cron schedule says.
     */
    private var initialSyncLaunched = false
    /**
     * True from the moment a sync is requested until a SUCCESS or ERROR outcome, or a scheduling
     * error, clears it; callStartSync and onDailySyncTriggered check it to avoid starting a second
     * run.
     */
    private var syncInProgress = false
    /**
     * Set by onDailySyncTriggered so that the next successful sync records the daily full sync and
     * arms the alarm again.
     */
    private var dailySyncPending = false
    /**
     * Broadcast fired by the alarm; onDestroy cancels it only when alarmManager is set, which
     * happens in the same call that assigns this.
     */
    lateinit var dailySyncIntent: PendingIntent
    private var alarmManager: AlarmManager? = null
    /**
     * Created lazily once in scheduleDailySync and reused; each daily-sync broadcast it gets is
     * forwarded to onDailySyncTriggered.
     */
    private var dailySyncReceiver: BroadcastReceiver? = null

    /*
     * Initial synchronization scheduling
     */
    private fun callStartSync() {
        // BYOD builds skip every guard and cron check and call sync(true), the same request
        // onDailySyncTriggered makes.
        if (AppBuildUtils.isByod()) {
            viewModel.sync(true)
        } else {
            AppLogger.info(
                "SyncMasterDataFragment.callStartSync: syncInProgress="
                        + syncInProgress
                        + ", isSyncPostponed="
                        + appPrefsUtil.isMasterDataSyncPostponed
            )
            if (!syncInProgress) {

                if (!appPrefsUtil.isMasterDataSyncPostponed) {
                    val ct = Calendar.getInstance()
                    DateTimeUtils.setToMinTime(ct)
                    // ct is today at its minimum time, so a missing dailyFullSync, or one from
                    // before today, means today's full sync hasn't run yet. Example: a last full
                    // sync yesterday at 23:50 is before today 00:00, so onDailySyncTriggered runs.
                    if (appPrefsUtil.dailyFullSync == null || appPrefsUtil.dailyFullSync?.before(ct.time) == true) {
                        onDailySyncTriggered()
                    } else {
                        // The configured cron expression gives the next slot after the last
                        // successful sync, and a slot already in the past counts as missed.
                        // Example: last sync 10:00 with a 30-minute cron gives 10:30, so at 10:45
                        // scheduledSyncMissed is true.
                        val cron = CronExpression(ConfigValue.get(MdCronSetting.INSTANCE))
                        val nextTime = cron.nextTimeAfter(
                            ZonedDateTime.ofInstant(
                                Instant.ofEpochMilli(appPrefsUtil.lastSynchronizationTimestamp),
                                ZoneId.systemDefault()
                            )
                        )
                        val scheduledSyncMissed = nextTime.toInstant().toEpochMilli() < currentEpochValue()
                        AppLogger.info("SyncMasterDataFragment.callStartSync: initialSyncLaunched: " + initialSyncLaunched
                                + ", syncInProgress: " + syncInProgress + ", scheduledSyncMissed: " + scheduledSyncMissed
                                + ", nextTime: " + nextTime)
                        // Syncs on the first tick after startSync and afterwards only when a cron
                        // slot was missed; the timer is disposed so that no tick arrives while the
                        // sync runs.
                        if ((!syncInProgress) && (initialSyncLaunched == false || scheduledSyncMissed == true)) {
                            initialSyncLaunched = true
                            syncInProgress = true
                            // Disable schedule sync call
                            AppLogger.info("SyncMasterDataFragment.callStartSync: synchronization started, disabling schedule")
                            cancelScheduleSync()
                            // Request for start synchronization
                            AppLogger.info("SyncMasterDataFragment.callStartSync: synchronization start")
                            viewModel.sync(false)
                        }
                    }
                }
            }
        }
    }

    /*
     * Synchronization for MC18 timer
     */
    private fun continueSync() {
        AppLogger.info("SyncMasterDataFragment.continueSync")
        val timer: Observable<Long>
        // MC18 polls with a first tick after one second and then every 60 seconds; other builds
        // get a single tick, and later runs come only from startSync or the daily alarm.
        if (AppBuildUtils.isMc18()) {
            AppLogger.info("SyncMasterDataFragment.continueSync: periodic sync is started")
            timer =
                Observable.interval(1000, 60 * 1000, TimeUnit.MILLISECONDS)
        } else {
            AppLogger.info("SyncMasterDataFragment.continueSync: none-periodic sync is started")
            timer = Observable.timer(1000, TimeUnit.MILLISECONDS)
        }
        // Ticks are delivered on the scheduler from SecondaryConfigRegistry.get(); an error ends
        // the Rx stream, so no ticks arrive until continueSync runs again.
        syncDisposable = timer.observeOn(SecondaryConfigRegistry.get())
            .subscribe({ this.onPeriodicTick(it) }, { this.onTimerError(it) })
    }

    /**
     * Timer tick
     */
    private fun onPeriodicTick(tick: Long) {
        callStartSync()
    }

    /**
     * Timer error handling
     */
    private fun onTimerError(throwable: Throwable) {
        logTimerError(throwable)
    }


    /*
     * Client current data
     */
    private fun observeViewModel() {

        // Both observers use the activity as lifecycle owner, so they follow the activity's
        // lifecycle rather than this fragment's.
        viewModel.syncState.observe(requireActivity(), { this.handleSyncState(it) })

        viewModel.updateState.observe(requireActivity(), { this.handleUpdateState(it) })
    }

    private fun handleSyncState(state: ResourceState?) {
        // While sync is postponed, results are dropped and the flags stay unchanged.
        if (state != null && !appPrefsUtil.isMasterDataSyncPostponed) {
            when (state.status) {
                Status.SUCCESS -> {
                    AppLogger.info("SyncMasterDataFragment.synchronization done")
                    // This timestamp is the base for the cron check in callStartSync.
                    appPrefsUtil.setLastSynchronizationTimestamp(ZonedDateTime.now().toInstant().toEpochMilli())
                    if (dailySyncPending) {
                        dailySyncPending = false
                        AppLogger.info("SyncMasterDataFragment.masterData downloaded for daily sync")
                        appPrefsUtil.markDailyFullSync()
                        scheduleDailySync()
                    }
                    AppLogger.info("SyncMasterDataFragment.shoppingTripActive=" + appPrefsUtil.isShoppingTripActive)
                    // When the server reports changes beyond the local lastSeqId, an incremental
                    // update follows; syncInProgress stays true and handleUpdateState ends the
                    // run. A null server state compares as 0. Example: lastSeqId 120 against
                    // highestChangedEntityId 150 calls update().
                    if (appPrefsUtil.lastSeqId
                        < (appPrefsUtil.lastServerState?.highestChangedEntityId ?: 0)) {
                        viewModel.update()
                        return
                    } else if (!appPrefsUtil.isShoppingTripActive) {
                        listener?.onMasterDataSyncDone()
                    }
                    syncInProgress = false
                    if (AppBuildUtils.isMc18()) {
                        continueSync()
                    }
                }
                Status.ERROR -> {
                    val error = state.error
                    AppLogger.error("SyncMasterDataFragment.synchronization error: " + error?.message)
                    // handleError may consume the error; only when it returns false does this
                    // branch end the run, report it and resume MC18 polling.
                    if (!handleError(error, viewModel)) {
                        if (AppBuildUtils.isMc18()) {
                            logHostNameProperties()
                        }
                        informAboutError()
                        syncInProgress = false
                        if (AppBuildUtils.isMc18()) {
                            continueSync()
                        }
                    }
                }
                Status.LOADING -> {
                    AppLogger.info("SyncMasterDataFragment.loading started")
                    // The listener hears neither the start nor the completion while a shopping
                    // trip is active.
                    if (!appPrefsUtil.isShoppingTripActive) {
                        listener?.onMasterDataSyncStarted()
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun handleUpdateState(state: ResourceState?) {
        if (state != null && !appPrefsUtil.isMasterDataSyncPostponed) {
            when (state.status) {
                Status.SUCCESS -> {
                    AppLogger.info("UpdateMasterDataUseCase.update done, current lastSeqId: "
                            + appPrefsUtil.lastSeqId
                            + "; highestChangedEntityId: "
                            + appPrefsUtil.lastServerState?.highestChangedEntityId)
                    // Each SUCCESS lands here again, so update() repeats until lastSeqId reaches
                    // highestChangedEntityId, and a null server state stops the loop. Example: 140
                    // < 150 asks for another update, while 150 finishes the run.
                    if (appPrefsUtil.lastServerState?.highestChangedEntityId != null
                        && appPrefsUtil.lastSeqId < (appPrefsUtil.lastServerState?.highestChangedEntityId ?: -1)) {
                        viewModel.update()
                        return
                    } else if (!appPrefsUtil.isShoppingTripActive) {
                        listener?.onMasterDataSyncDone()
                    }
                    syncInProgress = false
                    if (AppBuildUtils.isMc18()) {
                        continueSync()
                    }
                }
                // Unlike sync errors, update errors skip handleError and informAboutError and only
                // end the run.
                Status.ERROR -> {
                    val error = state.error
                    AppLogger.error("UpdateMasterDataUseCase.update error: " + error?.message)
                    if (AppBuildUtils.isMc18()) {
                        logHostNameProperties()
                    }
                    syncInProgress = false
                    if (AppBuildUtils.isMc18()) {
                        continueSync()
                    }
                }
                Status.LOADING -> AppLogger.verbose("UpdateMasterDataUseCase.loading started")
                else -> {
                }
            }
        }
    }

    /**
     * Logs the fully qualified host name properties
     */
    private fun logHostNameProperties() {
        AppLogger.debug("SyncMasterDataFragment.logFullyQualifiedHostNameProperties: properties = " + FullyQualifiedProperties.getSharedProperties())
    }

    /*
     * Time
     */

    private fun currentEpochValue(): Long {
        // Wall-clock epoch milliseconds, compared with the cron's next slot.
        return ZonedDateTime.now().toInstant().toEpochMilli()
    }


    /*
     * Scheduling
     */
    private fun onSyncResultReceived(event: ScheduleEvent) {
        handleSchedulingResult(event)
    }


    /*
     * Error logging
     */

    /**
     * Logs timer error
     */

    private fun logTimerError(throwable: Throwable) {
        AnalyticsTracker.trackError(
            "sync master data timer error",
            throwable
        )
        AppLogger.error("SyncMasterDataFragment.onError ScheduleSyncUtil.SYNC_ON_ERROR_TIMER: ")
    }

    private fun handleSchedulingResult(event: ScheduleEvent) {
        // On SUCCESS the listener is told first and then startSync resets the flags and starts the
        // timer; on ERROR the run flag is cleared and the listener gets the event with fixed
        // flags.
        when (event.status) {
            Status.SUCCESS -> {
                listener?.onSchedulingSuccess(event)
                // Synchronization start
                startSync()
            }
            Status.ERROR -> {
                // Synchronization stop
                syncInProgress = false
                listener?.onSchedulingError(event, true, false, false)
            }
            else -> {
            }
        }
    }

    /**
     * Starts daily sync scheduled for the selected time
     */
    fun scheduleDailySync() {
        // Without a configured sync time, no alarm is set.
        if (TextUtils.isEmpty(appPrefsUtil.syncTime)) {
            return
        }

        if (dailySyncReceiver == null) {
            dailySyncReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    onDailySyncTriggered()
                }
            }
        }
        // The receiver is registered on the activity for the same action the PendingIntent
        // broadcasts, so the alarm reaches onDailySyncTriggered.
        requireActivity().registerReceiver(dailySyncReceiver, IntentFilter("mimetec.ssc.id.daily-sync"))
        val intent = Intent("mimetec.ssc.id.daily-sync")
        dailySyncIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        alarmManager = requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // syncTime is parsed with the HHmm pattern; if the parse fails, the error is logged and
        // the time falls back to 00:00.
        val syncTimeDate = DatePattern.HHmm.convert(appPrefsUtil.syncTime)
        if (syncTimeDate == null) {
            AppLogger.error("BaseSyncMasterDataFragment: error parsing syncTime")
        }
        val c = Date()
        c.hours = if (syncTimeDate != null) syncTimeDate.hours else 0
        c.minutes = if (syncTimeDate != null) syncTimeDate.minutes else 0
        c.seconds = 0

        AppLogger.debug("BaseSyncMasterDataFragment: syncTime: " + syncTimeDate?.hours + ":" + syncTimeDate?.minutes)
        // Offsets today's sync time by deviceIndex times syncDelaySeconds seconds. Example:
        // syncTime 0200, index 3 and delay 60 give 02:03:00 today, moved to tomorrow if that time
        // has passed.
        var alarmStartEpoch = (c.time + (DeviceInfoHolder.deviceIndex() * 1000 * appPrefsUtil.syncDelaySeconds))
        if (alarmStartEpoch != 0L) {
            // if the time has already passed, schedule the alarm for the following day
            if (Date(alarmStartEpoch).before(Date())) {
                alarmStartEpoch += Duration.ofDays(1).toMillis()
            }
            AppLogger.info("BaseSyncMasterDataFragment: Daily sync set for " + Date(alarmStartEpoch))
            // setExact with RTC_WAKEUP fires once at that wall-clock time even while the device
            // sleeps; the next alarm is set after the daily sync succeeds.
            alarmManager?.setExact(
                AlarmManager.RTC_WAKEUP,
                alarmStartEpoch,
                dailySyncIntent
            )
        } else {
            AppLogger.error("BaseSyncMasterDataFragment: incorrect syncTimeDate provided")
        }
    }

    /*
     * Synchronization
     */

    /**
     * Should be started after receiving SUCCESS event for first schedule call is done.
     */
    open fun startSync() {
        AppLogger.info("SyncMasterDataFragment.startSync")
        // Clearing both flags lets the first tick start a sync whatever the cron slot; the old
        // timer is disposed before a new one is created.
        initialSyncLaunched = false
        syncInProgress = false
        cancelScheduleSync()
        continueSync()
    }

    /**
     * Stops all synchronization processes.
     */
    fun stopSync() {
        AppLogger.info("SyncMasterDataFragment.stopSync")
        cancelScheduleSync()
        // stopSync may run before onCreate, so the view model is only used once it is initialized.
        if (::viewModel.isInitialized) viewModel.stopSync() else
            AppLogger.error("SyncMasterDataFragment.stopSync: viewModel is not initialized")
    }

    /**
     * Cancels scheduling for MC1.8
     */
    fun cancelScheduleSync() {
        AppLogger.info("SyncMasterDataFragment.terminateScheduleSync")
        syncDisposable?.dispose()
    }


    override fun onAttachContext(context: Context) {
        // Intentionally empty, children may override
    }

    /**
     * Called when the fragment is attached to the parent activity.
     * @param context Context
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity must implement AuthResponseHandler; any other context fails the
        // attach.
        if (context is AuthResponseHandler){
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before the view model is built, and the listener set in onAttach
        // registers this fragment.
        AndroidSupportInjection.inject(this)

        listener?.registerSyncFragment(this)

        // Instantiate MasterDataViewModel
        viewModel = ViewModelProvider(this, viewModelFactory).get(MasterDataViewModel::class.java)
        // Listening to schedule sync result
        viewModel.baseState.observe(requireActivity()){
            onSyncResultReceived(it)
        }
        // Observing master data events
        observeViewModel()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the timer and, if scheduleDailySync ever passed its early return, cancels the
        // alarm and unregisters the receiver.
        cancelScheduleSync()
        if (alarmManager != null) {
            alarmManager?.cancel(dailySyncIntent)
            requireActivity().unregisterReceiver(dailySyncReceiver)
        }
    }



    /**
     * Resets all internal sync config data and drops all master data (db)
     */
    fun resetDatabase() {
        AppLogger.info("SyncMasterDataFragment.reset: clean database")
        // Need to be closed to drop database
        DatabaseHelper.getInstance(context).close()
        // Only the master data SQLite file is deleted; a missing file is skipped, and the prefs
        // are cleared either way.
        val md = requireActivity().getDatabasePath("simple_md_v1_0.sqlite")
        if (md.exists()) {
            md.delete()
        }
        // Reset all master data info
        appPrefsUtil.clearMasterData()
    }

    /**
     * Starts synchronization if new day from starting initial config
     */
    fun onDailySyncTriggered() {
        AppLogger.debug("SyncMasterDataFragment.startDailySyncSchedule: time for daily sync")
        AppLogger.info("SyncMasterDataFragment.startDailySyncSchedule: syncInProgress: " + syncInProgress + ", isMasterDataSyncPostponed: " + appPrefsUtil.isMasterDataSyncPostponed)
        // The flag is set even when the sync is postponed, so the next successful sync, whatever
        // starts it, counts as the daily one.
        dailySyncPending = true
        if (!syncInProgress && !appPrefsUtil.isMasterDataSyncPostponed) {
            syncInProgress = true
            // Disable schedule sync call
            cancelScheduleSync()
            viewModel.sync(true)
        } else {
            // Postpone daily sync
            AppLogger.info("SyncMasterDataFragment.startDailySyncSchedule: postponing Daily sync")
        }
    }

    /**
     * Inform parent activity about error
     */
    abstract fun informAboutError()
}
