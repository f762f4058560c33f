/*
 * Implements TerminalApi by sending each request through one shared ApiClient to endpoints
 * declared in SelfScanningApi. Every method first builds a root URL from AppPrefsUtil values and
 * configuration settings, sets it as the client's base URL, then creates the Retrofit service and
 * returns its Single. Because the constructor does not set prefs, PrefsInjector.injectPrefs must
 * run before any fetch method; otherwise the first prefs access throws a NullPointerException. Six
 * methods target a tenant- and store-scoped self-scanning root, and fetchSettings targets the
 * configuration service instead.
 */
package app.remote;

import com.mimetec.ssc.presentation.util.AppPrefsUtil;
import com.google.gson.JsonObject;

import app.config2.ConfigValue;
import app.config2.DefaultBusinessUnitSetting;

import app.api.dto.CancelEmployeeCardResponse;
import app.api.dto.CouponResponse;
import app.api.dto.CustomerInformationResponse;
import app.api.dto.GetCancelEmployeeCardRequest;
import app.api.dto.SetLicenseAgreementStatusResponseDO;
import app.api.dto.NearbyStoreInformationResponse;
import app.api.dto.OnboardingEmployeeCardRequest;
import app.api.dto.OnboardingEmployeeCardResponse;
import app.api.dto.SetLicenseAgreementStatusRequest;

import apps.NearbyStoreRequest;
import template.TemplateRequest;
import app.customerinfo.CustomerInformationParams;
import params.CoopServicesParams;

import network.ApiClient;

import okhttp3.Credentials;

import retail.TerminalApi;

import io.reactivex.Single;

public class SelfScanningClient implements TerminalApi {

    /**
     * Package-private so PrefsInjector can assign it; it stays null until then, and every method
     * reads it.
     */
    AppPrefsUtil prefs;
    private final ApiClient client;

    /**
     * Package-private; instances come from SelfScanningClientProvider, which passes only the
     * ApiClient.
     */
    SelfScanningClient(ApiClient client) {
        this.client = client;
    }

    @Override
    public Single<CouponResponse> fetchConfig(TemplateRequest payload) {
        // Unlike the other store-scoped methods, this one uses the URL tenant id and the selected
        // store id. For example, tenant t1 and store s9 give
        // <base>self-scanning-service-cst/tenants/t1/stores/s9/services/rest/self-scanning/v1/,
        // and coupon_information is resolved under it.
        String rootPath =
                prefs.getBaseUrl() +
                        "self-scanning-service-cst/tenants/" +
                        prefs.getUrlTenantId() +
                        "/stores/" +
                        prefs.getSelectedStoreId() +
                        "/services/rest/self-scanning/v1/";

        // Set before createService. Every method sets its own root, so none relies on the value
        // left behind by an earlier call.
        client.setBaseUrl(rootPath);

        return this.client
                .createService(SelfScanningApi.class)
                .getCouponInformation(
                        prefs.getAuthorizationHeader(),
                        payload.getQueryMap()
                );
    }

    @Override
    public Single<OnboardingEmployeeCardResponse> fetchReceipt(OnboardingEmployeeCardRequest payload) {
        // The store segment comes from DefaultBusinessUnitSetting via ConfigValue and the tenant
        // from getResolvedTenantId, so this root does not follow the selected store. The same
        // construction is repeated in the later store-scoped methods.
        String rootPath =
                prefs.getBaseUrl() +
                        "self-scanning-service-cst/tenants/" +
                        prefs.getResolvedTenantId() +
                        "/stores/" +
                        ConfigValue.Companion.get(DefaultBusinessUnitSetting.INSTANCE) +
                        "/services/rest/self-scanning/v1/";


        client.setBaseUrl(rootPath);

        return this.client
                .createService(SelfScanningApi.class)
                .onboardEmployeeCard(
                        prefs.getAuthorizationHeader(),
                        payload
                );
    }

    @Override
    public Single<CustomerInformationResponse> fetchSession(CustomerInformationParams payload) {
        String rootPath =
                prefs.getBaseUrl() +
                        "self-scanning-service-cst/tenants/" +
                        prefs.getResolvedTenantId() +
                        "/stores/" +
                        ConfigValue.Companion.get(DefaultBusinessUnitSetting.INSTANCE) +
                        "/services/rest/self-scanning/v1/";

        client.setBaseUrl(rootPath);

        // The customer information parameters are flattened with toMap and sent as query
        // parameters.
        return this.client
                .createService(SelfScanningApi.class)
                .getCustomerInformation(prefs.getAuthorizationHeader(),
                        payload.toMap()
                );
    }

    @Override
    public Single<SetLicenseAgreementStatusResponseDO> fetchPayment(SetLicenseAgreementStatusRequest payload) {
        String rootPath =
                prefs.getBaseUrl() +
                        "self-scanning-service-cst/tenants/" +
                        prefs.getResolvedTenantId() +
                        "/stores/" +
                        ConfigValue.Companion.get(DefaultBusinessUnitSetting.INSTANCE) +
                        "/services/rest/self-scanning/v1/";

        client.setBaseUrl(rootPath);

        // Sends the payload as the POST body of license_agreement_status.
        return this.client
                .createService(SelfScanningApi.class)
                .getLicenseAgreementStatus(prefs.getAuthorizationHeader(), payload);
    }

    @Override
    public Single<NearbyStoreInformationResponse> fetchCustomer(NearbyStoreRequest payload) {
        String rootPath =
                prefs.getBaseUrl() +
                        "self-scanning-service-cst/tenants/" +
                        prefs.getResolvedTenantId() +
                        "/stores/" +
                        ConfigValue.Companion.get(DefaultBusinessUnitSetting.INSTANCE) +
                        "/services/rest/self-scanning/v1/";

        client.setBaseUrl(rootPath);
        return this.client
                .createService(SelfScanningApi.class)
                .getNearbyStoreInformation(prefs.getAuthorizationHeader(), payload.getQueryMap());
    }

    @Override
    public Single<JsonObject> fetchSettings(CoopServicesParams payload) {
        // Configuration requests use a root outside the tenant path, so only getBaseUrl is read
        // from prefs. For example, applicationType A and version 3 resolve to
        // <base>config-service/services/rest/v1/configurations/configuration/apps/A/versions/3/raw.
        String rootPath = prefs.getBaseUrl() + "config-service/services/rest/v1/configurations/";

        client.setBaseUrl(rootPath);

        // Authorization here is a Basic header built by Credentials.basic from constant
        // credentials, not the stored authorization header.
        return this.client
                .createService(SelfScanningApi.class)
                .getAppConfiguration(
                     Credentials.basic("<username>", "<password>"),
                        payload.getApplicationType(),
                        payload.getVersion(),
                        payload.getQueryMap());
    }

    @Override
    public Single<CancelEmployeeCardResponse> fetchStatus(GetCancelEmployeeCardRequest payload) {
        String rootPath =
                prefs.getBaseUrl() +
                        "self-scanning-service-cst/tenants/" +
                        prefs.getResolvedTenantId() +
                        "/stores/" +
                        ConfigValue.Companion.get(DefaultBusinessUnitSetting.INSTANCE) +
                        "/services/rest/self-scanning/v1/";

        client.setBaseUrl(rootPath);

        // Posts the cancellation request body to cancelation_employee_card with the stored
        // authorization header.
        return this.client
                .createService(SelfScanningApi.class)
                .cancelEmployeeCard(prefs.getAuthorizationHeader(), payload);
    }
}
