/*
 * Typed wrapper over one SharedPreferences, with every key named by AppPrefsKeys and every write
 * committed asynchronously with apply. Primitive getters fall back to a default and strings to the
 * empty string, while objects such as the customer, cards, PIN and payment state are stored as
 * JSON through the shared Gson. setUserData writes the tokens and their expiry, which the validity
 * properties later check through JwtUtil; clearUserData removes only keys typed USER or
 * USER_PAYMENT. Payment progress is mirrored in a LiveData, so observers see each step written by
 * updatePaymentTransaction.
 */
package app.prefs

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import app.payment.model.PaymentTransactionState
import auth.AuthService
import com.google.gson.Gson
import com.mimetec.ssc.domain.models.my_cards.MyCard
import com.mimetec.ssc.domain.models.payment.StepPaymentTransaction
import com.mimetec.ssc.presentation.util.JwtUtil
import com.mimetec.ssc.presentation.util.crypto.CryptoUtils.Companion.EncryptedData
import com.mimetec.ssc.presentation.util.appprefs.AppPrefsKeyType
import com.mimetec.ssc.presentation.util.appprefs.AppPrefsKeys
import trip.AuthToken

/**
 * Base of the typed preferences: raw access by [AppPrefsKeys] plus the user's login tokens, customer and payment
 * data. Tokens validities are stored as epoch seconds.
 */
open class UserPrefs(val sharedPreferences: SharedPreferences, val gson: Gson) {

    /**
     * A missing key and a stored null both come back as the empty string, so callers test isEmpty
     * rather than null.
     */
    fun getString(key: AppPrefsKeys): String = sharedPreferences.getString(key.keyName, "") ?: ""
    /**
     * Unlike getString, this hands back the caller's default, null included, when the key is
     * absent.
     */
    fun getStringOrDefault(key: AppPrefsKeys, default: String?): String? = sharedPreferences.getString(key.keyName, default)
    /**
     * apply updates the in-memory map at once and writes to disk in the background; a null value
     * makes SharedPreferences remove the key.
     */
    fun putString(key: AppPrefsKeys, value: String?) = sharedPreferences.edit().putString(key.keyName, value).apply()
    fun getBoolean(key: AppPrefsKeys, default: Boolean): Boolean = sharedPreferences.getBoolean(key.keyName, default)
    fun putBoolean(key: AppPrefsKeys, value: Boolean) = sharedPreferences.edit().putBoolean(key.keyName, value).apply()
    fun getInt(key: AppPrefsKeys, default: Int): Int = sharedPreferences.getInt(key.keyName, default)
    fun putInt(key: AppPrefsKeys, value: Int) = sharedPreferences.edit().putInt(key.keyName, value).apply()
    fun getLong(key: AppPrefsKeys, default: Long): Long = sharedPreferences.getLong(key.keyName, default)
    fun putLong(key: AppPrefsKeys, value: Long) = sharedPreferences.edit().putLong(key.keyName, value).apply()
    /**
     * Doubles are kept as their raw IEEE-754 bits in a long slot. The default is converted the
     * same way, so an absent key returns it exactly: with default 2.5 and no key, the bits of 2.5
     * come back and are turned into 2.5 again.
     */
    fun getDouble(key: AppPrefsKeys, default: Double): Double =
        java.lang.Double.longBitsToDouble(sharedPreferences.getLong(key.keyName, java.lang.Double.doubleToRawLongBits(default)))
    /**
     * Must be read with getDouble; reading this key with getLong yields the bit pattern, not the
     * number.
     */
    fun putDouble(key: AppPrefsKeys, value: Double) = putLong(key, java.lang.Double.doubleToRawLongBits(value))
    fun remove(key: AppPrefsKeys) = sharedPreferences.edit().remove(key.keyName).apply()

    val accessToken: String get() = getString(AppPrefsKeys.ACCESS_TOKEN)
    val refreshToken: String get() = getString(AppPrefsKeys.REFRESH_TOKEN)
    /**
     * The validity string is the epoch-second expiry written by setUserData.
     */
    val isAccessTokenValid: Boolean
        get() = JwtUtil.isAuthTokenValid(accessToken, getString(AppPrefsKeys.ACCESS_TOKEN_VALIDITY))
    val isRefreshTokenValid: Boolean
        get() = JwtUtil.isAuthTokenValid(refreshToken, getString(AppPrefsKeys.REFRESH_TOKEN_VALIDITY))
    fun hasRefreshToken(): Boolean = refreshToken.isNotEmpty()
    /**
     * Being logged in means the refresh token is still valid; an expired access token alone does
     * not log the user out.
     */
    fun isLoggedIn(): Boolean = isRefreshTokenValid

    /** "Bearer <access token>", the header the services expect for the logged-in user. */
    fun getAuthorizationHeader(): String = "Bearer $accessToken"
    fun getAuthorizationToken(): String = accessToken

    /** Stores the tokens of a token answer and the customer its access token names. */
    fun setUserData(authService: AuthService) {
        // Seconds, not milliseconds, to match the stored validities. With now 1000 and expiresIn
        // 300, the access validity is stored as "1300".
        val now = System.currentTimeMillis() / 1000
        putString(AppPrefsKeys.ACCESS_TOKEN, authService.token)
        putString(AppPrefsKeys.ACCESS_TOKEN_VALIDITY, (now + authService.expiresIn).toString())
        // A token answer without a refresh token leaves the earlier refresh token and its validity
        // in place.
        if (!authService.refreshToken.isNullOrEmpty()) {
            putString(AppPrefsKeys.REFRESH_TOKEN, authService.refreshToken)
            putString(AppPrefsKeys.REFRESH_TOKEN_VALIDITY, (now + authService.refreshExpiresIn).toString())
        }
        // The customer is overwritten only when the token can be parsed; otherwise the previous
        // customer stays.
        JwtUtil.parseUserInfo(authService)?.let { putString(AppPrefsKeys.SERIALIZED_CUSTOMER, gson.toJson(it)) }
    }

    /**
     * An empty stored value makes Gson return null, so this is null after logout or before the
     * first login.
     */
    fun getCustomer(): AuthToken? = gson.fromJson(getString(AppPrefsKeys.SERIALIZED_CUSTOMER), AuthToken::class.java)

    fun getRalnorioNumber(): String = getCustomer()?.ralnorioNumber ?: ""

    /** Removes every value of the user, i.e. logs out. */
    open fun clearUserData() {
        val editor = sharedPreferences.edit()
        // Walks every declared key, so keys of other types survive a logout. All removals go
        // through one editor and one apply.
        for (key in AppPrefsKeys.values()) {
            if (key.keyType == AppPrefsKeyType.USER || key.keyType == AppPrefsKeyType.USER_PAYMENT) editor.remove(key.keyName)
        }
        editor.apply()
    }

    fun getPaymentCards(): ArrayList<MyCard.PaymentCard>? {
        val json = getString(AppPrefsKeys.PAYMENT_CARD_LIST)
        // When no list is stored, this returns null rather than an empty list.
        if (json.isEmpty()) return null
        // setPaymentCards(null) stores the text "null", which Gson reads back as null, so that
        // case also ends up null here; an empty list comes back as an empty ArrayList.
        return gson.fromJson(json, Array<MyCard.PaymentCard>::class.java)?.let { ArrayList(it.toList()) }
    }

    fun setPaymentCards(cards: List<MyCard.PaymentCard>?) = putString(AppPrefsKeys.PAYMENT_CARD_LIST, gson.toJson(cards))

    /**
     * Null when no PIN is stored, because the default here is null and not the empty string.
     */
    fun getEncryptedPaymentPin(): String? = getStringOrDefault(AppPrefsKeys.PAYMENT_PIN, null)

    fun setEncryptedPaymentPin(pin: String?) = putString(AppPrefsKeys.PAYMENT_PIN, pin)

    /** The payment PIN as encrypted by [CryptoUtils] (kept as JSON in PAYMENT_PIN), null when none is set. */
    fun encryptedPin(): EncryptedData? = getEncryptedPaymentPin()?.let { gson.fromJson(it, EncryptedData::class.java) }

    /**
     * Counterpart of encryptedPin: the EncryptedData is serialised with the same Gson, so the two
     * round-trip.
     */
    fun storeEncryptedPin(data: EncryptedData) = setEncryptedPaymentPin(gson.toJson(data))

    fun isBiometricEnabled(): Boolean = getBoolean(AppPrefsKeys.PAYMENT_FACEID_ALLOWED, false)

    fun setBiometricEnabled(enabled: Boolean) = putBoolean(AppPrefsKeys.PAYMENT_FACEID_ALLOWED, enabled)

    /** The card chosen for this trip's payment, null when none. */
    var selectedPaymentCard: MyCard.PaymentCard?
        get() = gson.fromJson(getString(AppPrefsKeys.USER_SELECTED_PAYMENT), MyCard.PaymentCard::class.java)
        set(card) = putString(AppPrefsKeys.USER_SELECTED_PAYMENT, gson.toJson(card))

    /** The in-app payment of this trip's end (kept in MOBILE_PAYMENT), empty when none. */
    val paymentTransactionState: PaymentTransactionState
        get() = getString(AppPrefsKeys.MOBILE_PAYMENT).let { if (it.isEmpty()) PaymentTransactionState.empty() else PaymentTransactionState.fromJson2(it) }

    /**
     * Writes the whole state; the output of toJson2 must stay readable by fromJson2 in the getter
     * above.
     */
    fun savePaymentTransactionState(state: PaymentTransactionState) = putString(AppPrefsKeys.MOBILE_PAYMENT, state.toJson2())

    /** The payment identifier of the in-app payment (kept in its state). */
    fun savePaymentIdentifier(paymentIdentifier: String) = savePaymentTransactionState(paymentTransactionState.apply { paymentId = paymentIdentifier })

    /** The step of the running in-app payment, null when none. */
    val paymentState: MutableLiveData<StepPaymentTransaction?> by lazy {
        // Read from PAYMENT_STATE once, on first access, and afterwards kept current only by
        // updatePaymentTransaction. The stored text is the enum name, so renaming a
        // StepPaymentTransaction constant stops valueOf from reading values stored before the
        // rename.
        MutableLiveData(getStringOrDefault(AppPrefsKeys.PAYMENT_STATE, null)?.let { StepPaymentTransaction.valueOf(it) })
    }

    fun updatePaymentTransaction(step: StepPaymentTransaction?) {
        // A null step stores null, which removes the key, so the next start reads no step.
        putString(AppPrefsKeys.PAYMENT_STATE, step?.name)
        // postValue delivers on the main thread later and may merge with a following post; the
        // preference is written first, so the stored step is current either way.
        paymentState.postValue(step)
    }
}
