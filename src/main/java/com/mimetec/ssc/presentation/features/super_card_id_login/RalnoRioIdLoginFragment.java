/*
 * Drives a sign-in through a web page in a WebView and stores the resulting session. onViewCreated
 * clears cookies and loads the login page, and the WebView client catches any navigation that
 * carries a 'ticket' query parameter and hands it to the view model, whose observed state reaches
 * onLoginStateChanged. A successful response is decoded as a JWT. If its agbValue is false, a
 * dialog opens the terms screen with request code 1001, and that screen's fragment result comes
 * back through onLoginResult and onActivityResult. handleDecodedJwt then writes the token fields
 * to the app preferences, reports analytics, tells the host listener and closes the fragment.
 */
package com.mimetec.ssc.presentation.features.super_card_id_login;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mimetec.ssc.domain.models.super_card_login.DecodedJWT;
import com.mimetec.ssc.presentation.features.dialog_manager.DialogManager;
import com.mimetec.ssc.presentation.util.AppLogger;
import com.mimetec.ssc.presentation.util.ByodOnFragmentInteractionListener;
import com.mimetec.ssc.presentation.util.JwtUtil;
import com.mimetec.ssc.presentation.util.OnCardsInteractionListener;
import com.mimetec.ssc.presentation.util.ScanResultLauncher;
import com.mimetec.ssc.presentation.util.view.progress_view.SmartProgressView;
import com.google.gson.Gson;

import app.analytics.AnalyticsTracker;
import app.base.fragment.BaseFragment;
import app.config2.ConfigValue;
import app.config2.LicenseAgreementLinkDeSetting;
import app.config2.LicenseAgreementLinkEnSetting;
import app.config2.LicenseAgreementLinkFrSetting;
import app.config2.LicenseAgreementLinkItSetting;
import app.config2.ProdCasUrlSetting;
import app.config2.TestCasUrlSetting;

import ch.coop.passabene.R;

import presentation.termsandconditions.TermsAndConditionsFragmentBuilder;

import dagger.android.support.AndroidSupportInjection;

import trip.AuthToken;

import schedule.ScheduleEvent;

public class RalnoRioIdLoginFragment extends BaseFragment implements OnCardsInteractionListener {

    /**
     * Registered against this fragment in registerResultListener, before the fragment result
     * listener is set.
     */
    private ScanResultLauncher tracker = new ScanResultLauncher();
    Gson gson;
    protected RalnoRioIdLoginViewModel viewModel;
    RalnoRioIdLoginViewModelFactory viewModelFactory;
    private ByodOnFragmentInteractionListener mListener;
    Unbinder unbinder;
    /**
     * Read from the REQUEST_CODE argument in onViewCreated. The value 0, which is also the default
     * when the argument is absent, means handleDecodedJwt posts no fragment result.
     */
    private int requestCode;

    @BindView(R.id.cas_web_view) WebView casWebView;
    @BindView(R.id.progressbarLoading) SmartProgressView progressBarLoading;

    public static RalnoRioIdLoginFragment newInstance(int requestCode) {
        Bundle args = new Bundle(1);
        args.putInt("REQUEST_CODE", requestCode);

        RalnoRioIdLoginFragment fragment = new RalnoRioIdLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupWebView() {
        casWebView.getSettings().setJavaScriptEnabled(true);
        // Removes every cookie before the page loads, so the login starts without an earlier web
        // session. API 22 and later use removeAllCookies plus flush, and older versions go through
        // CookieSyncManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(appContext());
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
        casWebView.setWebViewClient(new WebViewClient() {

            // Returns true, which stops the WebView from loading the URL, only when the URL has a
            // 'ticket' query parameter. Its value is formatted into the
            // login_grant_type_service_ticket string and sent to the view model, whose answer
            // arrives in onLoginStateChanged.
            private boolean handleServiceTicket(Uri url) {
                // getQueryParameter throws UnsupportedOperationException on opaque URIs such as
                // mailto: forms, so those URIs are let through unhandled.
                if (url.isOpaque()) {
                    AppLogger.debug("WebViewClient.handleServiceTicket: provided non hierarchical url");
                    return false;
                }

                String serviceTicket = url.getQueryParameter("ticket");

                if (serviceTicket != null) {
                    AppLogger.debug("RalnoRioIdLoginFragment.getAuthServiceRequest");
                    viewModel.requestAuthService(getString(R.string.login_grant_type_service_ticket, serviceTicket));
                    return true;
                }

                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the spinner shown just before loadUrl; onLoginStateChanged also hides it.
                progressBarLoading.hide();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Log.e("Error", "error.getDescription()");
            }

            // API 24 and later call this overload and older versions call the String one below,
            // and both feed handleServiceTicket.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleServiceTicket(request.getUrl());
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleServiceTicket(Uri.parse(url));
            }

        });
        progressBarLoading.show();
        casWebView.loadUrl(getLoginUrl());

    }

    /**
     * Picks the ProdCasUrlSetting template only when the stored base URL equals the hard-coded one
     * exactly, including its trailing slash. Any other base URL gets the test template with that
     * base URL substituted in.
     */
    private String getLoginUrl() {
        if ("https://app.store.example/".equals(getAppPrefsUtil().getBaseUrl())) {
            return getDefaultLoginUrl();
        } else {
            return getServiceLoginUrl();
        }
    }

    private String getDefaultLoginUrl() {
        // Only the {locale} placeholder is filled, with the language code of the app's language
        // setting.
        return ConfigValue.Companion.get(ProdCasUrlSetting.INSTANCE)
                .replace("{locale}", getAppPrefsUtil().getSettingsLanguage().getLanguageCode());
    }

    private String getServiceLoginUrl() {
        // The pattern also removes one slash after {serviceUrl}. For example, a template
        // "{serviceUrl}/cas/login" with a base URL ending in '/' yields the base followed directly
        // by "cas/login", with no double slash.
        return ConfigValue.Companion.get(TestCasUrlSetting.INSTANCE)
                .replace("{locale}", getAppPrefsUtil().getSettingsLanguage().getLanguageCode())
                .replaceAll("\\{serviceUrl\\}/?", getAppPrefsUtil().getBaseUrl());
    }

    /**
     * The click wiring to app_nav_close_button is set up in RalnoRioIdLoginFragment_ViewBinding,
     * and onBackPressed also routes here when no dialog is open.
     */
    @OnClick
    public void OnClickCloseButton() {
        navigateBack();
    }

    @Nullable
    @Override
    public View getToolbarView() {
        // Returns null before onCreateView has produced a view or after the view is gone.
        if (getView() != null) {
            return getView().findViewById(R.id.app_nav_close);
        }
        return null;
    }

    //region framework

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ByodOnFragmentInteractionListener, because mListener
        // carries the success, error and cancel callbacks, so attaching to any other context fails
        // at once.
        if (context instanceof ByodOnFragmentInteractionListener) {
            mListener = (ByodOnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ByodOnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must run before ViewModelProvider, since it sets viewModelFactory; otherwise
        // the provider would get a null factory.
        AndroidSupportInjection.inject(this);
        View view = inflater.inflate(R.layout.fragment_ralnorio_id_login, container, false);
        unbinder = ButterKnife.bind(this, view);
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(RalnoRioIdLoginViewModel.class);
        return view;
    }

    @Override
    public void onAttachContext(Context context) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before setupWebView starts the login, so handleDecodedJwt sees the caller's code.
        requestCode = requireArguments().getInt("REQUEST_CODE", 0);
        setupWebView();
        registerResultListener();
        viewModel.getBaseState().observe(getViewLifecycleOwner(), this::onLoginStateChanged);
    }

    @Override
    public boolean onBackPressed() {
        // Back first closes the newest open dialog, and it leaves the fragment only when no dialog
        // is showing.
        if (!DialogManager.hasShowingDialog()) {
            OnClickCloseButton();
        } else {
            DialogManager.dismissLastDialog();
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DecodedJWT decodedJWT = null;
        // The login completes only for code 1001 (the terms screen opened by openTermsAcceptance)
        // with result code 0 and a DECODED_JWT extra. Any other combination, for example result
        // code 1 or a missing extra, just closes the fragment.
        if (requestCode == 1001) {
            if (resultCode == 0 && data != null
                    && data.hasExtra("DECODED_JWT")) {
                decodedJWT = (DecodedJWT) data.getSerializableExtra("DECODED_JWT");
            }
        }
        if (decodedJWT != null){
            handleDecodedJwt(decodedJWT);
        } else {
            navigateBack();
        }
    }

    //endregion

    private void registerResultListener(){
        tracker.registerForFragment(this, this);
        // Listens under the key "1001", the request code given to the terms screen, and only while
        // the view exists.
        getParentFragmentManager().setFragmentResultListener(
            Integer.toString(1001),
            getViewLifecycleOwner(),
            this::onLoginResult
        );
    }

    /**
     * Repackages the fragment result as an Intent so it follows the onActivityResult path. A
     * bundle without ResultCode reads as 0, and a bundle without DECODED_JWT puts a null extra,
     * which ends in navigateBack.
     */
    private void onLoginResult(String requestKey, Bundle results){
        Intent mockData = new Intent();
        mockData.putExtra("DECODED_JWT", results.getSerializable("DECODED_JWT"));
        onActivityResult(
            1001,
            results.getInt("ResultCode"),
            mockData
        );
    }

    private void onLoginStateChanged(ScheduleEvent event) {
        // Hidden for every event, including null and any status the switch ignores.
        progressBarLoading.hide();
        if (event != null) {
            switch (event.status) {
                case SUCCESS:
                    // The listener receives the raw event before the token is decoded. A null
                    // decode result shows the retry dialog from onTokenReceived.
                    mListener.handleResult(event);
                    DecodedJWT decodedJwt = JwtUtil.Companion.decodeJwt(event.data.getToken());
                    onTokenReceived(decodedJwt);
                    break;

                case ERROR:
                    AnalyticsTracker.Companion.trackLoginFailure();
                    // The listener gets the first chance at the error, and the generic dialog
                    // appears only when it returns false. The fragment closes in both cases.
                    boolean handled = mListener.handleError(event, true);

                    if (!handled) {
                        DialogManager.showSingleButtonDialogRes(
                                getActivity(),
                                R.string.login_other_error_title,
                                R.string.login_other_error_message,
                                R.string.ok,
                                RalnoRioIdLoginFragment::onErrorOkClicked,
                                true,
                                appContext(),
                                false
                        );
                    }
                    navigateBack();
                    break;
                default:
                    break;
            }
        } else {
            // A null event shows a dialog whose button cancels and closes through onRetryClicked.
            showLoginError();
        }
    }

    private void onTokenReceived(DecodedJWT decodedJwt) {
        if (decodedJwt != null) {
            // A false agbValue defers storing anything: the dialog button opens the terms screen
            // carrying this JWT, and handleDecodedJwt runs only once that screen's result arrives.
            if (!decodedJwt.custom_token.agbValue) {
                DialogManager.showSingleButtonDialogRes(
                        getActivity(),
                        R.string.terms_and_conditions_warn_dialog_accept_suggestion_title,
                        R.string.terms_and_conditions_warn_dialog_accept_suggestion_message,
                        R.string.terms_and_conditions_warn_dialog_accept_suggestion_positive_button_text,
                        (View view) -> openTermsAcceptance(decodedJwt, view),
                        true,
                        appContext(),
                        true
                );
            } else {
                handleDecodedJwt(decodedJwt);
            }
        } else {
            showLoginError();
        }
    }

    private void handleDecodedJwt(DecodedJWT decodedJwt) {
        // The preference writes happen before mListener.notifySuccess and navigateBack, so they
        // are already stored when the listener is told.
        getAppPrefsUtil().setTokenExpiry(String.valueOf(decodedJwt.exp));
        getAppPrefsUtil().setRalnorioNumber(decodedJwt.custom_token.ralnorioNumber);
        // An empty ralnorioID keeps whatever id the session already holds.
        if (!TextUtils.isEmpty(decodedJwt.custom_token.ralnorioID)) {
            getAppPrefsUtil().setRalnorioId(decodedJwt.custom_token.ralnorioID);
        }
        // Joins the first and second parts already held in preferences; for example, the parts
        // "12" and "34" give "1234".
        getAppPrefsUtil().setCardIdentifier(getAppPrefsUtil().getFirstPart() + getAppPrefsUtil().getSecondPart());

        AnalyticsTracker.Companion events = AnalyticsTracker.Companion;
        events.sendEmployeeDiscseCard(getAppPrefsUtil().isEmployeeCardActive());

        // Filled with salutation, last name, number and payment status from the JWT, then saved
        // through setAuthToken.
        AuthToken authToken = new AuthToken();
        authToken.setSalutation(decodedJwt.custom_token.salutation);
        authToken.setLastName(decodedJwt.custom_token.lastName);
        authToken.setRalnorioNumber(decodedJwt.custom_token.ralnorioNumber);
        authToken.setPaymentStatus(decodedJwt.custom_token.paymentStatus);

        events.trackLogin(decodedJwt.custom_token.ralnorioNumber);
        events.sendCcrgpId(authToken.getCcrgpId());

        getAppPrefsUtil().setAuthToken(authToken);

        events.trackEventWithMethod("add_discountcard_success", "ralnorio");
        mListener.notifySuccess();
        // Posts ResultCode 0 under a key equal to the request code, for example "7" for code 7, so
        // a caller listening on that key hears of the success before navigateBack runs.
        if (requestCode != 0) {
            Bundle answer = new Bundle();
            answer.putInt("ResultCode", 0);
            getParentFragmentManager().setFragmentResult(String.valueOf(requestCode), answer);
        }
        navigateBack();
    }

    /**
     * The OK button does nothing further, because the ERROR branch has already called
     * navigateBack.
     */
    private static void onErrorOkClicked(View v) {
        // do nothing
    }

    /**
     * Button of the showLoginError dialog: it reports cancellation to the host and closes the
     * fragment.
     */
    private void onRetryClicked(@SuppressWarnings("unused") View view) {
        mListener.notifyCancelled();

        navigateBack();
    }

    private void openTermsAcceptance(@NonNull final DecodedJWT decodedJwt, @SuppressWarnings("unused") View v) {
        String url = "";
        // Chooses the license link setting by app language. The terms fragment then opens with
        // request code 1001 and the JWT, and its answer returns through onLoginResult.
        switch (getAppPrefsUtil().getSettingsLanguage()) {
            case GERMAN:
                url = ConfigValue.Companion.get(LicenseAgreementLinkDeSetting.INSTANCE);
                break;
            case FRANCE:
                url = ConfigValue.Companion.get(LicenseAgreementLinkFrSetting.INSTANCE);
                break;
            case ITALY:
                url = ConfigValue.Companion.get(LicenseAgreementLinkItSetting.INSTANCE);
                break;
            case ENGLISH:
                url = ConfigValue.Companion.get(LicenseAgreementLinkEnSetting.INSTANCE);
                break;
        }

        openFragment(new TermsAndConditionsFragmentBuilder(true, false, url)
                .setRequestCode(1001)
                .setDecodedJwt(decodedJwt)
                .build());

        AnalyticsTracker.Companion.trackScreen(requireActivity(), "login", "license");
    }

    private void showLoginError() {
        DialogManager.showSingleButtonDialogRes(
                getActivity(),
                R.string.login_other_error_title,
                R.string.login_other_error_message,
                R.string.ok,
                this::onRetryClicked,
                true,
                appContext(),
                true
        );
    }

}
