package retail;

import com.mimetec.selfscanningservice.payment_service.model.DropRequest;
import com.mimetec.selfscanningservice.payment_service.model.PaymentInitRequest;

import paymentinit.PaymentInitData;
import app.payment.model.PaymentMockRequest;
import app.payment.model.PaymentStateResponse;
import app.payment.model.PaymentStatusParams;

import yk.o_2;

/**
 * Each call returns an o_2 wrapping its result; submitOrder's result type is Object, so callers
 * must cast it.
 */
public abstract interface PaymentService
{
    public abstract o_2<Object> submitOrder( PaymentMockRequest paramItemPutRequest );

    public abstract o_2<PaymentStateResponse> dropItem( DropRequest paramDropRequest );

    public abstract o_2<PaymentInitData> initPayment( PaymentInitRequest paramPaymentInitRequest );

    public abstract o_2<PaymentStateResponse> submitPayment( PaymentStatusParams paramPaymentStatusParams );
}
