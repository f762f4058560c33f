/*
 * Declares the Retrofit endpoints of the self-scanning REST service as RxJava Singles, each
 * emitting one deserialized response or an error. Every method takes the Authorization header
 * value as its first argument, so the caller decides per call which credentials are sent. Relative
 * paths resolve against the base URL the ApiClient was given before the service was created, and
 * SelfScanningClient sets that root before each call. GET methods carry their parameters in a
 * query map, while POST methods serialize a request object as the body.
 */
package app.remote;

import com.google.gson.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import java.util.Map;

import app.api.dto.CancelEmployeeCardResponse;
import app.api.dto.CouponResponse;
import app.api.dto.CustomerInformationResponse;
import app.api.dto.GetCancelEmployeeCardRequest;
import app.api.dto.SetLicenseAgreementStatusResponseDO;
import app.api.dto.NearbyStoreInformationResponse;
import app.api.dto.OnboardingEmployeeCardRequest;
import app.api.dto.OnboardingEmployeeCardResponse;
import app.api.dto.SetLicenseAgreementStatusRequest;

import io.reactivex.Single;

public interface SelfScanningApi {
    
	/**
	 * Each entry of the map is appended as a query parameter named by its key.
	 */
	@GET("nearby_store_information")
    Single<NearbyStoreInformationResponse> getNearbyStoreInformation(
            @Header("Authorization") String authorization,
            @QueryMap Map<String, String> configSettings
    );

    @POST("cancelation_employee_card")
    Single<CancelEmployeeCardResponse> cancelEmployeeCard(
		    @Header("Authorization") String authorization,
            @Body GetCancelEmployeeCardRequest employeeCardRequest
    );

    @GET("coupon_information")
    Single<CouponResponse> getCouponInformation(
            @Header("Authorization") String authorization,
            @QueryMap Map<String, String> configSettings
    );

    @POST("onboarding_employee_card")
    Single<OnboardingEmployeeCardResponse> onboardEmployeeCard(
		    @Header("Authorization") String authorization,
            @Body OnboardingEmployeeCardRequest employeeCardRequest
    );

    @GET("customer_information")
    Single<CustomerInformationResponse> getCustomerInformation(
            @Header("Authorization") String authorization,
            @QueryMap Map<String, String> configSettings);

    /**
     * Both path segments are substituted from the arguments. For example, applicationType A and
     * version 3 give configuration/apps/A/versions/3/raw. The static Accept and Content-Type
     * headers are sent alongside the dynamic Authorization header.
     */
    @GET("configuration/apps/{applicationType}/versions/{version}/raw")
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    Single<JsonObject> getAppConfiguration(
            @Header("Authorization") String authorization,
            @Path("applicationType") String applicationType,
            @Path("version") String selfScanningVersion,
            @QueryMap Map<String, String> configSettings
    );

    @POST("license_agreement_status")
    Single<SetLicenseAgreementStatusResponseDO> getLicenseAgreementStatus(
            @Header("Authorization") String authorization,
            @Body SetLicenseAgreementStatusRequest setLicenseAgreementStatusRequest
    );
}
