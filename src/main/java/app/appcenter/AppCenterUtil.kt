/*
 * Starts the App Center SDK with its in-app distribution module only when all three build checks
 * pass. In every case it logs whether the SDK is started. Once started, the install id is fetched
 * asynchronously and logged, and distribution is switched on.
 */
package app.appcenter

import android.app.Application
import app.build.AppBuildUtils
import com.mimetec.ssc.presentation.util.AppLogger
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.distribute.Distribute
import java.util.UUID

class AppCenterUtil {

    companion object {
        fun startAppCenterSdk(application: Application) {
            val isNeedToStartAppCenterSdk =
                AppBuildUtils.isByod() && AppBuildUtils.isAppCenterDistribute() && AppBuildUtils.isEmployeeAppVersion()
            AppLogger.info("ByodAppCenterUtil.startAppCenterSdk: isNeedToStartAppCenterSdk = $isNeedToStartAppCenterSdk")

            if (isNeedToStartAppCenterSdk) {
                AppCenter.start(
                    application,
                    "<APP_CENTER_APP_SECRET>",
                    Distribute::class.java
                )
                // The id arrives through a future, so it is logged later from the callback and may
                // be null.
                AppCenter.getInstallId()
                    .thenAccept { installId: UUID? -> logInstallId(installId) }
                Distribute.setEnabled(true)
            }
        }

        private fun logInstallId(installId: UUID?) {
            AppLogger.info("ByodAppCenterUtil.startAppCenterSdk: installId = $installId")
        }
    }
}
