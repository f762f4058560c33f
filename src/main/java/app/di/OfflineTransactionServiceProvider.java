/*
 * Supplies the OfflineTransactionService binding by passing a BasketRepImpl from its provider to
 * BasketModule.bindBasketRepository, so consumers of the service get whatever that method returns
 * for the implementation. get() resolves the implementation on each call; the static proxy uses
 * one supplied by the caller.
 */
package app.di;

import app.provider.BasketRepImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retail.OfflineTransactionService;

public final class OfflineTransactionServiceProvider implements Factory<OfflineTransactionService> {
    private final BasketModule module;

    private final Provider<BasketRepImpl> provider;

    public OfflineTransactionServiceProvider(BasketModule module, Provider<BasketRepImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public OfflineTransactionService get() {
        return Preconditions.checkNotNullFromProvides(
                module.bindBasketRepository(provider.get()));
    }

    public static OfflineTransactionService proxyBindBasketRepository(BasketModule instance, BasketRepImpl implementation) {
        return Preconditions.checkNotNullFromProvides(
                instance.bindBasketRepository(implementation));
    }
}
