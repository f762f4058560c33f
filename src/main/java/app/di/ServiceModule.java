/*
 * Dagger module that wires the network layer to the screens. One ApiClient is built from the App
 * and the preferences, and the singleton TerminalApi and ServiceClient are derived from it.
 * Unscoped providers then combine that client, the terminal API, MainApi and AuthServiceRequest
 * with a fresh ConfigSourceProvider into use cases and ViewModel factories. Most use cases are
 * built inline inside a factory provider, so each factory gets its own instances and no two
 * screens share one. Only the three @Singleton bindings are reused across injections; everything
 * else is recreated on every injection.
 */
package app.di;

import android.content.Context;

import com.mimetec.ssc.App;
import com.mimetec.ssc.data.remote.base.RetrofitFactory;
import com.mimetec.ssc.data.remote.base.RetrofitFactoryMembersInjector;
import com.mimetec.ssc.presentation.util.AppPrefsUtil;

import javax.inject.Singleton;

import app.base.fragment.CustomerInformationViewModelFactory;
import app.config.source.ConfigSourceProvider;
import app.coop.usecase.CoopSpecificServicesUseCase;
import app.globalconfig.GlobalConfigViewModelFactory;
import app.remote.PrefsInjector;
import app.remote.SelfScanningClient;
import app.remote.SelfScanningClientProvider;
import app.remote.ServiceClient;
import app.remote.ServiceClientProvider;
import auth.AuthServiceRequest;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.mimetec.ssc.presentation.features.review.ReviewViewModelFactory;

import dagger.Module;
import dagger.Provides;
import network.ApiClient;
import retail.TerminalApi;
import ui.home.ConnectivityViewModelFactory;
import ralnerix.RalneRixUseCase;
import retail.MainApi;
import com.mimetec.ssc.presentation.features.super_card_id_login.RalnoRioIdLoginViewModelFactory;
import app.moreapps.MoreAppsViewModelFactory;
import app.remote2.CatalogClient;
import app.remote2.ProfileLoader;
import app.usecases.GetLastMelroRexUseCase;
import app.usecases.GetTransactionPdfUseCase;
import app.zentatra.navigation.LastMelroRexViewModelFactory;
import com.mimetec.ssc.presentation.features.app_menu.my_cards.EmployeeCardViewModelFactory;
import usecase.coop.PaymentCardCancelUseCase;
import usecase.coop.RalneRixLoadUseCase;
import usecase.coop.RalneRixRequestUseCase;
import viewmodel.ShoppingTripDetailsViewModelFactory;

/** The REST clients (pointed at the base URL setting), their use cases and the screens' view-model factories. */
@Module
public class ServiceModule {

    @Provides
    @Singleton
    ApiClient retrofitService(App app, AppPrefsUtil prefs) {
        RetrofitFactory factory = new RetrofitFactory(app);
        // The preferences are injected into the factory before it is returned, so no provider
        // below ever receives a client without them.
        RetrofitFactoryMembersInjector.inject(factory, prefs);
        return factory;
    }

    /**
     * Also a singleton: the SelfScanningClient is built once from the shared ApiClient and exposed
     * under its TerminalApi type, which is what the use cases below ask for.
     */
    @Provides
    @Singleton
    TerminalApi provideTerminalApi(ApiClient client, AppPrefsUtil prefs) {
        SelfScanningClient terminalApi = SelfScanningClientProvider.provide(client);
        // The preferences are attached after construction and before the instance leaves the
        // provider; keep that order if the construction changes.
        PrefsInjector.injectPrefs(terminalApi, prefs);
        return terminalApi;
    }

    /**
     * Singleton built by ServiceClientProvider from the same shared ApiClient and the preferences.
     */
    @Provides
    @Singleton
    ServiceClient provideServiceClient(ApiClient client, AppPrefsUtil prefs) {
        return ServiceClientProvider.provide(client, prefs);
    }

    /**
     * Unscoped, so every use case and factory that needs it gets a new ConfigSourceProvider,
     * passed as the schedulers argument below.
     */
    @Provides
    ConfigSourceProvider provideConfigSourceProvider() {
        return new ConfigSourceProvider();
    }

    /**
     * Injectable CoopSpecificServicesUseCase over the terminal API; the self-scan service factory
     * below builds its own instance instead of using this one.
     */
    @Provides
    CoopSpecificServicesUseCase provideCustomerInformationUseCase(ConfigSourceProvider schedulers, TerminalApi api) {
        return new CoopSpecificServicesUseCase(schedulers, api);
    }

    /**
     * Same arguments as above, but builds app.coop.RalneRixUseCase; the fully qualified name keeps
     * it apart from the imported ralnerix type.
     */
    @Provides
    app.coop.RalneRixUseCase provideStoreFinderUseCase(ConfigSourceProvider schedulers, TerminalApi api) {
        return new app.coop.RalneRixUseCase(schedulers, api);
    }

    /**
     * The RalneRixUseCase parameter here is the imported ralnerix type, not the app.coop type
     * returned by the provider above.
     */
    @Provides
    GlobalConfigViewModelFactory provideGlobalConfigViewModelFactory(AuthServiceRequest authServiceRequest,
                                                                     RalneRixUseCase globalConfigUseCase) {
        return new GlobalConfigViewModelFactory(authServiceRequest, globalConfigUseCase);
    }

    /**
     * A new review manager is created from the application on each injection and handed to the
     * factory along with the preferences.
     */
    @Provides
    ReviewViewModelFactory provideReviewViewModelFactory(App app, AppPrefsUtil prefs) {
        return new ReviewViewModelFactory(ReviewManagerFactory.create(app), prefs);
    }

    @Provides
    ConnectivityViewModelFactory provideConnectivityViewModelFactory(AppPrefsUtil prefs) {
        return new ConnectivityViewModelFactory(prefs);
    }

    /**
     * This factory and the next wrap a use case built here from MainApi and the schedulers, so
     * that use case lives exactly as long as its factory.
     */
    @Provides
    ShoppingTripDetailsViewModelFactory provideShoppingTripDetailsViewModelFactory(MainApi api, ConfigSourceProvider schedulers,
                                                                                   AuthServiceRequest authServiceRequest) {
        return new ShoppingTripDetailsViewModelFactory(new GetTransactionPdfUseCase(api, schedulers), authServiceRequest);
    }

    @Provides
    LastMelroRexViewModelFactory provideLastMelroRexViewModelFactory(MainApi api, ConfigSourceProvider schedulers,
                                                                     AuthServiceRequest authServiceRequest) {
        return new LastMelroRexViewModelFactory(new GetLastMelroRexUseCase(api, schedulers), authServiceRequest);
    }

    /**
     * Two use cases go over the terminal API, while PaymentCardCancelUseCase gets the preferences
     * instead; all three are new for each factory.
     */
    @Provides
    EmployeeCardViewModelFactory provideEmployeeCardViewModelFactory(ConfigSourceProvider schedulers, TerminalApi api,
                                                                     AppPrefsUtil prefs, AuthServiceRequest authServiceRequest) {
        return new EmployeeCardViewModelFactory(new RalneRixRequestUseCase(schedulers, api),
                new RalneRixLoadUseCase(schedulers, api), new PaymentCardCancelUseCase(schedulers, prefs), authServiceRequest);
    }

    /**
     * The terms screen's loader is an ObservableRequestHandler over the terminal API, not MainApi.
     */
    @Provides
    presentation.termsandconditions.TermsAndConditionsViewModelFactory provideTermsAndConditionsViewModelFactory(
            ConfigSourceProvider schedulers, TerminalApi api, AuthServiceRequest authServiceRequest) {
        return new presentation.termsandconditions.TermsAndConditionsViewModelFactory(
                new app.loader.ObservableRequestHandler(schedulers, api), authServiceRequest);
    }

    /**
     * Four config sources per factory: a local SdcardConfigSource that needs only the schedulers,
     * and three backed by MainApi. BarcodeRulesUseCase and BusinessUnitBelbeTorFetcher are built
     * again in the self-scan provider below as separate instances.
     */
    @Provides
    app.config3.ConfigViewModelFactory provideConfigViewModelFactory(ConfigSourceProvider schedulers, MainApi api) {
        return new app.config3.ConfigViewModelFactory(new app.belbetor.SdcardConfigSource(schedulers),
                new config.BarcodeRulesUseCase(schedulers, api), new app.belbetor.BelbeTorConfigUseCase(api, schedulers),
                new app.bratetix.BusinessUnitBelbeTorFetcher(schedulers, api));
    }

    /**
     * The CatalogClient is made from the shared ApiClient and wrapped by ProfileLoader; each
     * factory gets its own loader and client.
     */
    @Provides
    MoreAppsViewModelFactory provideMoreAppsViewModelFactory(ConfigSourceProvider schedulers, ApiClient client) {
        return new MoreAppsViewModelFactory(new ProfileLoader(schedulers, new CatalogClient(client)));
    }
    /**
     * Mixes both APIs: the template source and the coop services use the terminal API, while the
     * article, customer, config, barcode-rule and business-unit lookups use MainApi.
     */
    @Provides
    com.mimetec.ssc.presentation.features.selfscanservice.BelbeTorServiceViewModelFactory provideBelbeTorServiceViewModelFactory(
            ConfigSourceProvider schedulers, TerminalApi terminalApi, MainApi api, AuthServiceRequest authServiceRequest, AppPrefsUtil prefs) {
        return new com.mimetec.ssc.presentation.features.selfscanservice.BelbeTorServiceViewModelFactory(
                new app.template.fetch.TemplateObservableSource(schedulers, terminalApi), new CoopSpecificServicesUseCase(schedulers, terminalApi),
                new trip.ArticleDependency(schedulers, api), new trip.GetCustomerInfo(schedulers, api), authServiceRequest,
                new config.ConfigServiceRequest(schedulers, api), prefs, new config.BarcodeRulesUseCase(schedulers, api),
                new app.bratetix.BusinessUnitBelbeTorFetcher(schedulers, api));
    }
    @Provides
    com.mimetec.ssc.presentation.features.selfscanservice.EndOfTripPaymentViewModelFactory provideEndOfTripPaymentViewModelFactory(
            ConfigSourceProvider schedulers, MainApi api, ApiClient client, AuthServiceRequest authServiceRequest, AppPrefsUtil prefs) {
        // One PaymentRepoImpl per factory, shared by the init, status, drop and params use cases
        // so they all go through the same repository; the end-of-trip answer comes from MainApi
        // instead.
        retail.PaymentService payments = new app.payment.PaymentRepoImpl(client, prefs);
        return new com.mimetec.ssc.presentation.features.selfscanservice.EndOfTripPaymentViewModelFactory(
                new trip.GetEndOfTripResponseFromSelfScanningService(schedulers, api), new payment.usecase.PaymentInitUseCase(payments, schedulers),
                authServiceRequest, new payment.usecase.PaymentStatusUseCase(payments, schedulers),
                new payment.usecase.DropPaymentUseCase(payments, schedulers), new payment.usecase.PaymentParamsUseCase(payments, schedulers), prefs);
    }

    @Provides
    RalnoRioIdLoginViewModelFactory provideRalnoRioIdLoginViewModelFactory(AuthServiceRequest authServiceRequest) {
        return new RalnoRioIdLoginViewModelFactory(authServiceRequest);
    }
    /**
     * Unscoped, so each injection point gets its own SessionStore instance.
     */
    @Provides
    belbetor.SessionStore provideSessionStore(ConfigSourceProvider schedulers, MainApi api) {
        return new belbetor.SessionStore(schedulers, api);
    }
}
