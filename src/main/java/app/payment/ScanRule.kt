/*
 * Retrofit turns each method into an HTTP call and its Single into one emission of the parsed body
 * or one error. Only initPayment adds an Authorization header, taking tripToken exactly as given
 * with no prefix added here.
 */
package app.payment

import app.payment.model.PaymentMockRequest
import app.payment.model.PaymentStateResponse
import com.mimetec.selfscanningservice.payment_service.model.DropRequest
import com.mimetec.selfscanningservice.payment_service.model.PaymentInitRequest
import io.reactivex.Single
import paymentinit.PaymentInitData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/** The app's payment server, relative to `.../services/rest/payments/v1/`; the trip's transaction id goes as a header. */
interface ScanRule {
    /**
     * "." resolves to the base URL itself, so the order is posted there.
     */
    @POST(".")
    fun submitOrder(@Body request: PaymentMockRequest): Single<Any>

    @POST("payments/drop")
    fun dropItem(@Header("GK-Transaction-Id") trxId: String, @Body request: DropRequest): Single<PaymentStateResponse>

    @POST("payments/init")
    fun initPayment(
        @Header("GK-Transaction-Id") trxId: String, @Header("Authorization") tripToken: String, @Body request: PaymentInitRequest
    ): Single<PaymentInitData>

    /**
     * paymentId fills the {paymentId} segment, and each map entry becomes one query parameter.
     */
    @GET("payments/{paymentId}/state")
    fun getPaymentState(
        @Header("GK-Transaction-Id") trxId: String, @Path("paymentId") paymentId: String, @QueryMap query: Map<String, String>
    ): Single<PaymentStateResponse>
}
