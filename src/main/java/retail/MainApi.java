package retail;

import com.google.gson.k_2;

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
import order.OrderUpdate;
import promotion.PromotionDetailsRequest;
import tenant.TenantResponse;
import trip.AuthToken;
import trip.OffersResponse;
import trip.PromotionDetails;

import yk.o_2;

/**
 * Several names differ from their types, e.g. fetchTaxRates yields AuthService and fetchPromotions
 * yields AuthToken; go by the types.
 */
public abstract interface MainApi
{
    public abstract o_2<TenantResponse> fetchCatalog( String businessUnitNo );

    public abstract o_2<TenantResponse> fetchStoreByName( String storeName );

    /**
     * Yields k_2 rather than a typed response, as do fetchTerminals and fetchLocations.
     */
    public abstract o_2<k_2> fetchVersion();

    public abstract o_2<GetItemDetailsResponse> fetchOrderDetails( GetItemDetailsRequest paramGetItemDetailsRequest );

    public abstract o_2<LastMelroRexResponse> fetchOrderStatus( LastMelroRexRequest paramLastMelroRexRequest );

    public abstract o_2<OrderUpdate> submitOrderUpdate( OrderUpdate request );

    /**
     * Takes a raw Map, so keys and values are not type-checked; the same holds for
     * fetchPromotions.
     */
    public abstract o_2<OffersResponse> fetchOffers( Map paramMap );

    public abstract o_2<TransactionPdfResponse> fetchReceiptDetails( TransactionPdfRequest  onboardingEmployeeCardRequest );

    public abstract o_2<GetItemImageUrlResponse> fetchBasket( GetItemImageUrlRequest  paramGetItemImageUrlRequest );

    public abstract o_2<k_2> fetchTerminals();

    public abstract o_2<k_2> fetchLocations();

    public abstract o_2<AuthToken> fetchPromotions( Map paramMap );

    public abstract o_2<PromotionDetails> fetchPromotionDetails( PromotionDetailsRequest paramPromotionDetailsRequest );

    public abstract o_2<AuthService> fetchTaxRates(String storeId );
}
