package app.remote;

import com.google.gson.JsonObject;

import http.Body;
import http.GET;
import http.Header;
import http.Headers;
import http.POST;
import http.Path;
import http.QueryMap;

import java.util.Map;

import app.api.dto.CancelEmployeeCardResponse;
import app.api.dto.CouponResponse;
import app.api.dto.CustomerInformationResponse;
import app.api.dto.GetCancelEmployeeCardRequest;
import app.api.dto.LicenseAgreementStatusResponse;
import app.api.dto.NearbyStoreInformationResponse;
import app.api.dto.OnboardingEmployeeCardRequest;
import app.api.dto.OnboardingEmployeeCardResponse;
import app.api.dto.SetLicenseAgreementStatusRequest;

import async.AsyncResult;

/**
 * Endpoint paths are relative to the base URL the calling client sets just before createService.
 * Each call therefore targets whatever base URL is current.
 */
public interface SelfScanningApi {
    
	/**
	 * Each entry of the map is sent as a query parameter.
	 */
	@GET("nearby_store_information")
    AsyncResult<NearbyStoreInformationResponse> getNearbyStoreInformation(
            @Header("Authorization") String authorization,
            @QueryMap Map<String, String> configSettings
    );

    /**
     * The request object is sent as the POST body.
     */
    @POST("cancelation_employee_card")
    AsyncResult<CancelEmployeeCardResponse> cancelEmployeeCard(
		    @Header("Authorization") String authorization,
            @Body GetCancelEmployeeCardRequest employeeCardRequest
    );

    @GET("coupon_information")
    AsyncResult<CouponResponse> getCouponInformation(
            @Header("Authorization") String authorization,
            @QueryMap Map<String, String> configSettings
    );

    @POST("onboarding_employee_card")
    AsyncResult<OnboardingEmployeeCardResponse> onboardEmployeeCard(
		    @Header("Authorization") String authorization,
            @Body OnboardingEmployeeCardRequest employeeCardRequest
    );

    @GET("customer_information")
    AsyncResult<CustomerInformationResponse> getCustomerInformation(
            @Header("Authorization") String authorization,
            @QueryMap Map<String, String> configSettings);

    /**
     * Both path segments are filled from the arguments. The headers are fixed to JSON for this
     * call only.
     */
    @GET("configuration/apps/{applicationType}/versions/{version}/raw")
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    AsyncResult<JsonObject> getAppConfiguration(
            @Header("Authorization") String authorization,
            @Path("applicationType") String applicationType,
            @Path("version") String selfScanningVersion,
            @QueryMap Map<String, String> configSettings
    );

    /**
     * This is a POST carrying the request body, although the method is named as a getter.
     */
    @POST("license_agreement_status")
    AsyncResult<LicenseAgreementStatusResponse> getLicenseAgreementStatus(
            @Header("Authorization") String authorization,
            @Body SetLicenseAgreementStatusRequest setLicenseAgreementStatusRequest
    );
}
