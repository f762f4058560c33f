/*
 * Implements MainApi over one shared ApiClient, routing each call to a ServiceApi endpoint under a
 * base URL it computes first. Many methods branch on AppBuildUtils.isBrt: BRT builds use tenant-
 * and store-scoped self-scanning roots with the stored authorization header. Other builds use a
 * Basic authorization header and, in most methods, a different prefs base URL. Transaction
 * recalculation outside BRT, the end-of-trip call, and the token request in development builds use
 * createServiceWithTimeouts instead of createService. Each method sets the base URL before
 * creating its service and returns the Retrofit Single.
 */
package app.remote;

import com.mimetec.ssc.presentation.util.AppPrefsUtil;
import com.google.gson.JsonObject;

import app.api.dto.GetItemDetailsRequest;
import app.api.dto.GetItemDetailsResponse;
import app.api.dto.GetItemImageUrlRequest;
import app.api.dto.GetItemImageUrlResponse;
import app.api.dto.LastMelroRexRequest;
import app.api.dto.LastMelroRexResponse;
import app.api.dto.TransactionPdfRequest;
import app.api.dto.TransactionPdfResponse;

import app.build.AppBuildUtils;
import app.config2.ConfigServicePasswordSetting;
import app.config2.ConfigServiceUserSetting;
import app.config2.ConfigValue;
import app.config2.DefaultBusinessUnitSetting;
import app.config2.DevEnvTokenRequestTimeoutSetting;
import app.config2.EndOfTripCallTimeoutSetting;
import app.config2.RecalculateCallTimeoutSetting;
import app.config2.TenantIdUrlSetting;
import app.itemdetails.ItemDetailsRequestMapper;
import app.itemimage.ItemImageQuery;
import app.saleitem.PceTransaction;

import java.util.Map;

import checkout.EndOfTripRequest;

import network.ApiClient;

import okhttp3.Credentials;
import okhttp3.RequestBody;
import okhttp3.MediaType;

import retail.MainApi;

import storeconfig.FullyQualifiedProperties;

import tenant.TenantResponse;

import trip.AuthToken;
import trip.BusinessUnit;
import trip.EndOfTripResponse;

import auth.AuthService;

import io.reactivex.Single;

public class ServiceClient implements MainApi {

    private final ApiClient client;

    /**
     * Package-private and assigned by the constructor, so unlike SelfScanningClient no separate
     * injection step is needed.
     */
    AppPrefsUtil prefs;

    /**
     * Package-private; ServiceClientProvider is the public way to build one.
     */
    ServiceClient(ApiClient client, AppPrefsUtil preferenceHelper) {
        this.client = client;
        prefs = preferenceHelper;
    }

    @Override
    public Single<TenantResponse> fetchCatalog(String unitId) {
        // The tenant root URL is derived by substituting the shared property values, keyed by
        // mapPropertyKeys, into the TenantIdUrlSetting value. The service root is then requested
        // with a GET on ".".
        FullyQualifiedProperties.Companion properties = FullyQualifiedProperties.Companion;

        Map<String, String> sharedVars =
                properties.mapPropertyKeys(
                    properties.getSharedProperties()
                );
        String substitutedTenantUrlSetting =
                properties.substituteValues(
                        ConfigValue.Companion.get(TenantIdUrlSetting.INSTANCE),
                        sharedVars
                );


        this.client.setBaseUrl(
                substitutedTenantUrlSetting
        );
        return this.client.createService(ServiceApi.class).getServiceRoot(prefs.getAuthorizationHeader());
    }

    @Override
    public Single<TenantResponse> fetchStoreByName(String name) {
        // The name argument becomes the path segment, so name 042 requests
        // <base>BDN-PBTenantID-1/getTenantID/042.
        this.client.setBaseUrl(prefs.getBaseUrl() + "BDN-PBTenantID-1/");

        return this.client.createService(ServiceApi.class).getTenantId(prefs.getAuthorizationHeader(), name);
    }

    @Override
    public Single<JsonObject> fetchVersion() {
        // Requests the self-scanning properties file resource from the config service base URL.
        this.client.setBaseUrl(prefs.getConfigServiceBaseUrl());

        return this.client.createService(ServiceApi.class).getBelbeTorProperties(prefs.getAuthorizationHeader());
    }

    @Override
    public Single<GetItemDetailsResponse> fetchOrderDetails(GetItemDetailsRequest request) {
        // BRT builds use the store-scoped self-scanning root and the stored header, and other
        // builds use the global base URL with a Basic header. In both cases
        // ItemDetailsRequestMapper converts the request to query parameters.
        boolean showBRT = AppBuildUtils.Companion.isBrt();
        String s;

        if (showBRT) {
            String rootPath = prefs.getBaseUrl() + "self-scanning-service-cst/tenants/" + prefs.getResolvedTenantId() + "/stores/" + ConfigValue.Companion.get(DefaultBusinessUnitSetting.INSTANCE) + "/services/rest/self-scanning/v1/";
            this.client.setBaseUrl(rootPath);
            s = prefs.getAuthorizationHeader();
        } else {
            this.client.setBaseUrl(prefs.getBelbeTorGlobalBaseUrl());
            s = Credentials.basic("<username>", "<password>");
        }

        return this.client.createService(ServiceApi.class).getItemDetails(s,
                ItemDetailsRequestMapper.Companion.mapToParams(request)
        );
    }

    @Override
    public Single<LastMelroRexResponse> fetchOrderStatus(LastMelroRexRequest request) {
        // Posts the request body to last_shopping_trips under the store-scoped root with the
        // stored authorization header.
        String rootPath =
                prefs.getBaseUrl() +
                        "self-scanning-service-cst/tenants/" +
                        prefs.getResolvedTenantId() +
                        "/stores/" +
                        ConfigValue.Companion.get(DefaultBusinessUnitSetting.INSTANCE) +
                                "/services/rest/self-scanning/v1/";

        this.client.setBaseUrl(rootPath);

        return this.client.createService(ServiceApi.class).postLastMelroRex(
                prefs.getAuthorizationHeader(),
                request
        );
    }

    @Override
    public Single<PceTransaction> submitOrderUpdate(PceTransaction transactionPostRequest) {
        boolean showBRT = AppBuildUtils.Companion.isBrt();
        ServiceApi api;
        String s;
        if (showBRT) {
            // The recalculation path depends on isUsingUpdatedPceStructure. The base URL ends in
            // that service path, and postRoot posts to "." relative to it.
            String recalculatePath = AppBuildUtils.Companion.isUsingUpdatedPceStructure()
                    ? "/services/com.mimetec.cst.sss.api.service.promotion.PricingService_EXT/v12/recalculateTransaction"
                    : "/services/com.mimetec.pos.api.service.promotion.PricingService/recalculateTransaction";
            // This root uses self-scanning-service without the -cst suffix. It takes the URL
            // tenant id and the selected store id rather than the resolved tenant and default
            // business unit.
            final String BRm_ROOT = prefs.getBaseUrl() + "self-scanning-service" + "/tenants/" + prefs.getUrlTenantId() + "/stores/" + prefs.getSelectedStoreId() + recalculatePath;
            this.client.setBaseUrl(BRm_ROOT);
            api = this.client.createService(ServiceApi.class);
            s = prefs.getAuthorizationHeader();

        } else {
            // The configured recalculation timeout is passed as all four timeout arguments, so a
            // setting of 30 gives (30, 30, 30, 30).
            long recalculateTimeout = ConfigValue.Companion.get(RecalculateCallTimeoutSetting.INSTANCE).longValue();
            final String RECALCULATE_ENDPOINT = prefs.getPceBaseUrl() + "/recalculateTransaction";
            this.client.setBaseUrl(RECALCULATE_ENDPOINT);
            api = this.client.createServiceWithTimeouts(ServiceApi.class, recalculateTimeout, recalculateTimeout, recalculateTimeout, recalculateTimeout);
            s = Credentials.basic("<username>", "<password>");
        }
        return api.postRoot(s, transactionPostRequest);
    }

    @Override
    public Single<BusinessUnit> fetchOffers(Map map) {
        // The raw map must contain storeId, and in BRT builds also credentials. get returns null
        // for a missing key, and toString then throws NullPointerException. The store id is part
        // of the BRT root and is also the path segment of business-units/{businessUnitId}.
        String store = map.get("storeId").toString();

        boolean showBRT = AppBuildUtils.Companion.isBrt();

        String authorization;
        if (showBRT) {
            this.client.setBaseUrl(prefs.getBaseUrl() + "self-scanning-service/tenants/" + prefs.getUrlTenantId() + "/stores/" + store + "/services/rest/self-scanning/v1/");

          // In BRT builds the caller supplies the authorization value in the map instead of it
          // being read from prefs.
          authorization = map.get("credentials").toString();
        } else {
            this.client.setBaseUrl(
                    prefs.getBelbeTorSeotBaseUrl()
            );
            authorization = Credentials.basic("<username>", "<password>");
        }

        return this.client.createService(ServiceApi.class).getBusinessUnit(
                authorization,
                store
        );
    }

    // RECEIPTS
    @Override
    public Single<TransactionPdfResponse> fetchReceiptDetails(TransactionPdfRequest request) {
        // Barcode, warranty flag and app language from the request become the query parameters of
        // get_transaction_pdf.
        String rootPath =
                prefs.getBaseUrl() +
                        "self-scanning-service-cst/tenants/" +
                        prefs.getResolvedTenantId() +
                        "/stores/" +
                            ConfigValue.Companion.get(DefaultBusinessUnitSetting.INSTANCE) +
                        "/services/rest/self-scanning/v1/";

        this.client.setBaseUrl(rootPath);

        return this.client
                .createService(ServiceApi.class)
                .getTransactionPdf(prefs.getAuthorizationHeader(),
                        request.getBarcode(),
                        request.getWarranty(),
                        request.getAppLanguage()
                );
    }

    @Override
    public Single<GetItemImageUrlResponse> fetchBasket(GetItemImageUrlRequest request) {
        String s;

        // Routes the same way as fetchOrderDetails: store-scoped root and stored header for BRT,
        // global base URL and Basic header otherwise. ItemImageQuery builds the query map, which
        // getItemImageUrl sends without re-encoding.
        boolean showBRT = AppBuildUtils.Companion.isBrt();
        if (showBRT) {
            String rootPath =
                    prefs.getBaseUrl() +
                    "self-scanning-service-cst/tenants/" +
                    prefs.getResolvedTenantId() +
                    "/stores/" +
                    ConfigValue.Companion.get(DefaultBusinessUnitSetting.INSTANCE) +
                    "/services/rest/self-scanning/v1/";
            this.client.setBaseUrl(rootPath);
            s = prefs.getAuthorizationHeader();
        } else {
            this.client.setBaseUrl(prefs.getBelbeTorGlobalBaseUrl());
            s = Credentials.basic("<username>", "<password>");
        }

        return client
                .createService(ServiceApi.class)
                .getItemImageUrl(
                        s,
                        ItemImageQuery.Companion.buildQuery(request) // query builder
                );
    }

    @Override
    public Single<JsonObject> fetchTerminals() {
        this.client.setBaseUrl(
                prefs.getConfigServiceBaseUrl()
        );

        // The Basic credentials come from the ConfigServiceUserSetting and
        // ConfigServicePasswordSetting values rather than the stored authorization header.
        ConfigValue.Companion c = ConfigValue.Companion;
        return this.client.createService(ServiceApi.class).getBelbeTorConfigNative(
                Credentials.basic(
                        c.get(ConfigServiceUserSetting.INSTANCE),
                        c.get(ConfigServicePasswordSetting.INSTANCE)
                )
        );
    }

    @Override
    public Single<JsonObject> fetchLocations() {
        // The base URL is the same for both build types. Only the authorization value differs, and
        // the service is created identically in each branch.
        this.client.setBaseUrl(prefs.getConfigServiceBarcodeBaseUrl());

        boolean showBRT = AppBuildUtils.Companion.isBrt();
        String authorization;
        ServiceApi api;
        if (showBRT) {
            api = this.client.createService(ServiceApi.class);
            authorization = prefs.getAuthorizationHeader();
        } else {
            api = this.client.createService(ServiceApi.class);
            ConfigValue.Companion c = ConfigValue.Companion;
            authorization = Credentials.basic(
                    c.get(ConfigServiceUserSetting.INSTANCE),
                    c.get(ConfigServicePasswordSetting.INSTANCE)
            );
        }

        return api.getBarcodeProcessorProperties(
                authorization
        );
    }

    @Override
    public Single<AuthToken> fetchPromotions(Map promotions) {
        // This root is tenant-scoped only, with no stores segment, so tenant t1 gives
        // <base>self-scanning-service/tenants/t1/services/rest/self-scanning/v1/.
        this.client.setBaseUrl(
                prefs.getBaseUrl() +
                "self-scanning-service" +
                "/tenants/" +
                prefs.getUrlTenantId() +
                "/services/rest/self-scanning/v1/"
        );

        // Both keys must be present in the map; a missing key yields null, and the toString call
        // throws NullPointerException.
        String authorization = promotions.get("credentials").toString();
        String customerId = promotions.get("customerId").toString();

        return this.client.createService(ServiceApi.class).getCustomer(authorization, customerId);
    }

    @Override
    public Single<EndOfTripResponse> fetchPromotionDetails(EndOfTripRequest promotionDetailsRequest) {
        // Only the first timeout argument takes the EndOfTripCallTimeoutSetting value; the other
        // three are passed as 0 in both branches.
        long longValue = ConfigValue.Companion.get(EndOfTripCallTimeoutSetting.INSTANCE).longValue();
        ServiceApi apiClient;
        String authorization;

        boolean showBRT = AppBuildUtils.Companion.isBrt();
        if (showBRT) {

            String rootPath =
                    prefs.getBaseUrl() +
                            "self-scanning-service" +
                            "/tenants/" +
                            prefs.getUrlTenantId() +
                            "/stores/" +
                            prefs.getSelectedStoreId() +
                            "/services/rest/self-scanning/v1/";

            this.client.setBaseUrl(rootPath);

            apiClient = this.client.createServiceWithTimeouts(ServiceApi.class, longValue, 0L, 0L, 0L);

            authorization = prefs.getAuthorizationHeader();
        } else {
            this.client.setBaseUrl(prefs.getBelbeTorEotBaseUrl());

            apiClient = this.client.createServiceWithTimeouts(ServiceApi.class, longValue, 0L, 0L, 0L);

            authorization = Credentials.basic("<username>", "<password>");
        }
        // The customer id is sent in the GK-Customer-Id header and the transaction result as the
        // request body.
        return apiClient.endTrip(authorization, promotionDetailsRequest.getCustomerId(), promotionDetailsRequest.getTransactionResult());
    }

    @Override
    public Single<AuthService> fetchTaxRates(String payload) {
        // Builds <base>coo-auth-service/tenants/<tenant>/stores/<business unit>, with the tenant
        // taken from resolveTenantId(true). For example, tenant t1 and unit s9 give
        // <base>coo-auth-service/tenants/t1/stores/s9.
        StringBuilder tb = new StringBuilder();

        tb.append(prefs.getBaseUrl());
        tb.append("coo-auth-service/");
        tb.append("tenants/");
        tb.append(prefs.resolveTenantId(true));
        tb.append("/stores/");

        tb.append(ConfigValue.Companion.get(DefaultBusinessUnitSetting.INSTANCE));

        this.client.setBaseUrl(tb.toString());

        String authorization = Credentials.basic("<username>", "<password>");

        // The payload string is wrapped as a text/plain RequestBody, so it is sent as given rather
        // than converted to JSON.
        RequestBody requestBody =
                RequestBody.create(
                    payload,
                    MediaType.get("text/plain")
                );

        // development builds use the configured token request timeout
        Object rClient;
        boolean isDev = AppBuildUtils.Companion.isDevelopment();
        if (isDev) {
            long longValue = ConfigValue.Companion.get(DevEnvTokenRequestTimeoutSetting.INSTANCE).longValue();
            rClient = this.client.createServiceWithTimeouts(ServiceApi.class, longValue, longValue, longValue, longValue);
        } else {
            rClient = this.client.createService(ServiceApi.class);
        }

        // The Object variable holds either service variant, and the cast restores the ServiceApi
        // type for the call.
        return ((ServiceApi)rClient).requestCustomerToken(
                authorization,
                requestBody
        );
    }

}
