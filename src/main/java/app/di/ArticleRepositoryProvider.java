/*
 * Builds MainApi for injection from a ServiceClient that get() pulls from its provider on every
 * call. A null from the module method is rejected with NullPointerException rather than injected.
 */
package app.di;

import app.remote.ServiceClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retail.MainApi;

/**
 * Dagger factory producing MainApi via the module's provideBelbeTorService.
 */
public final class ArticleRepositoryProvider implements Factory<MainApi> {
  private final RepositoryModule module;

  private final Provider<ServiceClient> serviceClientProvider;

  public ArticleRepositoryProvider(RepositoryModule module,
      Provider<ServiceClient> serviceClientProvider) {
    this.module = module;
    this.serviceClientProvider = serviceClientProvider;
  }

  @Override
  public MainApi get() {
    return Preconditions.checkNotNullFromProvides(
        module.provideBelbeTorService(serviceClientProvider.get()));
  }

  /**
   * Same construction for callers that already hold the RepositoryModule and ServiceClient, so no
   * provider is consulted.
   */
  public static MainApi proxyProvideBelbeTorService(RepositoryModule instance,
      ServiceClient serviceClient) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideBelbeTorService(serviceClient));
  }
}
