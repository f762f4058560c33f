/*
 * Runs the payment server calls through the app's PaymentRepoImpl and Retrofit client against the
 * local stub server, blocking on each Rx single. Setup stores a self-scanning transaction with the
 * fixed TRX id in prefs and builds the repository over those prefs. Each test puts a trip amount
 * under TRX in the server, then inits a payment and polls or drops it. Status strings are mapped
 * through PaymentResult. HTTP failures come out of blockingGet as Retrofit's HttpException, and
 * error turns them into the ApiResult those mappings take.
 */
package com.mimetec.ssc;

import com.mimetec.selfscanningservice.payment_service.model.DropRequest;
import com.mimetec.selfscanningservice.payment_service.model.PaymentInitRequest;
import com.mimetec.ssc.data.remote.base.RetrofitFactory;
import com.mimetec.ssc.domain.models.api_result.ApiResult;
import com.mimetec.ssc.domain.models.payment.PaymentResult;
import com.mimetec.ssc.presentation.util.AppPrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.payment.PaymentRepoImpl;
import app.payment.model.PaymentStateResponse;
import app.payment.model.PaymentStatusParams;
import app.prefs.PreferencesProvider;
import paymentinit.PaymentInitData;
import retrofit2.HttpException;
import stubs.server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The payment server calls (init from the trip the server received, state polling, drop) through the app's
 * repository and Retrofit client, with server errors mapped as the end-of-trip view model maps them.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentServerTest {

    /**
     * This id is used both in the stored transaction and as the server's key for the trip amount,
     * so init finds a trip only when the two match.
     */
    private static final String TRX = "6f1c2a3b-0000-4000-8000-00000000a001";
    private LocalServer server;
    private PaymentRepoImpl repo;

    @Before
    public void startServer() throws Exception {
        // AppLogger keeps the prefs of the first app it served; each test runs a new app
        java.lang.reflect.Field cached = com.mimetec.ssc.presentation.util.AppLogger.class.getDeclaredField("prefsUtil");
        cached.setAccessible(true);
        // In set(null, null) the first null is the instance, which is ignored for a static field.
        cached.set(null, null);
        server = LocalServer.start();
        AppStart.pointAt(server);
        AppPrefsUtil prefs = new AppPrefsUtil(PreferencesProvider.getSharedPreferences(RuntimeEnvironment.getApplication()), new com.google.gson.Gson());
        // A minimal transaction JSON that holds only the id.
        prefs.setSelfScanningTransaction("{\"selfScanningTransactionId\":\"" + TRX + "\"}");
        repo = new PaymentRepoImpl(new RetrofitFactory(RuntimeEnvironment.getApplication()), prefs);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private PaymentInitData init() {
        // Blocks on the single, so a server error is thrown to the caller here.
        return repo.initPayment(new PaymentInitRequest("1021", TRX, "SELF_SCANNING_TRANSACTION_ID", "de", "payByLink", Collections.emptyMap())).blockingGet();
    }

    private String state(String paymentId) {
        // Polls the state once and returns only its status string.
        return repo.submitPayment(new PaymentStatusParams(paymentId, "1021")).blockingGet().getPaymentStatus();
    }

    /** An HTTP error as the view model turns it into an ApiResult. */
    private static ApiResult error(Throwable e) throws Exception {
        // Throws ClassCastException if the failure is not an HTTP error, which fails the test.
        HttpException http = (HttpException) e;
        // Reads the error body as a string and builds an ApiResult from it and the HTTP code.
        return ApiResult.Companion.fromResponseBody(http.code(), http.response().errorBody().string());
    }

    @Test
    public void aPaymentStaysPendingUntilMarkedPaid() {
        // The server accepts an init only for a transaction it holds an amount for, as
        // initErrorsMapToTheirResults shows.
        server.tripsToPay.put(TRX, "12.50");
        PaymentInitData init = init();
        assertEquals("12.50", init.getAmount());
        // A new payment reports TRX_READY. Each poll then reports PENDING until the server settles
        // it.
        assertEquals("TRX_READY", init.getPaymentStatus());
        String id = init.getPaymentIdentifier();
        assertTrue(PaymentResult.Companion.fromPaymentStatus(state(id)) instanceof PaymentResult.PaymentStateResult.Pending);
        assertEquals("PENDING", state(id));
        // settlePayment with true marks the payment paid, and the next poll maps to PaymentEnd.
        server.settlePayment(id, true);
        assertTrue(PaymentResult.Companion.fromPaymentStatus(state(id)) instanceof PaymentResult.PaymentStateResult.PaymentEnd);
    }

    @Test
    public void aDroppedPaymentIsCancelledAndCannotBeDroppedTwice() throws Exception {
        server.tripsToPay.put(TRX, "7.80");
        String id = init().getPaymentIdentifier();
        // The drop returns the new state, which maps to Cancelled.
        PaymentStateResponse dropped = repo.dropItem(new DropRequest("1021", id, "Cancelled by client", null)).blockingGet();
        assertTrue(PaymentResult.Companion.fromPaymentStatus(dropped.getPaymentStatus()) instanceof PaymentResult.PaymentStateResult.Cancelled);
        try {
            // A second drop on the same payment is refused with an HTTP error, which the state
            // mapping reads as WrongState.
            repo.dropItem(new DropRequest("1021", id, "Cancelled by client", null)).blockingGet();
            throw new AssertionError("second drop accepted");
        } catch (RuntimeException e) {
            assertTrue(PaymentResult.Companion.fromStateErrorCode(error(e)) instanceof PaymentResult.PaymentStateResult.WrongState);
        }
    }

    @Test
    public void initErrorsMapToTheirResults() throws Exception {
        try {
            init(); // no trip received for this transaction
            throw new AssertionError("init without trip accepted");
        } catch (RuntimeException e) {
            assertTrue(PaymentResult.Companion.fromErrorCode(error(e)) instanceof PaymentResult.PaymentInitResult.NotKnown);
        }
        server.tripsToPay.put(TRX, "3.00");
        String id = init().getPaymentIdentifier();
        try {
            init(); // the first payment is still open
            throw new AssertionError("second init accepted");
        } catch (RuntimeException e) {
            assertTrue(PaymentResult.Companion.fromErrorCode(error(e)) instanceof PaymentResult.PaymentInitResult.Pending);
        }
        // Once the payment is paid, another init maps to PaymentEnd.
        server.settlePayment(id, true);
        try {
            init();
            throw new AssertionError("init after payment accepted");
        } catch (RuntimeException e) {
            assertTrue(PaymentResult.Companion.fromErrorCode(error(e)) instanceof PaymentResult.PaymentInitResult.PaymentEnd);
        }
        // the codes the server does not produce here
        ApiResult cancelled = PaymentResult.Companion.fromErrorCode(ApiResult.Companion.createError(403, "CST-SSC-000954", "Payment TRX_CANCELLED 9912345"));
        assertEquals("9912345", ((PaymentResult.PaymentInitResult.Cancelled) cancelled).getSuspendNumberBarcode());
        assertTrue(PaymentResult.Companion.fromErrorCode(ApiResult.Companion.createError(403, "CST-SSC-000952", "")) instanceof PaymentResult.PaymentInitResult.Rescan);
        // A 400 with no code maps to a bad request, whatever the message says.
        assertTrue(PaymentResult.Companion.fromErrorCode(ApiResult.Companion.createError(400, null, "")) instanceof PaymentResult.PaymentErrorBadRequest);
        // The state mapping reads code 901 as a rescan.
        assertTrue(PaymentResult.Companion.fromStateErrorCode(ApiResult.Companion.createError(901, null, "")) instanceof PaymentResult.PaymentStateResult.Rescan);
    }
}
