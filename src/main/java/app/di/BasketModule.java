/*
 * Wires the basket's view model, repository and item use cases from API, context, preferences and
 * scheduler sources. No binding here is scoped, so each injection builds new objects. For example,
 * a request for OfflineTransactionService runs provideBasketRepImpl, which asks for
 * RemoteItemSource, which creates a fresh SyncDataSourceImpl.
 */
package app.di;

import android.content.Context;

import com.google.gson.Gson;
import com.mimetec.ssc.presentation.features.basket.basket_item_detail.BasketItemDetailViewModelFactory;
import com.mimetec.ssc.presentation.features.basket.basket_item_detail.BasketItemImageViewModelFactory;

import network.ApiClient;
import app.config.source.ConfigSourceProvider;
import retail.MainApi;
import app.item.RemoteItemSource;
import app.provider.BasketRepImpl;
import app.provider.CacheFactory;
import app.provider.CacheInjector;
import app.scan2.BasketViewModel;
import app.sync.SyncDataSourceImpl;
import auth.AuthServiceRequest;
import belbetor.*;
import com.mimetec.ssc.presentation.util.AppPrefsUtil;
import dagger.Module;
import dagger.Provides;
import retail.OfflineTransactionService;

/** The basket screens' lookups: master data (BasketRepImpl over the local store, online registration through the sync source) and their view-model factories. */
@Module
public class BasketModule {

    /**
     * Takes twelve per-area basket dependencies plus the auth request and passes them to
     * BasketViewModel in the same order.
     */
    @Provides
    BasketViewModel provideBasketController(BasketViewDependency view, BasketPriceDependency price, BasketDiscountDependency discount,
                                            BasketTaxDependency tax, BasketCouponDependency coupon, BasketCustomerDependency customer,
                                            BasketOfferDependency offer, BasketStoreDependency store, BasketProductDependency product,
                                            BasketTicketDependency ticket, BasketReceiptDependency receipt, AuthServiceRequest authServiceRequest) {
        return new BasketViewModel(view, price, discount, tax, coupon, customer, offer, store, product, ticket, receipt, authServiceRequest);
    }

    /**
     * The repository comes from CacheFactory without Gson or a remote source, and CacheInjector
     * sets both before it is handed out.
     */
    @Provides
    BasketRepImpl provideBasketRepImpl(Context context, Gson gson, RemoteItemSource remoteItemSource) {
        BasketRepImpl repository = CacheFactory.create(context);
        CacheInjector.setGson(repository, gson);
        CacheInjector.setHandler(repository, remoteItemSource);
        return repository;
    }

    /**
     * Exposes the freshly built BasketRepImpl under the OfflineTransactionService type.
     */
    @Provides
    OfflineTransactionService bindBasketRepository(BasketRepImpl repository) {
        return repository;
    }

    @Provides
    SyncDataSourceImpl provideSyncDataSource(ApiClient client, Context context, AppPrefsUtil prefs) {
        return new SyncDataSourceImpl(client, context, prefs);
    }

    /**
     * Any RemoteItemSource request, including the repository's handler, resolves to the
     * SyncDataSourceImpl provided above.
     */
    @Provides
    RemoteItemSource bindBasketStore(SyncDataSourceImpl source) {
        return source;
    }

    /**
     * The image view-model factory gets the use case built by provideGetItemImageUseCase plus the
     * auth request.
     */
    @Provides
    BasketItemImageViewModelFactory provideBasketItemController(GetItemImageUseCase useCase, AuthServiceRequest authServiceRequest) {
        return new BasketItemImageViewModelFactory(useCase, authServiceRequest);
    }

    /**
     * ConfigSourceProvider is passed as the use case's scheduler source, after the API.
     */
    @Provides
    GetItemImageUseCase provideGetItemImageUseCase(MainApi api, ConfigSourceProvider schedulers) {
        return new GetItemImageUseCase(api, schedulers);
    }

    @Provides
    BasketItemDetailViewModelFactory provideBasketItemDetailController(GetItemDetailsUseCase useCase, AuthServiceRequest authServiceRequest) {
        return new BasketItemDetailViewModelFactory(useCase, authServiceRequest);
    }

    /**
     * Uses the same argument order as the image use case: API first, then schedulers.
     */
    @Provides
    GetItemDetailsUseCase provideGetItemDetailsUseCase(MainApi api, ConfigSourceProvider schedulers) {
        return new GetItemDetailsUseCase(api, schedulers);
    }
}
