/*
 * Supplies a BasketItemImageViewModelFactory to Dagger by passing a GetItemImageUseCase and an
 * AuthServiceRequest to BasketModule.provideBasketItemController. get() asks both providers on
 * every call, use case first, so the instances it receives depend on how those providers are
 * scoped; the static proxy takes both values from its caller. Either path throws
 * NullPointerException if the module returns null.
 */
package app.di;

import auth.AuthServiceRequest;
import com.mimetec.ssc.presentation.features.basket.basket_item_detail.BasketItemImageViewModelFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import belbetor.GetItemImageUseCase;

public final class BasketItemDetailPresenterProvider
        implements Factory<BasketItemImageViewModelFactory> {
    private final BasketModule module;

    private final Provider<GetItemImageUseCase> getItemImageUseCaseProvider;

    private final Provider<AuthServiceRequest> authServiceRequestProvider;

    public BasketItemDetailPresenterProvider(
            BasketModule module,
            Provider<GetItemImageUseCase> getItemImageUseCaseProvider,
            Provider<AuthServiceRequest> authServiceRequestProvider) {
        this.module = module;
        this.getItemImageUseCaseProvider = getItemImageUseCaseProvider;
        this.authServiceRequestProvider = authServiceRequestProvider;
    }

    @Override
    public BasketItemImageViewModelFactory get() {
        return Preconditions.checkNotNullFromProvides(
                module.provideBasketItemController(
                        getItemImageUseCaseProvider.get(), authServiceRequestProvider.get()));
    }

    /**
     * Parameter order must match provideBasketItemController: the image use case first, then the
     * auth request.
     */
    public static BasketItemImageViewModelFactory proxyProvideBasketItemController(
            BasketModule instance,
            GetItemImageUseCase basketItemImageUseCase,
            AuthServiceRequest authServiceRequest) {
        return Preconditions.checkNotNullFromProvides(
                instance.provideBasketItemController(
                        basketItemImageUseCase, authServiceRequest));
    }
}
