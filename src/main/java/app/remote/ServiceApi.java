/*
 * Declares the Retrofit endpoints used by ServiceClient, each returning an RxJava Single for one
 * response. Every method takes the Authorization value as a parameter, while fixed Accept and
 * Content-Type values are declared per method with @Headers. Paths are relative, so the same
 * interface reaches different services depending on the base URL ServiceClient sets before
 * creating it. Several endpoints use "." or a query string embedded in the path instead of a named
 * resource.
 */
package app.remote;

import com.google.gson.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.Map;

import app.api.dto.GetItemDetailsResponse;
import app.api.dto.GetItemImageUrlResponse;
import app.api.dto.LastMelroRexRequest;
import app.api.dto.LastMelroRexResponse;
import app.api.dto.TransactionPdfResponse;

import app.saleitem.PceTransaction;

import okhttp3.RequestBody;

import tenant.TenantResponse;

import trip.AuthToken;
import trip.BusinessUnit;
import trip.EndOfTripResponse;
import trip.SelfScanningTransactionResult;

import auth.AuthService;

import io.reactivex.Single;

public interface ServiceApi {

    /**
     * The relative path "." resolves to the directory of the base URL, so with a root ending in a
     * slash this requests the root itself.
     */
    @GET(".")
    Single<TenantResponse> getServiceRoot(
            @Header("Authorization") String authorization
    );

    /**
     * Each argument becomes a separate query parameter; warranty is sent as true or false.
     */
    @GET("get_transaction_pdf")
    @Headers("Content-Type:application/json")
    Single<TransactionPdfResponse> getTransactionPdf(
            @Header("Authorization") String authorization,
            @Query("barcode") String barcode,
            @Query("warranty") boolean warranty,
            @Query("appLanguage") String appLocale
    );

    /**
     * Posts the transaction to "." relative to the base URL. The Format=Plain media type parameter
     * is part of both static headers.
     */
    @Headers({
            "Accept: application/json;Format=Plain",
            "Content-Type: application/json;Format=Plain"
    })
    @POST(".")
    Single<PceTransaction> postRoot(
            @Header("Authorization") String authorization,
            @Body PceTransaction pceRequest
    );

    /**
     * The query string is fixed in the relative path, so the request names the properties file
     * resource without any query arguments from the caller.
     */
    @GET("raw?path=./parameter/self-scanning.properties&type=file-resource")
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    Single<JsonObject> getBelbeTorProperties(
            @Header("Authorization") String authorization
    );

    @GET("raw?path=./parameter/barcodeProcessor.properties&type=file-resource")
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    Single<JsonObject> getBarcodeProcessorProperties(
            @Header("Authorization") String authorization
    );

    @GET("business-units/{businessUnitId}")
    Single<BusinessUnit> getBusinessUnit(
            @Header("Authorization") String authorization,
            @Path("businessUnitId") String businessUnitId
    );

    /**
     * encoded = true puts map keys and values into the URL without further percent-encoding, so
     * the caller must supply already-encoded values.
     */
    @GET("get_item_image_url")
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    Single<GetItemImageUrlResponse> getItemImageUrl(
            @Header("Authorization") String authorization,
            @QueryMap(encoded = true) Map<String, String> itemImageRequest
    );

    @GET("getTenantID/{businessUnitId}")
    Single<TenantResponse> getTenantId(
            @Header("Authorization") String authorization,
            @Path("businessUnitId") String businessunitid
    );

    /**
     * The body is an OkHttp RequestBody, so it is sent as given rather than through the converter.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/x-www-form-urlencoded"
    })
    @POST("oauth/customer-token")
    Single<AuthService> requestCustomerToken(
            @Header("Authorization") String authorization,
            @Body RequestBody body
    );

    @GET("get_item_details")
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    Single<GetItemDetailsResponse> getItemDetails(
            @Header("Authorization") String authorization,
            @QueryMap Map<String, String> request
    );

    /**
     * customerId is inserted as a path segment, giving for example customers/123.
     */
    @GET("customers/{customerId}")
    @Headers({
            "Accept: application/json;Format=Plain",
            "Content-Type: application/json;Format=Plain"
    })
    Single<AuthToken> getCustomer(
            @Header("Authorization") String authorization,
            @Path("customerId") String customerId
    );

    @GET("raw?path=./parameter/belbetor-config-native.properties&type=file-resource")
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    Single<JsonObject> getBelbeTorConfigNative(
            @Header("Authorization") String authorization
    );

    @Headers("Content-Type:application/json")
    @POST("last_shopping_trips")
    Single<LastMelroRexResponse> postLastMelroRex(
            @Header("Authorization") String authorization,
            @Body LastMelroRexRequest lastMelroRexRequest
    );

    /**
     * Besides the authorization header, the customer identifier is sent in the GK-Customer-Id
     * header, and the transaction result is serialized as the body.
     */
    @Headers({
            "Accept: application/json;Format=GK-PLAIN-JSON",
            "Content-Type: application/json;Format=GK-PLAIN-JSON"
    })
    @POST("end-of-trip")
    Single<EndOfTripResponse> endTrip(
            @Header("Authorization") String authorization,
            @Header("GK-Customer-Id") String promotionWalletIdOrEan,
            @Body SelfScanningTransactionResult endOfTripRequest
    );
}
