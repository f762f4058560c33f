/*
 * Holds optional customer, app and device values as nullable strings, caps their lengths, and
 * turns them into a string map or multi-line log text. adjustValueLengths logs the values,
 * truncates them in place and logs them again, so a toMap call made after it carries the capped
 * values. Map keys are fixed text that differ from some property names: appPushId is sent as
 * appPushID and deviceModel as deviceModell.
 */
package app.customerinfo

import com.mimetec.ssc.presentation.util.AppLogger

/**
 * Every field starts as null and stays mutable, so callers set only the values they have before
 * calling the methods below.
 */
class CustomerInformationParams {
    var ralnorioNumber: String? = null
    var ralnorioId: String? = null
    var digitalEmployeeCardNumber: String? = null
    var appName: String? = null
    var appPushId: String? = null
    var appSprache: String? = null
    var appVersion: String? = null
    var deviceModel: String? = null
    var deviceName: String? = null
    var deviceSprache: String? = null
    var osName: String? = null
    var osVersion: String? = null
    var uuid: String? = null

    /**
     * take keeps at most the first n characters and leaves shorter strings and nulls unchanged;
     * for example, a 20-character appName becomes its first 15 characters and a 4-character one
     * stays as is.
     */
    fun adjustValueLengths() {
        // The log uses toString, so the full values before truncation appear here.
        AppLogger.info("CustomerInformationParams.adjustValuesLengthAccordingAcmeBAC: params before = $this")
        // Truncate each value to its maximum allowed length
        ralnorioNumber = ralnorioNumber?.take(13)
        appName = appName?.take(15)
        appPushId = appPushId?.take(80)
        appSprache = appSprache?.take(5)
        appVersion = appVersion?.take(10)
        deviceModel = deviceModel?.take(40)
        deviceName = deviceName?.take(40)
        deviceSprache = deviceSprache?.take(5)
        osName = osName?.take(15)
        osVersion = osVersion?.take(10)
        uuid = uuid?.take(40)
        ralnorioId = ralnorioId?.take(255)
        AppLogger.info("CustomerInformationParams.adjustValuesLengthAccordingAcmeBAC: params after = $this")
    }

    /**
     * A fresh HashMap is built on each call, so key order is not defined; null and empty values
     * are left out rather than sent as empty strings, and an instance with nothing set gives an
     * empty map.
     */
    fun toMap(): Map<String, String> = HashMap<String, String>().apply {
        if (!ralnorioNumber.isNullOrEmpty()) put("ralnorioNumber", "$ralnorioNumber")
        if (!ralnorioId.isNullOrEmpty()) put("ralnorioId", "$ralnorioId")
        if (!digitalEmployeeCardNumber.isNullOrEmpty()) put("digitalEmployeeCardNumber", "$digitalEmployeeCardNumber")
        if (!appName.isNullOrEmpty()) put("appName", "$appName")
        // The key spelling differs from the property name, so consumers of the map must use
        // appPushID.
        if (!appPushId.isNullOrEmpty()) put("appPushID", "$appPushId")
        if (!appSprache.isNullOrEmpty()) put("appSprache", "$appSprache")
        if (!appVersion.isNullOrEmpty()) put("appVersion", "$appVersion")
        if (!deviceModel.isNullOrEmpty()) put("deviceModell", "$deviceModel")
        if (!deviceName.isNullOrEmpty()) put("deviceName", "$deviceName")
        if (!deviceSprache.isNullOrEmpty()) put("deviceSprache", "$deviceSprache")
        if (!osName.isNullOrEmpty()) put("osName", "$osName")
        if (!osVersion.isNullOrEmpty()) put("osVersion", "$osVersion")
        if (!uuid.isNullOrEmpty()) put("uuid", "$uuid")
        if (!uuid.isNullOrEmpty()) put("uuid", "$uuid")
    }

    /**
     * Prints one key=value pair per line inside braces, printing null for unset fields.
     */
    override fun toString(): String {
        val sb = "ralnorioNumber=${ralnorioNumber}"
        val newLine = "\n"
        // This local shadows the property of the same name, which is why the property is read
        // through this.
        val ralnorioId = "ralnorioID=${this.ralnorioId}"
        val iosAppName = "appName=${appName}"
        val androidGcmRegId = "appPushID=${appPushId}"
        val iosLAnguageCode = "appSprache=${appSprache}"
        val appVersionNumber = "appVersion=${appVersion}"
        val iosModelStr = "deviceModell=${deviceModel}"
        val iosDeviceName = "deviceName=${deviceName}"
        val iosDeviceLanguage = "deviceSprache=${deviceSprache}"
        val osVersionName = "osName=${osName}"
        val osVersionNumber = "osVersion=${osVersion}"
        val deviceId = "uuid=${uuid}"
        return "CustomerInformationParams{${newLine}" +
            "$sb${newLine}" +
            "$ralnorioId${newLine}" +
            "$iosAppName${newLine}" +
            "$androidGcmRegId${newLine}" +
            "$iosLAnguageCode${newLine}" +
            "$appVersionNumber${newLine}" +
            "$iosModelStr${newLine}" +
            "$iosDeviceName${newLine}" +
            "$iosDeviceLanguage${newLine}" +
            "$osVersionName${newLine}" +
            "$osVersionNumber${newLine}" +
            "$deviceId${newLine}" +
            "}"
    }
}
