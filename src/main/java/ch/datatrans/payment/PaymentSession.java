/*
 * Holds one payment session's random UUID, listener, progress controller and transaction store.
 * The static handlers take a ServerResponse, parse it, hide the progress, then give the parsed
 * result to the store. handleAuthorization passes the summary and method list, and
 * handleTransaction passes a method group. createRunnable wraps the session in a SubmitTask for a
 * url and config.
 */
package ch.datatrans.payment;

import java.util.List;
import java.util.UUID;

import org.json.JSONException;

class PaymentSession {

    /**
     * Generated once per instance, so each session gets its own id.
     */
    private final UUID sessionId;
    private final PaymentApi listener;
    private final ProgressController resultHandler;
    private final TransactionStore store;

    PaymentSession(PaymentApi listener, ProgressController resultHandler, TransactionStore store) {
        this.sessionId = UUID.randomUUID();
        this.listener = listener;
        this.resultHandler = resultHandler;
        this.store = store;
    }

    static ProgressController getResultHandler(PaymentSession session) {
        return session.resultHandler;
    }

    private void storeTransaction(ServerResponse response) throws JSONException {
        MethodGroup data = response.parseMethodGroup();
        // Parsing runs first, so a JSONException propagates with the progress still shown and the
        // store untouched.
        resultHandler.hide();
        store.onMethodGroup(data);
    }

    static void handleAuthorization(PaymentSession session, ServerResponse response) throws JSONException {
        session.storeAuthorization(response);
    }

    static UUID getSessionId(PaymentSession session) {
        return session.sessionId;
    }

    private void storeAuthorization(ServerResponse response) throws JSONException {
        PaymentRequest2 pRequest = response.parseSummary();
        List<PaymentMethod> methods = response.parseMethods();
        // Same order as storeTransaction: both parses must succeed before the progress is hidden
        // and the store is called.
        resultHandler.hide();
        store.onPaymentMethods(pRequest, methods);
    }

    static void handleTransaction(PaymentSession session, ServerResponse response) throws JSONException {
        session.storeTransaction(response);
    }

    static PaymentApi getListener(PaymentSession session) {
        return session.listener;
    }

    static TransactionStore getStore(PaymentSession session) {
        return session.store;
    }

    Runnable createRunnable(String url, PaymentConfig config) {
        return new SubmitTask(this, url, config);
    }

}
