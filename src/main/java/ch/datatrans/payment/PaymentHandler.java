/*
 * Runs one payment either through an external app relay or through an in-app single-method flow,
 * and turns the outcome into calls on one combined listener. Both paths build their method list
 * from a single PaymentMethodType.PAYPAL entry. Results return through the CompletionListener,
 * ResultHandler and PaymentListener callbacks, which funnel into handleError, handleResponse or
 * cancelPayment. Each of these hides the progress indicator and notifies the listener; the error
 * and success paths also store the reference. Static accessors let other classes in the package
 * reach the private fields.
 */
package ch.datatrans.payment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

/**
 * Class for handling a whole payment flow.
 */
class PaymentHandler
        implements CompletionListener, ResultHandler, PaymentListener {

    /**
     * Three messages built at class load: index 0 is used when no merchant name is configured, and
     * indexes 1 and 2 are the logged text and the fallback value when the package info cannot be
     * found.
     */
    private static final String[] strings;

    static {
        // The state moves -1, 0, 1 and fills slots 0, 1 and 2 in that order; state 1 stores the
        // last string and leaves the outer loop.
        String[] decoded = new String[3];
        String encoded = "";
        int state = -1;
        int slot = 0;
        outer:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int index = 0;
            int decode;
            if (length <= 1) {
                decode = 1;
            } else {
                decode = 0;
            }
            while (true) {
                if (decode != 0) {
                    int next = index;
                    while (true) {
                        char c = chars[index];
                        int keyIndex = next % 5;
                        // 122 is the default key, used where the position modulo 5 is 1 or 4;
                        // positions 0, 2 and 3 use 66, 76 and 59.
                        int key = 122;
                        if (keyIndex != 0) {
                            if (keyIndex != 1) {
                                if (keyIndex != 2) {
                                    if (keyIndex == 3) {
                                        key = 59;
                                    }
                                } else {
                                    key = 76;
                                }
                            }
                        } else {
                            key = 66;
                        }
                        chars[index] = (char) (c ^ key);
                        next++;
                        if (length != 0) {
                            break;
                        }
                        index = length;
                    }
                    index = next;
                    decode = 0;
                    continue;
                }
                if (length <= index) {
                    String value = new String(chars).intern();
                    if (state != 0) {
                        if (state == 1) {
                            decoded[slot] = value;
                            break outer;
                        }
                        decoded[slot] = value;
                        encoded = "";
                        state = 0;
                        slot = 1;
                    } else {
                        decoded[slot] = value;
                        encoded = "";
                        slot = 2;
                        state = 1;
                    }
                    break;
                }
                decode = 1;
            }
        }
        strings = decoded;
    }

    private final ProgressController progress;
    private final WebViewHost host;
    private final PaymentApi api;
    private SingleMethodFlowController flow;
    private CombinedPaymentListener listener;
    /**
     * Last known transaction reference: it is passed into the signed params and requests, and it
     * is updated by errors, responses and setReference.
     */
    private String reference;

    PaymentHandler(WebViewHost host, PaymentApi api, ProgressController progress,
            CombinedPaymentListener listener) {
        this.host = host;
        this.api = api;
        this.progress = progress;
        this.listener = listener;
    }

    static ProgressController getProgress(PaymentHandler paymentHandler) {
        return paymentHandler.progress;
    }

    static String setReference(PaymentHandler paymentHandler, String refNumber) {
        return paymentHandler.reference = refNumber;
    }

    /**
     * Posts the message runnable to the main looper, so it runs on the UI thread whichever thread
     * calls this.
     */
    static void showMessage(Context context, String message) {
        Runnable showMessage = new MessageRunnable(message, context);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(showMessage);
    }

    static void startPayment(PaymentHandler paymentHandler, PaymentRequest2 request, PaymentConfig config,
            RelayConfig relayConfig) {
        paymentHandler.runPaymentFlow(request, config, relayConfig);
    }

    static PaymentApi getApi(PaymentHandler paymentHandler) {
        return paymentHandler.api;
    }

    /**
     * If the package is missing, the stack trace is printed, strings[1] is logged and strings[2]
     * is returned in place of the version name.
     */
    private static String readVersionName(Context context) {

        String ret = "";
        try {
            PackageInfo pInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            ret = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            DebugLog.e(PaymentHandler.strings[1]);
            ret = PaymentHandler.strings[2];
        }
        return ret;
    }

    static String getVersionName(Context context) {
        return readVersionName(context);
    }

    private void runPaymentFlow(PaymentRequest2 request, PaymentConfig config, RelayConfig relayConfig) {
        final PaymentMethod paymentMethod = new PaymentMethod(PaymentMethodType.PAYPAL);

        // The relay is tried only when the activity can handle the method type. With flowFlag at
        // zero the method returns after runPayPal; with a nonzero flag it also runs the single
        // flow.
        if (ExternalProcessController.canUseExternalProcess(paymentMethod.getType(), host.getActivity())) {
            runPayPal(request, config, relayConfig);
            if (PaymentMethodType.flowFlag == 0) {
                return;
            }
        }
        runSingleFlow(request, config, relayConfig);
    }

    /**
     * Progress is hidden and the reference stored before the listener runs, so a listener that
     * reads getReference sees the failing reference.
     */
    private void handleError(Exception e, String refno) {
        progress.hide();
        reference = refno;
        listener.onError(e, refno);
    }

    static WebViewHost getHost(PaymentHandler paymentHandler) {
        return paymentHandler.host;
    }

    private void runPayPal(PaymentRequest2 request, PaymentConfig config, RelayConfig relayConfig) {
        // Without a merchant name no relay starts and the listener gets a BusinessException built
        // from strings[0]. Otherwise the signed parameters are built from the request, the config,
        // the single PayPal method and the current reference, and then handed to the relay
        // controller.
        if (config.getMerchantName() != null) {
            final PaymentMethod paymentMethod = new PaymentMethod(PaymentMethodType.PAYPAL);
            List<PaymentMethod> methods = Collections.singletonList(paymentMethod);
            String signedParameters = api.buildSignedParams(request, config, methods, reference);

            ExternalProcessController controller =
                    ExternalProcessController.start(host.getActivity(), this, relayConfig);
            controller.launchRelay(signedParameters);
            // With flowFlag at zero the launch ends the method; a nonzero flag falls through and
            // also reports the BusinessException.
            if (PaymentMethodType.flowFlag == 0) {
                return;
            }
        }
        listener.onError(new BusinessException(PaymentHandler.strings[0], -1, PaymentMethodType.PAYPAL), reference);
    }

    private void handleResponse(PaymentResponse response) {
        progress.hide();

        reference = response.getReference();

        // A response with a transaction id, for which the factory returns a method, goes to
        // onAliasPaymentMethod. Any other response, including one where the factory returns null,
        // reports only the reference through onValue.
        if (response.getTransactionId() != null) {
            AliasPaymentMethod aliasPaymentMethod = AliasPaymentMethodFactory.createAliasPaymentMethod(response);

            if (aliasPaymentMethod != null) {
                listener.onAliasPaymentMethod(reference, aliasPaymentMethod);
                return;
            }
        }

        listener.onValue(reference);
    }

    static String getReference(PaymentHandler paymentHandler) {
        return paymentHandler.reference;
    }

    /**
     * Cancellation reports the stored reference as it is, without updating it.
     */
    private void cancelPayment() {
        progress.hide();
        listener.onResult(reference);
    }

    /**
     * Replaces any earlier flow controller, sends the request for a single PayPal method with the
     * current reference and a null last argument, and runs the resulting task at once on the
     * calling thread.
     */
    private void runSingleFlow(PaymentRequest2 request, PaymentConfig config, RelayConfig relayConfig) {
        flow = new SingleMethodFlowController(host, relayConfig, progress, this);

        final PaymentMethod paymentMethod = new PaymentMethod(PaymentMethodType.PAYPAL);

        List<PaymentMethod> methods = Collections.singletonList(paymentMethod);

        PaymentCallback callback = api.sendRequest(request, config, methods, reference, null);
        Runnable task = flow.createTask(paymentMethod, callback);
        task.run();
    }

    static CombinedPaymentListener getListener(PaymentHandler paymentHandler) {
        return paymentHandler.listener;
    }

    @Override
    public void onCancel3() {
        cancelPayment();
    }

    Runnable createRunnable(PaymentRequest2 request, PaymentConfig config, RelayConfig relayConfig) {
        return new PayPalTask(this, request, config, relayConfig);
    }

    @Override
    public void onCancel2() {
        // The field is read once into a local, so the null check and the call use the same
        // controller.
        SingleMethodFlowController flow = this.flow;
        if (flow != null) {
            flow.onCancel2();
        }
    }

    @Override
    public void onCancel() {
        cancelPayment();
    }

    /**
     * The two error callbacks share handleError and the two success callbacks share
     * handleResponse, so each pair behaves identically.
     */
    @Override
    public void onError(Exception e, String refno) {
        handleError(e, refno);
    }

    @Override
    public void onSuccess(PaymentResponse response) {
        handleResponse(response);
    }

    @Override
    public void onError2(Exception e, String refno) {
        handleError(e, refno);
    }

    @Override
    public void onSuccess2(PaymentResponse response) {
        handleResponse(response);
    }
}
