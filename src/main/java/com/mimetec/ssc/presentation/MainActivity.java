/*
 * Hosts every screen in a single container and turns the callbacks that screens, the sync fragment
 * and the end-of-trip screen send to their host into back-stack changes, dialogs and updates of
 * the persisted trip, user and store state in AppPrefsUtil. The normal path runs from splash to
 * home (which starts the master-data sync), from a store choice to the start of trip and then the
 * basket, and from a scanned workstation code to the end-of-trip screen. That screen has no view
 * and is found only by its tag, and onEndOfTripSuccess decides whether the trip is dropped,
 * finished or sent on to pay. Work that needs an earlier transaction to have run first is posted
 * to a main-thread Handler.
 */
package com.mimetec.ssc.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.mimetec.ssc.App;
import com.mimetec.ssc.AppLifecycleTracker;
import com.mimetec.ssc.presentation.features.dialog_manager.DialogFragment;
import com.mimetec.ssc.presentation.features.dialog_manager.DialogManager;
import com.mimetec.ssc.presentation.features.review.ReviewViewModel;
import com.mimetec.ssc.presentation.features.review.ReviewViewModelFactory;
import com.mimetec.ssc.presentation.util.AppLogger;
import com.mimetec.ssc.presentation.util.AppPrefsUtil;
import schedule.ScheduleEvent;
import com.mimetec.ssc.presentation.features.basket.ByodBasketFragment;
import com.mimetec.ssc.presentation.features.selfscanservice.StartOfTripFragment;
import com.mimetec.ssc.presentation.util.AuthResponseHandler;
import com.mimetec.ssc.presentation.util.BaseContextWrapper;
import com.mimetec.ssc.presentation.util.ByodOnFragmentInteractionListener;
import com.mimetec.ssc.presentation.util.OnBackPressListenerInterface;
import com.mimetec.ssc.presentation.util.OnFragmentContextListener;
import com.mimetec.ssc.presentation.util.OnFragmentInteractionListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.base.fragment.BaseFragment;
import app.binding.BaseSyncMasterDataFragment;
import app.binding.MasterDataSyncFragment;
import app.base.fragment.CustomerInformationViewModel;
import app.base.fragment.CustomerInformationViewModelFactory;
import app.base.fragment.SplashFragmentBuilder;
import ch.coop.passabene.R;
import dagger.android.AndroidInjection;
import presenter.ScanNumberPresenter;

/**
 * The single activity: hosts every screen in R.id.main_container, starts with the splash screen and routes each
 * screen's outcome (the host interfaces) to the next screen or a dialog.
 */
public class MainActivity extends AppCompatActivity implements ByodOnFragmentInteractionListener, AuthResponseHandler,
        OnFragmentInteractionListener, OnFragmentContextListener, ErrorHandler.UncaughtErrorListener,
        AppLifecycleTracker.AppLifecycleListener {

    /** The in-activity dialogs (dialog_manager) that are open, oldest first; back closes the last. */
    public static final List<DialogFragment> openDialogFragments = new ArrayList<>();

    /**
     * The persisted state that nearly every callback reads or writes; it is injected in onCreate
     * before any other use.
     */
    @Inject
    AppPrefsUtil appPrefs;

    @Inject
    CustomerInformationViewModelFactory customerInformationViewModelFactory;

    @Inject
    ScanNumberPresenter fragmentNavigator;

    @Inject
    ReviewViewModelFactory reviewViewModelFactory;

    /**
     * Posted runnables run only after the current main-thread message is done, so they see
     * transactions committed during that message; clearPendingNavigation drops all of them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The last root set by showScreen or setCurrentFragment; notifySuccess closes it.
     */
    private Fragment currentFragment;
    private Fragment syncFragment;
    private boolean openTransaction;
    private boolean endOfTripInProgress;
    private boolean scannerEnabled = true;
    /**
     * The back-stack size seen at the previous change, used to tell a pop from a push.
     */
    private int backStackCount;

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped before the activity attaches it, so the resources and
        // configuration the activity resolves come from BaseContextWrapper.wrap.
        super.attachBaseContext(BaseContextWrapper.wrap(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate because fragments restored inside super.onCreate
        // may call back into this host and need appPrefs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registers this activity as the UncaughtErrorListener, so crashes reach
        // handleUncaughtError.
        ErrorHandler.Companion.install(this);
        // The tracker lives with the Application, so onDestroy removes this listener again and the
        // destroyed activity gets no more calls.
        AppLifecycleTracker.Companion.getOrInit(getApplication()).addListener(this);
        // the customer view model lives as long as the activity, shared by splash and home
        new ViewModelProvider(this, customerInformationViewModelFactory).get(CustomerInformationViewModel.class);
        // Fires on every back-stack change, pushes included; onBackStackChanged filters out
        // everything but pops.
        getSupportFragmentManager().addOnBackStackChangedListener(this::onBackStackChanged);
        // Only on a fresh start: after a recreation the fragment manager restores the sync
        // fragment and the screen itself, and adding them again would duplicate them.
        if (savedInstanceState == null) {
            // the master-data sync runs beside the screens (no view); it starts once splash has renewed the login
            getSupportFragmentManager().beginTransaction().add(MasterDataSyncFragment.Companion.create(), MasterDataSyncFragment.class.getName()).commitNow();
            showScreen(new SplashFragmentBuilder(true).build());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLifecycleTracker.Companion.getOrInit(getApplication()).removeListener(this);
        // The list is static and would otherwise carry this instance's dialogs into the next
        // activity instance.
        openDialogFragments.clear();
    }

    /** A screen at the root (showHome first pops the screens over it). */
    private void showScreen(Fragment fragment) {
        // replace removes whatever sits in main_container. The tag is the class name, and
        // commitAllowingStateLoss does not throw after the state was saved, though such a change
        // can be lost on restore.
        currentFragment = fragment;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, fragment, fragment.getClass().getName()).commitAllowingStateLoss();
    }

    /** Back on a screen (the ones over it closed): it refreshes what they may have changed (a login, say). */
    private void onBackStackChanged() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Only a shrinking count is a return: going from 2 to 1 refreshes the uncovered screen,
        // while going from 1 to 2 does nothing. The view check skips a screen whose view is not
        // created yet.
        if (count < backStackCount && top instanceof BaseFragment && top.getView() != null) {
            ((BaseFragment) top).onReturnToFragment(this);
        }
        backStackCount = count;
    }

    private void showHome() {
        // Pops every back-stack entry; this is queued before the replace, so the home screen
        // becomes the only root.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        showScreen(HomeFragment.createDefault());
    }

    /** Closes the given screen (the top one when it is not on the back stack). */
    private void close(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        // With a back stack, the top entry is popped whatever fragment was passed; otherwise that
        // fragment is removed directly.
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    private ReviewViewModel review() {
        // A provider scoped to this activity returns the same ReviewViewModel on every call, so
        // consecutive review() calls act on one instance.
        return new ViewModelProvider(this, reviewViewModelFactory).get(ReviewViewModel.class);
    }

    private void showTechnicalProblem() {
        // The empty click handler means the button only closes the dialog.
        DialogManager.showSingleButtonDialogRes(this, R.string.warn_dialog_technical_problems_header,
                R.string.warn_dialog_technical_problems_message, R.string.ok, v -> { }, true, this, false);
    }

    // region ByodOnFragmentInteractionListener

    /** Splash is done: home, telling it whether the user is blocked and whether to reopen (ask unless unconditional). */
    @Override
    public void handleFlowState(boolean accessDenied, boolean recoveryRequested, boolean unconditionalRecovery) {
        App.markStarted();
        App.markDataLoaded();
        // Set by registerSyncFragment; the sync starts only here, once splash is done, and only
        // for a BaseSyncMasterDataFragment.
        if (syncFragment instanceof BaseSyncMasterDataFragment) {
            ((BaseSyncMasterDataFragment) syncFragment).startSync();
        }
        // The third flag (ask before reopening) is true only for a recovery that is not
        // unconditional: recoveryRequested true and unconditionalRecovery false give true, while
        // unconditionalRecovery true gives false.
        showScreen(HomeFragment.createWithArgs(accessDenied, recoveryRequested, recoveryRequested && !unconditionalRecovery));
    }

    /** A failed login renewal or an expired trip: the running trip is dropped. */
    @Override
    public void onAuthResult(boolean success) {
        if (!success) {
            appPrefs.resetTrip();
        }
    }

    @Override
    public void onScheduleSuccess(Object event) {
        // Schedule callbacks feed the generic status handlers, and errors and failures are treated
        // alike.
        onStatusSuccess(event);
    }

    @Override
    public void onScheduleError(Object event, boolean silent) {
        onStatusError(event, silent);
    }

    @Override
    public void onScheduleFailure(Object event, boolean silent) {
        onStatusError(event, silent);
    }

    /** The terms were not accepted: the login is not completed, so its tokens go. */
    @Override
    public void onSelfScanningNotPossible() {
        appPrefs.clearUserData();
        showHome();
    }

    @Override
    public void onTermsDeclined() {
        // Same outcome as onSelfScanningNotPossible: user data cleared and every screen popped
        // back to home.
        appPrefs.clearUserData();
        showHome();
    }

    @Override
    public void onFragmentBackPressed(Fragment fragment) {
        close(fragment);
    }

    @Override
    public void onLogout() {
        appPrefs.clearUserData();
        showHome();
    }

    @Override
    public void onCloseFragment(Fragment fragment) {
        close(fragment);
    }

    @Override
    public void onCancelPurchase() {
        appPrefs.resetTrip();
        showHome();
    }

    @Override
    public void onCloseRequested(Fragment fragment) {
        close(fragment);
    }

    @Override
    public void onStatusSuccess(Object event) {
        // the screen shows its result itself
    }

    @Override
    public void onStatusError(Object event, boolean silent) {
        // A silent error shows nothing.
        if (!silent) {
            showTechnicalProblem();
        }
    }

    @Override
    public void handleResult(Object event) {
        // a login's tokens: the login screen stores the rest of what the token says
        if (event instanceof ScheduleEvent && ((ScheduleEvent) event).data != null) {
            appPrefs.setUserData(((ScheduleEvent) event).data);
        }
        onStatusSuccess(event);
    }

    @Override
    public boolean handleError(Object event, boolean showDialog) {
        if (showDialog) {
            showTechnicalProblem();
        }
        // Tells the caller whether the error dialog was shown.
        return showDialog;
    }

    @Override
    public void notifySuccess() {
        // Null until a screen has been shown or set.
        if (currentFragment != null) {
            close(currentFragment);
        }
    }

    @Override
    public void notifyCancelled() {
        // A cancel closes the current screen exactly as a success does.
        notifySuccess();
    }

    /** The scanner (an activity over this one) is showing while this activity is not resumed. */
    @Override
    public boolean isScannerOnTop() {
        // True in every state below RESUMED, whether STARTED or CREATED, not only when the scanner
        // covers this activity.
        return !getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED);
    }

    @Override
    public void onScaleBarcodeScanned(String barcode) {
        // a scale receipt: its suspended scale transaction goes into the basket shown
        app.scale.barcode.ScaleBarcodeProcessingResult result = app.scale.barcode.ScaleBarcodeMarkers.ScaleBarcodeParser.parse(barcode);
        androidx.fragment.app.Fragment shown = getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Nothing happens when the code does not parse as a scale barcode (null) or when the shown
        // screen is not a basket.
        if (result != null && shown instanceof com.mimetec.ssc.presentation.features.basket.BasketFragment) {
            app.scan.BarcodeScanProcessor.dispatchRuleReactions((com.mimetec.ssc.presentation.features.basket.BasketFragment) shown,
                    app.scale.barcode.ScaleBarcodeMarkers.ScaleBarcodeParser.toTransactionRequest(result), this);
        }
    }

    @Override
    public void onWorkstationCheckFinished(String storeNumber, String workstationCode, boolean isPayStation, String spamProtection) {
        // A non-pay-station check overwrites the stored code, so an earlier pay station's code
        // does not remain.
        appPrefs.putString(com.mimetec.ssc.presentation.util.appprefs.AppPrefsKeys.PAYSTATION_CODE, isPayStation ? workstationCode : "");
        if (storeNumber != null && workstationCode != null) {
            // paid in the app when that was chosen (payment options), else at the cash desk
            onWorkstationCodeScanned(storeNumber, workstationCode, appPrefs.isCheckoutInProgress(), spamProtection);
        }
    }

    @Override
    public void onScheduleEventLoaded(Object event) {
        onStatusSuccess(event);
    }

    @Override
    public boolean handleScheduleEventError(Object event, boolean showDialog, boolean requestPending, boolean performRepetitions) {
        // The dialog appears only when showDialog is set and no repetitions follow; for example,
        // showDialog true and performRepetitions true pass false, so no dialog is shown and false
        // is returned.
        return handleError(event, showDialog && !performRepetitions);
    }

    @Override
    public void onStartOfTripCompleted() {
        appPrefs.setShoppingTripActive(true);
        appPrefs.setScannedEotBarcode(""); // a new trip: no cash-desk code stored by an earlier one
        // The review is pre-warmed before the basket replaces the start-of-trip screen.
        review().preWarmReview(this);
        showScreen(ByodBasketFragment.newInstance(true));
    }

    /** The trip could not start: back on home, which tells the user so. */
    @Override
    public void onStartOfTripFailed() {
        appPrefs.resetTrip();
        // showHome is queued first, so the technical-problem dialog is shown over the home screen.
        showHome();
        showTechnicalProblem();
    }

    @Override
    public void onFragmentBack(Fragment fragment) {
        close(fragment);
    }

    @Override
    public void onFragmentRefresh(Fragment fragment) {
        // Detaching and re-attaching in one transaction rebuilds the fragment's view while keeping
        // the same instance and arguments.
        getSupportFragmentManager().beginTransaction().detach(fragment).attach(fragment).commitAllowingStateLoss();
    }

    /** The trip is paid: it counts as a successful trip for the in-app review, which may now be asked for. */
    @Override
    public void onPaymentDone(Object paymentType) {
        // The trip is reset before the review steps, and the prefs are updated before the request,
        // so the request sees this trip already counted.
        appPrefs.resetTrip();
        review().updateReviewPrefs();
        review().requestAppReview(this);
        showHome();
    }

    @Override
    public void onNoConnection() {
        showTechnicalProblem();
    }

    // endregion

    // region AuthResponseHandler

    @Override
    public void registerSyncFragment(Fragment fragment) {
        syncFragment = fragment;
    }

    @Override
    public void onMasterDataSyncStarted() {
        // The master data counts as unavailable from the start of a sync until
        // onMasterDataSyncDone sets it back.
        appPrefs.setMasterDataAvailable(false);
    }

    @Override
    public void onMasterDataSyncDone() {
        appPrefs.setMasterDataAvailable(true);
    }

    @Override
    public void onMasterDataSyncError() {
        showTechnicalProblem();
    }

    @Override
    public void onSchedulingSuccess(Object event) {
        onStatusSuccess(event);
    }

    @Override
    public void onSchedulingError(Object event, boolean showDialog, boolean requestPending, boolean performRepetitions) {
        // The result of handleScheduleEventError is dropped here; only its dialog matters.
        handleScheduleEventError(event, showDialog, requestPending, performRepetitions);
    }

    @Override
    public void onCustomerInfoReceived(Object customer) {
        // Only an AuthToken is stored, serialised to JSON through the prefs' Gson; any other
        // object is ignored.
        if (customer instanceof trip.AuthToken) {
            appPrefs.putString(com.mimetec.ssc.presentation.util.appprefs.AppPrefsKeys.SERIALIZED_CUSTOMER,
                    appPrefs.getGson().toJson(customer));
        }
    }

    @Override
    public void onStartOfTripSucceeded() {
        onStartOfTripCompleted();
    }

    @Override
    public void setEndOfTripInProgress(boolean inProgress) {
        endOfTripInProgress = inProgress;
    }

    @Override
    public boolean isSessionActive() {
        return appPrefs.isShoppingTripActive();
    }

    /** Given up: the trip is dropped. At the cash desk: the trip is over. Paid in the app: the end-of-trip screen goes on to pay. */
    @Override
    public void onEndOfTripSuccess(trip.EndOfTripResponse result, boolean transferred, String workstationCode) {
        // Cleared first, so it is false whichever of the three branches follows.
        endOfTripInProgress = false;
        // Read before any resetTrip, because the branch choice needs the trip's payment flag.
        trip.SelfScanningTransaction transaction = appPrefs.getCurrentTransaction();
        Fragment screen = getSupportFragmentManager().findFragmentByTag(com.mimetec.ssc.presentation.util.FragmentTags.EndOfTripFragment.toString());
        if (!transferred) {
            removeEndOfTripScreen(screen);
            appPrefs.resetTrip();
            showHome();
        } else if (transaction == null || !app.transaction2.TransactionExtraInformationHelper.Companion.isPaymentInApp(transaction)) {
            removeEndOfTripScreen(screen);
            onPaymentDone(null);
        } else if (screen instanceof com.mimetec.ssc.presentation.features.selfscanservice.EndOfTripFragment) {
            // the cash desk holds the trip under its suspend number: the payment is looked up by it
            ((com.mimetec.ssc.presentation.features.selfscanservice.EndOfTripFragment) screen).resumePaymentFlow(
                    result != null && result.getTransaction() != null ? result.getTransaction().getSuspendNumber() : null);
        }
    }

    /** The store configuration (key=value lines) is stored as the store's settings. */
    @Override
    public void applyConfiguration(String configuration, boolean useConfigFile) {
        // Properties.load accepts key=value or key:value lines, skips # and ! comments, and a
        // later duplicate key overrides an earlier one; for example "a=1" and "b=true" give
        // {"a":"1","b":"true"}.
        java.util.Properties properties = new java.util.Properties();
        try {
            properties.load(new java.io.StringReader(configuration));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        com.google.gson.JsonObject values = new com.google.gson.JsonObject();
        // Every value is added as a JSON string, so numbers and booleans keep their textual form.
        properties.stringPropertyNames().forEach(key -> values.addProperty(key, properties.getProperty(key)));
        storeconfig.StoreConfigHelper.Companion.saveConfigServices(values);
    }

    @Override
    public void onConfigurationLoaded() {
        // the store's settings and barcode rules are in place
    }

    @Override
    public void onConfigurationError() {
        // the configuration screen tries again by itself
    }

    private void removeEndOfTripScreen(Fragment screen) {
        // Null when no end-of-trip screen was added.
        if (screen != null) {
            getSupportFragmentManager().beginTransaction().remove(screen).commitAllowingStateLoss();
        }
    }

    /** The trip, marked paid in the app or at the cash desk, goes to the end-of-trip screen (added when missing), which sends it. */
    @Override
    public void onWorkstationCodeScanned(String code, String workstationCode, boolean withPayment, String spamProtection) {
        trip.SelfScanningTransaction transaction = appPrefs.getCurrentTransaction();
        if (transaction == null) {
            // Without a running trip, nothing is marked and no end-of-trip screen is added.
            return;
        }
        if (withPayment) {
            // The flag is persisted with the trip, and onEndOfTripSuccess reads it back through
            // isPaymentInApp.
            app.transaction2.TransactionExtraInformationHelper.Companion.setPaymentInAppTrue(transaction);
        } else {
            app.transaction2.TransactionExtraInformationHelper.Companion.setPaymentInAppFalse(transaction);
        }
        appPrefs.saveCurrentTransaction(transaction);
        String tag = com.mimetec.ssc.presentation.util.FragmentTags.EndOfTripFragment.toString();
        // Added without a container, known only by its tag, and added at most once; an existing
        // one is reused.
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(com.mimetec.ssc.presentation.features.selfscanservice.EndOfTripFragment.Companion.newInstance(), tag)
                    .commitAllowingStateLoss();
        }
        trip.AuthToken customer = appPrefs.getCustomer();
        // No stored customer means a null customer id.
        String customerId = customer != null ? customer.getCcrgpId() : null;
        // Posted so the add committed above has executed by then; run directly, requestEndOfTrip
        // would not find the screen by its tag and would return without sending.
        handler.post(() -> requestEndOfTrip(workstationCode, workstationCode, customerId, spamProtection));
    }

    /** Off while a dialog about a scanned code waits for its answer. */
    @Override
    public void setScannerEnabled(boolean enabled) {
        scannerEnabled = enabled;
    }

    /** The running trip with the basket's lines (as exported for the end of trip), else with the lines it holds. */
    @Override
    public trip.SelfScanningTransactionResult getEndOfTripRequest() {
        trip.SelfScanningTransaction transaction = appPrefs.getCurrentTransaction();
        // The first BasketFragment whose adapter exists supplies the lines; without a trip, every
        // fragment is skipped.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (transaction != null && fragment instanceof com.mimetec.ssc.presentation.features.basket.BasketFragment
                    && ((com.mimetec.ssc.presentation.features.basket.BasketFragment) fragment).basketAdapter != null) {
                return app.pce.SaleReturnFnc1Fixer.Factory.create(transaction,
                        ((com.mimetec.ssc.presentation.features.basket.BasketFragment) fragment).basketAdapter.getRetailLineItems());
            }
        }
        // The fallback wraps the stored transaction as it is, which may be null.
        trip.SelfScanningTransactionResult request = new trip.SelfScanningTransactionResult();
        request.setTransaction(transaction);
        return request;
    }

    /** The running trip, marked for the workstation, goes to the end-of-trip screen, which sends it. */
    @Override
    public void requestEndOfTrip(String transferToWorkstationId, String workstationCode, String customerId, String spamProtection) {
        Fragment screen = getSupportFragmentManager().findFragmentByTag(com.mimetec.ssc.presentation.util.FragmentTags.EndOfTripFragment.toString());
        trip.SelfScanningTransaction transaction = appPrefs.getCurrentTransaction();
        // Both the end-of-trip screen and a running trip are required; otherwise nothing is marked
        // or sent.
        if (!(screen instanceof com.mimetec.ssc.presentation.features.selfscanservice.BaseEndOfTripFragment) || transaction == null) {
            return;
        }
        app.transaction2.TransactionExtraInformationHelper.Companion.setTransferToWorkstationId(transaction, transferToWorkstationId);
        app.transaction2.TransactionExtraInformationHelper.Companion.setWorkstationCode(transaction, workstationCode);
        app.transaction2.TransactionExtraInformationHelper.Companion.setCustomerId(transaction, customerId);
        app.transaction2.TransactionExtraInformationHelper.Companion.setSpamProtection(transaction, spamProtection);
        // Saved before startEndOfTrip, because getEndOfTripRequest reads the trip from appPrefs
        // again and would otherwise miss these four fields.
        appPrefs.saveCurrentTransaction(transaction);
        ((com.mimetec.ssc.presentation.features.selfscanservice.BaseEndOfTripFragment) screen).startEndOfTrip(getEndOfTripRequest(), null);
    }

    // endregion

    // region OnFragmentInteractionListener

    /** Home's renewed login: its tokens are stored. */
    @Override
    public void onResponseSuccess(Object result) {
        handleResult(result);
    }

    /** A failed login renewal from home: logged out when loggedOut (not for a connection error), the error shown when showDialog. */
    @Override
    public void onResponseError(Object result, boolean showDialog, boolean connectionError, boolean loggedOut) {
        // Only an explicit logout clears the user data; a connection error alone keeps the login.
        if (loggedOut) {
            appPrefs.clearUserData();
        }
        if (showDialog) {
            showTechnicalProblem();
        }
    }

    @Override
    public void reopenTransaction() {
        // Marks the trip as open and active, then shows the basket without the flag that the start
        // of trip passes.
        openTransaction = true;
        appPrefs.setShoppingTripActive(true);
        showScreen(ByodBasketFragment.newInstance(false));
        if (appPrefs.getPaymentState().getValue() == com.mimetec.ssc.domain.models.payment.StepPaymentTransaction.STEP_UPDATE_TRANSACTION_ID_AND_STAY_IN_BASKET) {
            // an end of trip the app was closed in: the trip stays in the basket, under a new transaction id
            com.mimetec.ssc.presentation.features.selfscanservice.EndOfTripFragment screen =
                    com.mimetec.ssc.presentation.features.selfscanservice.EndOfTripFragment.Companion.newInstance();
            // Posted so showScreen's replace has run first. commitNow inside makes the screen
            // added before clearEndOfTripPayment, and the state reset afterwards keeps a later
            // reopen from repeating this.
            handler.post(() -> {
                getSupportFragmentManager().beginTransaction()
                        .add(screen, com.mimetec.ssc.presentation.util.FragmentTags.EndOfTripFragment.toString()).commitNow();
                screen.clearEndOfTripPayment();
                appPrefs.updatePaymentTransaction(com.mimetec.ssc.domain.models.payment.StepPaymentTransaction.STEP_NOT_DEFINED);
            });
        }
    }

    @Override
    public void setOpenTransaction(boolean open) {
        openTransaction = open;
    }

    /** Check-in: the chosen store becomes the selected one. */
    @Override
    public void onStoreSelected(String storeId) {
        // A null or empty id changes nothing and starts no trip.
        if (storeId != null && !storeId.isEmpty()) {
            appPrefs.setSelectedStoreId(storeId);
            appPrefs.setLastSelectedStoreId(storeId);
            showScreen(StartOfTripFragment.Companion.newInstance());
        }
    }

    /** Another system was chosen: its logins and store data do not carry over. */
    @Override
    public void onSystemChanged() {
        appPrefs.clearUserData();
        appPrefs.clearStoreData(true);
    }

    @Override
    public boolean isDialogShown() {
        // Both the in-activity dialogs and those DialogManager is showing count.
        return !openDialogFragments.isEmpty() || DialogManager.hasShowingDialog();
    }

    @Override
    public void setCurrentFragment(Fragment fragment) {
        currentFragment = fragment;
    }

    @Override
    public void handleResponse(boolean confirmed) {
        if (confirmed) {
            reopenTransaction();
        } else {
            // A declined reopen only clears the flag and leaves the stored trip in place.
            setOpenTransaction(false);
        }
    }

    // endregion

    @Override
    public Context getContext() {
        return this;
    }

    /** A crash is logged with its stack trace, then goes on to the default handler (the app closes). */
    @Override
    public boolean handleUncaughtError(Thread thread, Throwable ex) {
        AppLogger.error("MainActivity.handleUncaughtError: " + ErrorHandler.Companion.getStackTraceString(ex));
        return true;
    }

    /** The time the app went to the background (AppPrefsKeys.BACKGROUND_TIMESTAMP). */
    @Override
    public void onAppBackgrounded() {
        // Wall-clock milliseconds since the epoch.
        appPrefs.setBackgroundTimestamp(System.currentTimeMillis());
    }

    @Override
    public void onAppForegrounded() {
    }

    @Override
    public void onActivityPaused(Activity act) {
    }

    @Override
    public void onActivityResumed(Activity act) {
    }

    /** Scans and basket ask for the subtotal (nothing scanned yet) once the current event is handled. */
    public void postShowSubtotalDialog() {
        // Posted, so the dialog opens only after the current event has finished.
        handler.post(() -> DialogManager.showSingleButtonDialogRes(this, R.string.basket_empty_cart_title,
                R.string.basket_empty_cart_message, R.string.ok, v -> { }, true, this, false));
    }

    /** A service barcode: navigation waiting to happen (posted dialogs) is dropped. */
    public void clearPendingNavigation() {
        // Removes every pending runnable on this handler: a posted requestEndOfTrip, the reopen's
        // end-of-trip setup and a queued subtotal dialog.
        handler.removeCallbacksAndMessages(null);
    }

    /** An unlock barcode scanned in service mode: the blocked payment is released. */
    public void onPaymentStatus(String barcodeValue, String barcodeType) {
        // Stored as type, colon, value; for example the type "QR" and the value "123" give
        // "QR:123".
        appPrefs.putString(com.mimetec.ssc.presentation.util.appprefs.AppPrefsKeys.SERIALIZED_DEVICE_UNLOCK_REQUEST,
                barcodeType + ":" + barcodeValue);
    }

    /**
     * The current screen first (false when it handled back itself), then the open in-activity dialogs, then the back
     * stack, else the app closes.
     */
    @Override
    public void onBackPressed() {
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.main_container);
        boolean handled = top instanceof BaseFragment ? !((BaseFragment) top).onBackPressed()
                : top instanceof OnBackPressListenerInterface && !((OnBackPressListenerInterface) top).onBackPressed();
        if (handled || isFinishing()) {
            return;
        }
        if (!openDialogFragments.isEmpty()) {
            // The newest dialog is taken off the list before it is dismissed, so the list no
            // longer holds it.
            openDialogFragments.remove(openDialogFragments.size() - 1).dismissFromManager();
        } else if (DialogManager.dismissLastDialog()) {
            return;
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
