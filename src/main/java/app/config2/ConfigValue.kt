package app.config2

import android.util.Log
import app.prefs.PreferencesProvider
import com.mimetec.ssc.App
import com.mimetec.ssc.domain.models.configservice.ConfigServiceClassType
import com.mimetec.ssc.domain.models.configservice.DeviceConfigServiceType
import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType
import com.mimetec.ssc.domain.models.configservice.StoreConfigServiceType
import com.google.gson.JsonElement
import app.config2.ConfigValueConverter.toBoolean
import app.config2.ConfigValueConverter.toDouble
import app.config2.ConfigValueConverter.toFloat
import app.config2.ConfigValueConverter.toInt
import app.config2.ConfigValueConverter.toLong

/**
 * Typed handle to one shared-preferences entry: the key names the entry, and valueClass picks
 * which preference getter reads it.
 */
abstract class ConfigValue<VALUE_TYPE> protected constructor(
    /**
     * returns the type name, e.g. "IS_ENABLED"
     */
    val key: String,
    /**
     * returns the default value to be used in case no particular value is stored
     */
    val defaultValue: VALUE_TYPE?,
    /**
     * returns the class type of a value, e.g. Boolean for "IS_ENABLED"
     */
    private val valueClass: Class<VALUE_TYPE>) {

    /** The form with a trailing marker argument (always null), as some settings call it. */
    protected constructor(key: String, defaultValue: VALUE_TYPE?, valueClass: Class<VALUE_TYPE>, marker: Any?) :
        this(key, defaultValue, valueClass)


    companion object {
        //=======================================   Config Utility Class =======================================================
        private val preferences = PreferencesProvider.getSharedPreferences(App.getContext())

        /**
         * Unchecked cast. The getter is chosen by valueClass, so the result matches VALUE_TYPE
         * only when valueClass does.
         */
        @Suppress("UNCHECKED_CAST")
         fun <VALUE_TYPE> get(configType: ConfigValue<VALUE_TYPE>): VALUE_TYPE {
            val clas = configType.valueClass
            var value: Any? = null
            if (clas == String::class.java) {
                value = preferences.getString(configType.key, configType.defaultValue.toString())
            } else if (clas == Boolean::class.javaPrimitiveType) {
                // With no default, a missing boolean reads as false. Int and Long fall back to -1,
                // and Double and Float fall back to 0.
                value = preferences.getBoolean(configType.key, if (configType.defaultValue != null) toBoolean(configType.defaultValue as Any) else false)
            } else if (clas == Int::class.javaPrimitiveType) {
                value = preferences.getInt(configType.key, if (configType.defaultValue != null) toInt(configType.defaultValue as Any) else -1)
            } else if (clas == Long::class.javaPrimitiveType) {
                value = preferences.getLong(configType.key, if (configType.defaultValue != null) toLong(configType.defaultValue as Any) else -1L)
            } else if (clas == Double::class.javaPrimitiveType) {
                // Shared preferences has no double type, so a double is kept as its 64-bit pattern
                // in a long entry. For example, 1.0 is stored as 0x3FF0000000000000.
                value = java.lang.Double.longBitsToDouble(preferences.getLong(configType.key, java.lang.Double.doubleToLongBits(if (configType.defaultValue != null) toDouble(configType.defaultValue as Any) else 0.0)))
            } else if (clas == Float::class.javaPrimitiveType) {
                value = preferences.getFloat(configType.key, if (configType.defaultValue != null) toFloat(configType.defaultValue as Any) else 0f)
            } else {
                value = "null"
            }

            return value as VALUE_TYPE
        }

        /**
         * saves a device relevant config value to the shared prefs
         *
         * @param type           the config type (e.g. "ENABLED")
         * @param value          the config value (e.g. true)
         */
        fun setDeviceValue(type: DeviceConfigServiceType, value: Any) {
            writeValue(type.classType, type.typeName, value)
        }

        /**
         * saves a config value to the shared prefs
         *
         * @param type           the config type (e.g. "ENABLED")
         * @param value          the config value (e.g. true)
         */
        fun setGlobalValue(type: GlobalConfigServiceType, value: JsonElement) {
            // The JsonElement is converted to a plain value before writing, so writeValue never
            // receives JSON.
            val result = readValue(type.classType, value)
            writeValue(type.classType, type.typeName, result)
        }

        fun setStoreValue(type: StoreConfigServiceType, value: JsonElement) {
            val result = readValue(type.classType, value)
            writeValue(type.classType, type.typeName, result)
        }

        /**
         * parse a json element to a Java object
         *
         * @param type           the class type to be parsed
         * @param value          the value
         * @return a Java object
         */
        private fun readValue(type: ConfigServiceClassType, value: JsonElement): Any {
            var result:Any? =null
            when (type) {
                ConfigServiceClassType.STRING -> result = value.asString
                ConfigServiceClassType.LONG -> result = toLong(value)
                ConfigServiceClassType.BOOLEAN -> result = toBoolean(value)
                ConfigServiceClassType.INT -> result = toInt(value)
                ConfigServiceClassType.DOUBLE -> result = toDouble(value)
            }

            return result!!
        }

        /**
         * writes an object value to the shared prefs as the corresponding java class type
         *
         * @param type           the class type of the value
         * @param key            the preferences key given by the config name
         * @param value          the config value
         */
        private fun writeValue(type: ConfigServiceClassType, key: String, value: Any?) {
            Log.d("ConfigType", "Name: $key value=$value")
            val editor = preferences.edit()
            when (type) {
                ConfigServiceClassType.STRING -> editor.putString(key, value.toString())
                // !! throws for a null non-string value. A null string value is stored as the text
                // "null".
                ConfigServiceClassType.LONG -> editor.putLong(key, toLong(value!!))
                ConfigServiceClassType.BOOLEAN -> editor.putBoolean(key, toBoolean(value!!))
                ConfigServiceClassType.INT -> editor.putInt(key, toInt(value!!))
                // Uses the same long-bit encoding that get decodes for Double entries.
                ConfigServiceClassType.DOUBLE -> editor.putLong(key, java.lang.Double.doubleToRawLongBits(toDouble(value!!)))
            }
            // apply() writes to disk asynchronously, but the in-memory preferences already hold
            // the new value, so an immediate get sees it.
            editor.apply()
        }
    }
}
