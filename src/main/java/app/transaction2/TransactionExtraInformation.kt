/*
 * Holds sixteen string fields and two employee-card flags for a transaction. It can be stored as
 * JSON through Gson with toJson3 and fromJson3, where the keys are fixed by SerializedName. It can
 * also be passed as a Parcelable through writeToParcel and the nested creator, and those two must
 * agree on field order. The dorreLin string becomes a DorreLin only when
 * transactionIdentifierValue is read. matchesDevice compares the stored device fields with live
 * values from DeviceInfoHolder and AppPrefsUtil, and canUseEmployeeCard needs both flags set.
 */
package app.transaction2

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.mimetec.ssc.presentation.util.AppPrefsUtil
import com.google.gson.Gson
import deviceinfo.DeviceInfoHolder
import dorrelin.DorreLin

/**
 * Some JSON keys differ from the property names: deviceModel is stored as "deviceModell" and
 * appPushId as "appPushID". Renaming a property keeps the JSON format, but editing a
 * SerializedName changes it for stored and exchanged data.
 */
data class TransactionExtraInformation(
    @field:[SerializedName("guid")] var guid: String?,
    @field:[SerializedName("appID")] var appID: String?,
    @field:[SerializedName("ralnorio18")] var ralnorio18: String?,
    @field:[SerializedName("ralnorioNumber")] var ralnorioNumber: String?,
    @field:[SerializedName("dorreLin")] var dorreLin: String,
    @field:[SerializedName("employeeNumber")] var employeeNumber: String,
    @field:[SerializedName("digitalEmployeeCardNumber")] var digitalEmployeeCardNumber: String,
    @field:[SerializedName("appName")] var appName: String?,
    @field:[SerializedName("appPushID")] var appPushId: String?,
    @field:[SerializedName("appSprache")] var appSprache: String?,
    @field:[SerializedName("appVersion")] var appVersion: String?,
    @field:[SerializedName("deviceModell")] var deviceModel: String?,
    @field:[SerializedName("deviceName")] var deviceName: String?,
    @field:[SerializedName("deviceSprache")] var deviceSprache: String?,
    @field:[SerializedName("osName")] var osName: String?,
    @field:[SerializedName("osVersion")] var osVersion: String?,
    @field:[SerializedName("allowEmployeeCardAtEoT")] var allowEmployeeCardAtEoT: Boolean,
    @field:[SerializedName("useEmployeeCardAtEoT")] var useEmployeeCardAtEoT: Boolean,
) : Parcelable {

    /**
     * An empty dorreLin gives DorreLin.empty() instead of being parsed.
     */
    val transactionIdentifierValue: DorreLin
        get() = if (dorreLin.isNotEmpty()) DorreLin.fromJson4(
            dorreLin
        ) else DorreLin.empty()

    /**
     * Compares all eighteen constructor properties in turn and stops at the first difference.
     * hashCode combines the same eighteen, so equal objects hash equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionExtraInformation) return false

        if (guid != other.guid) return false
        if (appID != other.appID) return false
        if (ralnorio18 != other.ralnorio18) return false
        if (ralnorioNumber != other.ralnorioNumber) return false
        if (dorreLin != other.dorreLin) return false
        if (employeeNumber != other.employeeNumber) return false
        if (digitalEmployeeCardNumber != other.digitalEmployeeCardNumber) return false
        if (appName != other.appName) return false
        if (appPushId != other.appPushId) return false
        if (appSprache != other.appSprache) return false
        if (appVersion != other.appVersion) return false
        if (deviceModel != other.deviceModel) return false
        if (deviceName != other.deviceName) return false
        if (deviceSprache != other.deviceSprache) return false
        if (osName != other.osName) return false
        if (osVersion != other.osVersion) return false
        if (allowEmployeeCardAtEoT != other.allowEmployeeCardAtEoT) return false
        if (useEmployeeCardAtEoT != other.useEmployeeCardAtEoT) return false

        return true
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, with nulls counted as 0 and flags
     * as 1 or 0. With r the value before the flags, allow true and use false, the result is 31 *
     * (31 * r + 1) + 0 = 961r + 31.
     */
    override fun hashCode(): Int {
        var result = guid?.hashCode() ?: 0
        result = 31 * result + (appID?.hashCode() ?: 0)
        result = 31 * result + (ralnorio18?.hashCode() ?: 0)
        result = 31 * result + (ralnorioNumber?.hashCode() ?: 0)
        result = 31 * result + dorreLin.hashCode()
        result = 31 * result + employeeNumber.hashCode()
        result = 31 * result + digitalEmployeeCardNumber.hashCode()
        result = 31 * result + (appName?.hashCode() ?: 0)
        result = 31 * result + (appPushId?.hashCode() ?: 0)
        result = 31 * result + (appSprache?.hashCode() ?: 0)
        result = 31 * result + (appVersion?.hashCode() ?: 0)
        result = 31 * result + (deviceModel?.hashCode() ?: 0)
        result = 31 * result + (deviceName?.hashCode() ?: 0)
        result = 31 * result + (deviceSprache?.hashCode() ?: 0)
        result = 31 * result + (osName?.hashCode() ?: 0)
        result = 31 * result + (osVersion?.hashCode() ?: 0)
        result = 31 * result + (if (allowEmployeeCardAtEoT) 1 else 0)
        result = 31 * result + (if (useEmployeeCardAtEoT) 1 else 0)
        return result
    }

    /**
     * This write order is the parcel layout. createFromParcel must read the fields in exactly the
     * same sequence, or every later value lands in the wrong property. The booleans go out as ints
     * 1 or 0 and are read back with != 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(guid)
        parcel.writeString(appID)
        parcel.writeString(ralnorio18)
        parcel.writeString(ralnorioNumber)
        parcel.writeString(dorreLin)
        parcel.writeString(employeeNumber)
        parcel.writeString(digitalEmployeeCardNumber)
        parcel.writeString(appName)
        parcel.writeString(appPushId)
        parcel.writeString(appSprache)
        parcel.writeString(appVersion)
        parcel.writeString(deviceModel)
        parcel.writeString(deviceName)
        parcel.writeString(deviceSprache)
        parcel.writeString(osName)
        parcel.writeString(osVersion)
        parcel.writeInt(if (allowEmployeeCardAtEoT) 1 else 0)
        parcel.writeInt(if (useEmployeeCardAtEoT) 1 else 0)
    }

    /**
     * Gson writes the backing fields under their SerializedName keys. transactionIdentifierValue
     * has no backing field and is left out. A new Gson is built on each call, as in fromJson3.
     */
    fun toJson3(): String = Gson().toJson(this)

    companion object {
        // All sixteen strings are empty and both flags are true. So canUseEmployeeCard returns
        // true, transactionIdentifierValue returns DorreLin.empty(), and matchesDevice returns
        // false, because every check there needs a non-empty field.
        fun createEmpty() = TransactionExtraInformation(
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            true,
            true
        )

        // Gson fills fields without Kotlin's null checks, so dorreLin, employeeNumber or
        // digitalEmployeeCardNumber can be null if they are missing from the JSON.
        fun fromJson3(json: String): TransactionExtraInformation = Gson().fromJson(
            json,
            TransactionExtraInformation::class.java
        )

        // JvmField exposes this as a static field named CREATOR, which is where Android's
        // Parcelable mechanism looks for the creator.
        @kotlin.jvm.JvmField
        val CREATOR = TransactionExtraInformationCreator()

        // A fixed string that matchesDevice requires as the stored appPushId.
        fun getPlaceholder(): String = "keine"
    }

    class TransactionExtraInformationCreator : Parcelable.Creator<TransactionExtraInformation> {
        /**
         * Reads in the same order as writeToParcel. The !! on dorreLin, employeeNumber and
         * digitalEmployeeCardNumber throws if a null was written there.
         */
        override fun createFromParcel(parcel: Parcel): TransactionExtraInformation =
            TransactionExtraInformation(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

        /**
         * Required by Parcelable.Creator; the array holds only nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<TransactionExtraInformation?> = arrayOfNulls(size)
    }

    /**
     * Returning 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    private fun isAllowEmployeeCardAtEot(): Boolean {
        return allowEmployeeCardAtEoT
    }

    /**
     * Internal, unlike the private accessor for the allow flag; canUseEmployeeCard reads both of
     * them.
     */
    internal fun isUseEmployeeCardAtEot(): Boolean {
        return useEmployeeCardAtEoT
    }

    /**
     * Needs both flags: allow true with use false gives false.
     */
    fun canUseEmployeeCard(): Boolean {
        return isAllowEmployeeCardAtEot() && isUseEmployeeCardAtEot()
    }

    /**
     * Checks whether all device-related fields are set and match the current device and app settings.
     *
     * @param context The application context used to retrieve some device information.
     * @param appPrefsUtil The AppPrefsUtil instance used to get preference values.
     * @return True if every field is non-empty and matches the current value, false otherwise.
     */
    fun matchesDevice(context: Context, appPrefsUtil: AppPrefsUtil): Boolean {
        // The && chain stops at the first failing check, so the later DeviceInfoHolder and
        // AppPrefsUtil lookups run only while every earlier field has matched.
        val deviceInfo = DeviceInfoHolder

        // All ten checks must pass. A null or empty field fails even when the device value is also
        // empty. guid, appID, ralnorio18, dorreLin, the employee fields and the flags are not
        // compared.
        return (!ralnorioNumber.isNullOrEmpty() && ralnorioNumber == appPrefsUtil.getRalnorioNumber())
                && (!appName.isNullOrEmpty() && appName == deviceInfo.getAppName(context))
                && (!appPushId.isNullOrEmpty() && appPushId == getPlaceholder())
                && (!appSprache.isNullOrEmpty() && appSprache == appPrefsUtil.settingsLanguage.languageCode)
                && (!appVersion.isNullOrEmpty() && appVersion == deviceInfo.getVersion())
                && (!deviceModel.isNullOrEmpty() && deviceModel == deviceInfo.getDeviceModel())
                && (!deviceName.isNullOrEmpty() && deviceName == deviceInfo.getFallbackValue())
                && (!deviceSprache.isNullOrEmpty() && deviceSprache == deviceInfo.getLanguage2())
                && (!osName.isNullOrEmpty() && osName == deviceInfo.getPlatform())
                && (!osVersion.isNullOrEmpty() && osVersion == deviceInfo.getOsVersion())
    }
}
