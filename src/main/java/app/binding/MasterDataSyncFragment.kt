package app.binding

import com.mimetec.ssc.presentation.util.AppLogger

/**
 * Fragment that is responsible for scheduling, starting and repeating synchronizing with a server.
 * If an error occurs, sends a message to the parent activity.
 */
class MasterDataSyncFragment : BaseSyncMasterDataFragment() {

    /*
     *  Error
     */

    /**
     * Inform parent activity about error
     */
    override fun informAboutError() {
        AppLogger.debug("SyncMasterDataFragment.informMainActivityAboutError: calling onMasterDataSyncError")
        // The timer is disposed before notifying. On Mc18 the base error handler then restarts it
        // through continueSync after this returns.
        cancelScheduleSync()
        listener?.onMasterDataSyncError()
    }

    companion object {

        fun create(): MasterDataSyncFragment {
            return MasterDataSyncFragment()
        }
    }
}
