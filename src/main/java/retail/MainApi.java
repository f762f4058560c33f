/*
 * Declares the main retail calls, each returning an RxJava Single that delivers one result or one
 * error. Inputs are a store or business-unit string, a typed request object, a raw Map, or
 * nothing. Result types often differ from what the method names suggest, so callers should go by
 * the declared types.
 */
package retail;

import com.google.gson.JsonObject;

import java.util.Map;

import auth.AuthService;
import app.api.dto.GetItemDetailsRequest;
import app.api.dto.GetItemDetailsResponse;
import app.api.dto.GetItemImageUrlRequest;
import app.api.dto.GetItemImageUrlResponse;
import app.api.dto.LastMelroRexRequest;
import app.api.dto.LastMelroRexResponse;
import app.api.dto.TransactionPdfRequest;
import app.api.dto.TransactionPdfResponse;
import app.saleitem.PceTransaction;
import checkout.EndOfTripRequest;
import tenant.TenantResponse;
import trip.AuthToken;
import trip.BusinessUnit;
import trip.EndOfTripResponse;

import io.reactivex.Single;

public abstract interface MainApi
{
    /**
     * Returns TenantResponse, the same type as fetchStoreByName, although it takes a business unit
     * number.
     */
    public abstract Single<TenantResponse> fetchCatalog( String businessUnitNo );

    public abstract Single<TenantResponse> fetchStoreByName( String storeName );

    /**
     * Yields JsonObject rather than a typed response, as do fetchTerminals and fetchLocations.
     */
    public abstract Single<JsonObject> fetchVersion();

    public abstract Single<GetItemDetailsResponse> fetchOrderDetails( GetItemDetailsRequest paramGetItemDetailsRequest );

    public abstract Single<LastMelroRexResponse> fetchOrderStatus( LastMelroRexRequest paramLastMelroRexRequest );

    public abstract Single<PceTransaction> submitOrderUpdate( PceTransaction request );

    /**
     * The raw Map parameter leaves key and value types unchecked at compile time, and
     * fetchPromotions is declared the same way.
     */
    public abstract Single<BusinessUnit> fetchOffers( Map paramMap );

    public abstract Single<TransactionPdfResponse> fetchReceiptDetails( TransactionPdfRequest  onboardingEmployeeCardRequest );

    public abstract Single<GetItemImageUrlResponse> fetchBasket( GetItemImageUrlRequest  paramGetItemImageUrlRequest );

    public abstract Single<JsonObject> fetchTerminals();

    public abstract Single<JsonObject> fetchLocations();

    public abstract Single<AuthToken> fetchPromotions( Map paramMap );

    public abstract Single<EndOfTripResponse> fetchPromotionDetails( EndOfTripRequest paramEndOfTripRequest );

    /**
     * Yields a Single of AuthService, not a type named for tax rates.
     */
    public abstract Single<AuthService> fetchTaxRates(String storeId );
}
