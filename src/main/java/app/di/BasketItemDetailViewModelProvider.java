/*
 * Supplies a BasketItemDetailViewModelFactory to Dagger through
 * BasketModule.provideBasketItemDetailController, fed a GetItemDetailsUseCase and an
 * AuthServiceRequest. The constructor only stores the module and providers; get() resolves both on
 * each call, use case first, while the static proxy accepts already resolved values. A null from
 * the module method throws NullPointerException in both paths.
 */
package app.di;

import auth.AuthServiceRequest;
import com.mimetec.ssc.presentation.features.basket.basket_item_detail.BasketItemDetailViewModelFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import belbetor.GetItemDetailsUseCase;

public final class BasketItemDetailViewModelProvider
        implements Factory<BasketItemDetailViewModelFactory> {
    private final BasketModule module;

    private final Provider<GetItemDetailsUseCase> getItemDetailsUseCaseProvider;

    private final Provider<AuthServiceRequest> authServiceRequestProvider;

    public BasketItemDetailViewModelProvider(
            BasketModule module,
            Provider<GetItemDetailsUseCase> getItemDetailsUseCaseProvider,
            Provider<AuthServiceRequest> authServiceRequestProvider) {
        this.module = module;
        this.getItemDetailsUseCaseProvider = getItemDetailsUseCaseProvider;
        this.authServiceRequestProvider = authServiceRequestProvider;
    }

    @Override
    public BasketItemDetailViewModelFactory get() {
        return Preconditions.checkNotNullFromProvides(
                module.provideBasketItemDetailController(
                        getItemDetailsUseCaseProvider.get(), authServiceRequestProvider.get()));
    }

    /**
     * Sits beside get() for code that already holds the module and both dependencies; argument
     * order matches the module method, use case then auth request.
     */
    public static BasketItemDetailViewModelFactory proxyProvideBasketItemDetailController(
            BasketModule instance,
            GetItemDetailsUseCase basketItemDetailsUseCase,
            AuthServiceRequest authServiceRequest) {
        return Preconditions.checkNotNullFromProvides(
                instance.provideBasketItemDetailController(
                        basketItemDetailsUseCase, authServiceRequest));
    }
}
