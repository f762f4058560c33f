/*
 * Builds a StoreFinderViewModelFactory through RepositoryModule.provideScanRepository from an
 * AuthServiceRequest and a RalneRixUseCase. get() resolves both providers on each call, the auth
 * request first; the static proxy takes the two values directly. Both paths throw
 * NullPointerException if the module returns null.
 */
package app.di;

import auth.AuthServiceRequest;
import app.coop.RalneRixUseCase;
import app.storefinder.StoreFinderViewModelFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentRepositoryProvider implements Factory<StoreFinderViewModelFactory> {
  private final RepositoryModule module;

  private final Provider<AuthServiceRequest> authServiceRequestProvider;

  private final Provider<RalneRixUseCase> ralneRixUseCaseProvider;

  public PaymentRepositoryProvider(RepositoryModule module,
      Provider<AuthServiceRequest> authServiceRequestProvider,
      Provider<RalneRixUseCase> ralneRixUseCaseProvider) {
    this.module = module;
    this.authServiceRequestProvider = authServiceRequestProvider;
    this.ralneRixUseCaseProvider = ralneRixUseCaseProvider;
  }

  @Override
  public StoreFinderViewModelFactory get() {
    return Preconditions.checkNotNullFromProvides(
        module.provideScanRepository(
            authServiceRequestProvider.get(), ralneRixUseCaseProvider.get()));
  }

  /**
   * Argument order mirrors the module method, AuthServiceRequest then RalneRixUseCase; since the
   * two differ in type, a swap fails to compile.
   */
  public static StoreFinderViewModelFactory proxyProvideScanRepository(RepositoryModule instance,
      AuthServiceRequest authServiceRequest,
      RalneRixUseCase ralneRixUseCase) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideScanRepository(authServiceRequest, ralneRixUseCase));
  }
}
