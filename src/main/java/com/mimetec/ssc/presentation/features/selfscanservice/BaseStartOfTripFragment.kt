/*
 * Loads store, customer and configuration data at the start of a trip. onViewCreated creates the
 * view model, calls the subclass's initViews, observes three streams tied to the view's lifecycle
 * and then calls the subclass's observeData. Each stream routes its result to an optional
 * AuthResponseHandler listener, and any error reports onStartOfTripFailed. The listener is set in
 * onAttach (or setListener) and cleared in onDetach, so results that arrive after detach are
 * dropped by the safe calls.
 */
package com.mimetec.ssc.presentation.features.selfscanservice

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base.fragment.BaseFragment
import app.binding2.LoadingStoreInfoBaseBinding
import ch.coop.passabene.R
import com.mimetec.ssc.domain.vmResponse.Status
import com.mimetec.ssc.presentation.util.AppLogger
import com.mimetec.ssc.presentation.util.AuthResponseHandler
import resource.Resource
import dagger.android.support.AndroidSupportInjection
import storeconfig.StoreConfigHelper
import result.TripStatus
import result.StartOfTripResult

abstract class BaseStartOfTripFragment : BaseFragment() {
    private var listener: AuthResponseHandler? = null

    lateinit var mBinding: LoadingStoreInfoBaseBinding

    lateinit var viewModelFactory: StartOfTripViewModelFactory

    lateinit var viewModel: StartOfTripViewModel

    protected abstract fun initViews()

    protected abstract fun observeData()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws if the host does not implement AuthResponseHandler.
        if (context is AuthResponseHandler) {
            listener = context
        } else {
            throw RuntimeException(
                context.toString() + " must implement OnFragmentInteractionListener"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModelFactory is set before initViewModel
        // uses it in onViewCreated.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated without attaching to the container; the returned root is the
        // fragment's view.
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_start_of_trip, container, false
        )

        return mBinding.root
    }

    override fun onDetach() {
        super.onDetach()

        // After this, every listener?.… call in the response handlers does nothing.
        listener = null
    }

    open fun setLoadingText(context: Context) {
        // Needs mBinding, so it can only be called after onCreateView has inflated the layout.
        mBinding.loadingStoreInfo.text = mContext.getString(R.string.loading_store_info)
    }

    protected open fun initViewModel() {
        // The view model is scoped to this fragment.
        viewModel = ViewModelProvider(this, viewModelFactory)[StartOfTripViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewModel()
        initViews()

        // Observers on viewLifecycleOwner are removed when the view is destroyed, so recreating
        // the view does not duplicate callbacks.
        viewModel.startOfTripResult.observe(
            viewLifecycleOwner
        ) { storeResponse: StartOfTripResult -> this.processStartOfTripResponse(storeResponse) }

        viewModel.tripStatus.observe(
            viewLifecycleOwner
        ) { customerInfoResponse: TripStatus ->
            this.processGetCustomerInfoResponse(
                customerInfoResponse
            )
        }

        viewModel.configurationResult.observe(
            viewLifecycleOwner
        ) { configResponse: Resource ->
            this.processConfigServiceResponse(
                configResponse
            )
        }

        observeData()
    }

    open fun processConfigServiceResponse(response: Resource) {
        when (response.status) {
            Status.SUCCESS -> {
                // If the data is null, it is logged but nothing is saved and no callback is made.
                val configService = response.data
                AppLogger.info("StartOfTripFragment: configService=$configService")
                configService?.let { StoreConfigHelper.saveConfigServices(it) }
            }

            Status.ERROR -> {
                AppLogger.error("StartOfTripFragment.processConfigServiceResponse Error while fetching configService")
                listener?.onStartOfTripFailed()
            }

            else -> {}
        }
    }

    protected open fun processGetCustomerInfoResponse(response: TripStatus) {
        when (response.status) {
            Status.SUCCESS -> {
                val authToken = response.authToken
                // A success without an auth token makes neither a success nor a failure callback.
                if (authToken != null) {
                    listener?.onCustomerInfoReceived(authToken)
                }
            }

            Status.ERROR -> {
                AppLogger.error("StartOfTripFragment.processGetCustomerInfoResponse Error while fetching customer info")
                listener?.onStartOfTripFailed()
            }

            else -> {}
        }
    }

    protected open fun processStartOfTripResponse(response: StartOfTripResult) {
        when (response.status) {
            Status.SUCCESS -> {
                val tenantId = response.store
                // A success with no store is reported as a failure.
                if (tenantId != null) {
                    AppLogger.debug("StartOfTripFragment.processStartOfTripResponse: store = $tenantId")

                    appPrefsUtil.persistBusinessUnit(tenantId)
                    listener?.onStartOfTripSucceeded()
                } else {
                    listener?.onStartOfTripFailed()
                }
            }

            Status.ERROR -> {
                AppLogger.error("StartOfTripFragment.processResponse Error while fetching BusinessUnit - " + response.error?.message)
                // An error also marks the store info as not fetched before the failure is
                // reported.
                appPrefsUtil.setStoreInfoFetched(false)
                listener?.onStartOfTripFailed()
            }

            else -> {}
        }
    }

    fun setListener(listener: AuthResponseHandler?) {
        this.listener = listener
    }

    enum class ContentType {
        TENANT_ID,
        BUSINESS_UNIT,
        CUSTOMER_EMPLOYEE_CARD,
        COUPONS,
        CONFIG_STORE_GENERAL,
        CONFIG_STORE_BARCODE_RULES,
        CUSTOMER,
        AUTH_SERVICE,
        NONE
    }
}
