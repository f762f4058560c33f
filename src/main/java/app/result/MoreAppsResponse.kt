/*
 * The private constructor leaves the two factories as the only way in, so a success always carries
 * a list and no throwable, and an error the reverse.
 */
package app.result

import apps.MoreApps
import com.mimetec.ssc.domain.vmResponse.Status

/** Outcome of loading the more-apps list: the list on success, the cause on error. */
class MoreAppsResponse private constructor(val status: Status, val moreApps: MoreApps?, val throwable: Throwable?) {
    /**
     * JvmStatic lets Java call MoreAppsResponse.success directly.
     */
    companion object {
        @JvmStatic
        fun success(moreApps: MoreApps) = MoreAppsResponse(Status.SUCCESS, moreApps, null)

        @JvmStatic
        fun error(throwable: Throwable) = MoreAppsResponse(Status.ERROR, null, throwable)
    }
}
