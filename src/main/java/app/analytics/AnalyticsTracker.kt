/*
 * Sends analytics events, user properties and screen names to Firebase Analytics through static
 * members of a companion object. initialize must run first: it turns collection on only when
 * AppBuildUtils.isDebug() is true, and only then obtains the FirebaseAnalytics instance. Each
 * sending method either checks the enabled flag or reaches one that does. Events go through
 * trackEvent as Bundles of strings, and user properties go through sendUserProperties. Screens go
 * through setCurrentScreen, using the shared screenPath and screenClass, which trackScreen,
 * trackScreenView and updateDetailedPath each read and rewrite in turn.
 */
package app.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import app.build.AppBuildUtils
import app.payment.model.PaymentTransactionState
import app.retail.promotions.PersistedItems
import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem
import com.mimetec.ssc.domain.models.my_cards.MyCard
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Singleton for google analytics data collection
 */
class AnalyticsTracker {

    companion object {

        /**
         * Null until initialize runs in a debug build; every call made through it with ?. is
         * silently skipped while it is null.
         */
        private var firebaseAnalytics: FirebaseAnalytics? = null
        /**
         * Slash-separated path of the current screen, shared by the three screen methods; each
         * call builds on or replaces what the previous one left.
         */
        private var screenPath = ""
        private var screenClass = ""
        /**
         * Starts false, so nothing is sent before initialize; as an AtomicBoolean its value is
         * read consistently from any thread.
         */
        private val enabled = AtomicBoolean(false)

        fun isEnabled(): Boolean = enabled.get()

        /**
         * Sets the flag again on each call, so repeated calls are harmless; in a non-debug build
         * the stored instance is not touched.
         */
        fun initialize(context: Context) {
            if (AppBuildUtils.isDebug()) {
                enabled.set(true)
                firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            } else {
                enabled.set(false)
            }
        }

        /**
         * Fans one profile out to the per-field setters; each setter skips its own null or empty
         * value, so a partial profile only updates the properties it carries.
         */
        fun sendUserProfile(
            paymentCards: ArrayList<MyCard>?,
            hasAddedDiscseCard: Boolean?,
            hasEmployeeDiscseCard: Boolean?,
            ccrgpId: String?,
            gender: String?,
            location: String?,
            locationId: String?,
            ralnorioId: String?,
            loggedIn: Boolean?,
            screenLanguage: String?,
        ) {
            if (enabled.get()) {
                sendPaymentMethods(paymentCards)
                sendDiscseCard(hasAddedDiscseCard)
                sendEmployeeDiscseCard(hasEmployeeDiscseCard)
                sendCcrgpId(ccrgpId)
                sendGender(gender)
                sendLocation(location, locationId)
                sendRalnorioId(ralnorioId)
                sendLoggedIn(loggedIn)
                sendScreenLanguage(screenLanguage)
            }
        }

        /**
         * Every parameter is stored as a string; a null value goes into the Bundle as null, and a
         * repeated key keeps the last value.
         */
        fun trackEvent(event: String, vararg params: Pair<String, String?>) {
            if (enabled.get()) {
                val bundle = Bundle()
                for (param in params) {
                    bundle.putString(param.first, param.second)
                }
                firebaseAnalytics?.logEvent(event, bundle)
            }
        }

        fun trackEventWithMethod(event: String, methodParamValue: String) {
            trackEvent(event, Pair("method", methodParamValue))
        }

        fun trackLoginFailure() {
            trackEventWithMethod("login_fail", "ralnorio_id")
        }

        /**
         * Logs the event, then sets logged_in to "y" and stores the id, which sendRalnorioId drops
         * when it is empty.
         */
        fun trackLogin(userRalnoRioId: String) {
            trackEventWithMethod("login", "ralnorio_id")
            sendLoggedIn(true)
            sendRalnorioId(userRalnoRioId)
        }

        fun sendLogout() {
            trackEventWithMethod("logout_success", "ralnorio_id")
            sendLoggedIn(false)
        }

        /**
         * Builds one purchase event; the currency, value, transaction id, payment_type and method
         * keys are only added when state is non-null.
         */
        fun sendPurchase(
            strOfflineRetailTransactionLineItem: String?,
            state: PaymentTransactionState?,
            customerId: String?,
            hasMobilePay: Boolean,
        ) {
            if (enabled.get()) {
                val bundle = Bundle()
                state?.let {
                    bundle.putString(FirebaseAnalytics.Param.CURRENCY, it.currency)
                    bundle.putString(FirebaseAnalytics.Param.VALUE, it.amount)
                    bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, it.paymentId)
                    bundle.putString("payment_type", customerId)
                    bundle.putString("method", if (hasMobilePay) "pay_by_mobile" else "store_checkout")
                }
                // Gson parses the JSON into PersistedItems, and each item becomes a Bundle with
                // its name and id; a null or empty string, or any parse failure, gives a null
                // items array instead of aborting the event.
                val items: Array<Parcelable>? =
                    if (strOfflineRetailTransactionLineItem.isNullOrEmpty()) {
                        null
                    } else {
                        try {
                            val objItems =
                                Gson().fromJson(
                                    strOfflineRetailTransactionLineItem,
                                    PersistedItems::class.java,
                                ).items
                            objItems.map {
                                val item = Bundle()
                                item.putString(FirebaseAnalytics.Param.ITEM_NAME, it.itemName)
                                item.putString(FirebaseAnalytics.Param.ITEM_ID, it.itemId)
                                item
                            }.toTypedArray()
                        } catch (e: Exception) {
                            null
                        }
                    }
                bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, items)

                firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle)
            }
        }

        /**
         * errorType and the message go through toString, so a null becomes the text "null", and
         * each is cut to 100 characters; extra parameters follow unchanged.
         */
        fun trackError(errorType: String?, error: Throwable, vararg additionalParameters: Pair<String, String>) {
            val list = arrayListOf<Pair<String, String>>()
            list.add(Pair("error_type", truncate(errorType.toString())))
            list.add(Pair("error_message", truncate(error.message.toString())))
            for (item in additionalParameters) {
                list.add(item)
            }
            trackEvent("custom_error", *list.toTypedArray())
        }

        fun sendAddToCart(item: OfflineRetailTransactionLineItem) {
            trackEvent(FirebaseAnalytics.Event.ADD_TO_CART, Pair(FirebaseAnalytics.Param.ITEM_NAME, item.itemName), Pair(FirebaseAnalytics.Param.ITEM_ID, item.itemId))
        }

        fun sendRemoveFromCart(item: OfflineRetailTransactionLineItem) {
            trackEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, Pair(FirebaseAnalytics.Param.ITEM_NAME, item.itemName), Pair(FirebaseAnalytics.Param.ITEM_ID, item.itemId))
        }

        /**
         * Appends to the shared path or rewinds it. Example: screenPath "/Home/List" with
         * ("List","Item") builds "/List/Item"; "List" is found at index 6, so everything from the
         * slash at 5 is replaced, giving "/Home/List/Item". If the first segment is not found, the
         * new part is appended; with no segments the path stays the same but is sent again.
         */
        fun trackScreenView(activity: Activity, vararg detailedPath: String) {
            if (enabled.get()) {
                val currentPath =
                    buildScreenName(
                        StringBuilder(),
                        *detailedPath,
                    )
                val indexOfNew = if (detailedPath.isNotEmpty()) screenPath.indexOf(detailedPath[0]) else -1
                screenPath =
                    if (indexOfNew != -1) {
                        screenPath.replaceRange(indexOfNew - 1, screenPath.length, currentPath).toString()
                    } else {
                        screenPath + currentPath
                    }
                firebaseAnalytics?.setCurrentScreen(activity, screenPath, screenClass)
            }
        }

        /**
         * Starts a fresh path, "/" + screenClass and then the segments, so "Cart" with ("Step1")
         * gives "/Cart/Step1". screenClass is stored even when the path is unchanged, but the
         * screen is only sent when the path differs.
         */
        fun trackScreen(activity: Activity, screenClass: String, vararg detailedPath: String) {
            if (enabled.get()) {
                val noCachePath = StringBuilder("/$screenClass")
                val currentPath =
                    buildScreenName(
                        noCachePath,
                        *detailedPath,
                    )

                this.screenClass = screenClass

                if (screenPath != currentPath) {
                    screenPath = currentPath
                    firebaseAnalytics?.setCurrentScreen(activity, screenPath, screenClass)
                }
                noCachePath.clear()
            }
        }

        fun updateDetailedPath(activity: Activity, newDetailedPath: String) {
            if (enabled.get()) {
                // Replaces the last segment of the current screen path
                val currentPath = screenPath.replaceAfterLast("/", newDetailedPath)
                if (screenPath != currentPath) {
                    screenPath = currentPath
                    firebaseAnalytics?.setCurrentScreen(activity, currentPath, screenClass)
                }
            }
        }

        /**
         * A null or empty list sends "n"; a null list skips user_payment_all, since sendPaymentAll
         * ignores null or empty text.
         */
        fun sendPaymentMethods(paymentCards: ArrayList<MyCard>?) {
            if (enabled.get()) {
                val added = paymentCards != null && paymentCards.size > 0
                sendPaymentAdded(added)
                sendPaymentAll(paymentCards?.let { joinPaymentCardsSeparatedByUnderscore(it) })
            }
        }

        private fun sendPaymentAdded(paymentAdded: Boolean?) {
            if (enabled.get() && paymentAdded != null) {
                sendUserProperties(Pair("user_payment_added", if (paymentAdded) "y" else "n"))
            }
        }

        private fun sendPaymentAll(paymentAll: String?) {
            if (enabled.get() && !paymentAll.isNullOrEmpty()) {
                sendUserProperties(Pair("user_payment_all", paymentAll))
            }
        }

        fun sendLoggedIn(loggedIn: Boolean?) {
            if (enabled.get() && loggedIn != null) {
                sendUserProperties(Pair("logged_in", if (loggedIn) "y" else "n"))
            }
        }

        fun sendScreenLanguage(screenLanguage: String?) {
            if (enabled.get() && !screenLanguage.isNullOrEmpty()) {
                sendUserProperties(Pair("screen_language", screenLanguage))
            }
        }

        fun sendRalnorioId(ralnorioId: String?) {
            if (enabled.get() && !ralnorioId.isNullOrEmpty()) {
                sendUserProperties(Pair("user_ralnorio_id", ralnorioId))
            }
        }

        fun sendDiscseCard(hasAddedDiscseCard: Boolean?) {
            if (enabled.get() && hasAddedDiscseCard != null) {
                sendUserProperties(Pair("user_disccard_added", if (hasAddedDiscseCard) "y" else "n"))
            }
        }

        fun sendEmployeeDiscseCard(hasEmployeeDiscseCard: Boolean?) {
            if (enabled.get() && hasEmployeeDiscseCard != null) {
                sendUserProperties(Pair("user_employeedisccard", if (hasEmployeeDiscseCard) "y" else "n"))
            }
        }

        /**
         * Only null is filtered here, so an empty gender is still sent, unlike the other string
         * setters.
         */
        fun sendGender(gender: String?) {
            if (enabled.get() && gender != null) {
                sendUserProperties(Pair("user_gender", gender))
            }
        }

        fun sendLocation(location: String?, locationId: String?) {
            // Both values must be non-empty; if either is missing, neither property is sent.
            if (enabled.get() && !location.isNullOrEmpty() && !locationId.isNullOrEmpty()) {
                sendUserProperties(
                    Pair("user_location", location),
                    Pair("user_location_id", locationId),
                )
            }
        }

        fun sendCcrgpId(ccrgpId: String?) {
            if (enabled.get() && !ccrgpId.isNullOrEmpty()) {
                sendUserProperties(Pair("user_ccrgp_id", ccrgpId))
            }
        }

        /**
         * Each pair becomes one user property; without an instance nothing is set.
         */
        private fun sendUserProperties(vararg params: Pair<String, String>) {
            if (enabled.get()) {
                @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
                params.forEach {
                    firebaseAnalytics?.setUserProperty(it.first, it.second)
                }
            }
        }

        /**
         * Only PaymentCard entries add their shortIdentifier, and the underscore is decided by the
         * card's first index in the whole list; payment cards A, B, C give "A_B_C".
         */
        private fun joinPaymentCardsSeparatedByUnderscore(paymentCards: ArrayList<MyCard>): String {
            return buildString {
                paymentCards.forEach { myCard ->
                    if (myCard is MyCard.PaymentCard) {
                        append(myCard.shortIdentifier)
                        if (paymentCards.indexOf(myCard) < paymentCards.size - 1) append("_")
                    }
                }
            }
        }

        /**
         * Appends "/" and the segments joined by "/" to the given builder, so ("a","b") on "/Cart"
         * gives "/Cart/a/b"; with no segments it returns the builder's current text unchanged.
         */
        private fun buildScreenName(stringBuilder: StringBuilder, vararg detailedPaths: String): String {
            if (detailedPaths.isNotEmpty()) {
                stringBuilder.append("/")
                detailedPaths.forEachIndexed { index, s ->
                    stringBuilder.append(s)
                    if (index != detailedPaths.size - 1) {
                        stringBuilder.append("/")
                    }
                }
            }
            return stringBuilder.toString()
        }

        /**
         * Keeps at most the first 100 characters; shorter text is returned as is.
         */
        private fun truncate(text: String): String {
            return if (text.length > 100) text.substring(0, 100) else text
        }
    }
}
