/*
 * Runs one payment process on Android. It holds the process state, picks which payment flow to
 * start for the selected method or method group, runs that flow's task on a single background
 * executor and reports the outcome to a ProcessListener. start() moves the state from NOT_STARTED
 * to STARTED, builds the PaymentApi and validates the methods. It then opens a session, begins
 * payment directly from a price result, or fetches the methods first. The callback interfaces feed
 * results back in: successes store the transaction id and alias and end in completeFlow, failures
 * go through handleError or a retry dialog, and cancel stops the process. CANCELED, ERROR and
 * COMPLETED are final states; after one of them, new tasks are only logged and the executor is
 * shut down.
 */
package ch.datatrans.payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLException;

class PaymentController implements
        ResultCallback,
        CreditCardAliasListener,
        PaymentFlowListener,
        TransactionStore,
        PaymentMethodTypeListener,
        CombinedPaymentListener,
        ErrorCallbacks,
        ResultCallbacks,
        ResultHandler,
        ResultHandler2 {

    /**
     * Table of 28 strings filled by the static initializer below and read by fixed index for log
     * text, exception messages, the user agent and the device-info keys.
     */
    private static final String[] STRINGS;
    /**
     * Shared-preferences file name and key that loadSessionId reads the stored session id from.
     */
    private static final String PREFS_NAME;
    private static final String PREFS_KEY;
    /**
     * Logged by runTask when it skips a task because the process has already ended.
     */
    private static final String LOG_TAG;

    static {
        // Each string is built by XORing its characters with a repeating five-value key, then
        // routed by a small state machine to its destination.
        String[] strings = new String[28];
        String prefsName = null;
        String prefsKey = null;
        String logTag = null;
        // The states run in this order: 27 discards its result, 28 sets the prefs key, 29 the log
        // tag and 30 the prefs name, then -1 moves into the table-filling default branch.
        int currentState = 27;
        int stringIndex = 0;
        String currentString = "";
        // The label lets case 26 leave both the switch and the loop at once.
        decode:
        while (true) {
            char[] chars = currentString.toCharArray();
            int charIndex = 0;
            // xor every character with a repeating five-value key
            do {
                // The key position cycles every five characters, so character 7 uses position 2 (7
                // % 5) and therefore the value 8.
                int keyIndex = charIndex % 5;
                chars[charIndex] = (char) (chars[charIndex] ^ (keyIndex == 0 ? 127
                        : keyIndex == 1 ? 97
                        : keyIndex == 2 ? 8
                        : keyIndex == 3 ? 7
                        : 112));
                charIndex++;
            } while (charIndex < chars.length);
            // Interned, so equal strings share one instance.
            String resultString = new String(chars).intern();
            switch (currentState) {
                // State 26 is the last one: it stores the final table entry and ends decoding
                // without advancing.
                case 26:
                    strings[stringIndex] = resultString;
                    break decode;

                case 27:
                    currentString = "";
                    currentState = 28;
                    break;

                case 28:
                    prefsKey = resultString;
                    currentState = 29;
                    currentString = "";
                    break;

                case 29:
                    logTag = resultString;
                    currentState = 30;
                    currentString = "";
                    break;

                case 30:
                    prefsName = resultString;
                    currentState = -1;
                    currentString = "";
                    break;

                // Covers states -1 through 25 and advances both counters, so state s writes index
                // s+1. State -1 writes index 0 and state 26 writes index 27, the last of the 28
                // slots.
                default:
                    strings[stringIndex] = resultString;
                    currentString = "";
                    stringIndex++;
                    currentState++;
                    break;
            }
        }
        STRINGS = strings;
        PREFS_NAME = prefsName;
        PREFS_KEY = prefsKey;
        LOG_TAG = logTag;
    }

    /**
     * When set, start() calls beginPayment without fetching methods, beginPayment goes straight to
     * finishWithResult, and submitPayment sends this result before anything else.
     */
    private ScalePriceResult priceResult;
    private WebViewHost host;
    private ProcessListener listener;
    /**
     * Volatile because it is read both from executor tasks and from the calling thread. The moves
     * into a final state in completeFlow, handleError and cancel are checked and made under
     * synchronized(this), so only the first of them takes effect.
     */
    private volatile PaymentProcessState processState;
    /**
     * Set outright by most callbacks; handleError and handleFailure fill it only while it is still
     * null.
     */
    private volatile String transactionId;
    /**
     * Merchant id or method-group key, passed to PaymentApi. onMethodGroup and onPaymentMethods
     * replace it, and setMethods pushes it into the api again.
     */
    private String key;
    private List<PaymentMethod> methods;
    private PaymentMethod selectedMethod;
    /**
     * Passed on to RelayConfig, PaymentApi, ProfileInfo and several handlers, so setAlternate must
     * be called before start() to take effect there.
     */
    private boolean alternate;
    private PaymentConfig config;
    /**
     * The alias handed to the caller as the result; completeFlow clears it when the config is not
     * marked secure.
     */
    private volatile AliasPaymentMethod alias;
    /**
     * Written only by handleError and read through getError once the state is ERROR.
     */
    private volatile Exception error;
    /**
     * A single thread runs flow tasks one at a time in the order they were submitted. Every final
     * state calls shutdownNow, so a controller runs at most one process.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private PaymentApi api;
    private boolean ready;
    /**
     * When non-null at start(), a session is opened instead of fetching the payment methods.
     */
    private String sessionId;
    private PaymentRequest2 request;
    private ProgressController progress;
    /**
     * The task of the running flow, kept so resumeExecution can submit it again while the state is
     * STARTED.
     */
    private Runnable currentTask;
    /**
     * Computed in beginPayment; submitPayment uses it to decide whether to submit the alias.
     */
    private boolean cardSelected = false;
    private MethodGroup methodGroup;
    /**
     * Kept so resumeExecution can submit the completion step again while the state is
     * IN_COMPLETION.
     */
    private Runnable completionRunnable;
    private RelayConfig relayConfig;
    /**
     * Handler of the active flow; cancel() notifies it through onCancel2 so the flow can stop.
     */
    private CompletionListener completionListener;

    /**
     * Sets up a controller for a method group: the group's key becomes the key, a group with
     * exactly one method preselects it, a group card is validated up front and the config is
     * marked secure.
     */
    PaymentController(WebViewHost webViewHost, ProcessListener processListener, MethodGroup group) {
        init(webViewHost, processListener, group.getKey());
        methodGroup = group;

        PaymentMethodCreditCard card = group.getCard();

        methods = group.getMethods();
        if (methods.size() == 1) {
            selectedMethod = methods.iterator().next();
        }
        if (card != null) {
            card.validate();
        }
        getConfig().setSecure(true);
    }

    /**
     * Sets up a controller for an explicit request and method: a card method is validated, and a
     * clone of the method becomes the selection and the only entry in the method list.
     */
    PaymentController(WebViewHost webViewHost, ProcessListener processListener, PaymentRequest2 request, PaymentMethod method) {
        initFromRequest(webViewHost, processListener, request);

        if (method instanceof PaymentMethodCreditCard) {
            ((PaymentMethodCreditCard) method).validate();
        }

        selectedMethod = method.clone();
        methods = new ArrayList<>();
        methods.add(selectedMethod);
    }

    static List methodsOf(PaymentController controller) {
        return controller.methods;
    }

    /**
     * Chooses what to submit in a fixed order. A price result goes first. A card selection with an
     * alias that is not Google Pay submits the alias together with the formatted card number (null
     * if the selection is not a card). Otherwise a plain transaction is submitted, but only when
     * there is no method group; a group case matching neither earlier branch submits nothing.
     */
    private void submitPayment() {
        PaymentSubmitter paymentSubmitter = new PaymentSubmitter(api, progress, config,
                this);

        if (priceResult != null) {
            paymentSubmitter.submitPriceResult(priceResult);
            return;
        }

        if (cardSelected && alias != null && alias.getType() != PaymentMethodType.GOOGLE_PAY) {
            PaymentMethod selected = selectedMethod;
            String cardNumberFormatted = null;
            if (selected instanceof PaymentMethodCreditCard) {
                cardNumberFormatted = ((PaymentMethodCreditCard) selected).getFormattedNumber();
            }
            paymentSubmitter.submitAlias(host.getContext(), alias,
                    transactionId, request, cardNumberFormatted);
            return;
        }

        if (methodGroup == null) {
            paymentSubmitter.submitTransaction(transactionId, request);
        }
    }

    private void initFromRequest(WebViewHost webViewHost,
                                 ProcessListener processListener, PaymentRequest2 request) {
        init(webViewHost, processListener, request.getMerchantId());
        this.request = request.clone();
    }

    /**
     * Returns null when no session id has been stored; the preferences are private to the app.
     */
    private String loadSessionId() {
        SharedPreferences prefs = host.getActivity()
                .getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);

        return prefs.getString(PREFS_KEY, null);
    }

    /**
     * Shared setup for both constructors: state NOT_STARTED and a fresh PaymentConfig. The host
     * builds its dialog with this controller, and the progress display gets the host controller's
     * loading message.
     */
    private void init(WebViewHost webViewHost, ProcessListener processListener, String key) {
        this.listener = processListener;
        this.processState = PaymentProcessState.NOT_STARTED;
        this.config = new PaymentConfig();
        this.key = key;
        this.host = webViewHost;
        this.host.createDialog(this);
        this.progress = new ProgressController(host.getActivity(), resolveLocale());
    }

    /**
     * A card alias runs the card alias task, Google Pay starts its own flow, and any other alias
     * becomes the result as it stands and goes to finishWithResult.
     */
    private void handleAliasMethod() {
        if (selectedMethod instanceof AliasPaymentMethodCreditCard) {
            alias = (AliasPaymentMethodCreditCard) selectedMethod;
            startAliasCard(request, (AliasPaymentMethodCreditCard) alias);
            return;
        }

        if (selectedMethod.getType() == PaymentMethodType.GOOGLE_PAY) {
            startGooglePay();
            return;
        }

        alias = (AliasPaymentMethod) selectedMethod;
        finishWithResult();
    }

    /**
     * The handler becomes the completion listener so that a later cancel() reaches it before the
     * executor stops.
     */
    private void startAliasCard(PaymentRequest2 request, AliasPaymentMethodCreditCard method) {
        CreditCardAliasHandler aliasHandler = new CreditCardAliasHandler(api, this,
                host, relayConfig, progress);
        currentTask = aliasHandler.createAliasRunnable(request, method, config.getExtras());
        completionListener = aliasHandler;
        runTask(currentTask);
    }

    /**
     * Same wiring as startAliasCard, but the task pays with a card instead of using an alias.
     */
    private void startCardPayment(PaymentRequest2 request, PaymentMethodCreditCard method) {
        CreditCardAliasHandler cardHandler = new CreditCardAliasHandler(api, this,
                host, relayConfig, progress);
        currentTask = cardHandler.createCardPaymentRunnable(request, method, config.getExtras());
        completionListener = cardHandler;
        runTask(currentTask);
    }

    /**
     * Safe to call more than once: the check and the move to COMPLETED happen under the lock, so
     * if error, cancel or another completion got there first this returns without notifying.
     * Dismissing, notifying and shutting down happen outside the lock.
     */
    private void completeFlow() {
        synchronized (this) {
            if (processState == PaymentProcessState.CANCELED
                    || processState == PaymentProcessState.ERROR
                    || processState == PaymentProcessState.COMPLETED) {
                return;
            }
            if (!config.isSecure()) {
                alias = null;
            }
            processState = PaymentProcessState.COMPLETED;
        }
        DialogUtils.dismiss(progress);
        notifyListener();
        executor.shutdownNow();
    }

    /**
     * ProfileInfo is created only for PFCARD; other types pass null to sendRequest.
     */
    private void startSingleMethod(PaymentMethod method) {
        List<PaymentMethod> single = Collections.singletonList(method);
        ProfileInfo pfAppChecker = method.getType() == PaymentMethodType.PFCARD
                ? new ProfileInfo(host, alternate) : null;
        PaymentCallback postRequest = api.sendRequest(
                request, config, single, transactionId, pfAppChecker);
        SingleMethodFlowController flowController = new SingleMethodFlowController(
                host, relayConfig, progress, this);
        currentTask = flowController.createTask(method, postRequest);
        completionListener = flowController;
        runTask(currentTask);
    }

    /**
     * Resets the api session, then submits the step that matches the phase: the flow task in
     * STARTED, the completion runnable in IN_COMPLETION. Any other state throws
     * IllegalStateException.
     */
    private void resumeExecution() {
        api.resetSession();

        if (processState == PaymentProcessState.STARTED) {
            executor.execute(currentTask);
        } else if (processState == PaymentProcessState.IN_COMPLETION) {
            executor.execute(completionRunnable);
        } else {
            throw new IllegalStateException(STRINGS[13] + processState);
        }
    }

    static void callBeginPayment(PaymentController controller) {
        controller.beginPayment();
    }

    static void callHandleError(PaymentController controller, Exception e) {
        controller.handleError(e);
    }

    /**
     * Takes the transaction id in every case. Selection, alias and secure flag are taken only when
     * the method code maps to a known type, and then never overwrite an existing selection or
     * alias. It finishes either way.
     */
    private void handleResponse(PaymentResponse response) {
        this.transactionId = response.getTransactionId();
        PaymentMethodType type = PaymentMethodType.getPaymentMethodTypeByIdentifier(response.getPaymentMethodCode());
        if (type != null) {
            if (selectedMethod == null) {
                selectedMethod = new PaymentMethod(type);
            }
            if (alias == null && response.getAlias() != null) {
                alias = AliasPaymentMethodFactory.createAliasPaymentMethod(response);
            }
            if (response.getSecureFlag() != null) {
                this.config.setSecure(response.getSecureFlag());
            }
        }
        finishWithResult();
    }

    /**
     * Wrapped in SSLException because handleError accepts only BusinessException, RuntimeException
     * and SSLException and throws for other checked exceptions.
     */
    private void handleRawError(Exception e) {
        e.printStackTrace();
        SSLException sslException = new SSLException(e.getMessage(), e);
        handleError(sslException);
    }

    /**
     * Hands the method list and the given runnable to ViewModelFactory.removeMethods through a
     * MethodRemovalHandler; start() and setMethods both pass a StartRunnable.
     */
    private void fetchMethods(Runnable runnable) {
        ViewModelFactory viewModelFactory = new ViewModelFactory(
                host, getConfig(), alternate);
        viewModelFactory.removeMethods(methods, new MethodRemovalHandler(this, runnable));
    }

    /**
     * A single method preselects itself only when nothing is selected yet. The api then gets the
     * current key before the methods are fetched again.
     */
    private void setMethods(List<PaymentMethod> methods) {
        if (selectedMethod == null && methods.size() == 1) {
            selectedMethod = methods.get(0);
        }

        this.methods = methods;
        this.api.setMerchantId(key);

        fetchMethods(new StartRunnable(this));
    }

    /**
     * @return true if a dedicated flow was started for the type
     */
    private boolean startMethod(PaymentMethodType type) {
        // PaymentMethodTypeMap.indexes turns the enum ordinal into a case number. Types with no
        // dedicated case fall to default and return false, and the caller then uses the generic
        // single-method flow.
        switch (PaymentMethodTypeMap.indexes[type.ordinal()]) {
            case 1:
                startGooglePay();
                return true;
            case 2:
                startCreditCard();
                return true;
            case 3:
                startFlowController();
                return true;
            case 4:
                startRemoteTask();
                return true;
            case 5:
                startTwint();
                return true;
            default:
                return false;
        }
    }

    /**
     * On failure handleRawError has already moved the process to ERROR before false is returned.
     */
    private boolean setupKeyStore(PaymentApi api) {
        boolean result = true;
        try {
            // The busy flag from the config is passed to the key-store setup.
            api.initKeyStore(config.isBusy());
        } catch (NoSuchAlgorithmException | KeyStoreException | KeyManagementException e) {
            handleRawError(e);
            result = false;
        }
        return result;
    }

    static AliasPaymentMethod getCurrentAlias(PaymentController controller) {
        return controller.alias;
    }

    static boolean isCardSelected(PaymentController controller) {
        return controller.cardSelected;
    }

    static void callResumeExecution(PaymentController controller) {
        controller.resumeExecution();
    }

    /**
     * Once the process is in a final state the task is only logged. This also avoids submitting to
     * an executor that shutdownNow has closed, which would throw RejectedExecutionException.
     */
    private void runTask(Runnable runnable) {
        if (processState == PaymentProcessState.CANCELED
                || processState == PaymentProcessState.ERROR
                || processState == PaymentProcessState.COMPLETED) {
            DebugLog.logInfo(LOG_TAG);
        } else {
            executor.execute(runnable);
        }
    }

    static void callSubmitPayment(PaymentController controller) {
        controller.submitPayment();
    }

    /**
     * BusinessException, RuntimeException and SSLException are accepted, and any other exception
     * type makes this throw IllegalArgumentException. A BusinessException without a method type
     * gets the selected method's type, or else the alias's. Its extra info fills a missing
     * transaction id, and code 1020 is reported as an SSLException instead.
     */
    private void handleError(Exception e) {
        if (e instanceof BusinessException
                || e instanceof RuntimeException
                || e instanceof SSLException) {
            if (e instanceof BusinessException) {
                BusinessException ex = (BusinessException) e;
                PaymentMethodType type = ex.getPaymentMethodType();
                if (type == null) {
                    PaymentMethodType methodType = null;
                    if (selectedMethod != null) {
                        methodType = selectedMethod.getType();
                    } else if (alias != null) {
                        methodType = alias.getType();
                    }
                    ex.setPaymentMethodType(methodType);
                }
                if (transactionId == null) {
                    transactionId = ex.getExtraInfo();
                }
                if (ex.getCode() == 1020) {
                    e = new SSLException(e.getMessage());
                }
            }
        } else {
            throw new IllegalArgumentException(STRINGS[26]);
        }

        boolean dismiss = false;
        synchronized (this) {
            if (processState != PaymentProcessState.ERROR
                    && processState != PaymentProcessState.CANCELED
                    && processState != PaymentProcessState.COMPLETED) {
                // Runtime exceptions are wrapped in TechnicalException unless they already are
                // one; SSLException and BusinessException are stored as they are.
                if (e instanceof RuntimeException && !(e instanceof TechnicalException)) {
                    this.error = new TechnicalException(STRINGS[24], e);
                } else {
                    this.error = e;
                }
                processState = PaymentProcessState.ERROR;
                dismiss = true;
            } else {
                // An error that arrives after the process has ended is only logged, with the
                // state, and the listener is not notified again.
                DebugLog.logError(STRINGS[25] + processState + STRINGS[7], e);
            }
        }
        if (!dismiss) {
            return;
        }

        DialogUtils.dismiss(progress);
        notifyListener();
        executor.shutdownNow();
    }

    static boolean isReady(PaymentController controller) {
        return controller.ready;
    }

    static void callNotifyListener(PaymentController controller) {
        controller.notifyListener();
    }

    /**
     * Also creates relayConfig. start() calls this before any flow, so the handlers built later
     * get a non-null RelayConfig.
     */
    private PaymentApi createApi() {
        relayConfig = new RelayConfig(config.getMerchantName(), alternate);
        PaymentApi api = new PaymentApi(buildDeviceInfo(), key,
                sessionId, alternate, relayConfig);
        // The stored session id replaces the sessionId passed to the constructor.
        api.setSessionId(loadSessionId());
        // A key-store failure only adds a warning here; the api is returned anyway.
        if (!setupKeyStore(api)) {
            DebugLog.logWarning(STRINGS[12]);
        }
        return api;
    }

    static void callScheduleCompletion(PaymentController controller) {
        controller.scheduleCompletion();
    }

    /**
     * The other transaction id is used only when none is known yet. A TechnicalFailureException
     * during a live process opens the cancelable retry dialog instead of ending the process.
     */
    private void handleFailure(Exception e, String otherTransactionId) {
        if (transactionId == null) {
            transactionId = otherTransactionId;
        }

        if (e instanceof TechnicalFailureException) {
            if (processState != PaymentProcessState.ERROR
                    && processState != PaymentProcessState.CANCELED
                    && processState != PaymentProcessState.COMPLETED) {
                showDialog(true);
            } else {
                DebugLog.logError(
                        STRINGS[8] + processState + STRINGS[7], e);
            }
        } else {
            handleError(e);
        }
    }

    /**
     * Posted to the main looper because these callbacks can run on the executor thread and dialogs
     * must be shown on the UI thread.
     */
    private void showDialog(boolean cancelable) {
        DialogDisplayTask task = new DialogDisplayTask(this, cancelable);
        Looper mainLooper = Looper.getMainLooper();
        new Handler(mainLooper).post(task);
    }

    static MethodGroup methodGroupOf(PaymentController controller) {
        return controller.methodGroup;
    }

    private void startSession() {
        PaymentSession session = new PaymentSession(api, progress, this);
        currentTask = session.createRunnable(sessionId, config);
        runTask(currentTask);
    }

    static PaymentConfig configOf(PaymentController controller) {
        return controller.config;
    }

    /**
     * Returns the host controller's loading message, which init uses as the progress text.
     */
    private String resolveLocale() {
        return host.getController().getLoadingMessage(host.getContext());
    }

    /**
     * With a method group the default runnable is used; otherwise the runnable is built from the
     * request.
     */
    private void startGooglePay() {
        PaymentResultHandler resultHandler = PaymentResultHandler.create(
                executor, host.getActivity(), api, progress, getConfig().getReference(), alternate, this);

        if (methodGroup != null) {
            currentTask = resultHandler.createDefaultRunnable();
        } else {
            currentTask = resultHandler.createRunnable(request);
        }
        runTask(currentTask);
    }

    /**
     * Seven entries: one fixed value, the version tag, manufacturer, model, OS release, SDK level
     * and target SDK, which is empty if the package lookup fails.
     */
    private Map<String, String> buildDeviceInfo() {
        Map<String, String> deviceInfo = new HashMap<>();

        deviceInfo.put(STRINGS[19], STRINGS[20]);
        deviceInfo.put(STRINGS[17], getVersionTag());
        deviceInfo.put(STRINGS[21], Build.MANUFACTURER);
        deviceInfo.put(STRINGS[18], Build.MODEL);
        deviceInfo.put(STRINGS[23], Build.VERSION.RELEASE);
        deviceInfo.put(STRINGS[16], Integer.toString(Build.VERSION.SDK_INT));
        deviceInfo.put(STRINGS[22], getTargetSdk());

        return deviceInfo;
    }

    /**
     * Card payment flow whose handler is also the completion listener for cancel().
     */
    private void startCreditCard() {
        PaymentHandler tokenPaymentFactory = new PaymentHandler(
                host, api, progress, this);
        currentTask = tokenPaymentFactory.createRunnable(request, config, relayConfig);
        completionListener = tokenPaymentFactory;
        runTask(currentTask);
    }

    static PaymentProcessState processStateOf(PaymentController controller) {
        return controller.processState;
    }

    /**
     * PFCARD flow: sends the request with only the selected method and a ProfileInfo check, then
     * runs the flow controller's PFCARD task.
     */
    private void startFlowController() {
        List<PaymentMethod> pfMethod = Collections.singletonList(selectedMethod);
        ProfileInfo pfAppChecker = new ProfileInfo(
                host, alternate);
        PaymentCallback postRequest = api.sendRequest(request,
                config, pfMethod, transactionId, pfAppChecker);

        PaymentFlowController flowController = new PaymentFlowController(
                host, relayConfig, progress, this);
        currentTask = flowController.createPfCardTask(postRequest);
        completionListener = flowController;
        runTask(currentTask);
    }

    private void finishWithResult() {
        ResultRunnable runnable = new ResultRunnable(this);
        runTask(runnable);
    }

    /**
     * Returns an empty string when the app's own package info cannot be read.
     */
    private String getTargetSdk() {
        String targetSdk = "";
        try {
            Context context = host.getContext();
            ApplicationInfo app = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), 0);
            targetSdk = Integer.toString(app.targetSdkVersion);
        } catch (PackageManager.NameNotFoundException e) {
            // ignore - targetSdk will be empty
        }
        return targetSdk;
    }

    /**
     * Kept in completionRunnable so resumeExecution can submit it again in the IN_COMPLETION
     * phase.
     */
    private void scheduleCompletion() {
        completionRunnable = new CompletionRunnable(this);
        runTask(completionRunnable);
    }

    /**
     * Runs the remote task built from the config's authentication and the request; this flow sets
     * no completion listener.
     */
    private void startRemoteTask() {
        Context context = host.getContext();
        PaymentPlaceholder authentication = getConfig().getAuthentication();
        PaymentTaskFactory paymentTaskFactory = new PaymentTaskFactory(
                executor, context, api, progress, authentication, alternate, this);
        currentTask = paymentTaskFactory.createTask(request);
        runTask(currentTask);
    }

    /**
     * Group flow order: TWINT takes priority, then a fresh request is built. A card in the group
     * uses the card flow, a selected method uses its dedicated flow or the single-method flow, and
     * with no selection every method is offered.
     */
    private void startFlow() {
        if (selectedMethod != null && selectedMethod.getType() == PaymentMethodType.TWINT) {
            startTwint();
            return;
        }
        request = buildRequest();

        PaymentMethodCreditCard card = methodGroup.getCard();
        if (card != null) {
            startCardPayment(request, methodGroup.getCard());
            return;
        }

        if (selectedMethod != null) {
            if (startMethod(selectedMethod.getType())) {
                return;
            }
            startSingleMethod(selectedMethod);
            return;
        }

        startAllMethods();
    }

    /**
     * The OS release and target SDK are joined between two fixed table strings.
     */
    private String buildUserAgent() {
        return STRINGS[6] + Build.VERSION.RELEASE +
                STRINGS[5] + getTargetSdk();
    }

    static Dialog callCreateDialog(PaymentController controller, boolean cancelable) {
        return controller.createDialog(cancelable);
    }

    private void startTwint() {
        Activity activity = host.getActivity();

        TwintPaymentHandler twintPaymentHandler = new TwintPaymentHandler(
                activity, executor, api, progress, getConfig(), this);

        if (methodGroup != null) {
            currentTask = twintPaymentHandler.createStatusRunnable(key);
        } else {
            currentTask = twintPaymentHandler.createPaymentRunnable(request);
        }

        runTask(currentTask);
    }

    /**
     * The retry dialog only has a negative button when it is cancelable. Touches outside are
     * ignored, and the back key goes through BackKeyListener with the same flag, so a
     * non-cancelable dialog can only be answered with the positive button.
     */
    private Dialog createDialog(boolean cancelable) {
        LocalizedStrings methodList = host.getController();
        AlertDialog.Builder dialog = new AlertDialog.Builder(host.getActivity());
        Context context = host.getContext();
        dialog.setTitle(methodList.getTitle(context));
        dialog.setMessage(methodList.getErrorMessage(context));
        dialog.setPositiveButton(methodList.getPayButton(context), new DialogClickListener(this));
        if (cancelable) {
            dialog.setNegativeButton(methodList.getCancelButton(context), new NegativeClickListener(this));
        }
        Dialog alert = dialog.create();
        alert.setOnKeyListener(new BackKeyListener(this, cancelable, alert));

        alert.setCanceledOnTouchOutside(false);
        return alert;
    }

    static void callCompleteFlow(PaymentController controller) {
        controller.completeFlow();
    }

    /**
     * Takes the transaction id from the config extras if present; otherwise it uses a random value
     * from nextInt(Integer.MAX_VALUE), which is 0 to 2147483646, such as "184467". The amount is 0
     * and the last argument is null.
     */
    private PaymentRequest2 buildRequest() {
        PaymentRequest2 request;
        Map<String, String> extras = config.getExtras();
        String transactionId;
        if (extras.containsKey(STRINGS[3])) {
            transactionId = extras.get(STRINGS[3]);
        } else {
            // none given in the extras: fall back to a random number
            transactionId = Integer.toString(new Random().nextInt(Integer.MAX_VALUE));
        }
        request = new PaymentRequest2(
                key,
                transactionId,
                methodGroup.getRequestId(), 0, null);
        return request;
    }

    private String getVersionTag() {
        return STRINGS[9];
    }

    static PaymentMethod selectedMethodOf(PaymentController controller) {
        return controller.selectedMethod;
    }

    /**
     * cardSelected is true for any alias or card selection. A price result skips method flows
     * entirely, a method group goes through startFlow, and an explicit request goes through
     * startSelectedMethod.
     */
    private void beginPayment() {
        boolean cardSelected = selectedMethod instanceof AliasPaymentMethod
                || selectedMethod instanceof PaymentMethodCreditCard;
        this.cardSelected = cardSelected;

        if (priceResult != null) {
            finishWithResult();
            return;
        }

        if (methodGroup != null) {
            startFlow();
            return;
        }

        startSelectedMethod();
    }

    static PaymentMethod setSelectedMethod(PaymentController controller, PaymentMethod method) {
        controller.selectedMethod = method;
        return method;
    }

    /**
     * Request flow order: card first, then alias handling, then a dedicated flow by type, then the
     * generic single-method flow; with no selection every method is offered.
     */
    private void startSelectedMethod() {
        if (selectedMethod != null) {
            if (selectedMethod instanceof PaymentMethodCreditCard) {
                startCardPayment(request, (PaymentMethodCreditCard) selectedMethod);
                return;
            }

            if (selectedMethod instanceof AliasPaymentMethod) {
                handleAliasMethod();
                return;
            }

            if (startMethod(selectedMethod.getType())) {
                return;
            }

            startSingleMethod(selectedMethod);
            return;
        }

        startAllMethods();
    }

    /**
     * Returns the first method of the given type, or null if there is none or the collection is
     * empty.
     */
    private PaymentMethod findMethod(Collection<PaymentMethod> methods, PaymentMethodType type) {
        for (PaymentMethod method : methods) {
            if (method.getType() == type) {
                return method;
            }
        }
        return null;
    }

    /**
     * ProfileInfo is created only when the list contains a PFCARD method.
     */
    private void startAllMethods() {
        ProfileInfo pfAppChecker = null;
        if (findMethod(methods, PaymentMethodType.PFCARD) != null) {
            pfAppChecker = new ProfileInfo(host, alternate);
        }
        PaymentCallback postRequest = api.sendRequest(
                request, config, methods, transactionId, pfAppChecker);
        PaymentFlowController flowController = new PaymentFlowController(
                host, relayConfig, progress, this);
        currentTask = flowController.createTask(postRequest);
        completionListener = flowController;
        runTask(currentTask);
    }

    static PaymentProcessState setProcessState(PaymentController controller, PaymentProcessState state) {
        controller.processState = state;
        return state;
    }

    private void notifyListener() {
        listener.onStateChanged(this);
    }

    PaymentMethodType getSelectedType() {
        if (selectedMethod != null) {
            return selectedMethod.getType();
        }
        return null;
    }

    /**
     * Throws if the process never started and does nothing once it has ended. Otherwise it moves
     * to CANCELED under the lock, tells the active flow's listener, and then dismisses the
     * progress display, notifies and stops the executor.
     */
    void cancel() {
        synchronized (this) {
            if (processState == PaymentProcessState.NOT_STARTED) {
                throw new IllegalStateException(STRINGS[11]);
            }
            if (processState == PaymentProcessState.CANCELED
                    || processState == PaymentProcessState.ERROR) {
                return;
            }
            if (processState == PaymentProcessState.COMPLETED) {
                return;
            }
            processState = PaymentProcessState.CANCELED;
        }
        if (completionListener != null) {
            completionListener.onCancel2();
        }
        DialogUtils.dismiss(progress);
        notifyListener();
        executor.shutdownNow();
    }

    void setAlternate(boolean alternate) {
        this.alternate = alternate;
    }

    /**
     * May run only once, because any state other than NOT_STARTED throws. The listener hears about
     * STARTED before the api exists. Validation then runs, and a session id takes priority over a
     * price result, which takes priority over fetching methods.
     */
    void start() {
        synchronized (this) {
            if (processState != PaymentProcessState.NOT_STARTED) {
                throw new IllegalStateException(STRINGS[1]);
            }
            DebugLog.log(STRINGS[2] + getVersionTag() + STRINGS[0] + buildUserAgent() + "");
            processState = PaymentProcessState.STARTED;
            notifyListener();
        }
        api = createApi();

        PaymentMethodValidator validator = new PaymentMethodValidator(
                getConfig(), methods);
        validator.validate();

        if (sessionId != null) {
            startSession();
            return;
        }
        if (priceResult != null) {
            beginPayment();
            return;
        }
        fetchMethods(new StartRunnable(this));
    }

    @Override
    public void onCancel3() {
        cancel();
    }

    @Override
    public void onResult(String transactionId) {
        this.transactionId = transactionId;
        completeFlow();
    }

    /**
     * An alias is built from the selected type and the redirect data only when none exists and no
     * price result is in use; this needs selectedMethod to be non-null in that case.
     */
    @Override
    public void onRedirect(String transactionId, String data) {
        this.transactionId = transactionId;
        if (alias == null && priceResult == null) {
            this.alias = new AliasPaymentMethod(selectedMethod.getType(), data);
        }
        completeFlow();
    }

    /**
     * Switches the selection to PFCARD and starts a card token request for the given URL, with a
     * lifecycle listener bound to this controller.
     */
    @Override
    public void onMessage(String redirectUrl) {
        selectedMethod = new PaymentMethod(PaymentMethodType.PFCARD);
        CardTokenRequest tokenRequest = new CardTokenRequest();
        tokenRequest.request(new NoOpLifecycleListener(this), host.getActivity(), redirectUrl);
    }

    /**
     * Allowed only in COMPLETED; the result can be null, for example when completeFlow cleared it
     * because the config was not secure.
     */
    AliasPaymentMethod getAliasResult() {
        if (processState != PaymentProcessState.COMPLETED) {
            throw new IllegalStateException(STRINGS[10]);
        }

        return alias;
    }

    /**
     * Unlike onError and onFailure, a technical failure here opens a non-cancelable retry dialog.
     */
    @Override
    public void onException(Exception e, String transactionId) {
        this.transactionId = transactionId;
        if (e instanceof TechnicalFailureException) {
            showDialog(false);
            return;
        }
        handleError(e);
    }

    @Override
    public void onAlias(String transactionId, AliasPaymentMethod alias) {
        this.transactionId = transactionId;
        this.alias = alias;
        finishWithResult();
    }

    /**
     * For request-based flows with a known transaction id, an async call goes to the api before
     * the failure is handled. A null exception that is not a technical failure is treated as
     * cancellation.
     */
    @Override
    public void onFailure(Exception e, String transactionId) {
        this.transactionId = transactionId;
        if (methodGroup == null && transactionId != null) {
            api.sendAsync(request, this.transactionId, config.getExtras());
        }

        if (e instanceof TechnicalFailureException) {
            showDialog(true);
            return;
        }
        if (e != null) {
            handleError(e);
            return;
        }
        cancel();
    }

    /**
     * Adopts the group's key, attaches a selected card to the group, then refreshes the methods
     * from the group.
     */
    @Override
    public void onMethodGroup(MethodGroup methodGroup) {
        key = methodGroup.getKey();
        this.methodGroup = methodGroup;
        if (selectedMethod instanceof PaymentMethodCreditCard) {
            PaymentMethodCreditCard cardMethod = (PaymentMethodCreditCard) selectedMethod;
            methodGroup.setCard(cardMethod);
        }
        setMethods(this.methodGroup.getMethods());
    }

    /**
     * Allowed only in ERROR; returns the exception stored by handleError.
     */
    Exception getError() {
        if (processState != PaymentProcessState.ERROR) {
            throw new IllegalStateException(STRINGS[4]);
        }

        return error;
    }

    @Override
    public void onTransactionCancel(String transactionId) {
        this.transactionId = transactionId;
        cancel();
    }

    @Override
    public void onError2(Exception e, String transactionId) {
        handleFailure(e, transactionId);
    }

    @Override
    public void onValue(String transactionId) {
        this.transactionId = transactionId;
        finishWithResult();
    }

    PaymentConfig getConfig() {
        return config;
    }

    /**
     * The parameter named key is the request: its merchant id becomes the key, and the request
     * itself replaces the current one.
     */
    @Override
    public void onPaymentMethods(PaymentRequest2 key, List<PaymentMethod> paymentMethods) {
        this.key = key.getMerchantId();
        this.request = key;
        setMethods(paymentMethods);
    }

    @Override
    public void onCreditCardAlias(String transactionId, AliasPaymentMethodCreditCard alias) {
        this.transactionId = transactionId;
        this.alias = alias;
        finishWithResult();
    }

    @Override
    public void onAliasPaymentMethod(String transactionId, AliasPaymentMethod alias) {
        this.transactionId = transactionId;
        this.alias = alias;
        finishWithResult();
    }

    /**
     * Throws IllegalArgumentException for a type that startMethod has no dedicated flow for, after
     * the selection has already been replaced.
     */
    @Override
    public void onMethodSelected(PaymentMethodType type) {
        selectedMethod = new PaymentMethod(type);
        boolean result = startMethod(type);

        if (!result) {
            throw new IllegalArgumentException(STRINGS[15] + type);
        }
    }

    String getTransactionId() {
        return transactionId;
    }

    @Override
    public void onError(Exception e, String transactionId) {
        this.transactionId = transactionId;
        if (e instanceof TechnicalFailureException) {
            showDialog(true);
            return;
        }
        handleError(e);
    }

    @Override
    public void onSuccess2(PaymentResponse response) {
        handleResponse(response);
    }

    PaymentProcessState getProcessState() {
        return processState;
    }
}
