package retail;

import com.google.gson.k_2;

import apps.NearbyStoreRequest;
import params.CoopServicesParams;
import app.customerinfo.CustomerInformationParams;
import app.api.dto.CancelEmployeeCardResponse;
import app.api.dto.CouponResponse;
import app.api.dto.CustomerInformationResponse;
import app.api.dto.GetCancelEmployeeCardRequest;
import app.api.dto.LicenseAgreementStatusResponse;
import app.api.dto.NearbyStoreInformationResponse;
import app.api.dto.OnboardingEmployeeCardResponse;
import dto.ScalePriceResult;
import app.api.dto.SetLicenseAgreementStatusRequest;
import template.TemplateRequest;

import yk.o_2;

/**
 * Method names here do not follow the request and response types. For example, fetchConfig takes a
 * TemplateRequest and yields a CouponResponse. Go by the parameter and return types when choosing
 * a call.
 */
public abstract interface TerminalApi
{
    public abstract o_2<CouponResponse> fetchConfig( TemplateRequest paramTemplateRequest );

    public abstract o_2<OnboardingEmployeeCardResponse> fetchReceipt( ScalePriceResult paramScalePriceResult );

    public abstract o_2<CustomerInformationResponse> fetchSession( CustomerInformationParams paramCustomerInformationParams );

    public abstract o_2<LicenseAgreementStatusResponse> fetchPayment( SetLicenseAgreementStatusRequest paramSetLicenseAgreementStatusRequest );

    public abstract o_2<NearbyStoreInformationResponse> fetchCustomer( NearbyStoreRequest paramNearbyStoreRequest );

    /**
     * The result is a k_2, not a dedicated response class.
     */
    public abstract o_2<k_2> fetchSettings( CoopServicesParams paramRalneRixParams );

    public abstract o_2<CancelEmployeeCardResponse> fetchStatus( GetCancelEmployeeCardRequest paramGetCancelEmployeeCardRequest );
}
