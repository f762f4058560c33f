/*
 * Exposes a SyncDataSourceImpl as RemoteItemSource via SyncModule.provideItemSource, which returns
 * its argument unchanged, so the bound object is the very implementation the provider yields.
 * get() asks the provider on each call; the static proxy takes the implementation directly.
 */
package app.di;

import app.item.RemoteItemSource;
import app.sync.SyncDataSourceImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResourceModuleProvider implements Factory<RemoteItemSource> {
    private final SyncModule module;

    private final Provider<SyncDataSourceImpl> provider;

    public ResourceModuleProvider(SyncModule module, Provider<SyncDataSourceImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public RemoteItemSource get() {
        return Preconditions.checkNotNullFromProvides(
                module.provideItemSource(provider.get()));
    }

    public static RemoteItemSource proxyProvideItemSource(SyncModule instance,
            SyncDataSourceImpl implementation) {
        return Preconditions.checkNotNullFromProvides(
                instance.provideItemSource(implementation));
    }
}
