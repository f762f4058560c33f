/*
 * Creates the StartOfTripViewModelFactory for Dagger through
 * BelbeTorFactoryModule.provideBelbeTorStore, feeding it an ArticleDependency, a GetCustomerInfo,
 * an AuthServiceRequest, a ConfigServiceRequest and an AppPrefsUtil. It relies on the same module
 * type as BelbeTorPaymentProvider, which builds the end-of-trip factory, and AuthServiceRequest
 * and AppPrefsUtil feed both. The constructor just stores the six references; get() resolves the
 * five providers, while the static proxy offers the same construction with values the caller
 * already holds.
 */
package app.di;

import auth.AuthServiceRequest;
import config.ConfigServiceRequest;
import com.mimetec.ssc.presentation.features.selfscanservice.StartOfTripViewModelFactory;
import com.mimetec.ssc.presentation.util.AppPrefsUtil;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import trip.ArticleDependency;
import trip.GetCustomerInfo;

public final class BelbeTorServiceProvider implements Factory<StartOfTripViewModelFactory> {
  private final BelbeTorFactoryModule module;

  /**
   * Five providers follow, one per parameter of provideBelbeTorStore, declared in the order get()
   * passes them.
   */
  private final Provider<ArticleDependency> articleDependencyProvider;

  private final Provider<GetCustomerInfo> getCustomerInfoProvider;

  private final Provider<AuthServiceRequest> authServiceRequestProvider;

  private final Provider<ConfigServiceRequest> configServiceRequestProvider;

  private final Provider<AppPrefsUtil> appPrefsUtilProvider;

  /**
   * Assignment only; nothing is resolved until get(), so a missing binding shows up at that call
   * rather than here.
   */
  public BelbeTorServiceProvider(BelbeTorFactoryModule module,
      Provider<ArticleDependency> articleDependencyProvider,
      Provider<GetCustomerInfo> getCustomerInfoProvider,
      Provider<AuthServiceRequest> authServiceRequestProvider,
      Provider<ConfigServiceRequest> configServiceRequestProvider,
      Provider<AppPrefsUtil> appPrefsUtilProvider) {
    this.module = module;
    this.articleDependencyProvider = articleDependencyProvider;
    this.getCustomerInfoProvider = getCustomerInfoProvider;
    this.authServiceRequestProvider = authServiceRequestProvider;
    this.configServiceRequestProvider = configServiceRequestProvider;
    this.appPrefsUtilProvider = appPrefsUtilProvider;
  }

  @Override
  public StartOfTripViewModelFactory get() {
    // Each dependency provider is asked anew on every call, in argument order. A null from
    // provideBelbeTorStore throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(
        module.provideBelbeTorStore(
            articleDependencyProvider.get(),
            getCustomerInfoProvider.get(),
            authServiceRequestProvider.get(),
            configServiceRequestProvider.get(),
            appPrefsUtilProvider.get()));
  }

  /**
   * Skips the providers entirely; argument order must match provideBelbeTorStore's parameters, and
   * a null result throws NullPointerException just as get() does.
   */
  public static StartOfTripViewModelFactory proxyProvideBelbeTorStore(
      BelbeTorFactoryModule instance,
      ArticleDependency articleDependency,
      GetCustomerInfo getCustomerInfo,
      AuthServiceRequest authServiceRequest,
      ConfigServiceRequest configServiceRequest,
      AppPrefsUtil appPrefsUtil) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideBelbeTorStore(
            articleDependency,
            getCustomerInfo,
            authServiceRequest,
            configServiceRequest,
            appPrefsUtil));
  }
}
