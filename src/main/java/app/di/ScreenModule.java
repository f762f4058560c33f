/*
 * Registers how each screen is injected. When an activity or fragment asks the app's
 * DispatchingAndroidInjector to inject it, the lookup uses the instance's exact runtime class as
 * the map key. Keys come from three kinds of entries: @ContributesAndroidInjector methods, for
 * which Dagger creates a subcomponent; @Binds entries that map a class to the factory of a
 * subcomponent named in the module annotation; and @Provides lambdas that run members injection
 * and then set extra factories by hand. Each class may appear under only one key, since Dagger
 * rejects duplicate map keys when it builds the graph.
 */
package app.di;

import app.ralnorio.barcode.RalnorioGs1BarcodeFragment;
import com.mimetec.ssc.presentation.features.app_menu.my_cards.enter.MyCardsEnterNumberManuallyFragment;
import app.moreapps.MoreAppsMenuFragment;
import com.mimetec.ssc.presentation.features.basket.valtevo_overview.RabatteOverviewDialogFragment;
import app.zentatra.MelroRexFilterFragment;
import com.mimetec.ssc.presentation.HomeFragment;
import com.mimetec.ssc.presentation.MainActivity;
import com.mimetec.ssc.presentation.SplashFragment;
import com.mimetec.ssc.presentation.features.app_menu.LegalInfoMenuFragment;
import com.mimetec.ssc.presentation.features.app_menu.my_cards.MyCardsMenuFragment;
import com.mimetec.ssc.presentation.features.app_menu.my_cards.enter.MyCardsScanNumberActivity;
import com.mimetec.ssc.presentation.features.payment.PaymentPinEnteringFragment;
import com.mimetec.ssc.presentation.features.super_card_id_login.RalnoRioIdLoginFragment;
import dagger.Binds;
import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import com.google.gson.Gson;
import com.mimetec.ssc.presentation.features.super_card_id_login.RalnoRioIdLoginFragmentInjector;
import com.mimetec.ssc.presentation.features.super_card_id_login.RalnoRioIdLoginViewModelFactory;
import javax.inject.Provider;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.android.ContributesAndroidInjector;
import payment.PaymentOptionsDialog;
import settings.SettingsFragment;
import ui.PublishingDetailsFragment;

/** An injector for every screen that calls AndroidInjection / AndroidSupportInjection. */
@Module(subcomponents = {BarcodeScanActivitySubcomponent.class, BasketActivitySubcomponent.class, BasketFragmentSubcomponent.class, BasketItemDetailFragmentSubcomponent.class, CartSubcomponent.class, CheckoutActivitySubcomponent.class, CouponSubcomponent.class, CustomerSubcomponent.class, DatatransFragmentSubcomponent.class, HomeActivitySubcomponent.class, LoginActivitySubcomponent.class, OfferSubcomponent.class, OrderHistorySubcomponent.class, PaymentSubcomponent.class, ProductSubcomponent2.class, ProfileActivitySubcomponent.class, ReceiptDetailSubcomponent.class, ReceiptSubcomponent2.class, SettingsActivitySubcomponent.class, TicketSubcomponent.class, ConfigurationFragmentSubcomponent.class})
public abstract class ScreenModule {
    // Each contributed method makes Dagger create a subcomponent for the returned type and put its
    // factory in the injector map under that class; only the return type matters, not the method
    // name.
    @ContributesAndroidInjector abstract RalnorioGs1BarcodeFragment ralnorioGs1BarcodeFragment();
    @ContributesAndroidInjector abstract MyCardsEnterNumberManuallyFragment myCardsEnterNumberManuallyFragment();
    @ContributesAndroidInjector abstract PaymentOptionsDialog paymentOptionsDialog();
    @ContributesAndroidInjector abstract SettingsFragment settingsFragment();
    @ContributesAndroidInjector abstract PublishingDetailsFragment publishingDetailsFragment();
    @ContributesAndroidInjector abstract MoreAppsMenuFragment moreAppsMenuFragment();
    @ContributesAndroidInjector abstract MelroRexFilterFragment melroRexFilterFragment();
    // HomeFragment and MainActivity are looked up by exact class, so a subclass of either would
    // need its own entry.
    @ContributesAndroidInjector abstract HomeFragment homeFragment();
    @ContributesAndroidInjector abstract MainActivity mainActivity();
    @ContributesAndroidInjector abstract SplashFragment splashFragment();
    @ContributesAndroidInjector abstract LegalInfoMenuFragment legalInfoMenuFragment();
    @ContributesAndroidInjector abstract MyCardsMenuFragment myCardsMenuFragment();
    @ContributesAndroidInjector abstract MyCardsScanNumberActivity myCardsScanNumberActivity();
    @ContributesAndroidInjector abstract PaymentPinEnteringFragment paymentPinEnteringFragment();
    // From here, each @Binds line maps the class in @ClassKey to the factory of one subcomponent
    // from the module's subcomponents list. The class key, not the method or subcomponent name,
    // decides which screen that subcomponent injects.
    @Binds @IntoMap @ClassKey(com.mimetec.ssc.scanner.belritra.BarcodeScanActivity.class) abstract AndroidInjector.Factory<?> barcodeScanActivitySubcomponent(BarcodeScanActivitySubcomponent.Factory factory);
    @Binds @IntoMap @ClassKey(app.scan2.EndOfTripInProgressFragment.class) abstract AndroidInjector.Factory<?> cartSubcomponent(CartSubcomponent.Factory factory);
    @Binds @IntoMap @ClassKey(melrorex.MelroRexEmptyView.class) abstract AndroidInjector.Factory<?> checkoutActivitySubcomponent(CheckoutActivitySubcomponent.Factory factory);
    // For example, injecting a CardDetailsFragment runs CouponSubcomponent.Factory to build its
    // injector.
    @Binds @IntoMap @ClassKey(carddetails.CardDetailsFragment.class) abstract AndroidInjector.Factory<?> couponSubcomponent(CouponSubcomponent.Factory factory);
    @Binds @IntoMap @ClassKey(app.support.CustomerServiceFragment.class) abstract AndroidInjector.Factory<?> customerSubcomponent(CustomerSubcomponent.Factory factory);
    @Binds @IntoMap @ClassKey(com.mimetec.ssc.presentation.features.payment.DatatransFragment.class) abstract AndroidInjector.Factory<?> datatransFragmentSubcomponent(DatatransFragmentSubcomponent.Factory factory);
    @Binds @IntoMap @ClassKey(app.presentation.account.MyAccountFragment.class) abstract AndroidInjector.Factory<?> homeActivitySubcomponent(HomeActivitySubcomponent.Factory factory);
    @Binds @IntoMap @ClassKey(app.support.WebViewFragment.class) abstract AndroidInjector.Factory<?> loginActivitySubcomponent(LoginActivitySubcomponent.Factory factory);
    // The two LastMelroRexFragment keys name different classes, in app.melrorex and
    // app.zentatra.navigation, so they are separate map entries and do not collide.
    @Binds @IntoMap @ClassKey(app.melrorex.LastMelroRexFragment.class) abstract AndroidInjector.Factory<?> offerSubcomponent(OfferSubcomponent.Factory factory);
    @Binds @IntoMap @ClassKey(app.support.AppMenuFragment.class) abstract AndroidInjector.Factory<?> orderHistorySubcomponent(OrderHistorySubcomponent.Factory factory);
    // A ShoppingTripErrorFragment from package z8 is injected through PaymentSubcomponent.
    @Binds @IntoMap @ClassKey(z8.ShoppingTripErrorFragment.class) abstract AndroidInjector.Factory<?> paymentSubcomponent(PaymentSubcomponent.Factory factory);
    @Binds @IntoMap @ClassKey(app.pdf.ShoppingTripDetailsFragment.class) abstract AndroidInjector.Factory<?> productSubcomponent2(ProductSubcomponent2.Factory factory);
    @Binds @IntoMap @ClassKey(presentation.termsandconditions.TermsAndConditionsFragment.class) abstract AndroidInjector.Factory<?> profileActivitySubcomponent(ProfileActivitySubcomponent.Factory factory);
    @Binds @IntoMap @ClassKey(app.melrorex.error.LastMelroRexErrorScreen.class) abstract AndroidInjector.Factory<?> receiptDetailSubcomponent(ReceiptDetailSubcomponent.Factory factory);
    @Binds @IntoMap @ClassKey(app.tutorial.WatchTutorialFragment.class) abstract AndroidInjector.Factory<?> receiptSubcomponent2(ReceiptSubcomponent2.Factory factory);
    @Binds @IntoMap @ClassKey(app.tutorial.TutorialFragment.class) abstract AndroidInjector.Factory<?> settingsActivitySubcomponent(SettingsActivitySubcomponent.Factory factory);
    @Binds @IntoMap @ClassKey(app.zentatra.navigation.LastMelroRexFragment.class) abstract AndroidInjector.Factory<?> ticketSubcomponent(TicketSubcomponent.Factory factory);
    @Binds @IntoMap @ClassKey(com.mimetec.ssc.presentation.features.configuration.ConfigurationFragment.class) abstract AndroidInjector.Factory<?> configurationFragmentSubcomponent(ConfigurationFragmentSubcomponent.Factory factory);
    // Two more contributed injectors; the payment-method screen is referenced by its full name
    // rather than an import.
    @ContributesAndroidInjector abstract app.payment.selection.PaymentChooseMethodFragment paymentChooseMethodFragment();
    @ContributesAndroidInjector abstract RabatteOverviewDialogFragment rabatteOverviewDialogFragment();
    @Binds @IntoMap @ClassKey(com.mimetec.ssc.presentation.features.basket.ByodBasketFragment.class) abstract AndroidInjector.Factory<?> basketActivitySubcomponent(BasketActivitySubcomponent.Factory factory);
    @Binds @IntoMap @ClassKey(com.mimetec.ssc.presentation.features.basket.BasketFragment.class) abstract AndroidInjector.Factory<?> basketFragmentSubcomponent(BasketFragmentSubcomponent.Factory factory);
    // With these three lines, each of the 21 subcomponents in the module annotation has exactly
    // one class key; a listed subcomponent without one would never be reached through the map.
    @Binds @IntoMap @ClassKey(com.mimetec.ssc.presentation.features.basket.basket_item_detail.BasketItemDetailFragment.class) abstract AndroidInjector.Factory<?> basketItemDetailFragmentSubcomponent(BasketItemDetailFragmentSubcomponent.Factory factory);

    /** The login screen's fields are not @Inject: its own RalnoRioIdLoginFragmentInjector sets them. */
    @Provides @IntoMap @ClassKey(RalnoRioIdLoginFragment.class)
    static AndroidInjector.Factory<?> ralnoRioIdLoginFragment(MembersInjector<RalnoRioIdLoginFragment> members,
                                                             Provider<RalnoRioIdLoginViewModelFactory> viewModelFactory, Gson gson) {
        // The outer lambda is Factory.create and ignores its argument; the inner one is the
        // AndroidInjector whose inject call receives the fragment. The cast gives the lambdas a
        // concrete target type before they are returned as a wildcard factory.
        return (AndroidInjector.Factory<RalnoRioIdLoginFragment>) fragment -> instance -> {
            // Members injection runs first, so any @Inject fields and methods on the fragment are
            // filled before the hand-set values below.
            members.injectMembers(instance);
            // Provider.get() is called at each injection, not when the map is built, so every
            // fragment instance receives whatever the provider yields at that moment.
            RalnoRioIdLoginFragmentInjector.setViewModelFactory(instance, viewModelFactory.get());
            // Gson comes from the method's parameters, so it is resolved when this factory is
            // made, not per injection; it is the AppModule singleton either way.
            RalnoRioIdLoginFragmentInjector.setGson(instance, gson);
        };
    }

    /** The master-data sync (no view): its factory is set by ValueBinder. */
    @Provides @IntoMap @ClassKey(app.binding.MasterDataSyncFragment.class)
    static AndroidInjector.Factory<?> masterDataSyncFragment(MembersInjector<app.binding.MasterDataSyncFragment> members,
                                                            Provider<app.binding.MasterDataViewModelFactory> viewModelFactory) {
        // Same two-level lambda; here the injected instance is a MasterDataSyncFragment.
        return (AndroidInjector.Factory<app.binding.MasterDataSyncFragment>) fragment -> instance -> {
            members.injectMembers(instance);
            // The view-model factory is attached after members injection and is obtained from the
            // provider on every injection.
            app.binding.ValueBinder.bindTarget(instance, viewModelFactory.get());
        };
    }

    /** Start of trip: its factories are set by BelbeTorFragmentInjector and StartOfTripViewModelFactoryInjector. */
    @Provides @IntoMap @ClassKey(com.mimetec.ssc.presentation.features.selfscanservice.StartOfTripFragment.class)
    static AndroidInjector.Factory<?> startOfTripFragment(MembersInjector<com.mimetec.ssc.presentation.features.selfscanservice.StartOfTripFragment> members,
            Provider<com.mimetec.ssc.presentation.features.selfscanservice.StartOfTripViewModelFactory> viewModelFactory,
            Provider<com.mimetec.ssc.presentation.features.selfscanservice.BelbeTorServiceViewModelFactory> byodViewModelFactory,
            Provider<com.mimetec.ssc.presentation.features.app_menu.my_cards.EmployeeCardViewModelFactory> myCardsViewModelFactory) {
        // Three providers are captured, and each is asked for a value only when a
        // StartOfTripFragment is injected.
        return (AndroidInjector.Factory<com.mimetec.ssc.presentation.features.selfscanservice.StartOfTripFragment>) fragment -> instance -> {
            // Runs first, so the @Inject members are in place before the three factories are set.
            members.injectMembers(instance);
            // Sets the trip view-model factory; the two calls after it set the service and
            // employee-card factories through BelbeTorFragmentInjector, in that order.
            com.mimetec.ssc.presentation.features.selfscanservice.StartOfTripViewModelFactoryInjector.injectViewModelFactory(instance, viewModelFactory.get());
            com.mimetec.ssc.presentation.features.selfscanservice.BelbeTorFragmentInjector.injectFirstDependency(instance, byodViewModelFactory.get());
            com.mimetec.ssc.presentation.features.selfscanservice.BelbeTorFragmentInjector.injectSecondDependency(instance, myCardsViewModelFactory.get());
        };
    }

    /** End of trip: its factories are set by EndOfTripViewModelFactoryInjector and EndOfTripFragmentInjector. */
    @Provides @IntoMap @ClassKey(com.mimetec.ssc.presentation.features.selfscanservice.EndOfTripFragment.class)
    static AndroidInjector.Factory<?> endOfTripFragment(MembersInjector<com.mimetec.ssc.presentation.features.selfscanservice.EndOfTripFragment> members,
            Provider<com.mimetec.ssc.presentation.features.selfscanservice.EndOfTripViewModelFactory> viewModelFactory,
            Provider<com.mimetec.ssc.presentation.features.selfscanservice.EndOfTripPaymentViewModelFactory> byodViewModelFactory) {
        // Two providers are captured, and nothing is resolved until an EndOfTripFragment is
        // injected.
        return (AndroidInjector.Factory<com.mimetec.ssc.presentation.features.selfscanservice.EndOfTripFragment>) fragment -> instance -> {
            members.injectMembers(instance);
            // After members injection, the trip factory is set first and the payment factory
            // second.
            com.mimetec.ssc.presentation.features.selfscanservice.EndOfTripViewModelFactoryInjector.injectViewModelFactory(instance, viewModelFactory.get());
            // The payment factory goes through EndOfTripFragmentInjector, a separate helper from
            // the one used for the trip factory.
            com.mimetec.ssc.presentation.features.selfscanservice.EndOfTripFragmentInjector.injectEndOfTripDependency(instance, byodViewModelFactory.get());
        };
    }
}
