/*
 * Gathers app and device facts from Build, Settings, Resources and the application info. Every
 * member is open, so a subclass can replace any value.
 */
package deviceinfo

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import com.mimetec.ssc.App

abstract class DeviceInfo {
    open fun getVersion(): String = "4.29.7"
    open fun getAppName(context: Context): String {
        val applicationInfo = context.applicationInfo
        val stringId = applicationInfo.labelRes
        // A labelRes of 0 means the label is not a resource, so the plain nonLocalizedLabel is
        // used.
        return if (stringId == 0) applicationInfo.nonLocalizedLabel.toString() else context.getString(
            stringId
        )
    }

    open fun getFallbackValue() = "unknown"

    /**
     * Reads the system configuration, not the app's, taking the first locale on API 24+ and the
     * older single locale below that.
     */
    open fun getLanguage2(): String = if (Build.VERSION.SDK_INT >= 24) {
        Resources.getSystem().configuration.locales[0].language
    } else {
        Resources.getSystem().configuration.locale.language
    }

    open fun getDeviceModel() = Build.MANUFACTURER + " " + Build.MODEL

    open fun getDeviceName(): String {
        val deviceName = Settings.Global.getString(App.getContext().contentResolver, "device_name")
        // Falls back to Build.MODEL when the device_name global setting is null or empty.
        return if (deviceName.isNullOrEmpty()) Build.MODEL else deviceName
    }

    /** The number the device name ends with (e.g. "MC18-07" gives 7), 0 when none. */
    open fun deviceIndex(): Int = getDeviceName().takeLastWhile { it.isDigit() }.takeLast(6).toIntOrNull() ?: 0

    open fun getPlatformId(): Int {
        return 0
    }

    open fun getPlatform() = "android"
    open fun getOsVersion(): String = Build.VERSION.RELEASE

    open fun getDeviceSerial(context: Context): String? {
        // When the build serial is unknown, the ANDROID_ID secure setting is returned instead.
        return if (Build.SERIAL == Build.UNKNOWN) {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } else {
            Build.SERIAL
        }
    }

    open fun isHuawei(): Boolean = Build.MANUFACTURER.contains("Huawei", ignoreCase = true)
}
