/*
 * Declares terminal-side calls, each taking one request object and returning an RxJava Single of a
 * response. The response types do not follow the method names. For example, fetchConfig yields a
 * CouponResponse and fetchCustomer yields a NearbyStoreInformationResponse.
 */
package retail;

import com.google.gson.JsonObject;

import apps.NearbyStoreRequest;
import params.CoopServicesParams;
import app.customerinfo.CustomerInformationParams;
import app.api.dto.CancelEmployeeCardResponse;
import app.api.dto.CouponResponse;
import app.api.dto.CustomerInformationResponse;
import app.api.dto.GetCancelEmployeeCardRequest;
import app.api.dto.SetLicenseAgreementStatusResponseDO;
import app.api.dto.NearbyStoreInformationResponse;
import app.api.dto.OnboardingEmployeeCardResponse;
import app.api.dto.OnboardingEmployeeCardRequest;
import app.api.dto.SetLicenseAgreementStatusRequest;
import template.TemplateRequest;

import io.reactivex.Single;

public abstract interface TerminalApi
{
    public abstract Single<CouponResponse> fetchConfig( TemplateRequest paramTemplateRequest );

    /**
     * Takes an OnboardingEmployeeCardRequest and yields an OnboardingEmployeeCardResponse, not a
     * receipt type.
     */
    public abstract Single<OnboardingEmployeeCardResponse> fetchReceipt( OnboardingEmployeeCardRequest paramOnboardingEmployeeCardRequest );

    public abstract Single<CustomerInformationResponse> fetchSession( CustomerInformationParams paramCustomerInformationParams );

    /**
     * Takes a SetLicenseAgreementStatusRequest and yields a SetLicenseAgreementStatusResponseDO.
     */
    public abstract Single<SetLicenseAgreementStatusResponseDO> fetchPayment( SetLicenseAgreementStatusRequest paramSetLicenseAgreementStatusRequest );

    public abstract Single<NearbyStoreInformationResponse> fetchCustomer( NearbyStoreRequest paramNearbyStoreRequest );

    /**
     * The result is a JsonObject, not a dedicated response class.
     */
    public abstract Single<JsonObject> fetchSettings( CoopServicesParams paramRalneRixParams );

    /**
     * Pairs a GetCancelEmployeeCardRequest with a CancelEmployeeCardResponse.
     */
    public abstract Single<CancelEmployeeCardResponse> fetchStatus( GetCancelEmployeeCardRequest paramGetCancelEmployeeCardRequest );
}
