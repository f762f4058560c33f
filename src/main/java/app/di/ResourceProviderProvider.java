/*
 * Also produces a RemoteItemSource from a SyncDataSourceImpl, but through
 * BasketModule.bindBasketStore rather than SyncModule. get() pulls the implementation from its
 * provider on each call, while the static proxy accepts one directly; a null return throws
 * NullPointerException.
 */
package app.di;

import app.item.RemoteItemSource;
import app.sync.SyncDataSourceImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResourceProviderProvider implements Factory<RemoteItemSource> {
    private final BasketModule module;

    private final Provider<SyncDataSourceImpl> provider;

    public ResourceProviderProvider(BasketModule module, Provider<SyncDataSourceImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public RemoteItemSource get() {
        return Preconditions.checkNotNullFromProvides(
                module.bindBasketStore(provider.get()));
    }

    public static RemoteItemSource proxyBindBasketStore(BasketModule instance, SyncDataSourceImpl implementation) {
        return Preconditions.checkNotNullFromProvides(
                instance.bindBasketStore(implementation));
    }
}
