/*
 * Sends payment requests through one shared ApiClient: each method sets the client's base URL from
 * stored preferences, creates a ScanRule service and returns that service's Single. Drop, payment
 * init and payment state calls use a path built from the base URL, tenant ID and selected store
 * ID, while order submission uses the bare base URL. Because the base URL is set on the shared
 * client just before createService, those two calls must stay in that order in every method.
 */
package app.payment

import app.config2.ConfigValue
import app.config2.PaymentInitTimeoutSetting
import app.payment.model.PaymentMockRequest
import app.payment.model.PaymentStateResponse
import app.payment.model.PaymentStatusParams
import com.mimetec.selfscanningservice.payment_service.model.DropRequest
import com.mimetec.selfscanningservice.payment_service.model.PaymentInitRequest
import com.mimetec.ssc.presentation.util.AppLogger
import com.mimetec.ssc.presentation.util.AppPrefsUtil
import com.mimetec.ssc.App
import network.ApiClient
import retail.PaymentService
import paymentinit.PaymentInitData
import io.reactivex.Single

class PaymentRepoImpl(private val api: ApiClient, private val appPrefsUtil: AppPrefsUtil) :
    PaymentService {

    override fun submitOrder(paymentMockRequest: PaymentMockRequest): Single<Any> {

        // The mock goes to the base URL stored in preferences (the local server), never to a fixed host.
        api.setBaseUrl(appPrefsUtil.baseUrl)
        val svc = api.createService(ScanRule::class.java)
        return svc.submitOrder(paymentMockRequest)
    }

    override fun dropItem(dropRequest: DropRequest): Single<PaymentStateResponse> {
        val localBaseUrl = appPrefsUtil.baseUrl
        val tenantId = appPrefsUtil.urlTenantId
        val storeId = appPrefsUtil.selectedStoreId
        // No separator is inserted, so the stored base URL must end with "/": base "B/", tenant
        // "t1" and store "42" give
        // "B/self-scanning-service/tenants/t1/stores/42/services/rest/payments/v1/".
        val url =
            localBaseUrl + "self-scanning-service/tenants/" + tenantId + "/stores/" + storeId + "/services/rest/payments/v1/"
        api.setBaseUrl(url)
        val svc = api.createService(ScanRule::class.java)
        // The transaction ID is read through AppLogger from the app context on each call and
        // passed as the first argument.
        return svc.dropItem(AppLogger.getBelbetorTrxId(App.getContext()), dropRequest)
    }

    override fun initPayment(paymentInitRequest: PaymentInitRequest): Single<PaymentInitData> {
        val localBaseUrl = appPrefsUtil.baseUrl
        val tenantId = appPrefsUtil.urlTenantId
        val storeId = appPrefsUtil.selectedStoreId
        val url =
            localBaseUrl + "self-scanning-service/tenants/" + tenantId + "/stores/" + storeId + "/services/rest/payments/v1/"
        AppLogger.debug("CoopPaymentServiceRepoImpl.paymentInitRequest: url = $url")
        api.setBaseUrl(url)
        // Get the timeout from config
        val timeOutConfig = ConfigValue.get(PaymentInitTimeoutSetting.INSTANCE)
        // Only this method passes a timeout to createService; the other methods call it without
        // one.
        val svc = api.createService(ScanRule::class.java, (timeOutConfig as Number).toLong())

        val trxId = AppLogger.getBelbetorTrxId(App.getContext())
        // With no access token, the request is still sent with an empty token.
        val tripToken = appPrefsUtil.accessToken

        return svc.initPayment(trxId, tripToken, paymentInitRequest)
    }

    override fun submitPayment(paymentStatusParams: PaymentStatusParams): Single<PaymentStateResponse> {
        val localBaseUrl = appPrefsUtil.baseUrl
        val tenantId = appPrefsUtil.urlTenantId
        val storeId = appPrefsUtil.selectedStoreId
        val url =
            localBaseUrl + "self-scanning-service/tenants/" + tenantId + "/stores/" + storeId + "/services/rest/payments/v1/"
        api.setBaseUrl(url)
        val svc = api.createService(ScanRule::class.java)
        // The payment identifier is passed on its own, and the params object is also passed whole
        // as the map from toMap.
        return svc.getPaymentState(
            AppLogger.getBelbetorTrxId(App.getContext()),
            paymentStatusParams.paymentIdentifier,
            paymentStatusParams.toMap()
        )
    }
}
