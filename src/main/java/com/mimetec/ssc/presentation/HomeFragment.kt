package com.mimetec.ssc.presentation

import app.inject.InjectorHolder
import dagger.android.support.AndroidSupportInjection
import app.analytics.AnalyticsTracker
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cards.PaymentCardFormatter
import ch.coop.passabene.R
import ch.datatrans.payment.PaymentMethodType
import com.mimetec.ssc.domain.models.User
import com.mimetec.ssc.domain.models.my_cards.MyCard
import com.mimetec.ssc.domain.vmResponse.Status
import com.mimetec.ssc.presentation.features.app_menu.my_cards.MyCardsMenuFragment
import com.mimetec.ssc.presentation.features.dialog_manager.DialogManager
import com.mimetec.ssc.presentation.features.dialog_manager.DialogFragment
import com.mimetec.ssc.presentation.features.dialog_manager.MessageDialogFragmentBuilder
import com.mimetec.ssc.presentation.features.dialog_manager.NoConnectionDialogFragmentBuilder
import com.mimetec.ssc.presentation.features.payment.PaymentPinEnteringFragmentBuilder
import com.mimetec.ssc.presentation.features.payment.payment_initializer.GooglePaymentInitializer
import com.mimetec.ssc.presentation.features.super_card_id_login.RalnoRioIdLoginFragment
import com.mimetec.ssc.presentation.util.AppIntentHelper
import com.mimetec.ssc.presentation.util.FragmentTags
import com.mimetec.ssc.presentation.util.AppLogger
import com.mimetec.ssc.presentation.util.OnBackPressListenerInterface
import com.mimetec.ssc.presentation.util.OnFragmentInteractionListener
import com.mimetec.ssc.presentation.util.PaymentMethodUtil
import com.mimetec.ssc.presentation.util.ResourceUtil
import com.mimetec.ssc.presentation.util.ScanResultLauncher
import com.mimetec.ssc.presentation.util.StoreUtil
import com.mimetec.ssc.presentation.util.ViewUtil
import com.mimetec.ssc.presentation.util.view.progress_view.SmartProgressView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import app.config2.CheckWalletPaymentMethodsSetting
import app.config2.ConfigValue
import app.config2.ReceiptsAppIdSetting
import app.config2.StoreDistanceSetting
import app.config2.StoreSearchLimitSetting
import app.config2.StoreSearchTypeSetting
import app.binding2.AbstractHomeBinding
import app.build.AppBuildUtils
import ui.home.ConnectivityViewModel
import ui.home.ConnectivityViewModelFactory
import app.presentation.account.MyAccountFragment
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import links.AppLinks
import app.base.fragment.BaseFragment
import app.base.fragment.CustomerInformationViewModel
import app.base.fragment.CustomerInformationViewModelFactory
import app.base.fragment.SplashFragmentBuilder
import app.support.AppMenuFragment
import apps.NearbyStoreRequest
import schedule.ScheduleEvent
import app.scan.intents.ScanIntents
import app.zentatra.navigation.LastMelroRexFragment
import app.storefinder.StoreFinderViewModel
import app.storefinder.StoreFinderViewModelFactory
import app.storelist.OnStoreClickListener
import app.storelist.StoreListAdapter
import app.api.dto.StoreListDO
import app.result3.ApiResult2
import app.tutorial.WatchTutorialFragment
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.properties.Delegates

/**
 * Relies on inherited BaseFragment members such as appPrefsUtil, mContext, navigator,
 * openFragment, openOverlayFragment and handleError for preferences, strings, navigation and error
 * handling.
 */
class HomeFragment : BaseFragment(), OnBackPressListenerInterface {

    /**
     * Injected factory for the ConnectivityViewModel, whose connectivity LiveData feeds
     * updateNetworkState.
     */
    @Inject
    lateinit var homeViewModelFactory: ConnectivityViewModelFactory

    private lateinit var homeViewModel: ConnectivityViewModel

    @Inject
    @JvmField
    var mainViewModelFactory: CustomerInformationViewModelFactory? = null

    /**
     * Only its payment-cards-updated LiveData is observed here, and each emission re-runs
     * updatePaymentsWidget.
     */
    private lateinit var mainViewModel: CustomerInformationViewModel

    /**
     * Host callback set in onAttach and cleared in onDetach. Several paths dereference it with !!,
     * so they assume the fragment is still attached when they run.
     */
    private var fragmentListener: OnFragmentInteractionListener? = null

    /**
     * Launches the scanner under request code 9003. It is registered with this fragment in
     * onCreateView before any launch can happen.
     */
    private val resultLauncher = ScanResultLauncher()

    /**
     * Handle of the five-second location timeout armed in startLocationUpdates. The location
     * callback disposes it when the first fix arrives, so the timeout does not also fire.
     */
    private var locationSubscription: Disposable? = null

    /**
     * Created in setUpStoreList. Because every call site uses ?., items that arrive while it is
     * still null are dropped silently.
     */
    private var mStoreAdapter: StoreListAdapter? = null

    /**
     * Created on first use by requestLocation and set back to null in onDestroy, so a recreated
     * fragment fetches a new client.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null

    /**
     * Built once in onCreate. The same instance is passed to both requestLocationUpdates and
     * removeLocationUpdates, and the removal matches the registration by that instance.
     */
    private lateinit var locationCallback: LocationCallback

    /**
     * Debounce timestamp shared by openTutorialOverlay, openMelroRex, openLoginScreen,
     * openInfoScreen, openMenu and onCouponWidgetClicked. A tap on any one of them blocks all of
     * the others for as long as ViewUtil.isClickedRecently reports a recent click.
     */
    private var lastClickTime: Long = 0

    @Inject
    lateinit var viewModelFactory: StoreFinderViewModelFactory

    /**
     * Created in onViewCreated before observeViewModels reads its LiveData. It is also the object
     * that starts every store search.
     */
    private lateinit var storeViewModel: StoreFinderViewModel

    private lateinit var mBinding: AbstractHomeBinding

    /**
     * The last store-search request, assigned only by the location callback. The success branch of
     * handlePaymentsResult reuses it, so a location fix must have arrived first; otherwise Kotlin
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var params: NearbyStoreRequest

    /**
     * Written by setUpPaymentsWidget. startPaymentPin and the 1003 result read it to choose the
     * screen and the flag passed to MyCardsMenuFragment.newInstance.
     */
    private var paymentsWidgetState: PaymentsWidgetState = PaymentsWidgetState.DEFAULT

    // Every change of the state redraws the store widget
    private var storeWidgetState: StoreWidgetState by WidgetStateObserver(StoreWidgetState.DEFAULT, this)

    /**
     * Starts ONLINE and follows the connectivity LiveData. OFFLINE hides the payments and store
     * widgets, and it switches the home to the offline layout when no stores have been searched
     * yet.
     */
    private var networkState: NetworkState = NetworkState.ONLINE

    companion object {

        @JvmStatic
        fun createDefault(): HomeFragment {
            // The arguments hold only INIT_OPEN=false, so handlePendingBundle finds no blocked or
            // reopen flags.
            val homeFragment = HomeFragment()
            val arguments = Bundle()
            arguments.putBoolean("INIT_OPEN", false)
            homeFragment.arguments = arguments
            return homeFragment
        }

        @JvmStatic
        fun createWithArgs(
            isUserBlocked: Boolean,
            reopenTransaction: Boolean,
            showReopenTransaction: Boolean
        ): HomeFragment {
            // The three flags are consumed once by handlePendingBundle, which removes each one
            // from the arguments after acting on it.
            val homeFragment = HomeFragment()
            val arguments = Bundle()
            arguments.putBoolean("INIT_OPEN", true)
            arguments.putBoolean("USER_BLOCKED", isUserBlocked)
            arguments.putBoolean("REOPEN_TRANSACTION", reopenTransaction)
            arguments.putBoolean("REOPEN_TRANSACTION_DIALOG", showReopenTransaction)
            homeFragment.arguments = arguments
            return homeFragment
        }
    }

    /**
     * Controls both how updateStoreWidgetFromState draws the store widget and how
     * handleCheckinButtonTap and handleStoreSearchTap route taps.
     */
    enum class StoreWidgetState {
        LOGGED_OUT,
        DEFAULT,
        LOADING,
        NO_LOCATION,
        STORES_LOADED,
        NO_STORES,
        ERROR
    }

    /**
     * NO_CARDS is set when there is no payment PIN or the card list is empty. DEFAULT is set
     * otherwise.
     */
    enum class PaymentsWidgetState {
        DEFAULT,
        NO_CARDS
    }

    enum class NetworkState {
        OFFLINE,
        ONLINE
    }

    /**
     * Tap on the right icon of the store widget. For example, in NO_LOCATION it retries the
     * location request, and in DEFAULT or LOADING it falls through to the check-in scanner.
     */
    private fun handleCheckinButtonTap() {
        when (storeWidgetState) {
            StoreWidgetState.LOGGED_OUT -> openLoginScreen()
            StoreWidgetState.NO_LOCATION -> requestLocation()
            // No action while stores are listed, when none were found, or after a failed search.
            StoreWidgetState.STORES_LOADED,
            StoreWidgetState.NO_STORES,
            StoreWidgetState.ERROR -> {}
            else -> openCheckinScanner()
        }
    }

    /**
     * Tap on the left part of the store widget. DEFAULT, NO_STORES and ERROR fall to the else
     * branch and start a new search, so the same tap retries after an empty or failed result.
     */
    private fun handleStoreSearchTap() {
        when (storeWidgetState) {
            StoreWidgetState.LOGGED_OUT -> openLoginScreen()
            StoreWidgetState.LOADING,
            StoreWidgetState.STORES_LOADED -> {}
            // Without a location, this tap falls back to scanning a store code instead of
            // searching.
            StoreWidgetState.NO_LOCATION -> openCheckinScanner()
            else -> requestLocation()
        }
    }

    /**
     * True when at least one PaymentCard has an identifier that resolves to
     * PaymentMethodType.TWINT. A GooglePayButtonCard never matches, and an empty list gives false.
     */
    private fun containsTwintCard(paymentCards: ArrayList<MyCard>): Boolean {
        return paymentCards.any {
            (it is MyCard.PaymentCard) && it.identifier.let { paymentMethodIdentifier ->
                PaymentMethodType.getPaymentMethodTypeByIdentifier(
                    paymentMethodIdentifier
                )
            } == PaymentMethodType.TWINT
        }
    }

    /**
     * Callback of the Google Pay availability check. The button card is appended after the
     * name-sorted real cards, so setUpPaymentsWidget shows it as the main card only when it is the
     * only entry.
     */
    private fun onGooglePayAvailabilityChecked(
        paymentCards: ArrayList<MyCard>,
        fragment: HomeFragment,
        isReadyToPay: Boolean
    ) {
        // Both the device readiness and the CheckWalletPaymentMethodsSetting config value must be
        // true before the pseudo-card is added.
        if (isReadyToPay && ConfigValue.get(CheckWalletPaymentMethodsSetting.INSTANCE)) {
            AppLogger.info("HomeFragment.GooglePayAvailabilityChecker: is google pay available: $isReadyToPay")
            paymentCards.add(MyCard.GooglePayButtonCard("Google Pay"))
        }
        // Runs whether or not Google Pay was added, so the widget is always redrawn once the check
        // answers.
        fragment.setUpPaymentsWidget(paymentCards)
    }

    /**
     * Decides the widget state, the info row (TWINT count or not-onboarded hint), the expiry
     * warning and the main card shown. The list may include the Google Pay pseudo-card, which
     * counts in every size check.
     */
    private fun setUpPaymentsWidget(paymentCards: ArrayList<MyCard>) {
        val hasPaymentPin = appPrefsUtil.getEncryptedPaymentPin() != null
        // With a PIN and only the Google Pay entry, the size is 1, so the DEFAULT branch still
        // runs.
        if (!hasPaymentPin || paymentCards.size == 0) {
            paymentsWidgetState = PaymentsWidgetState.NO_CARDS
            mBinding.paymentsWidgetInclude.rightIcon.visibility = View.VISIBLE
            mBinding.paymentsWidgetInclude.closeIcon.visibility = View.GONE
            mBinding.paymentsWidgetInclude.subtitleText.text =
                mContext.getString(R.string.widget_payment_no_payment_methods_title)
            mBinding.paymentsWidgetInclude.hintText.text =
                mContext.getString(R.string.widget_payment_no_payment_methods_description)
            mBinding.paymentsWidgetInclude.infoLayout.visibility = View.GONE
        } else {
            paymentsWidgetState = PaymentsWidgetState.DEFAULT
            // Example: a TWINT card plus two other entries gives size 3, and the row reads "2 "
            // followed by the additional-methods string. A TWINT card on its own hides the row.
            if (containsTwintCard(paymentCards)) {
                if (paymentCards.size <= 1) {
                    mBinding.paymentsWidgetInclude.infoLayout.visibility = View.GONE
                } else {
                    mBinding.paymentsWidgetInclude.infoLayout.visibility = View.VISIBLE
                    mBinding.paymentsWidgetInclude.leftIcon.visibility = View.GONE
                    mBinding.paymentsWidgetInclude.valueText.text =
                        (paymentCards.size - 1).toString() + " " + mContext.getString(R.string.widget_payment_payment_ready_additional_payment_methods)
                }
            } else {
                // Without any TWINT card, the info row shows the left icon and the not-onboarded
                // hint, whatever the number of other cards.
                mBinding.paymentsWidgetInclude.infoLayout.visibility = View.VISIBLE
                mBinding.paymentsWidgetInclude.leftIcon.visibility = View.VISIBLE
                mBinding.paymentsWidgetInclude.valueText.text =
                    mContext.getString(R.string.widget_payment_twint_not_onboarded)
            }

            // An expired card also counts as expiring soon, so it can appear in both lists. The
            // expired branch is tested first and wins.
            val expiredCards = paymentCards.filter { isExpired(it) }
            val expiringSoonCards = paymentCards.filter { isExpiringSoon(it) }

            // Defaults to the first card in name order. It is replaced by the first expired card
            // or, failing that, by the first card that expires soon.
            var paymentCard = paymentCards.first()
            if (expiredCards.isNotEmpty()) {
                mBinding.paymentsWidgetInclude.contentLayout.visibility = View.VISIBLE
                mBinding.paymentsWidgetInclude.iconImage.setImageResource(R.drawable.ic_element_status_error)
                mBinding.paymentsWidgetInclude.titleText.text =
                    mContext.getString(R.string.widget_payment_payment_method_expiration_expired)
                paymentCard = expiredCards[0]
            } else if (expiringSoonCards.isNotEmpty()) {
                mBinding.paymentsWidgetInclude.contentLayout.visibility = View.VISIBLE
                mBinding.paymentsWidgetInclude.iconImage.setImageResource(R.drawable.ic_element_status_warning)
                mBinding.paymentsWidgetInclude.titleText.text =
                    mContext.getString(R.string.widget_payment_payment_method_expiration_expires)
                paymentCard = expiringSoonCards[0]
            } else {
                // The warning row is hidden when no card is expired or close to expiry.
                mBinding.paymentsWidgetInclude.contentLayout.visibility = View.GONE
            }

            when (paymentCard) {
                is MyCard.PaymentCard -> {
                    run {
                        mBinding.paymentsWidgetInclude.rightIcon.visibility = View.GONE
                        mBinding.paymentsWidgetInclude.closeIcon.visibility = View.VISIBLE
                        mBinding.paymentsWidgetInclude.closeIcon.setImageResource(
                            PaymentMethodUtil.getIcon(
                                paymentCard.identifier
                            )
                        )
                        // An empty stored name falls back to the display name that
                        // PaymentMethodUtil derives from the identifier.
                        mBinding.paymentsWidgetInclude.subtitleText.text = if (paymentCard.name == "") PaymentMethodUtil.getName(
                            paymentCard.identifier
                        ) else paymentCard.name
                        mBinding.paymentsWidgetInclude.hintText.text = PaymentCardFormatter.formatDescription(paymentCard)
                        mBinding.paymentsWidgetInclude.hintText.visibility = View.VISIBLE
                    }
                }
                is MyCard.GooglePayButtonCard -> {
                    // The Google Pay entry shows its fixed icon and name and hides the hint row,
                    // because there is no card description to format.
                    run {
                        mBinding.paymentsWidgetInclude.rightIcon.visibility = View.GONE
                        mBinding.paymentsWidgetInclude.closeIcon.visibility = View.VISIBLE
                        mBinding.paymentsWidgetInclude.closeIcon.setImageResource(R.drawable.ic_icon_google_pay)
                        mBinding.paymentsWidgetInclude.subtitleText.text = paymentCard.name
                        mBinding.paymentsWidgetInclude.hintText.visibility = View.GONE
                    }
                }
                else -> return
            }
        }
    }

    /**
     * Only a PaymentCard with a non-empty validity can be expired. Other card kinds, a missing
     * validity, and an unparseable validity all give false.
     */
    private fun isExpired(paymentCard: MyCard): Boolean {
        return if (paymentCard is MyCard.PaymentCard) {
            if (paymentCard.validity.isNullOrEmpty()) {
                false
            } else {
                try {
                    // Prefixing "01/" turns the month/year validity into the first day of that
                    // month. The optional pattern sections accept a four- or two-digit year and a
                    // one- or two-digit month.
                    val parsedDate =
                        LocalDate.parse(
                            "01/" + paymentCard.validity,
                            DateTimeFormatter.ofPattern("[dd/MM/uuuu][dd/MM/uu][dd/M/uuuu][dd/M/uu]")
                        )
                            .atStartOfDay(ZoneOffset.UTC).toOffsetDateTime()
                    // Example: validity "05/26" parses as 2026-05-01 at 00:00 UTC, so the card
                    // counts as expired from that instant on, not at the end of May.
                    OffsetDateTime.now().isAfter(parsedDate)
                } catch (e: Exception) {
                    // A parse failure is logged and treated as not expired, so one malformed card
                    // does not stop the widget from drawing.
                    AppLogger.error("HomeFragment.setUpPaymentsWidget: error parsing card validity " + e.message)
                    false
                }
            }
        } else {
            false
        }
    }

    /**
     * Gibt `true` zurück, wenn die Zahlungskarte entweder bereits abgelaufen ist
     * oder innerhalb des nächsten Monats ablaufen wird.
     */
    private fun isExpiringSoon(paymentCard: MyCard): Boolean {
        return if (paymentCard is MyCard.PaymentCard) {
            if (paymentCard.validity.isNullOrEmpty()) {
                false
            } else {
                try {
                    val parsedDate =
                        LocalDate.parse(
                            "01/" + paymentCard.validity,
                            DateTimeFormatter.ofPattern("[dd/MM/uuuu][dd/MM/uu][dd/M/uuuu][dd/M/uu]")
                        )
                            .atStartOfDay(ZoneOffset.UTC).toOffsetDateTime()
                    // Example: validity "05/26" gives a threshold of 2026-04-01 UTC. Any time
                    // after that returns true, including after the card has expired.
                    OffsetDateTime.now().isAfter(parsedDate.minusMonths(1))
                } catch (e: Exception) {
                    AppLogger.error("HomeFragment.setUpPaymentsWidget: error parsing card validity " + e.message)
                    false
                }
            }
        } else {
            false
        }
    }

    /**
     * Observer of storeViewModel.baseState. A null event is ignored, and so is any status other
     * than SUCCESS or ERROR.
     */
    private fun handlePaymentsResult(listResource: ScheduleEvent?) {
        if (listResource == null) {
            return
        }

        when (listResource.status) {
            Status.SUCCESS -> {
                // The host is notified first, then a store search is rerun with the request params
                // from the last location fix.
                fragmentListener?.onResponseSuccess(listResource)
                storeViewModel.findStores(params)
            }

            Status.ERROR -> {
                // Connection failures, unknown hosts and timeouts only put the store widget into
                // ERROR. Any other error redraws the home as logged out and passes a different set
                // of flags to onResponseError.
                if ((listResource.error is ConnectException) || (listResource.error is UnknownHostException) || (listResource.error is SocketTimeoutException)) {
                    storeWidgetState = StoreWidgetState.ERROR
                    fragmentListener?.onResponseError(listResource, true, true, false)
                } else {
                    updateHomeLayout(false, false)
                    fragmentListener?.onResponseError(listResource, true, false, true)
                }
            }
            else -> {}
        }
    }

    /**
     * Shown when a scan returns no store number. Clearing the store-info-fetched flag makes
     * refreshHome treat stores as not searched, so an offline home falls back to the offline
     * layout.
     */
    private fun showStoreSearchFailedDialog() {
        val warningHeader =
            mContext.getString(R.string.warn_dialog_store_search_connection_not_possible_header)
        AnalyticsTracker.trackError("on store searching failed", Throwable(warningHeader))

        appPrefsUtil.setStoreInfoFetched(false)
        val builder = MessageDialogFragmentBuilder(warningHeader)
            .setProgressViewType(SmartProgressView.ProgressViewType.NormalProgressType.ErrorNormalType)
            .setMessage(mContext.getString(R.string.warn_dialog_store_search_connection_not_possible_message))
            .setOkBtnText(mContext.getString(R.string.repeat))
            .setShowCloseButton(true)
        // Cancelable dialog. Close only dismisses it, while OK dismisses it and redraws the home
        // through refreshHome, which is the retry.
        val infoDialog = builder.build().apply { isCancelable = true }.showIn2(requireActivity())
        infoDialog.withListener(object : DialogFragment.DialogActionListener {
            override fun onCloseTapped() = infoDialog.dismissFromManager()
            override fun onOkTapped() {
                infoDialog.dismissFromManager()
                refreshHome()
            }
        })
    }

    /**
     * Single-button dialog with an empty OK action. handlePendingBundle posts it when the
     * USER_BLOCKED argument is set.
     */
    private fun showBlockedDialog(fragment: HomeFragment) {
        DialogManager.showSingleButtonDialogRes(
            fragment.requireActivity(),
            R.string.warn_dialog_blocked_http_403_header,
            R.string.warn_dialog_blocked_http_403_message,
            R.string.ok,
            { },
            true,
            fragment.mContext,
            true
        )
    }

    /**
     * Yes asks the host to reopen the transaction. No clears the open-transaction flag and redraws
     * the home. Both callbacks use !! on the listener, so the fragment must still be attached when
     * the user taps.
     */
    private fun showReopenTransactionDialog(fragment: HomeFragment) {
        DialogManager.showTwoButtonDialogText(
            fragment.requireActivity(),
            fragment.mContext.getString(R.string.hint),
            fragment.mContext.getString(R.string.do_you_wish_to_continue_the_current_shopping),
            fragment.mContext.getString(R.string.yes),
            fragment.mContext.getString(R.string.no),
            {
                AppLogger.info("Continue the current shopping accepted")
                fragment.fragmentListener!!.reopenTransaction()
            },
            {
                AppLogger.info("Continue the current shopping refused")
                fragment.fragmentListener!!.setOpenTransaction(false)
                fragment.refreshHome()
            },
            true, true
        )
    }

    /**
     * Passes a store id to the host. Code 2000 first clears the open transaction, while 2001, the
     * default used by list taps and scans, only selects the store. An empty or null id, or any
     * other code, does nothing.
     */
    private fun handleActivityResultCode(barcodeCodeValue: String?, resultCode: Int = 2001) {
        if (!TextUtils.isEmpty(barcodeCodeValue)) {
            when (resultCode) {
                2000 -> {
                    fragmentListener!!.setOpenTransaction(false)
                    fragmentListener!!.onStoreSelected(barcodeCodeValue)
                }

                2001 -> {
                    fragmentListener!!.onStoreSelected(barcodeCodeValue)
                }

                else -> {
                }
            }
        }
    }

    /**
     * Requests fused updates and arms a five-second timer. Whichever comes first, the first fix or
     * the timeout, removes the updates; only the timeout sets NO_STORES.
     */
    private fun startLocationUpdates() {
        AppLogger.info("StoreFinder.locationRequest creating")
        val locationRequest = LocationRequest.create()

        // The interval is in milliseconds, so updates are asked for every ten seconds until the
        // first fix stops them.
        locationRequest.interval = 10000L
        locationRequest.priority = 100

        // With a null Looper, callbacks arrive on the looper of the calling thread, which is why
        // requestLocation posts this method to the main looper.
        fusedLocationClient?.requestLocationUpdates(
            locationRequest,
            locationCallback, null /* Looper */
        )

        // Without a location within five seconds no stores can be shown
        locationSubscription =
            Completable.timer(5L, TimeUnit.SECONDS).subscribe {
                // Completable.timer fires on RxJava's computation scheduler, so the state change
                // below is moved to the UI thread. If the activity is gone by then, the state
                // stays as it was.
                AppLogger.info("StoreFinder.timeout for location update")
                fusedLocationClient?.removeLocationUpdates(locationCallback)
                activity?.runOnUiThread {
                    storeWidgetState = StoreWidgetState.NO_STORES
                }
            }
    }

    /**
     * True only when the GPS provider is on and, on Android M and later, fine location has been
     * granted. A location from the network provider alone does not count.
     */
    private fun isLocationAvailable(): Boolean {
        val manager =
            requireActivity().getSystemService(Context.LOCATION_SERVICE)
                    as LocationManager

        return (manager.isProviderEnabled(
            LocationManager.GPS_PROVIDER
        )
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                mContext.checkSelfPermission(
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED))
    }

    /**
     * Opened from the offline banner. OK dismisses the dialog and calls openSplashFragment, which
     * reloads only if the global config call had failed and the network is back.
     */
    private fun showOfflineDetailsDialog() {
        val builder = NoConnectionDialogFragmentBuilder(
            mContext.getString(R.string.widget_offline_details_title)
        )
            .setIdResImage(R.drawable.ic_icon_coop_error)
            .setMessage(mContext.getString(R.string.widget_offline_details_description))
            .setOkBtnText(mContext.getString(R.string.widget_offline_details_button_text))
            .setHeaderSubInfo1(mContext.getString(R.string.widget_offline_details_headline_1))
            .setTextSubInfo1(mContext.getString(R.string.widget_offline_details_message_1))
            .setHeaderSubInfo2(mContext.getString(R.string.widget_offline_details_headline_2))
            .setTextSubInfo2(mContext.getString(R.string.widget_offline_details_message_2))
            .setHeaderSubInfo3(mContext.getString(R.string.widget_offline_details_headline_3))
            .setTextSubInfo3(mContext.getString(R.string.widget_offline_details_message_3))
            .setHeaderSubInfo4(mContext.getString(R.string.widget_offline_details_headline_4))
            .setTextSubInfo4(mContext.getString(R.string.widget_offline_details_message_4))
            .setShowDivider(true)
        val offlineDetailsDialog = builder.build().apply { isCancelable = true }.showIn2(requireActivity())
        // The listener is attached only when showIn2 returned a dialog.
        if (offlineDetailsDialog != null) {
            offlineDetailsDialog.withListener(object : DialogFragment.DialogActionListener {
                override fun onOkTapped() {
                    offlineDetailsDialog.dismissFromManager()
                    openSplashFragment()
                }
            })
        }
    }

    /**
     * Drawing for the ERROR state: a red circle with the error icon, a reload arrow in place of
     * the forward arrow, the QR-scan shortcut, and the right icon hidden.
     */
    private fun showConnectionErrorWidget() {
        mBinding.storesWidgetInclude.leftPartContainer.visibility = View.VISIBLE
        mBinding.storesWidgetInclude.storeMainContainer.visibility = View.VISIBLE
        mBinding.storesWidgetInclude.leftIconContainer.visibility = View.VISIBLE
        mBinding.storesWidgetInclude.rightIconContainer.visibility = View.GONE
        mBinding.storesWidgetInclude.rightArrow.visibility = View.VISIBLE

        mBinding.storesWidgetInclude.leftIconContainer.background = resources.getDrawable(R.drawable.circle_red, null)
        mBinding.storesWidgetInclude.leftIconImage.setImageResource(R.drawable.ic_icon_loading_error)
        mBinding.storesWidgetInclude.leftIconImage.imageTintList =
            resources.getColorStateList(R.color.coop_white, null)

        mBinding.storesWidgetInclude.rightArrow.setImageResource(R.drawable.ic_icon_reload)
        mBinding.storesWidgetInclude.widgetTextRow1.text = mContext.getString(R.string.widget_store_finder_conncetion_error_title)
        mBinding.storesWidgetInclude.widgetTextRow2.text = mContext.getString(R.string.widget_store_finder_conncetion_error_description)
        mBinding.storesWidgetInclude.leftIconView.setImageResource(R.drawable.ic_icon_qrscan)
        mBinding.storesWidgetInclude.textRow1.text = mContext.getString(R.string.widget_store_finder_scan_qr_code)
    }

    /**
     * Drawing for NO_LOCATION. A tap on storeMainContainer then opens the app settings or asks for
     * the permission, depending on whether it was refused before.
     */
    private fun showGpsDeactivatedWidget() {
        mBinding.storesWidgetInclude.leftPartContainer.visibility = View.VISIBLE
        mBinding.storesWidgetInclude.storeMainContainer.visibility = View.VISIBLE
        mBinding.storesWidgetInclude.leftIconContainer.visibility = View.VISIBLE
        mBinding.storesWidgetInclude.rightIconContainer.visibility = View.GONE

        mBinding.storesWidgetInclude.leftIconContainer.background = resources.getDrawable(R.drawable.circle_white, null)
        mBinding.storesWidgetInclude.leftIconImage.setImageResource(R.drawable.ic_icon_qrscan)

        mBinding.storesWidgetInclude.widgetTextRow1.text = mContext.getString(R.string.widget_store_finder_gps_deactivated_title)
        mBinding.storesWidgetInclude.widgetTextRow2.text = mContext.getString(R.string.widget_store_finder_gps_deactivated_description)
        mBinding.storesWidgetInclude.leftIconView.setImageResource(R.drawable.ic_icon_location)
        mBinding.storesWidgetInclude.textRow1.text =
            mContext.getString(R.string.widget_store_finder_gps_deactivated_open_application_settings)
    }

    /**
     * Base drawing shared by DEFAULT, LOADING and the fallback branch. Each of them then overrides
     * texts and visibility on top of it.
     */
    private fun showLoadingStoreWidget() {
        mBinding.storesWidgetInclude.leftPartContainer.visibility = View.VISIBLE
        mBinding.storesWidgetInclude.storeMainContainer.visibility = View.GONE
        mBinding.storesWidgetInclude.leftIconContainer.visibility = View.VISIBLE
        mBinding.storesWidgetInclude.rightIconContainer.visibility = View.VISIBLE
        mBinding.storesWidgetInclude.rightArrow.visibility = View.VISIBLE

        mBinding.storesWidgetInclude.leftIconContainer.background = resources.getDrawable(R.drawable.circle_white, null)
        mBinding.storesWidgetInclude.leftIconImage.setImageResource(R.drawable.ic_icon_location)
        mBinding.storesWidgetInclude.leftIconImage.imageTintList =
            resources.getColorStateList(R.color.coop_dark_blue, null)

        mBinding.storesWidgetInclude.rightIcon.setImageResource(R.drawable.ic_icon_qrscan)

        mBinding.storesWidgetInclude.rightArrow.setImageResource(R.drawable.ic_icon_single_arrow_right_2)
        mBinding.storesWidgetInclude.leftIconView.setImageResource(R.drawable.ic_icon_qrscan)
        mBinding.storesWidgetInclude.textRow1.text = mContext.getString(R.string.widget_store_finder_scan_qr_code)
    }

    /**
     * Maps the network state to the store widget's root visibility. updateStoreWidgetFromState
     * applies it before the per-state changes.
     */
    private fun updateStoreWidgetVisibility(): Int {
        return if (networkState == NetworkState.ONLINE) View.VISIBLE else View.GONE
    }

    /**
     * A tap on a list row sends the store id through handleActivityResultCode with the default
     * code 2001, so any open transaction is kept.
     */
    private fun setUpStoreList() {
        val itemDivider = ViewUtil.createDividerDecoration(mContext)
        mBinding.storesWidgetInclude.storeList.addItemDecoration(itemDivider)
        val layoutManager = LinearLayoutManager(context)
        mBinding.storesWidgetInclude.storeList.layoutManager = layoutManager
        mStoreAdapter = StoreListAdapter(mContext, object : OnStoreClickListener {
            override fun onStoreClick(storeListDO: StoreListDO) {
                handleActivityResultCode(storeListDO.storeID)
            }
        })

        mBinding.storesWidgetInclude.storeList.adapter = mStoreAdapter
    }

    /**
     * Starts a store search, or sets the state that explains why no search can run. Internal so
     * other classes in the module can trigger it.
     */
    @SuppressLint("CheckResult")
    internal fun requestLocation() {
        AppLogger.info("StoreFinder.getLocation")
        // Marked active before the permission check, so onResume and updateStoreWidget treat the
        // store finder as on even if the permission is then refused.
        appPrefsUtil.setStoreFinderActivated(true)
        // On M and later, a missing fine-location grant leads to a request with code 99, answered
        // in onRequestPermissionsResult. The request is skipped once a refusal has been stored,
        // and the widget state is left unchanged in both cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            mContext.checkSelfPermission(
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Fine Location permission is not granted
            if (!appPrefsUtil.isLocationPermissionDenied) {
                // Permission has not been granted and must be requested.
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ), 99
                )
            }
        } else {
            // Permission has already been granted. Android versions earlier than M have location
            // permission granted at installation.

            val manager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // GPS off: the widget shows NO_LOCATION and no updates are requested.
            if (!manager.isProviderEnabled(
                    LocationManager.GPS_PROVIDER
                )
            ) {
                storeWidgetState = StoreWidgetState.NO_LOCATION
                return
            }

            // Setup for location update
            storeWidgetState = StoreWidgetState.LOADING
            // One client is kept and reused until onDestroy clears it.
            if (fusedLocationClient == null) {
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
            }
            // Posted to the main looper so that requestLocationUpdates, which is called with a
            // null Looper, registers on the main thread.
            Handler(Looper.getMainLooper()).post {
                startLocationUpdates()
            }
        }
    }

    /**
     * Builds the greeting from the stored customer. When User.fromCustomer gives null, the no-user
     * text is shown instead.
     */
    fun updateWelcomeText() {
        val currentUser = User.fromCustomer(appPrefsUtil.getCustomer(), mContext)
        if (currentUser != null) {
            mBinding.welcomeAppTitle.text = String.format(
                mContext.getString(R.string.home_welcome),
                currentUser.firstName ?: currentUser.salutation, currentUser.lastName // the login's token names no first name
            )
        } else {
            mBinding.welcomeAppTitle.text = mContext.getString(R.string.home_welcome_no_user)
        }
    }

    /**
     * Returns null when the package manager cannot find this package. shouldShowChangeNotes then
     * returns false.
     */
    private fun getVersionName(): String? {
        return try {
            requireActivity().packageManager
                .getPackageInfo(requireActivity().packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            AppLogger.error("HomeFragment.getVersionName: cannot found package by name = " + requireActivity().packageName)
            null
        }
    }

    /**
     * Debounced through lastClickTime, tracked as a screen, then shown as an overlay.
     */
    fun openTutorialOverlay() {
        if (ViewUtil.isClickedRecently(lastClickTime)) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()

        AnalyticsTracker.trackScreen(requireActivity(), "home", "tutorial", "1")
        openOverlayFragment(WatchTutorialFragment.newInstance(0))
    }

    /**
     * Uses the same debounce and the same tracking arguments as openTutorialOverlay, then adds
     * LastMelroRexFragment over main_container with a slide-from-bottom transition.
     */
    fun openMelroRex() {
        if (ViewUtil.isClickedRecently(lastClickTime)) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()

        AnalyticsTracker.trackScreen(requireActivity(), "home", "tutorial", "1")

        navigator.addFragment(
            requireActivity(),
            R.id.main_container,
            FragmentTags.StartLastMelroRexFragment.toString(),
            R.transition.slide_from_bottom,
            LastMelroRexFragment.newInstance()
        )
    }

    /**
     * Listens on the parent fragment manager, with the request codes as string keys, and turns
     * each result bundle into an onActivityResultFromLauncher call. The listeners are bound to
     * viewLifecycleOwner, so they go away with the view and are registered again in onViewCreated.
     */
    private fun registerFragmentResultListeners() {

        fun forwardStoreResult(
            fragment: HomeFragment,
            requestKey: String?,
            result: Bundle,
            requestCode: Int
        ) {
            // Copies STORE_ID into an Intent extra, so the 2000/2001 branch reads it the same way
            // as launcher results. A missing ResultCode reads as 0 from the Bundle and is then
            // treated as success.
            val storeData = Intent()
            storeData.putExtra("STORE_ID", result.getString("STORE_ID"))
            fragment.onActivityResultFromLauncher(
                requestCode,
                result.getInt("ResultCode"),
                storeData
            )
        }

        parentFragmentManager.setFragmentResultListener(
            "2001",
            viewLifecycleOwner
        ) { requestKey, result ->
            forwardStoreResult(
                this,
                requestKey,
                result,
                2001
            )
        }

        parentFragmentManager.setFragmentResultListener(
            "2000",
            viewLifecycleOwner
        ) { requestKey, result ->
            forwardStoreResult(
                this,
                requestKey,
                result,
                2000
            )
        }

        fun onPaymentCardResultBundle(
            fragment: HomeFragment,
            result: Bundle,
            requestCode: Int
        ) {
            // Passes on only the result code, with an empty Intent. Used for the login key (1000)
            // and the payment keys (1003, 1004).
            fragment.onActivityResultFromLauncher(
                requestCode,
                result.getInt("ResultCode"),
                Intent()
            )
        }

        parentFragmentManager.setFragmentResultListener(
            "1000",
            viewLifecycleOwner
        ) { _, result ->
            onPaymentCardResultBundle(
                this,
                result,
                1000
            )
        }

        parentFragmentManager.setFragmentResultListener(
            "1003",
            viewLifecycleOwner
        ) { _, result ->
            onPaymentCardResultBundle(
                this,
                result,
                1003
            )
        }

        parentFragmentManager.setFragmentResultListener(
            "1004",
            viewLifecycleOwner
        ) { _, result ->
            onPaymentCardResultBundle(
                this,
                result,
                1004
            )
        }
    }

    /**
     * Replaces the home with a splash fragment only when the global config call had failed and the
     * network is online. Otherwise it does nothing.
     */
    private fun openSplashFragment() {
        if (appPrefsUtil.isGlobalConfigCallFailed && networkState == NetworkState.ONLINE) {
            navigator.replaceFragment(
                requireActivity(),
                R.id.main_container,
                SplashFragment::class.java.name,
                SplashFragmentBuilder(true).build()
            )
        }
    }

    fun openCheckinScanner() {
        // No interaction while a popup window is shown
        if (fragmentListener?.isDialogShown() == true) {
            return
        }

        // Screen tracking runs before the second dialog check, so a dialog that opens in between
        // still blocks the scanner.
        AnalyticsTracker.trackScreen(
            requireActivity(), "other", "checkin_scanner"
        )

        if (fragmentListener?.isDialogShown() == true) {
            return
        }

        AppLogger.info("BYOD CheckinScannerFragment onCameraButtonClicked")
        val permissionManager = ScanIntents
        // With the scanner simulator enabled and no stored choice (scannerChoice 0), the user
        // picks a mode first. The choice is saved as 1 or 2, so later calls go straight to
        // startScanner.
        if (permissionManager.isSimulatorEnabled() && !(appPrefsUtil.scannerChoice != 0)) {
            permissionManager.showScanModeDialog(
                requireActivity(),
                ::onCameraPermissionGranted,
                ::onCameraPermissionDenied
            )
        } else {
            startScanner()
        }
    }

    /**
     * Both dialog callbacks store their choice, which keeps the mode dialog from showing again,
     * and then start the scanner.
     */
    private fun onCameraPermissionGranted(v: View) {
        appPrefsUtil.setScannerChoice(1)
        startScanner()
    }

    private fun onCameraPermissionDenied(v: View) {
        appPrefsUtil.setScannerChoice(2)
        startScanner()
    }

    /**
     * 9003 is the code that onActivityResultFromLauncher checks for scan results.
     */
    private fun startScanner() {
        resultLauncher.withRequestCode(9003)
            .launch(ScanIntents.scanIntent(context))
    }

    /**
     * Stores count as searched only for a logged-in user whose store info was fetched. Example:
     * offline, logged in and the fetch flag false gives the offline layout; with the flag true the
     * online layout stays.
     */
    fun refreshHome() {
        val hasUserLoggedIn = appPrefsUtil.isLoggedIn()
        val wereStoresSearched = appPrefsUtil.isLoggedIn() && appPrefsUtil.isStoreInfoFetched

        updateHomeLayout(hasUserLoggedIn, wereStoresSearched)
    }

    /**
     * Logged in, the login tile is hidden. Logged out, it shows only its two text rows, without
     * icons.
     */
    private fun updateLoginWidget(userLoggedIn: Boolean) {
        if (userLoggedIn) {
            mBinding.homeWidgetInclude.root.visibility = View.GONE
        } else {
            mBinding.homeWidgetInclude.root.visibility = View.VISIBLE
            mBinding.homeWidgetInclude.leftIconContainer.visibility = View.GONE
            mBinding.homeWidgetInclude.rightIconContainer.visibility = View.GONE
            mBinding.homeWidgetInclude.textRow1.text = mContext.getString(R.string.widget_login_first_line)
            mBinding.homeWidgetInclude.textRow2.text = mContext.getString(R.string.widget_login_second_line)
        }
    }

    private fun setUpTutorialWidget() {
        mBinding.simpleWidgetOne.labelText.text = mContext.getString(R.string.widget_tutorial)
        mBinding.simpleWidgetOne.root.visibility = View.VISIBLE
    }

    /**
     * Hides the offline controls and banner and shows the store widget. The profile menu is shown
     * only for a logged-in user.
     */
    private fun showOnlineLayout(userLoggedIn: Boolean) {
        mBinding.offlineNavigationButton.visibility = View.GONE
        mBinding.navigationForwardButtonText.visibility = View.GONE
        mBinding.offlineBufferView.visibility = View.GONE

        mBinding.profileMenuInclude.root.visibility =
            if (userLoggedIn) View.VISIBLE else View.GONE
        mBinding.leftPartContainerInclude.root.visibility = View.GONE
        mBinding.storesWidgetInclude.root.visibility = View.VISIBLE
    }

    /**
     * Hides every widget except the offline banner and the tutorial tile.
     */
    private fun showOfflineLayout() {
        mBinding.paymentsWidgetInclude.root.visibility = View.GONE
        mBinding.storesWidgetInclude.root.visibility = View.GONE
        mBinding.leftPartInclude.root.visibility = View.GONE
        mBinding.simpleWidgetTwo.root.visibility = View.GONE
        mBinding.profileMenuInclude.root.visibility = View.GONE
        mBinding.homeWidgetInclude.root.visibility = View.GONE
        mBinding.leftPartContainerInclude.root.visibility = View.VISIBLE
        mBinding.simpleWidgetOne.root.visibility = View.VISIBLE
    }

    /**
     * Each connectivity emission triggers a full redraw through refreshHome.
     */
    private fun updateNetworkState(isAvailable: Boolean) {
        networkState = if (isAvailable) {
            NetworkState.ONLINE
        } else {
            NetworkState.OFFLINE
        }
        AppLogger.info("HomeFragment.updateNetworkState: isAvailable = $isAvailable, networkState = $networkState")
        refreshHome()
    }

    /**
     * Resets the widget to the no-payment-methods texts first. For a logged-in user,
     * checkAvailablePayments then redraws it through the Google Pay check callback.
     */
    private fun updatePaymentsWidget(userLoggedIn: Boolean) {
        if (networkState == NetworkState.OFFLINE) {
            mBinding.paymentsWidgetInclude.root.visibility = View.GONE
        } else {
            mBinding.paymentsWidgetInclude.root.visibility = View.VISIBLE
            mBinding.paymentsWidgetInclude.rightIcon.setImageResource(R.drawable.ic_icon_payments)
            mBinding.paymentsWidgetInclude.subtitleText.text =
                mContext.getString(R.string.widget_payment_no_payment_methods_title)
            mBinding.paymentsWidgetInclude.hintText.text =
                mContext.getString(R.string.widget_payment_no_payment_methods_description)

            if (!userLoggedIn) {
                mBinding.paymentsWidgetInclude.root.visibility = View.GONE
            } else {
                mBinding.paymentsWidgetInclude.root.visibility = View.VISIBLE
                checkAvailablePayments()
            }
        }
    }

    private fun checkAvailablePayments() {
        // Copies the stored cards into a mutable list, with null meaning none. The stable sort by
        // name runs only when there are at least two cards.
        val paymentCards = ArrayList<MyCard>(appPrefsUtil.getPaymentCards() ?: emptyList())
        if (paymentCards.size > 1) {
            paymentCards.sortWith(compareBy<MyCard> { it.name })
        }
        try {
            val googlePayConfig =
                GooglePaymentInitializer.getGooglePayConfig()
            // The availability answer arrives in the lambda. If reading the config or building the
            // checker throws, the error is logged and the widget keeps the texts set by
            // updatePaymentsWidget.
            ch.datatrans.payment.GooglePayAvailabilityChecker(
                googlePayConfig,
                requireActivity(),
                false
            ).d { isReadyToPay ->
                onGooglePayAvailabilityChecked(
                    paymentCards,
                    this,
                    isReadyToPay
                )
            }
        } catch (e: Exception) {
            AppLogger.error("HomeFragment.checkAvailablePayments: error while setting up payment cards - " + e.message)
        }
    }

    /**
     * Chooses the store state from the login, store-finder activation, GPS and permission
     * settings. Several branches return early so that a running search or a loaded list is not
     * overwritten.
     */
    private fun updateStoreWidget() {
        if (appPrefsUtil.isLoggedIn()) {
            // User is logged in:
            if (!appPrefsUtil.isStoreFinderActivated) {
                // While the finder is off, a running LOADING is still kept.
                if (storeWidgetState == StoreWidgetState.LOADING) {
                    return
                }
                storeWidgetState = StoreWidgetState.DEFAULT
            } else if (!isLocationAvailable()) {
                // GPS is deactivated or the location permission is missing:
                val manager =
                    requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // GPS is on, so the missing piece is the permission. It is asked for unless a
                // refusal was stored, and the current state is kept.
                if (manager.isProviderEnabled(
                        LocationManager.GPS_PROVIDER
                    )
                ) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        mContext.checkSelfPermission(
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED &&
                        !appPrefsUtil.isLocationPermissionDenied
                    ) {
                        // Permission has not been granted and must be requested.
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION
                            ), 99
                        )
                    }
                    return
                }
                storeWidgetState = StoreWidgetState.NO_LOCATION
            } else {
                // Keeps a running search or a loaded list. NO_STORES, ERROR, NO_LOCATION and
                // DEFAULT are reset to DEFAULT here.
                if (storeWidgetState == StoreWidgetState.LOADING || storeWidgetState == StoreWidgetState.STORES_LOADED) {
                    return
                }
                storeWidgetState = StoreWidgetState.DEFAULT
            }
        } else {
            storeWidgetState = StoreWidgetState.LOGGED_OUT
        }
    }

    /**
     * Redraws the whole screen. Being offline alone is not enough for the offline layout; once
     * stores have been searched, the online layout stays up while offline.
     */
    private fun updateHomeLayout(userLoggedIn: Boolean, storesSearched: Boolean) {
        updateWelcomeText()
        updateLoginWidget(userLoggedIn)
        setUpOfflineWidget()
        setUpTutorialWidget()

        if (networkState == NetworkState.OFFLINE && !storesSearched) {
            showOfflineLayout()
        } else {
            showOnlineLayout(userLoggedIn)

            mBinding.profileMenuInclude.root.visibility =
                if (userLoggedIn) View.VISIBLE else View.GONE
            updatePaymentsWidget(userLoggedIn)
            showCouponWidget()
            updateReceiptWidget(userLoggedIn)
            updateStoreWidget()
            // Redraws explicitly, because updateStoreWidget can return without assigning a state.
            updateStoreWidgetFromState(storeWidgetState)
        }
    }

    /**
     * The parameter shadows the property of the same name, so the caller's value is what gets
     * drawn. The root visibility comes from the network state first, and each state can then
     * override it.
     */
    internal fun updateStoreWidgetFromState(storeWidgetState: StoreWidgetState) {
        AppLogger.info("HomeFragment.updateStoreWidgetFromState: $storeWidgetState")
        mBinding.storesWidgetInclude.storeWidgetMainContainer.visibility = View.VISIBLE
        mBinding.storesWidgetInclude.root.visibility = updateStoreWidgetVisibility()

        when (storeWidgetState) {
            StoreWidgetState.LOGGED_OUT -> {
                mBinding.storesWidgetInclude.root.visibility = View.GONE
            }
            StoreWidgetState.DEFAULT -> {
                showLoadingStoreWidget()

                mBinding.storesWidgetInclude.widgetTextRow1.text = mContext.getString(R.string.widget_store_finder_not_active_title)
                mBinding.storesWidgetInclude.widgetTextRow2.text = mContext.getString(R.string.widget_store_finder_not_active_description)
                mBinding.storesWidgetInclude.rightIconContainer.visibility = View.GONE
            }

            StoreWidgetState.LOADING -> {
                showLoadingStoreWidget()

                mBinding.storesWidgetInclude.leftIconContainer.visibility = View.GONE
                mBinding.storesWidgetInclude.rightIconContainer.visibility = View.GONE
                mBinding.storesWidgetInclude.rightArrow.visibility = View.GONE
                mBinding.storesWidgetInclude.storeMainContainer.visibility = View.VISIBLE

                mBinding.storesWidgetInclude.widgetTextRow1.text = mContext.getString(R.string.widget_store_finder_loading_state_title)
                mBinding.storesWidgetInclude.widgetTextRow2.text =
                    mContext.getString(R.string.widget_store_finder_loading_state_description)
                mBinding.storesWidgetInclude.storeListContainer.visibility = View.GONE
            }

            StoreWidgetState.NO_LOCATION -> {
                showGpsDeactivatedWidget()
            }

            // The list is shown and the status container is hidden. Its rows come from
            // mStoreAdapter.setItems in handleStoreFinderResponse.
            StoreWidgetState.STORES_LOADED -> {
                mBinding.storesWidgetInclude.leftPartContainer.visibility = View.GONE
                mBinding.storesWidgetInclude.storeListContainer.visibility = View.VISIBLE
                mBinding.storesWidgetInclude.storeMainContainer.visibility = View.VISIBLE
                mBinding.storesWidgetInclude.leftIconView.setImageResource(R.drawable.ic_icon_qrscan)
                mBinding.storesWidgetInclude.textRow1.text = mContext.getString(R.string.widget_store_finder_scan_qr_code)
                mBinding.storesWidgetInclude.storeWidgetMainContainer.visibility = View.GONE
            }
            // Shows the no-stores text with a reload arrow and the QR-scan shortcut. The list and
            // both icons are hidden.
            StoreWidgetState.NO_STORES -> {
                mBinding.storesWidgetInclude.leftPartContainer.visibility = View.VISIBLE
                mBinding.storesWidgetInclude.leftIconContainer.visibility = View.GONE
                mBinding.storesWidgetInclude.storeListContainer.visibility = View.GONE
                mBinding.storesWidgetInclude.storeMainContainer.visibility = View.VISIBLE
                mBinding.storesWidgetInclude.rightIconContainer.visibility = View.GONE
                mBinding.storesWidgetInclude.widgetTextRow1.text =
                    mContext.getString(R.string.widget_store_finder_no_stores_found_title)
                mBinding.storesWidgetInclude.widgetTextRow2.text =
                    mContext.getString(R.string.widget_store_finder_no_stores_found_description)
                mBinding.storesWidgetInclude.rightArrow.visibility = View.VISIBLE
                mBinding.storesWidgetInclude.rightArrow.setImageResource(R.drawable.ic_icon_reload)
                mBinding.storesWidgetInclude.leftIconView.setImageResource(R.drawable.ic_icon_qrscan)
                mBinding.storesWidgetInclude.textRow1.text = mContext.getString(R.string.widget_store_finder_scan_qr_code)
            }
            StoreWidgetState.ERROR -> {
                showConnectionErrorWidget()
            }
            else -> {
                showLoadingStoreWidget()

                mBinding.storesWidgetInclude.widgetTextRow1.text = mContext.getString(R.string.widget_store_finder_not_active_title)
                mBinding.storesWidgetInclude.widgetTextRow2.text = mContext.getString(R.string.widget_store_finder_not_active_description)
            }
        }
    }

    private fun showCouponWidget() {
        mBinding.leftPartInclude.textRow1.text = mContext.getString(R.string.widget_coupon_first_line)
        mBinding.leftPartInclude.textRow2.text = mContext.getString(R.string.widget_coupon_second_line)
        mBinding.leftPartInclude.root.visibility = View.VISIBLE
        mBinding.leftPartInclude.leftIcon.setImageResource(R.drawable.ic_icon_bons)
        mBinding.leftPartInclude.rightIconContainer.visibility = View.GONE
    }

    private fun updateReceiptWidget(userLoggedIn: Boolean) {
        mBinding.simpleWidgetTwo.labelText.text = mContext.getString(R.string.widget_receipt)

        if (userLoggedIn) {
            mBinding.simpleWidgetTwo.root.visibility = View.VISIBLE
        } else {
            mBinding.simpleWidgetTwo.root.visibility = View.GONE
        }
    }

    /**
     * Observer of storeViewModel.storeResults. It turns the response into STORES_LOADED, NO_STORES
     * or ERROR; a null response or any other status is ignored.
     */
    private fun handleStoreFinderResponse(responseResource: ApiResult2?) {
        if (responseResource == null) {
            return
        }

        when (responseResource.status) {
            Status.SUCCESS -> {
                if (responseResource.data != null) {
                    // Set before the list checks and may then drop to NO_STORES, so one response
                    // can cause two redraws through the state delegate.
                    storeWidgetState = StoreWidgetState.STORES_LOADED

                    val nearbyStores = responseResource.data!!.storeList
                    if (nearbyStores.isNullOrEmpty()) {
                        AppLogger.info("HomeFragment.storeFinderResponse: success, but no found stores provided")
                        storeWidgetState = StoreWidgetState.NO_STORES

                    } else {
                        // Only stores that StoreUtil reports as open are listed. For example, five
                        // returned and two open gives two rows; none open gives NO_STORES.
                        val stores = nearbyStores.filter { store ->
                            StoreUtil.isOpen(store)
                        }
                        if (stores.isNotEmpty()) {
                            val baseUrl = appPrefsUtil.baseUrl
                            // The development systems show every open store, all others at most three
                            val numberOfDisplayedStores =
                                if (baseUrl == "http://10.7.19.86:8080/" ||
                                    baseUrl == "http://10.7.19.86:8081/"
                                ) {
                                    stores
                                } else {
                                    // take(3) keeps at most the first three, in the order the
                                    // response lists them.
                                    stores.take(3)
                                }

                            // The last selected store id is passed to the adapter along with the
                            // items.
                            mStoreAdapter?.setItems(
                                numberOfDisplayedStores.toTypedArray(),
                                appPrefsUtil.lastSelectedStoreId
                            )
                        } else {
                            AppLogger.info("HomeFragment.storeFinderResponse: success, but no open stores provided")
                            storeWidgetState = StoreWidgetState.NO_STORES
                        }
                    }
                } else {
                    AppLogger.info("HomeFragment.storeFinderResponse: success nearbyStoreInformationResponseDO == null")
                    storeWidgetState = StoreWidgetState.NO_STORES
                }

            }

            Status.ERROR -> {
                AppLogger.info("StoreFinder.storeFinderResponse error = " + responseResource.throwable?.localizedMessage)
                // handleError gets the throwable first. Only errors it does not take over turn the
                // widget into ERROR.
                if (handleError(
                        responseResource.throwable,
                        storeViewModel
                    )
                ) {
                    // error already handled
                } else {
                    storeWidgetState = StoreWidgetState.ERROR
                }
            }
            else -> {
            }
        }
    }

    /**
     * Debounced. The login screen is created with request code 1000, and its result with code 0
     * resets the store widget to DEFAULT.
     */
    fun openLoginScreen() {
        if (ViewUtil.isClickedRecently(lastClickTime)) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()

        AnalyticsTracker.trackScreen(requireActivity(), "login")
        val sscIdLoginFragment: RalnoRioIdLoginFragment = RalnoRioIdLoginFragment.newInstance(1000)
        openOverlayFragment(sscIdLoginFragment)
    }

    /**
     * No PIN opens PIN entry under 1004. A PIN with NO_CARDS opens the cards menu directly.
     * Otherwise PIN entry runs under 1003. The 1003 and 1004 results then open
     * MyCardsMenuFragment.
     */
    private fun startPaymentPin() {
        val dialog: BaseFragment = if (appPrefsUtil.getEncryptedPaymentPin() == null) {
            PaymentPinEnteringFragmentBuilder(
                appPrefsUtil.getEncryptedPaymentPin() == null,
                1004
            ).build()
        } else if (paymentsWidgetState == PaymentsWidgetState.NO_CARDS) {
            MyCardsMenuFragment.newInstance(true)
        } else {
            PaymentPinEnteringFragmentBuilder(
                appPrefsUtil.getEncryptedPaymentPin() == null,
                1003
            ).build()
        }
        openFragment(dialog)
    }

    /**
     * Debounced entry to the account screen.
     */
    fun openInfoScreen() {
        if (ViewUtil.isClickedRecently(lastClickTime)) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        openFragment(
            MyAccountFragment()
        )
    }

    /**
     * Debounced entry to the app menu.
     */
    fun openMenu() {
        if (ViewUtil.isClickedRecently(lastClickTime)) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()

        val newInstance = AppMenuFragment.newInstance()
        openMenuFragment(newInstance)
    }

    /**
     * Debounced. The dialog is posted to the main looper, so it opens after the current click
     * handling finishes.
     */
    fun onCouponWidgetClicked() {
        if (ViewUtil.isClickedRecently(lastClickTime)) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        Handler(Looper.getMainLooper()).post { showOpenAppDialog(this) }
    }

    /**
     * Yes tracks the action and starts the intent that AppIntentHelper builds from the receipts
     * app id in config and the receipts link. No does nothing.
     */
    private fun showOpenAppDialog(fragment: HomeFragment) {
        DialogManager.showTwoButtonDialogText(
            fragment.requireActivity(),
            fragment.mContext.getString(R.string.warn_dialog_open_app_header),
            fragment.mContext.getString(R.string.warn_dialog_open_app_text),
            fragment.mContext.getString(R.string.yes),
            fragment.mContext.getString(R.string.no),
            {
                AnalyticsTracker.trackScreen(fragment.requireActivity(), "home", "activate_receipts")
                fragment.mContext.startActivity(
                    AppIntentHelper.from(fragment.mContext)
                        .createOpenAppIntent(ConfigValue.get(ReceiptsAppIdSetting.INSTANCE), AppLinks.getReceiptsLink())
                )
            },
            { },
            true, true
        )
    }

    /**
     * Opens the system application-details screen for this package, addressed by a package: URI.
     */
    private fun openAppSettings() {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.data = Uri.fromParts("package", context?.packageName, null)
        startActivity(intent)
    }

    private fun openPayments() {
        startPaymentPin()
    }

    /**
     * Only development builds show the environment switch buttons. Release builds hide the whole
     * group.
     */
    private fun applyEnvironmentButtons() {
        if (AppBuildUtils.isDevelopment()) {
            mBinding.systemGroup.visibility = View.VISIBLE
            // The button that matches the current base URL is drawn at full alpha and the others
            // at half alpha. An unknown URL leaves all alphas unchanged.
            when (appPrefsUtil.baseUrl) {
                "http://10.7.19.86:8080/" -> {
                    mBinding.endButton.alpha = 1f
                    mBinding.startButton.alpha = 0.5f
                    mBinding.tertiaryButton.alpha = 0.5f
                    mBinding.primaryButton.alpha = 0.5f
                    mBinding.secondaryButton.alpha = 0.5f
                }

                "http://10.7.19.86:8081/" -> {
                    mBinding.startButton.alpha = 1f
                    mBinding.endButton.alpha = 0.5f
                    mBinding.tertiaryButton.alpha = 0.5f
                    mBinding.primaryButton.alpha = 0.5f
                    mBinding.secondaryButton.alpha = 0.5f
                }

                "https://app-test.scanshop.example/" -> {
                    mBinding.tertiaryButton.alpha = 1f
                    mBinding.primaryButton.alpha = 0.5f
                    mBinding.endButton.alpha = 0.5f
                    mBinding.startButton.alpha = 0.5f
                    mBinding.secondaryButton.alpha = 0.5f
                }

                "https://app.scanshop.example/" -> {
                    mBinding.primaryButton.alpha = 1f
                    mBinding.tertiaryButton.alpha = 0.5f
                    mBinding.endButton.alpha = 0.5f
                    mBinding.startButton.alpha = 0.5f
                    mBinding.secondaryButton.alpha = 0.5f
                }

                "https://app-schul.scanshop.example/" -> {
                    mBinding.secondaryButton.alpha = 1f
                    mBinding.startButton.alpha = 0.5f
                    mBinding.endButton.alpha = 0.5f
                    mBinding.tertiaryButton.alpha = 0.5f
                    mBinding.primaryButton.alpha = 0.5f
                }
            }
        } else {
            mBinding.systemGroup.visibility = View.GONE
        }
    }

    /**
     * Each switch stores a new base URL, redraws the environment buttons, lets the host react
     * through onSystemChanged, and refreshes the home. The !! on the listener requires the
     * fragment to be attached.
     */
    fun switchToTrainingSystem() {
        AppLogger.info("HomeFragment.systemChanged: current = Acme-Schulung, baseUrl = https://app-schul.scanshop.example/")
        appPrefsUtil.setBaseUrl("https://app-schul.scanshop.example/")

        applyEnvironmentButtons()

        fragmentListener!!.onSystemChanged()

        refreshHome()
    }

    /**
     * Same sequence as switchToTrainingSystem, with the production base URL.
     */
    fun switchToProductionSystem() {
        AppLogger.info("HomeFragment.systemChanged: current = Acme, baseUrl = https://app.scanshop.example/")
        appPrefsUtil.setBaseUrl("https://app.scanshop.example/")

        applyEnvironmentButtons()

        fragmentListener!!.onSystemChanged()

        refreshHome()
    }

    /**
     * Same sequence as switchToTrainingSystem, with the test base URL.
     */
    fun switchToTestSystem() {
        AppLogger.info("HomeFragment.systemChanged: current = Acme-Test, baseUrl = https://app-test.scanshop.example/")
        appPrefsUtil.setBaseUrl("https://app-test.scanshop.example/")

        applyEnvironmentButtons()

        fragmentListener!!.onSystemChanged()

        refreshHome()
    }

    /**
     * Same sequence, except that the URL is stored before the log line is written.
     */
    fun switchToOmniPosSystem() {
        appPrefsUtil.setBaseUrl("http://10.7.19.86:8081/")
        AppLogger.info("HomeFragment.systemChanged: current = Vendor-OmniPOS, baseUrl = http://10.7.19.86:8081/")

        applyEnvironmentButtons()

        fragmentListener!!.onSystemChanged()

        refreshHome()
    }

    /**
     * Same sequence as switchToOmniPosSystem, with the other vendor base URL.
     */
    fun switchToVendorTestSystem() {
        appPrefsUtil.setBaseUrl("http://10.7.19.86:8080/")
        AppLogger.info("HomeFragment.systemChanged: current = Vendor-Test, baseUrl = http://10.7.19.86:8080/")

        applyEnvironmentButtons()

        fragmentListener!!.onSystemChanged()

        refreshHome()
    }

    /**
     * Without a stored app config, the activity is finished and false is returned. Otherwise true
     * is returned and the activity is left open.
     */
    override fun onBackPressed() = if (appPrefsUtil.getAppConfig() == null && activity != null) {
        requireActivity().finish()
        false
    } else {
        true
    }

    /**
     * Single entry point for launcher and fragment results. Every branch acts only when resultCode
     * is 0, and unknown request codes are ignored.
     */
    override fun onActivityResultFromLauncher(requestCode: Int, resultCode: Int, data: Intent?) {
        AppLogger.info("HomeFragment.onActivityResultFromLauncher: requestCode - $requestCode; resultCode - $resultCode; data - $data")
        when (requestCode) {
            1000 -> {
                if (resultCode == 0) {
                    // Returning from login resets the store widget, so the next redraw works from
                    // the logged-in preferences.
                    storeWidgetState = StoreWidgetState.DEFAULT
                }
            }

            9003 -> {
                if (resultCode == 0) {
                    if (data != null) {
                        // Example: a "data" extra of "abcStoreNumber=42" gives "42". Without the
                        // marker the result is "", which shows the failure dialog, and so does a
                        // null Intent.
                        val result = data.getStringExtra("data")?.substringAfter("StoreNumber=", "")

                        if (result.isNullOrEmpty()) {
                            showStoreSearchFailedDialog()
                        } else {
                            // Uses the default code 2001, so a scanned store keeps the open
                            // transaction.
                            handleActivityResultCode(result)
                        }
                    } else {
                        showStoreSearchFailedDialog()
                    }
                }
            }

            1003 -> {
                if (resultCode == 0) {
                    // The no-cards flag comes from the last payments widget drawing.
                    openFragment(
                        MyCardsMenuFragment.newInstance(
                            paymentsWidgetState == PaymentsWidgetState.NO_CARDS
                        )
                    )
                }
            }

            1004 -> {
                if (resultCode == 0) {
                    openFragment(MyCardsMenuFragment.newInstance(false))
                }
            }

            // Store results from fragment-result listeners. The request code is passed on, so 2000
            // also clears the open transaction.
            2000, 2001 -> {
                if (resultCode == 0) {
                    handleActivityResultCode(data?.getStringExtra("STORE_ID"), requestCode)
                }
            }
            else -> {}
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops fused updates while paused. The timeout timer keeps running and can still set
        // NO_STORES.
        fusedLocationClient?.removeLocationUpdates(locationCallback)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // An empty grantResults array counts as a refusal. A grant is not acted on here; a later
        // requestLocation, for example through onResume, starts the search.
        if (requestCode == 99) {
            // Request for location permission.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // Permission denied.
                storeWidgetState = StoreWidgetState.NO_LOCATION

                // The refusal is stored once. From then on, requestLocation and updateStoreWidget
                // stop asking, and the NO_LOCATION tile opens the app settings instead.
                if (!appPrefsUtil.isLocationPermissionDenied) {
                    appPrefsUtil.setLocationPermissionDenied(true)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity must implement the listener. Any other host fails at attach time with
        // a RuntimeException.
        if (context is OnFragmentInteractionListener) {
            fragmentListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, as AndroidSupportInjection expects.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Only the first location of the first result is used. It cancels the timeout, stops
        // updates, and starts a search with radius, limit and type from config.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                if (result == null) {
                    return
                }

                AppLogger.info("StoreFinder.locations count - ${result.locations.size}")
                for (location in result.locations) {
                    AppLogger.info("StoreFinder.updateLocation: $location")

                    // The first location is enough: stop the timeout and further updates
                    locationSubscription?.dispose()

                    fusedLocationClient?.removeLocationUpdates(locationCallback)

                    params = NearbyStoreRequest()
                    params.radius = ConfigValue.get(StoreDistanceSetting.INSTANCE)
                    params.limit = ConfigValue.get(StoreSearchLimitSetting.INSTANCE)
                    params.latitude = location.latitude
                    params.longitude = location.longitude
                    params.type = ConfigValue.get(StoreSearchTypeSetting.INSTANCE)
                    // The settings language code is upper-cased with the root locale, for example
                    // "de" becomes "DE".
                    params.language = appPrefsUtil.settingsLanguage.languageCode.uppercase(Locale.ROOT)
                    storeViewModel.findStores(params)

                    break
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        InjectorHolder.inject(this)
        AndroidSupportInjection.inject(this)

        // The layout is inflated without attaching, and the fragment manager adds the returned
        // root.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_home,
            container,
            false
        )

        // CustomerInformationViewModel is scoped to the activity and shared with other fragments. ConnectivityViewModel
        // is scoped to this fragment. mainViewModelFactory must be injected by now, or the !!
        // throws.
        mainViewModel = ViewModelProvider(requireActivity(), mainViewModelFactory!!).get(CustomerInformationViewModel::class.java)

        // The let only passes the factory to the provider scoped to this fragment.
        homeViewModel = homeViewModelFactory.let {
            ViewModelProvider(this, it).get(ConnectivityViewModel::class.java)
        }

        // Runs before the click listeners are set, so the environment buttons already reflect the
        // stored base URL.
        applyEnvironmentButtons()

        // Pull-to-refresh stays off until onResume enables it for a logged-in user.
        mBinding.swipeRefresh.isEnabled = false

        // Registered here, before any scanner launch, so results can come back to this fragment.
        resultLauncher.registerForFragment(this, this)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The client is also set to null, so requestLocation creates a fresh one if the fragment
        // is reused.
        fusedLocationClient?.removeLocationUpdates(locationCallback)
        fusedLocationClient = null
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach, so the !! calls after this point throw.
        fragmentListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tells the host that this fragment is now current, before any listener or observer is set
        // up.
        fragmentListener!!.setCurrentFragment(this)

        // Must come before observeViewModels, which reads this view model's LiveData.
        storeViewModel = ViewModelProvider(this, viewModelFactory).get(
            StoreFinderViewModel::class.java
        )

        setUpClickListeners()
        registerFragmentResultListeners()
        observeViewModels()
        setUpStoreList()
        setUpOfflineWidget()
        setUpTutorialWidget()

        // After an update, the change notes appear once and handlePendingBundle runs only when
        // they are closed. Otherwise it runs at once.
        val appVersion = getVersionName()
        if (shouldShowChangeNotes(appVersion)) {
            showChangeNotes(appVersion, Runnable { handlePendingBundle() })
        } else {
            handlePendingBundle()
        }
    }

    /**
     * Looks up a string resource named "change_notes_" plus the version. A missing resource
     * returns false early, and the notes are shown only for a non-null version that differs from
     * the saved one and has non-empty notes.
     */
    private fun shouldShowChangeNotes(appVersion: String?): Boolean {
        val version = appPrefsUtil.savedVersionName
        val changeNotes = try {
            ResourceUtil.getStringByName(mContext, "change_notes_$appVersion")
        } catch (e: Resources.NotFoundException) {
            return false
        }
        return appVersion != null && appVersion != version && changeNotes != null && changeNotes != ""
    }

    /**
     * Shows the change notes as modal
     */
    private fun showChangeNotes(v: String?, closeCallback: Runnable) {
        AppLogger.info("HomeFragment.initChangeNotes: first launch after update -> showing change notes.")
        val fragment = this
        // Posted to the main looper so the dialog opens after onViewCreated returns.
        Handler(Looper.getMainLooper()).post { showChangeNotesDialog(fragment, v, closeCallback) }
    }

    private fun showChangeNotesDialog(
        fragment: HomeFragment,
        v: String?,
        callback: Runnable
    ) {
        // Closing saves the shown version, which keeps the notes hidden until the version name
        // changes, and then runs the callback.
        DialogManager.showChangeNotesDialog(
            fragment.activity,
            {
                fragment.appPrefsUtil.setSavedVersionName(v!!)
                callback.run()
            },
            true, true, v
        )
    }

    /**
     * Fills the offline banner's icon and texts. Its visibility is decided separately by
     * showOfflineLayout and showOnlineLayout.
     */
    private fun setUpOfflineWidget() {
        mBinding.leftPartContainerInclude.iconContainer.background = resources.getDrawable(R.drawable.circle_red, null)

        mBinding.leftPartContainerInclude.icon.setImageResource(R.drawable.ic_icon_loading_error)
        mBinding.leftPartContainerInclude.icon.imageTintList =
            resources.getColorStateList(R.color.coop_white, null)

        mBinding.leftPartContainerInclude.textRow1.text = mContext.getString(R.string.widget_offline_title)
        mBinding.leftPartContainerInclude.textRow2.text = mContext.getString(R.string.widget_offline_description)
    }

    /**
     * On return from another screen, the home is redrawn, and the list container is shown again
     * when stores were already loaded.
     */
    override fun onReturnToFragment(context: Context) {
        refreshHome()

        updateStoreWidgetFromState(storeWidgetState)
        if (storeWidgetState == StoreWidgetState.STORES_LOADED) {
            mBinding.storesWidgetInclude.storeListContainer.visibility = View.VISIBLE
        }
    }

    /**
     * An active finder with a usable location starts a new search. Without one, it shows
     * NO_LOCATION. refreshHome may still change this, for example GPS off keeps NO_LOCATION, while
     * a missing permission with GPS on returns early and keeps it too.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackScreen(requireActivity(), "home")

        if (isLocationAvailable()) {
            if (appPrefsUtil.isStoreFinderActivated) {
                refreshHomeState()
            }
        } else {
            if (appPrefsUtil.isStoreFinderActivated) {
                storeWidgetState = StoreWidgetState.NO_LOCATION
            }
        }

        refreshHome()
        mBinding.swipeRefresh.isEnabled = appPrefsUtil.isLoggedIn()
    }

    /**
     * A search starts only for a logged-in user, while online, and when no search is already
     * LOADING.
     */
    private fun refreshHomeState() {
        if (appPrefsUtil.isLoggedIn() && storeWidgetState != StoreWidgetState.LOADING && networkState == NetworkState.ONLINE) {
            requestLocation()
        }
    }

    /**
     * Connects the four LiveData sources to their handlers for the view's lifetime: base state,
     * store results, payment-card updates and connectivity.
     */
    private fun observeViewModels() {
        resultLauncher.registerForFragment(this, this)
        storeViewModel.baseState.observe(
            viewLifecycleOwner
        ) { handlePaymentsResult(it) }
        storeViewModel.storeResults.observe(
            viewLifecycleOwner
        ) { handleStoreFinderResponse(it) }
        mainViewModel.getPaymentCardsUpdated().observe(
            viewLifecycleOwner
        ) { updatePaymentsWidget(appPrefsUtil.isLoggedIn()) }
        homeViewModel.observeConnectivity(requireActivity()).observe(
            viewLifecycleOwner
        ) { updateNetworkState(it) }
    }

    /**
     * Each flag is removed after use, so a recreated view does not show the dialogs or reopen the
     * transaction again.
     */
    private fun handlePendingBundle() {
        val bundle = arguments ?: return

        // Wenn der Benutzer gesperrt ist...
        if (bundle.getBoolean("USER_BLOCKED", false)) {
            bundle.remove("USER_BLOCKED")

            Handler(Looper.getMainLooper()).post {
                showBlockedDialog(this@HomeFragment)
            }
        }
        if (bundle.getBoolean("REOPEN_TRANSACTION", false)) {
            bundle.remove("REOPEN_TRANSACTION")
            if (bundle.getBoolean("REOPEN_TRANSACTION_DIALOG", false)) {
                bundle.remove("REOPEN_TRANSACTION_DIALOG");
                Handler(Looper.getMainLooper()).post {
                    showReopenTransactionDialog(this@HomeFragment)
                }
            } else {
                // Without the dialog flag, the transaction is reopened at once, and the !!
                // requires an attached host.
                fragmentListener!!.reopenTransaction()
            }
        }
    }

    /**
     * Lets the host replace the listener that onAttach set. Passing null makes the !! calls throw.
     */
    fun setFragmentListener(listener: OnFragmentInteractionListener?) {
        fragmentListener = listener
    }

    fun getFragmentListener(): OnFragmentInteractionListener? = fragmentListener

    /**
     * Wires every tap. The store, payments and login areas first check the login state, so
     * logged-out taps always lead to openLoginScreen.
     */
    private fun setUpClickListeners() {
        mBinding.primaryButton.setOnClickListener { switchToProductionSystem() }
        mBinding.tertiaryButton.setOnClickListener { switchToTestSystem() }
        mBinding.endButton.setOnClickListener { switchToVendorTestSystem() }
        mBinding.startButton.setOnClickListener { switchToOmniPosSystem() }
        mBinding.secondaryButton.setOnClickListener { switchToTrainingSystem() }
        mBinding.headerInclude.appMenuButton.setOnClickListener { openMenu() }
        mBinding.profileMenuInclude.appMenuButton.setOnClickListener { openInfoScreen() }
        mBinding.homeWidgetInclude.root.setOnClickListener { openLoginScreen() }
        // A logged-in tap here is routed by handleStoreSearchTap according to the current store
        // state.
        mBinding.storesWidgetInclude.leftPartContainer.setOnClickListener {
            if (appPrefsUtil.isLoggedIn()) {
                handleStoreSearchTap()
            } else {
                openLoginScreen()
            }
        }
        // A logged-in tap here is routed by handleCheckinButtonTap according to the current store
        // state.
        mBinding.storesWidgetInclude.rightIconContainer.setOnClickListener {
            if (appPrefsUtil.isLoggedIn()) {
                handleCheckinButtonTap()
            } else {
                openLoginScreen()
            }
        }
        // In NO_LOCATION this area asks for the permission, or opens the app settings after a
        // stored refusal. In any other state it opens the check-in scanner.
        mBinding.storesWidgetInclude.storeMainContainer.setOnClickListener {
            if (storeWidgetState == StoreWidgetState.NO_LOCATION) {
                // A permanently denied permission can only be granted in the app settings
                if (appPrefsUtil.isLocationPermissionDenied) {
                    openAppSettings()
                } else {
                    requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 99)
                }
            } else {
                openCheckinScanner()
            }
        }
        mBinding.leftPartInclude.root.setOnClickListener { onCouponWidgetClicked() }
        mBinding.paymentsWidgetInclude.root.setOnClickListener {
            if (appPrefsUtil.isLoggedIn()) {
                openPayments()
            } else {
                openLoginScreen()
            }
        }
        mBinding.simpleWidgetOne.root.setOnClickListener { openTutorialOverlay() }
        mBinding.simpleWidgetTwo.root.setOnClickListener { openMelroRex() }
        mBinding.leftPartContainerInclude.root.setOnClickListener { showOfflineDetailsDialog() }
        // The spinner is stopped at once. The refresh redraws the home and, for a logged-in user
        // who is online, starts a new store search.
        mBinding.swipeRefresh.setOnRefreshListener {
            AppLogger.info("HomeFragment.setOnRefreshListener: ${mBinding.swipeRefresh.isEnabled}")
            mBinding.swipeRefresh.isRefreshing = false

            refreshHome()
            if (appPrefsUtil.isLoggedIn() && networkState == NetworkState.ONLINE) {
                requestLocation()
            }
        }
    }

}
