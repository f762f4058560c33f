package retail;

import com.mimetec.selfscanningservice.payment_service.model.DropRequest;
import com.mimetec.selfscanningservice.payment_service.model.PaymentInitRequest;

import paymentinit.PaymentInitData;
import app.payment.model.PaymentMockRequest;
import app.payment.model.PaymentStateResponse;
import app.payment.model.PaymentStatusParams;

import io.reactivex.Single;

/**
 * Each call returns an Single wrapping its result; submitOrder's result type is Object, so callers
 * must cast it.
 */
public abstract interface PaymentService
{
    public abstract Single<Object> submitOrder( PaymentMockRequest paramItemPutRequest );

    public abstract Single<PaymentStateResponse> dropItem( DropRequest paramDropRequest );

    public abstract Single<PaymentInitData> initPayment( PaymentInitRequest paramPaymentInitRequest );

    public abstract Single<PaymentStateResponse> submitPayment( PaymentStatusParams paramPaymentStatusParams );
}
