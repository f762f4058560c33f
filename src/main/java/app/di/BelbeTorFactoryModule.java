/*
 * Builds the trip screens' view-model factories from small request objects, each made from the
 * shared API and a ConfigSourceProvider. StartOfTripViewModelFactory draws on the article,
 * customer-info and config requests provided below. EndOfTripViewModelFactory draws on the
 * end-of-trip request. Nothing here is scoped, so every factory injection also builds new
 * requests.
 */
package app.di;

import com.mimetec.ssc.presentation.features.selfscanservice.EndOfTripViewModelFactory;
import com.mimetec.ssc.presentation.features.selfscanservice.StartOfTripViewModelFactory;
import com.mimetec.ssc.presentation.util.AppPrefsUtil;

import app.belbetor.BelbeTorConfigUseCase;
import app.config.source.ConfigSourceProvider;
import auth.AuthServiceRequest;
import config.ConfigServiceRequest;
import dagger.Module;
import dagger.Provides;
import retail.MainApi;
import trip.ArticleDependency;
import trip.GetCustomerInfo;
import trip.GetEndOfTripResponseFromSelfScanningService;

/** The start- and end-of-trip screens' view-model factories and the trip service calls they run ({@link BelbeTorServiceProvider}, {@link BelbeTorPaymentProvider}). */
@Module
public class BelbeTorFactoryModule {

    /**
     * Both factories also take the auth request and AppPrefsUtil; the prefs instance is the
     * singleton from PrefsModule.
     */
    @Provides
    StartOfTripViewModelFactory provideBelbeTorStore(ArticleDependency articleDependency, GetCustomerInfo getCustomerInfo,
                                                     AuthServiceRequest authServiceRequest, ConfigServiceRequest configService, AppPrefsUtil prefs) {
        return new StartOfTripViewModelFactory(articleDependency, getCustomerInfo, authServiceRequest, configService, prefs);
    }

    @Provides
    EndOfTripViewModelFactory provideBelbeTorPayment(GetEndOfTripResponseFromSelfScanningService getEndOfTripResponse,
                                                     AuthServiceRequest authServiceRequest, AppPrefsUtil prefs) {
        return new EndOfTripViewModelFactory(getEndOfTripResponse, authServiceRequest, prefs);
    }

    @Provides
    ArticleDependency provideArticleDependency(ConfigSourceProvider schedulers, MainApi api) {
        return new ArticleDependency(schedulers, api);
    }

    @Provides
    GetCustomerInfo provideGetCustomerInfo(ConfigSourceProvider schedulers, MainApi api) {
        return new GetCustomerInfo(schedulers, api);
    }

    /**
     * BelbeTorConfigUseCase takes the API first and the schedulers second, the reverse of the
     * other requests built in this module.
     */
    @Provides
    BelbeTorConfigUseCase provideBelbeTorConfigUseCase(ConfigSourceProvider schedulers, MainApi api) {
        return new BelbeTorConfigUseCase(api, schedulers);
    }

    /**
     * This ConfigServiceRequest is what provideBelbeTorStore receives as configService.
     */
    @Provides
    ConfigServiceRequest provideConfigServiceRequest(ConfigSourceProvider schedulers, MainApi api) {
        return new ConfigServiceRequest(schedulers, api);
    }

    /**
     * Feeds provideBelbeTorPayment, and a new request is made for each end-of-trip factory.
     */
    @Provides
    GetEndOfTripResponseFromSelfScanningService provideGetEndOfTripResponse(ConfigSourceProvider schedulers, MainApi api) {
        return new GetEndOfTripResponseFromSelfScanningService(schedulers, api);
    }
}
