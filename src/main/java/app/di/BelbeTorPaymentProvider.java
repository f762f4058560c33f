/*
 * Produces the EndOfTripViewModelFactory by handing a GetEndOfTripResponseFromSelfScanningService,
 * an AuthServiceRequest and an AppPrefsUtil to BelbeTorFactoryModule.provideBelbeTorPayment. The
 * constructor only stores the module and the providers, and resolution happens in get(). The
 * static proxy skips the providers and takes the three values from its caller, still rejecting a
 * null result.
 */
package app.di;

import auth.AuthServiceRequest;
import com.mimetec.ssc.presentation.features.selfscanservice.EndOfTripViewModelFactory;
import com.mimetec.ssc.presentation.util.AppPrefsUtil;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import trip.GetEndOfTripResponseFromSelfScanningService;

public final class BelbeTorPaymentProvider implements Factory<EndOfTripViewModelFactory> {
  private final BelbeTorFactoryModule module;

  private final Provider<GetEndOfTripResponseFromSelfScanningService> getEndOfTripResponseProvider;

  private final Provider<AuthServiceRequest> authServiceRequestProvider;

  private final Provider<AppPrefsUtil> appPrefsUtilProvider;

  /**
   * Keeps the providers unresolved so that each get() receives whatever instance the provider's
   * scope yields at that moment.
   */
  public BelbeTorPaymentProvider(BelbeTorFactoryModule module,
      Provider<GetEndOfTripResponseFromSelfScanningService> getEndOfTripResponseProvider,
      Provider<AuthServiceRequest> authServiceRequestProvider,
      Provider<AppPrefsUtil> appPrefsUtilProvider) {
    this.module = module;
    this.getEndOfTripResponseProvider = getEndOfTripResponseProvider;
    this.authServiceRequestProvider = authServiceRequestProvider;
    this.appPrefsUtilProvider = appPrefsUtilProvider;
  }

  @Override
  public EndOfTripViewModelFactory get() {
    // All three providers are queried on every call. A null from provideBelbeTorPayment fails fast
    // with NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideBelbeTorPayment(
            getEndOfTripResponseProvider.get(),
            authServiceRequestProvider.get(),
            appPrefsUtilProvider.get()));
  }

  /**
   * Callers must pass arguments in the module method's order: end-of-trip response source, auth
   * request, then the preferences helper; no provider is consulted here.
   */
  public static EndOfTripViewModelFactory proxyProvideBelbeTorPayment(BelbeTorFactoryModule instance,
      GetEndOfTripResponseFromSelfScanningService getEndOfTripResponse,
      AuthServiceRequest authServiceRequest,
      AppPrefsUtil appPrefsUtil) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideBelbeTorPayment(
            getEndOfTripResponse, authServiceRequest, appPrefsUtil));
  }
}
