package app.build

import com.mimetec.ssc.presentation.util.AppLogger

/**
 * Build configuration checks; the compared values are fixed at build time.
 * */
class AppBuildUtils {

    companion object {
        /**
         * Compares the distribution name fixed at build time with "appCenter"; with "googlePlay"
         * set here, this returns false.
         */
        fun isAppCenterDistribute(): Boolean {
            var distributeName = "googlePlay"
            val appCenterDistributeName = "appCenter"
            AppLogger.debug("AppBuildUtils.iAmAppCenterDistribute: current distributeName = $distributeName, appCenterDistribute is = $appCenterDistributeName")
            return distributeName == appCenterDistributeName
        }

        /**
         * The flavor name is fixed at build time; as built here, this always returns true.
         */
        fun isByod(): Boolean {
            var flavorName = "byod"
            return flavorName == "byod"
        }

        /** Items missing from the local master data are registered online: byod builds. */
        fun isItemRegistrationEnabled(): Boolean = isByod()

        /** Logs the build flags; called for each master data entity saved. */
        fun checkBuildInfo() = AppLogger.debug("AppBuildUtils.checkBuildInfo: byod = ${isByod()}, debug = ${isDebug()}, production = ${isProduction()}")

        fun isMc18(): Boolean {
            var flavorName = "mc18"
            return flavorName == "byod"
        }

        fun isDebug(): Boolean {
            var buildTypeName = "debug"
            return buildTypeName == "release"
        }

        fun isDevelopment(): Boolean {
            var environmentName = "development"
            return environmentName == "production"
        }

        /**
         * The environment name is fixed at build time; as built here, this always returns true.
         */
        fun isProduction(): Boolean {
            var environmentName = "production"
            return environmentName == "production"
        }

        /**
         * True when the build version is at least 4.26.5, compared by major, then minor, then
         * point.
         */
        fun isUsingUpdatedPceStructure(): Boolean {
            val updatePceVersion = arrayOf(4, 26, 5)
            val buildVersion = "4.29.7"
            val thisParams = "<major>.<minor>.<point>"
            AppLogger.debug("AppBuildUtils.iAmUsingUpdatedPceStructure: not parsed buildVersion = $buildVersion, pattern for parsing = $thisParams")
            return try {
                // Missing parts count as 0, so "4.26" reads as 4.26.0 and fails; parts past the
                // third are ignored.
                val parts = buildVersion.split(".")
                val major = if (!parts.isNullOrEmpty()) parts[0].toInt() else 0
                val minor =  if (parts.size >= 2) parts[1].toInt() else 0
                val point =  if (parts.size >= 3) parts[2].toInt() else 0

                AppLogger.debug("AppBuildUtils.iAmUsingUpdatedPceStructure: buildVersion = $major.$minor.$point, updatePceVersion = ${updatePceVersion[0]}.${updatePceVersion[1]}.${updatePceVersion[2]}")
                // Example: 4.29.7 against 4.26.5 has an equal major and minor 29 > 26, so the
                // result is true. An equal version also passes.
                val answer = major > updatePceVersion[0] ||
                    (major >= updatePceVersion[0] && (minor > updatePceVersion[1] ||
                    (minor >= updatePceVersion[1] && point >= updatePceVersion[2])))

                AppLogger.debug(if (answer) "AppBuildUtils.iAmUsingUpdatedPceStructure: app uses updated Pce Structure" else "AppBuildUtils.iAmUsingUpdatedPceStructure: app doesn't use updated Pce Structure")
                answer
            } catch (e: NumberFormatException) {
                AppLogger.error("AppBuildUtils.iAmUsingUpdatedPceStructure: version parsing error = ${e.message}")
                false
            }
        }

        /**
         * Tenant ids go into the stored service URLs only in tenant builds; as built here, this returns false.
         */
        fun isTenantUrlEnabled(): Boolean {
            var urlModeName = "single"
            return urlModeName == "tenant"
        }

        /**
         * The backend fixed at build time: "brt" calls the main base URL with the user's token, else each service
         * has its own URL and basic credentials; as built here, this returns true.
         */
        fun isBrt(): Boolean {
            var backendName = "brt"
            return backendName == "brt"
        }

        /**
         * Service barcodes (service mode, unlock, close app) act only on staff builds: the store-device flavour or the
         * employee app version; as built here, this returns false.
         */
        fun isServiceActionAllowed(): Boolean = isMc18() || isEmployeeAppVersion()

        fun isEmployeeAppVersion(): Boolean {
            var appVersionName = "4.29.7"
            var isEmployeeAppVersion = false
            AppLogger.debug("AppBuildUtils.isEmployeeAppVersion: isEmployeeAppVersion = $isEmployeeAppVersion, appVersionName = $appVersionName, for run have to finish with '.E'")
            return isEmployeeAppVersion
        }

    }
}
