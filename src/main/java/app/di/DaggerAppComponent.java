/*
 * Wires the app's object graph. One top-level component holds the app-wide singletons behind
 * DoubleCheck providers, and a subcomponent per activity or fragment builds that screen's
 * presenters, use cases, repositories and data sources when it is injected.
 * AppComponentFactoryImpl takes the App and creates the component. inject(App) then hands the App
 * a DispatchingAndroidInjector backed by a class-keyed map of 43 builder providers. To inject a
 * screen, the dispatcher finds the provider for the screen's class and gets a new builder; the
 * builder's create checks the instance and makes a subcomponent with fresh module objects, whose
 * inject sets the screen's fields. Subcomponents keep no state of their own, so everything below
 * the shared singletons is built again on each injection.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import base.BaseFragment_MembersInjector;
import base.HintFragment;
import base.HomeFragment_MembersInjector;
import base.LoginStatePresenter;
import base.SplashFragment_MembersInjector;

import basketcases.AddBasketItemUseCase;
import basketcases.ApplyCouponUseCase;
import basketcases.ClearBasketUseCase;
import basketcases.GetBasketItemsUseCase;
import basketcases.GetBasketSummaryUseCase;
import basketcases.GetBasketUseCase;
import basketcases.GetItemDetailUseCase;
import basketcases.GetItemQuantityUseCase;
import basketcases.ObserveBasketUseCase;
import basketcases.RemoveBasketItemUseCase;
import basketcases.RemoveCouponUseCase;
import basketcases.SyncBasketUseCase;
import basketcases.UpdateBasketItemUseCase;
import basketcases.ValidateBasketUseCase;

import basketdata.BasketDataSource;
import basketdata.BasketDataSource_Factory;
import basketdata.BasketDataSource_MembersInjector;

import basketui.BasketFragment_MembersInjector;
import basketui.BasketHintFragment;
import basketui.BasketPresenter;
import basketui.BelbeTorBasketFragment_MembersInjector;

import carddetail.CardDetailFragment;
import carddetail.CardDetailFragment_MembersInjector;

import cards.GetCardsUseCase;
import cards.GetSelectedCardUseCase;
import cards.SaveCardUseCase;

import cardscan.ScanNumberActivity_MembersInjector;

import checkout.CancelTripUseCase;
import checkout.FinishTripUseCase;
import checkout.GetReceiptUseCase;
import checkout.PayTripUseCase;

import checkoutdata.CheckoutDataSource;

import com.mimetec.ssc.App;
import com.mimetec.ssc.AppMembersInjector;
import com.mimetec.ssc.data.remote.base.RetrofitFactory;
import com.mimetec.ssc.domain.interactors.simplified_md.SyncMasterDataUseCase;
import com.mimetec.ssc.presentation.HomeFragment;
import com.mimetec.ssc.presentation.MainActivity;
import com.mimetec.ssc.presentation.MainActivity_MembersInjector;
import com.mimetec.ssc.presentation.SplashFragment;
import com.mimetec.ssc.presentation.features.app_menu.LegalInfoMenuFragment;
import com.mimetec.ssc.presentation.features.app_menu.my_cards.MyCardsMenuFragment;
import com.mimetec.ssc.presentation.features.app_menu.my_cards.MyCardsMenuFragment_MembersInjector;
import com.mimetec.ssc.presentation.features.app_menu.my_cards.MyCardsPresenter;
import com.mimetec.ssc.presentation.features.app_menu.my_cards.enter.MyCardsEnterNumberManuallyFragment;
import com.mimetec.ssc.presentation.features.app_menu.my_cards.enter.MyCardsScanNumberActivity;
import com.mimetec.ssc.presentation.features.basket.BaseBasketFragment_MembersInjector;
import com.mimetec.ssc.presentation.features.basket.BasketFragment;
import com.mimetec.ssc.presentation.features.basket.BelbeTorBasketFragment;
import com.mimetec.ssc.presentation.features.basket.basket_item_detail.BasketItemDetailFragment;
import com.mimetec.ssc.presentation.features.basket.basket_item_detail.BasketItemDetailFragment_MembersInjector;
import com.mimetec.ssc.presentation.features.basket.basket_item_detail.BasketItemDetailPresenter;
import com.mimetec.ssc.presentation.features.basket.basket_item_detail.BasketItemQuantityPresenter;
import com.mimetec.ssc.presentation.features.basket.valtevo_overview.RabatteOverviewDialogFragment;
import com.mimetec.ssc.presentation.features.basket.valtevo_overview.RabatteOverviewDialogFragment_MembersInjector;
import com.mimetec.ssc.presentation.features.configuration.ConfigurationFragment;
import com.mimetec.ssc.presentation.features.payment.DatatransFragment;
import com.mimetec.ssc.presentation.features.payment.PaymentPinEnteringFragment;
import com.mimetec.ssc.presentation.features.review.ReviewPresenter;
import com.mimetec.ssc.presentation.features.selfscanservice.EndOfTripFragment;
import com.mimetec.ssc.presentation.features.selfscanservice.EndOfTripFragment_MembersInjector;
import com.mimetec.ssc.presentation.features.selfscanservice.EndOfTripPresenter;
import com.mimetec.ssc.presentation.features.selfscanservice.ScanBaseFragment_MembersInjector;
import com.mimetec.ssc.presentation.features.selfscanservice.ScanPresenter;
import com.mimetec.ssc.presentation.features.selfscanservice.BelbeTorFragment;
import com.mimetec.ssc.presentation.features.selfscanservice.BelbeTorFragment_MembersInjector;
import com.mimetec.ssc.presentation.features.selfscanservice.BelbeTorTripPresenter;
import com.mimetec.ssc.presentation.features.selfscanservice.TripBaseFragment_MembersInjector;
import com.mimetec.ssc.presentation.features.selfscanservice.TripSummaryPresenter;
import com.mimetec.ssc.presentation.features.simulator.SimulatorActivity;
import com.mimetec.ssc.presentation.features.super_card_id_login.RalnoRioIdLoginFragment;
import com.mimetec.ssc.presentation.features.super_card_id_login.RalnoRioIdLoginFragment_MembersInjector;
import com.mimetec.ssc.presentation.features.super_card_id_login.RalnoRioIdLoginPresenter;
import com.mimetec.ssc.presentation.util.AppPrefsUtil;
import com.mimetec.ssc.scanner.belritra.BarcodeScanActivity;
import com.mimetec.ssc.scanner.belritra.BarcodeScanBaseActivity_MembersInjector;
import com.google.gson.Gson;

import configcases.LoadConfigurationUseCase;
import configcases.SaveEnvironmentUseCase;

import configdata.ConfigDataSource;
import configdata.ConfigDataSource_Factory;

import configrepository.ConfigRepository;

import configui.ConfigurationFragment_MembersInjector;
import configui.ConfigurationPresenter;

import contact.ContactFragment;

import coupons.CouponsFragment;
import coupons.CouponsFragment_MembersInjector;
import coupons.CouponsPresenter;

import customer.LoadCustomerUseCase;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import dialogs.ErrorDialogFragment;
import dialogs.LoadingDialogFragment;
import dialogs.MessageDialogFragment;

import faq.FaqFragment;

import help.HelpFragment;

import hints.TutorialHelper;

import homecases.LoadHomeOffersUseCase;

import homeoffers.HomeOffersPresenter;

import imprint.ImprintFragment;

import infocases.LoadInfoUseCase;

import infodata.InfoDataSource;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import language.LanguageFragment;

import local.CustomerDataSource;
import local.CustomerDataSource_Factory;
import local.CustomerDataSource_MembersInjector;
import local.SessionDataSource;
import local.SessionDataSource_Factory;

import login.CheckLoginUseCase;

import masterdata.MasterDataSource;

import masterrepository.MasterDataRepository;

import notifications.NotificationsFragment;

import offercases.LoadCouponsUseCase;
import offercases.LoadOffersUseCase;

import offerlist.OffersPresenter;

import offers.OffersFragment;
import offers.OffersFragment_MembersInjector;

import onboarding.OnboardingFragment;
import onboarding.OnboardingFragment_MembersInjector;

import paymentresult.PaymentResultFragment;

import presenter.PresenterFactory;
import presenter.ScanNumberPresenter;

import privacy.PrivacyFragment;

import rating.AppReviewManager;

import receipt.ReceiptFragment;

import remote.RetrofitFactoryProvider_Factory;
import remote.RetrofitService;

import repository.BasketRepository;
import repository.CheckoutRepository;
import repository.CustomerRepository;
import repository.InfoRepository;
import repository.SessionRepository;

import rx.SchedulerProvider;

import scanhelp.ScanHelpFragment;
import scanhelp.ScanTipsFragment;

import scanning.CheckScanStateUseCase;
import scanning.LookupProductUseCase;

import session.GetSessionUseCase;

import splash.SplashPresenter;

import startup.StartupUseCase;

import store.GetStoreUseCase;

import storeinfo.StoreInfoFragment;
import storeinfo.StoreInfoFragment_MembersInjector;
import storeinfo.StoreInfoPresenter;

import summary.BasketSummaryPresenter;

import sync.SyncFragment;
import sync.SyncFragment_MembersInjector;
import sync.SyncPresenter;

import syncdata.UpdateMasterDataUseCase;

import terms.TermsFragment;

import trip.EndTripUseCase;
import trip.GetTripUseCase;
import trip.StartTripUseCase;

import vouchercases.LoadVouchersUseCase;

import vouchers.VouchersFragment;
import vouchers.VouchersFragment_MembersInjector;
import vouchers.VouchersPresenter;

/**
 * The constructor is private, so instances come only from AppComponentFactoryImpl.create. Each
 * instance owns its own set of scoped singletons. Two components made for the same App would
 * therefore hold two AppPrefsUtil objects, two RetrofitService objects and two ScanNumberPresenter
 * objects.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Kept after construction because getContext needs it on every call. PrefsModule is only
     * passed to initialize and is not stored.
     */
    private final AppModule appModule;

    /**
     * The application given to the factory; getContext pairs it with appModule each time it is
     * called, without caching the result.
     */
    private final App app;

    /**
     * Passed to every builder that the anonymous providers in initialize create, so builders and
     * their subcomponents read the singleton providers of this exact component.
     */
    private final DaggerAppComponent self = this;

    /**
     * One builder provider per injectable screen class, 43 in all. Each is assigned once in
     * initialize, is never reassigned, and is read only when
     * getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf builds the class-keyed map.
     */
    private Provider<BasketFragmentSubcomponent.Builder> basketFragmentSubcomponentBuilderProvider;

    /**
     * Its builder supplies fresh SessionModule and BasketModule objects to the item detail
     * subcomponent.
     */
    private Provider<BasketItemDetailFragmentSubcomponent.Builder> basketItemDetailFragmentSubcomponentBuilderProvider;

    /**
     * Its builder supplies fresh SessionModule and SyncModule objects; the sync subcomponent
     * builds two master-data repositories per injection.
     */
    private Provider<SyncFragmentSubcomponent.Builder> syncFragmentSubcomponentBuilderProvider;

    /**
     * Its builder supplies fresh SessionModule and ConfigurationModule objects.
     */
    private Provider<ConfigurationFragmentSubcomponent.Builder> configurationFragmentSubcomponentBuilderProvider;

    /**
     * Leads to a subcomponent with no module objects that sets only the BaseFragment members.
     */
    private Provider<BasketHintFragmentSubcomponent.Builder> basketHintFragmentSubcomponentBuilderProvider;

    /**
     * Leads to a subcomponent whose inject sets nothing on the activity.
     */
    private Provider<SimulatorActivitySubcomponent.Builder> simulatorActivitySubcomponentBuilderProvider;

    /**
     * Leads to a subcomponent that sets only AppPrefsUtil, through the dialog's own members
     * injector.
     */
    private Provider<RabatteOverviewDialogFragmentSubcomponent.Builder> rabatteOverviewDialogFragmentSubcomponentBuilderProvider;

    /**
     * Its builder supplies fresh SessionModule and MainModule objects. The subcomponent also gives
     * MainActivity a dispatching injector of its own.
     */
    private Provider<MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;

    /**
     * Leads to a subcomponent that sets only AppPrefsUtil, through BarcodeScanBaseActivity's
     * members injector.
     */
    private Provider<BarcodeScanActivitySubcomponent.Builder> barcodeScanActivitySubcomponentBuilderProvider;

    /**
     * Its builder supplies fresh SessionModule and MainModule objects for the scan, trip and cards
     * presenters.
     */
    private Provider<BelbeTorFragmentSubcomponent.Builder> belbeTorFragmentSubcomponentBuilderProvider;

    /**
     * Its builder passes MainModule first and SessionModule second, matching that subcomponent's
     * constructor.
     */
    private Provider<EndOfTripFragmentSubcomponent.Builder> endOfTripFragmentSubcomponentBuilderProvider;

    /**
     * Its builder supplies fresh SessionModule and MainModule objects for the splash and
     * login-state presenters.
     */
    private Provider<SplashFragmentSubcomponent.Builder> splashFragmentSubcomponentBuilderProvider;

    /**
     * Its builder supplies MainModule and HomeModule. This is the one screen whose session
     * repository comes from HomeModule instead of SessionModule.
     */
    private Provider<HomeFragmentSubcomponent.Builder> homeFragmentSubcomponentBuilderProvider;

    /**
     * Leads to a subcomponent with no module objects; only BaseFragment members are set.
     */
    private Provider<HintFragmentSubcomponent.Builder> hintFragmentSubcomponentBuilderProvider;

    private Provider<ErrorDialogFragmentSubcomponent.Builder> errorDialogFragmentSubcomponentBuilderProvider;

    /**
     * This one, together with the error dialog, hint, notifications and scan help and tips
     * providers around it, leads to a base-members-only subcomponent.
     */
    private Provider<LegalInfoMenuFragmentSubcomponent.Builder> legalInfoMenuFragmentSubcomponentBuilderProvider;

    /**
     * Its builder supplies only an AppMenuModule. The store info subcomponent needs no session
     * repository.
     */
    private Provider<StoreInfoFragmentSubcomponent.Builder> storeInfoFragmentSubcomponentBuilderProvider;

    private Provider<NotificationsFragmentSubcomponent.Builder> notificationsFragmentSubcomponentBuilderProvider;

    private Provider<ScanHelpFragmentSubcomponent.Builder> scanHelpFragmentSubcomponentBuilderProvider;

    private Provider<ScanTipsFragmentSubcomponent.Builder> scanTipsFragmentSubcomponentBuilderProvider;

    /**
     * Its builder supplies fresh SessionModule and MainModule objects; the login presenter needs
     * one session use case.
     */
    private Provider<RalnoRioIdLoginFragmentSubcomponent.Builder> ralnoRioIdLoginFragmentSubcomponentBuilderProvider;

    private Provider<LoadingDialogFragmentSubcomponent.Builder> loadingDialogFragmentSubcomponentBuilderProvider;

    private Provider<MessageDialogFragmentSubcomponent.Builder> messageDialogFragmentSubcomponentBuilderProvider;

    /**
     * Its builder supplies SessionModule and AppMenuModule. The vouchers use case reads from a
     * customer repository.
     */
    private Provider<VouchersFragmentSubcomponent.Builder> vouchersFragmentSubcomponentBuilderProvider;

    private Provider<LanguageFragmentSubcomponent.Builder> languageFragmentSubcomponentBuilderProvider;

    private Provider<HelpFragmentSubcomponent.Builder> helpFragmentSubcomponentBuilderProvider;

    /**
     * Its builder supplies SessionModule and AppMenuModule; both coupon use cases read from
     * session repositories.
     */
    private Provider<CouponsFragmentSubcomponent.Builder> couponsFragmentSubcomponentBuilderProvider;

    private Provider<ContactFragmentSubcomponent.Builder> contactFragmentSubcomponentBuilderProvider;

    private Provider<TermsFragmentSubcomponent.Builder> termsFragmentSubcomponentBuilderProvider;

    private Provider<PrivacyFragmentSubcomponent.Builder> privacyFragmentSubcomponentBuilderProvider;

    private Provider<ImprintFragmentSubcomponent.Builder> imprintFragmentSubcomponentBuilderProvider;

    /**
     * Its builder supplies SessionModule and AppMenuModule, in that order, like the coupons and
     * vouchers builders.
     */
    private Provider<OffersFragmentSubcomponent.Builder> offersFragmentSubcomponentBuilderProvider;

    private Provider<FaqFragmentSubcomponent.Builder> faqFragmentSubcomponentBuilderProvider;

    /**
     * Its builder supplies AppMenuModule first and SessionModule second, as the card detail
     * builder does.
     */
    private Provider<MyCardsMenuFragmentSubcomponent.Builder> myCardsMenuFragmentSubcomponentBuilderProvider;

    private Provider<MyCardsEnterNumberManuallyFragmentSubcomponent.Builder> myCardsEnterNumberManuallyFragmentSubcomponentBuilderProvider;

    /**
     * Leads to the activity subcomponent that sets AppPrefsUtil and the shared
     * ScanNumberPresenter.
     */
    private Provider<MyCardsScanNumberActivitySubcomponent.Builder> myCardsScanNumberActivitySubcomponentBuilderProvider;

    /**
     * This one and the payment providers after it lead to subcomponents that set only the
     * BaseFragment members.
     */
    private Provider<ReceiptFragmentSubcomponent.Builder> receiptFragmentSubcomponentBuilderProvider;

    private Provider<PaymentPinEnteringFragmentSubcomponent.Builder> paymentPinEnteringFragmentSubcomponentBuilderProvider;

    private Provider<PaymentResultFragmentSubcomponent.Builder> paymentResultFragmentSubcomponentBuilderProvider;

    private Provider<DatatransFragmentSubcomponent.Builder> datatransFragmentSubcomponentBuilderProvider;

    /**
     * Its builder supplies four module objects (session, basket, summary and main), more than any
     * other builder here.
     */
    private Provider<BelbeTorBasketFragmentSubcomponent.Builder> belbeTorBasketFragmentSubcomponentBuilderProvider;

    private Provider<OnboardingFragmentSubcomponent.Builder> onboardingFragmentSubcomponentBuilderProvider;

    /**
     * Its builder supplies AppMenuModule and SessionModule for the cards presenter.
     */
    private Provider<CardDetailFragmentSubcomponent.Builder> cardDetailFragmentSubcomponentBuilderProvider;

    /**
     * Scoped with DoubleCheck. Every BaseFragment, MainActivity and MyCardsScanNumberActivity
     * injected by this component therefore receives the same ScanNumberPresenter object, created
     * on the first get.
     */
    private Provider<ScanNumberPresenter> scanNumberPresenterProvider;

    /**
     * Wraps the App passed to the constructor; InstanceFactory returns that same object on every
     * get.
     */
    private Provider<App> appProvider;

    /**
     * Scoped SharedPreferences, created from appModule and the App on the first get. AppPrefsUtil
     * is built on top of it.
     */
    private Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * Scoped Gson, created through GsonFactory with appModule on the first get.
     */
    private Provider<Gson> provideGsonProvider;

    /**
     * The most widely read dependency: almost every inject method and many data sources, use cases
     * and presenters call get on it. The first get builds it from PrefsModule, the preferences and
     * Gson, creating those two first if they don't exist yet.
     */
    private Provider<AppPrefsUtil> appPrefsUtilProvider;

    /**
     * Not scoped: each get asks AppModule for the context again. Its only reader,
     * retrofitFactoryProvider, is scoped, so in practice it is read once per component.
     */
    private Provider<Context> provideContextProvider;

    /**
     * Scoped RetrofitFactory, built from the context and AppPrefsUtil on the first get. It is read
     * only by retrofitServiceProvider.
     */
    private Provider<RetrofitFactory> retrofitFactoryProvider;

    /**
     * Scoped RetrofitService that every session, customer, master-data, checkout and info data
     * source built by the subcomponents receives. The first get can pull in the whole chain:
     * RetrofitFactory, AppPrefsUtil, Gson and SharedPreferences.
     */
    private Provider<RetrofitService> retrofitServiceProvider;

    /**
     * Stores appModule and app before initialize runs, so getContext works by the time any
     * provider is used. prefsModuleParam is consumed by initialize and then dropped.
     */
    private DaggerAppComponent(AppModule appModuleParam, PrefsModule prefsModuleParam, App appParam) {
        this.appModule = appModuleParam;
        this.app = appParam;
        // Until this returns, every provider field is null. Nothing here calls get on a provider,
        // so no object is built during construction.
        initialize(appModuleParam, prefsModuleParam, appParam);
    }

    /**
     * Returns a new factory on each call. The caller must set the application on it before create,
     * or create throws.
     */
    public static AppComponent.AppComponentFactory builder() {
        return new AppComponentFactoryImpl();
    }

    /**
     * Calls AppModule with the stored app on every use and caches nothing. Subcomponents use it
     * for MasterDataSource, BasketDataSource, ConfigDataSource, both sync use cases and the review
     * manager.
     */
    private Context getContext() {
        return AppModule_ProvideContextFactory.provideContext(appModule, app);
    }

    /**
     * Builds a new 43-entry map and a new dispatcher on every call. injectApp and
     * injectMainActivity each call it, so the App and MainActivity hold different dispatcher
     * objects backed by the same builder providers. The empty second map means the dispatcher has
     * no string-keyed entries.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
        return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * Assigns every provider field. The singleton providers at the end must keep their order,
     * because each factory captures the provider objects passed to it, so a provider has to be
     * assigned before the line that hands it on. Assigning a DoubleCheck provider builds nothing;
     * the wrapped factory runs only on the first get.
     */
    private void initialize(final AppModule appModuleParam, final PrefsModule prefsModuleParam,
            final App appParam) {
        // The builder providers capture only self, so they can be assigned in any order and do not
        // depend on the singleton providers set below.
        this.basketFragmentSubcomponentBuilderProvider =
                new Provider<BasketFragmentSubcomponent.Builder>() {
                    @Override
                    public BasketFragmentSubcomponent.Builder get() {
                        // Each get returns a new builder, so two injections never share builder or
                        // module objects.
                        return new BasketFragmentSubcomponentBuilder(self);
                    }
                };

        this.basketItemDetailFragmentSubcomponentBuilderProvider =
                new Provider<BasketItemDetailFragmentSubcomponent.Builder>() {
                    @Override
                    public BasketItemDetailFragmentSubcomponent.Builder get() {
                        return new BasketItemDetailFragmentSubcomponentBuilder(self);
                    }
                };

        this.syncFragmentSubcomponentBuilderProvider =
                new Provider<SyncFragmentSubcomponent.Builder>() {
                    @Override
                    public SyncFragmentSubcomponent.Builder get() {
                        return new SyncFragmentSubcomponentBuilder(self);
                    }
                };

        this.configurationFragmentSubcomponentBuilderProvider =
                new Provider<ConfigurationFragmentSubcomponent.Builder>() {
                    @Override
                    public ConfigurationFragmentSubcomponent.Builder get() {
                        return new ConfigurationFragmentSubcomponentBuilder(self);
                    }
                };

        this.basketHintFragmentSubcomponentBuilderProvider =
                new Provider<BasketHintFragmentSubcomponent.Builder>() {
                    @Override
                    public BasketHintFragmentSubcomponent.Builder get() {
                        return new BasketHintFragmentSubcomponentBuilder(self);
                    }
                };

        this.simulatorActivitySubcomponentBuilderProvider =
                new Provider<SimulatorActivitySubcomponent.Builder>() {
                    @Override
                    public SimulatorActivitySubcomponent.Builder get() {
                        return new SimulatorActivitySubcomponentBuilder(self);
                    }
                };

        this.rabatteOverviewDialogFragmentSubcomponentBuilderProvider =
                new Provider<RabatteOverviewDialogFragmentSubcomponent.Builder>() {
                    @Override
                    public RabatteOverviewDialogFragmentSubcomponent.Builder get() {
                        return new RabatteOverviewDialogFragmentSubcomponentBuilder(self);
                    }
                };

        this.mainActivitySubcomponentBuilderProvider =
                new Provider<MainActivitySubcomponent.Builder>() {
                    @Override
                    public MainActivitySubcomponent.Builder get() {
                        // The resulting subcomponent is the only one that also installs a
                        // dispatcher into the object it injects.
                        return new MainActivitySubcomponentBuilder(self);
                    }
                };

        this.barcodeScanActivitySubcomponentBuilderProvider =
                new Provider<BarcodeScanActivitySubcomponent.Builder>() {
                    @Override
                    public BarcodeScanActivitySubcomponent.Builder get() {
                        return new BarcodeScanActivitySubcomponentBuilder(self);
                    }
                };

        this.belbeTorFragmentSubcomponentBuilderProvider =
                new Provider<BelbeTorFragmentSubcomponent.Builder>() {
                    @Override
                    public BelbeTorFragmentSubcomponent.Builder get() {
                        // Builders hold nothing but the component reference, so creating one is
                        // cheap and has no side effects.
                        return new BelbeTorFragmentSubcomponentBuilder(self);
                    }
                };

        this.endOfTripFragmentSubcomponentBuilderProvider =
                new Provider<EndOfTripFragmentSubcomponent.Builder>() {
                    @Override
                    public EndOfTripFragmentSubcomponent.Builder get() {
                        return new EndOfTripFragmentSubcomponentBuilder(self);
                    }
                };

        this.splashFragmentSubcomponentBuilderProvider =
                new Provider<SplashFragmentSubcomponent.Builder>() {
                    @Override
                    public SplashFragmentSubcomponent.Builder get() {
                        return new SplashFragmentSubcomponentBuilder(self);
                    }
                };

        this.homeFragmentSubcomponentBuilderProvider =
                new Provider<HomeFragmentSubcomponent.Builder>() {
                    @Override
                    public HomeFragmentSubcomponent.Builder get() {
                        return new HomeFragmentSubcomponentBuilder(self);
                    }
                };

        this.hintFragmentSubcomponentBuilderProvider =
                new Provider<HintFragmentSubcomponent.Builder>() {
                    @Override
                    public HintFragmentSubcomponent.Builder get() {
                        return new HintFragmentSubcomponentBuilder(self);
                    }
                };

        this.errorDialogFragmentSubcomponentBuilderProvider =
                new Provider<ErrorDialogFragmentSubcomponent.Builder>() {
                    @Override
                    public ErrorDialogFragmentSubcomponent.Builder get() {
                        return new ErrorDialogFragmentSubcomponentBuilder(self);
                    }
                };

        this.legalInfoMenuFragmentSubcomponentBuilderProvider =
                new Provider<LegalInfoMenuFragmentSubcomponent.Builder>() {
                    @Override
                    public LegalInfoMenuFragmentSubcomponent.Builder get() {
                        return new LegalInfoMenuFragmentSubcomponentBuilder(self);
                    }
                };

        this.storeInfoFragmentSubcomponentBuilderProvider =
                new Provider<StoreInfoFragmentSubcomponent.Builder>() {
                    @Override
                    public StoreInfoFragmentSubcomponent.Builder get() {
                        return new StoreInfoFragmentSubcomponentBuilder(self);
                    }
                };

        this.notificationsFragmentSubcomponentBuilderProvider =
                new Provider<NotificationsFragmentSubcomponent.Builder>() {
                    @Override
                    public NotificationsFragmentSubcomponent.Builder get() {
                        return new NotificationsFragmentSubcomponentBuilder(self);
                    }
                };

        this.scanHelpFragmentSubcomponentBuilderProvider =
                new Provider<ScanHelpFragmentSubcomponent.Builder>() {
                    @Override
                    public ScanHelpFragmentSubcomponent.Builder get() {
                        return new ScanHelpFragmentSubcomponentBuilder(self);
                    }
                };

        this.scanTipsFragmentSubcomponentBuilderProvider =
                new Provider<ScanTipsFragmentSubcomponent.Builder>() {
                    @Override
                    public ScanTipsFragmentSubcomponent.Builder get() {
                        return new ScanTipsFragmentSubcomponentBuilder(self);
                    }
                };

        this.ralnoRioIdLoginFragmentSubcomponentBuilderProvider =
                new Provider<RalnoRioIdLoginFragmentSubcomponent.Builder>() {
                    @Override
                    public RalnoRioIdLoginFragmentSubcomponent.Builder get() {
                        return new RalnoRioIdLoginFragmentSubcomponentBuilder(self);
                    }
                };

        this.loadingDialogFragmentSubcomponentBuilderProvider =
                new Provider<LoadingDialogFragmentSubcomponent.Builder>() {
                    @Override
                    public LoadingDialogFragmentSubcomponent.Builder get() {
                        return new LoadingDialogFragmentSubcomponentBuilder(self);
                    }
                };

        this.messageDialogFragmentSubcomponentBuilderProvider =
                new Provider<MessageDialogFragmentSubcomponent.Builder>() {
                    @Override
                    public MessageDialogFragmentSubcomponent.Builder get() {
                        return new MessageDialogFragmentSubcomponentBuilder(self);
                    }
                };

        this.vouchersFragmentSubcomponentBuilderProvider =
                new Provider<VouchersFragmentSubcomponent.Builder>() {
                    @Override
                    public VouchersFragmentSubcomponent.Builder get() {
                        return new VouchersFragmentSubcomponentBuilder(self);
                    }
                };

        this.languageFragmentSubcomponentBuilderProvider =
                new Provider<LanguageFragmentSubcomponent.Builder>() {
                    @Override
                    public LanguageFragmentSubcomponent.Builder get() {
                        return new LanguageFragmentSubcomponentBuilder(self);
                    }
                };

        this.helpFragmentSubcomponentBuilderProvider =
                new Provider<HelpFragmentSubcomponent.Builder>() {
                    @Override
                    public HelpFragmentSubcomponent.Builder get() {
                        return new HelpFragmentSubcomponentBuilder(self);
                    }
                };

        this.couponsFragmentSubcomponentBuilderProvider =
                new Provider<CouponsFragmentSubcomponent.Builder>() {
                    @Override
                    public CouponsFragmentSubcomponent.Builder get() {
                        return new CouponsFragmentSubcomponentBuilder(self);
                    }
                };

        this.contactFragmentSubcomponentBuilderProvider =
                new Provider<ContactFragmentSubcomponent.Builder>() {
                    @Override
                    public ContactFragmentSubcomponent.Builder get() {
                        return new ContactFragmentSubcomponentBuilder(self);
                    }
                };

        this.termsFragmentSubcomponentBuilderProvider =
                new Provider<TermsFragmentSubcomponent.Builder>() {
                    @Override
                    public TermsFragmentSubcomponent.Builder get() {
                        return new TermsFragmentSubcomponentBuilder(self);
                    }
                };

        this.privacyFragmentSubcomponentBuilderProvider =
                new Provider<PrivacyFragmentSubcomponent.Builder>() {
                    @Override
                    public PrivacyFragmentSubcomponent.Builder get() {
                        return new PrivacyFragmentSubcomponentBuilder(self);
                    }
                };

        this.imprintFragmentSubcomponentBuilderProvider =
                new Provider<ImprintFragmentSubcomponent.Builder>() {
                    @Override
                    public ImprintFragmentSubcomponent.Builder get() {
                        return new ImprintFragmentSubcomponentBuilder(self);
                    }
                };

        this.offersFragmentSubcomponentBuilderProvider =
                new Provider<OffersFragmentSubcomponent.Builder>() {
                    @Override
                    public OffersFragmentSubcomponent.Builder get() {
                        return new OffersFragmentSubcomponentBuilder(self);
                    }
                };

        this.faqFragmentSubcomponentBuilderProvider =
                new Provider<FaqFragmentSubcomponent.Builder>() {
                    @Override
                    public FaqFragmentSubcomponent.Builder get() {
                        return new FaqFragmentSubcomponentBuilder(self);
                    }
                };

        this.myCardsMenuFragmentSubcomponentBuilderProvider =
                new Provider<MyCardsMenuFragmentSubcomponent.Builder>() {
                    @Override
                    public MyCardsMenuFragmentSubcomponent.Builder get() {
                        return new MyCardsMenuFragmentSubcomponentBuilder(self);
                    }
                };

        this.myCardsEnterNumberManuallyFragmentSubcomponentBuilderProvider =
                new Provider<MyCardsEnterNumberManuallyFragmentSubcomponent.Builder>() {
                    @Override
                    public MyCardsEnterNumberManuallyFragmentSubcomponent.Builder get() {
                        return new MyCardsEnterNumberManuallyFragmentSubcomponentBuilder(self);
                    }
                };

        this.myCardsScanNumberActivitySubcomponentBuilderProvider =
                new Provider<MyCardsScanNumberActivitySubcomponent.Builder>() {
                    @Override
                    public MyCardsScanNumberActivitySubcomponent.Builder get() {
                        return new MyCardsScanNumberActivitySubcomponentBuilder(self);
                    }
                };

        this.receiptFragmentSubcomponentBuilderProvider =
                new Provider<ReceiptFragmentSubcomponent.Builder>() {
                    @Override
                    public ReceiptFragmentSubcomponent.Builder get() {
                        return new ReceiptFragmentSubcomponentBuilder(self);
                    }
                };

        this.paymentPinEnteringFragmentSubcomponentBuilderProvider =
                new Provider<PaymentPinEnteringFragmentSubcomponent.Builder>() {
                    @Override
                    public PaymentPinEnteringFragmentSubcomponent.Builder get() {
                        return new PaymentPinEnteringFragmentSubcomponentBuilder(self);
                    }
                };

        this.paymentResultFragmentSubcomponentBuilderProvider =
                new Provider<PaymentResultFragmentSubcomponent.Builder>() {
                    @Override
                    public PaymentResultFragmentSubcomponent.Builder get() {
                        return new PaymentResultFragmentSubcomponentBuilder(self);
                    }
                };

        this.datatransFragmentSubcomponentBuilderProvider =
                new Provider<DatatransFragmentSubcomponent.Builder>() {
                    @Override
                    public DatatransFragmentSubcomponent.Builder get() {
                        return new DatatransFragmentSubcomponentBuilder(self);
                    }
                };

        this.belbeTorBasketFragmentSubcomponentBuilderProvider =
                new Provider<BelbeTorBasketFragmentSubcomponent.Builder>() {
                    @Override
                    public BelbeTorBasketFragmentSubcomponent.Builder get() {
                        return new BelbeTorBasketFragmentSubcomponentBuilder(self);
                    }
                };

        this.onboardingFragmentSubcomponentBuilderProvider =
                new Provider<OnboardingFragmentSubcomponent.Builder>() {
                    @Override
                    public OnboardingFragmentSubcomponent.Builder get() {
                        return new OnboardingFragmentSubcomponentBuilder(self);
                    }
                };

        this.cardDetailFragmentSubcomponentBuilderProvider =
                new Provider<CardDetailFragmentSubcomponent.Builder>() {
                    @Override
                    public CardDetailFragmentSubcomponent.Builder get() {
                        return new CardDetailFragmentSubcomponentBuilder(self);
                    }
                };

        // Scoped: one ScanNumberPresenter for the whole component, made by PresenterFactory on the
        // first get.
        this.scanNumberPresenterProvider = DoubleCheck.provider(PresenterFactory.create());
        // Must come before sharedPreferencesProvider, which captures this provider object.
        this.appProvider = InstanceFactory.create(appParam);
        // Captures appProvider as it is at this moment, so this line has to stay after the
        // assignment above; the preferences are built only on the first get.
        this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(appModuleParam, appProvider));
        // Scoped so that AppPrefsUtil, both basket fragments, RalnoRioIdLoginFragment and every
        // BasketDataSource use one Gson instance.
        this.provideGsonProvider = DoubleCheck.provider(GsonFactory.create(appModuleParam));
        // Needs sharedPreferencesProvider and provideGsonProvider already assigned. The resulting
        // AppPrefsUtil is one object shared by every injection site.
        this.appPrefsUtilProvider = DoubleCheck.provider(PrefsModule_AppPrefsUtilFactory.create(prefsModuleParam, sharedPreferencesProvider, provideGsonProvider));
        // Left unscoped on purpose of use: its single reader just below is scoped, so the context
        // is fetched once per RetrofitFactory.
        this.provideContextProvider =
                AppModule_ProvideContextFactory.create(appModuleParam, appProvider);
        // Captures the context and AppPrefsUtil providers, so both must be set before this line.
        // The RetrofitFactory is built on the first RetrofitService request.
        this.retrofitFactoryProvider =
                DoubleCheck.provider(RetrofitFactoryProvider_Factory.create(provideContextProvider,
                        appPrefsUtilProvider));
        // Last in the chain because it depends on retrofitFactoryProvider. After the first get,
        // every remote data source built by any subcomponent receives this same RetrofitService.
        this.retrofitServiceProvider = DoubleCheck
                .provider(AppModule_RetrofitServiceFactory.create(appModuleParam, retrofitFactoryProvider));
    }

    /**
     * Each call gives the App a newly built dispatcher over the same builder providers.
     */
    private App injectApp(App instance) {
        // Without this the App has no dispatcher for finding screen builders by class.
        AppMembersInjector.injectDispatchingActivityInjector(instance, getDispatchingAndroidInjectorOfObject());
        return instance;
    }

    /**
     * Maps each screen class to its builder provider. The raw Provider casts let each typed
     * builder provider sit under the map's shared value type, and the dispatcher later calls
     * create on the builder that the provider returns. The 43 passed to newMapBuilder is a size
     * hint equal to the number of put calls. A new screen needs a field, a provider in initialize,
     * an entry here, and a builder and subcomponent class.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
        return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(43)
                .put(BasketFragment.class, (Provider) basketFragmentSubcomponentBuilderProvider)
                .put(BasketItemDetailFragment.class, (Provider) basketItemDetailFragmentSubcomponentBuilderProvider)
                .put(SyncFragment.class, (Provider) syncFragmentSubcomponentBuilderProvider)
                .put(ConfigurationFragment.class, (Provider) configurationFragmentSubcomponentBuilderProvider)
                .put(BasketHintFragment.class, (Provider) basketHintFragmentSubcomponentBuilderProvider)
                .put(SimulatorActivity.class, (Provider) simulatorActivitySubcomponentBuilderProvider)
                .put(RabatteOverviewDialogFragment.class, (Provider) rabatteOverviewDialogFragmentSubcomponentBuilderProvider)
                .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
                .put(BarcodeScanActivity.class, (Provider) barcodeScanActivitySubcomponentBuilderProvider)
                .put(BelbeTorFragment.class, (Provider) belbeTorFragmentSubcomponentBuilderProvider)
                .put(EndOfTripFragment.class, (Provider) endOfTripFragmentSubcomponentBuilderProvider)
                .put(SplashFragment.class, (Provider) splashFragmentSubcomponentBuilderProvider)
                .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
                .put(HintFragment.class, (Provider) hintFragmentSubcomponentBuilderProvider)
                .put(ErrorDialogFragment.class, (Provider) errorDialogFragmentSubcomponentBuilderProvider)
                .put(LegalInfoMenuFragment.class, (Provider) legalInfoMenuFragmentSubcomponentBuilderProvider)
                .put(StoreInfoFragment.class, (Provider) storeInfoFragmentSubcomponentBuilderProvider)
                .put(NotificationsFragment.class, (Provider) notificationsFragmentSubcomponentBuilderProvider)
                .put(ScanHelpFragment.class, (Provider) scanHelpFragmentSubcomponentBuilderProvider)
                .put(ScanTipsFragment.class, (Provider) scanTipsFragmentSubcomponentBuilderProvider)
                .put(RalnoRioIdLoginFragment.class, (Provider) ralnoRioIdLoginFragmentSubcomponentBuilderProvider)
                .put(LoadingDialogFragment.class, (Provider) loadingDialogFragmentSubcomponentBuilderProvider)
                .put(MessageDialogFragment.class, (Provider) messageDialogFragmentSubcomponentBuilderProvider)
                .put(VouchersFragment.class, (Provider) vouchersFragmentSubcomponentBuilderProvider)
                .put(LanguageFragment.class, (Provider) languageFragmentSubcomponentBuilderProvider)
                .put(HelpFragment.class, (Provider) helpFragmentSubcomponentBuilderProvider)
                .put(CouponsFragment.class, (Provider) couponsFragmentSubcomponentBuilderProvider)
                .put(ContactFragment.class, (Provider) contactFragmentSubcomponentBuilderProvider)
                .put(TermsFragment.class, (Provider) termsFragmentSubcomponentBuilderProvider)
                .put(PrivacyFragment.class, (Provider) privacyFragmentSubcomponentBuilderProvider)
                .put(ImprintFragment.class, (Provider) imprintFragmentSubcomponentBuilderProvider)
                .put(OffersFragment.class, (Provider) offersFragmentSubcomponentBuilderProvider)
                .put(FaqFragment.class, (Provider) faqFragmentSubcomponentBuilderProvider)
                .put(MyCardsMenuFragment.class, (Provider) myCardsMenuFragmentSubcomponentBuilderProvider)
                .put(MyCardsEnterNumberManuallyFragment.class, (Provider) myCardsEnterNumberManuallyFragmentSubcomponentBuilderProvider)
                .put(MyCardsScanNumberActivity.class, (Provider) myCardsScanNumberActivitySubcomponentBuilderProvider)
                .put(ReceiptFragment.class, (Provider) receiptFragmentSubcomponentBuilderProvider)
                .put(PaymentPinEnteringFragment.class, (Provider) paymentPinEnteringFragmentSubcomponentBuilderProvider)
                .put(PaymentResultFragment.class, (Provider) paymentResultFragmentSubcomponentBuilderProvider)
                .put(DatatransFragment.class, (Provider) datatransFragmentSubcomponentBuilderProvider)
                .put(BelbeTorBasketFragment.class, (Provider) belbeTorBasketFragmentSubcomponentBuilderProvider)
                .put(OnboardingFragment.class, (Provider) onboardingFragmentSubcomponentBuilderProvider)
                .put(CardDetailFragment.class, (Provider) cardDetailFragmentSubcomponentBuilderProvider)
                .build();
    }

    /**
     * The only AppComponent injection method implemented here. The App gets its dispatcher only
     * through this call.
     */
    @Override
    public void inject(App app) {
        injectApp(app);
    }

    /**
     * Builds CardDetailFragment's graph: the BaseFragment members from the shared singletons, plus
     * a MyCardsPresenter made from the AppMenuModule and SessionModule objects that the builder
     * created.
     */
    private static final class CardDetailFragmentSubcomponentImpl implements CardDetailFragmentSubcomponent {
        /**
         * Source of the scoped singletons. Nothing else this class produces is kept between calls.
         */
        private final DaggerAppComponent appComponent;

        /**
         * Supplies the customer repository and the cards presenter through AppMenuModule's
         * factories.
         */
        private final AppMenuModule appMenuModule;

        /**
         * Supplies the session repository used by the session use case.
         */
        private final SessionModule sessionModule;

        /**
         * The fragment is accepted but not stored; inject receives it again.
         */
        private CardDetailFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, AppMenuModule appMenuModuleParam,
                SessionModule sessionModuleParam, CardDetailFragment instance) {
            this.appComponent = appComponentParam;
            this.appMenuModule = appMenuModuleParam;
            this.sessionModule = sessionModuleParam;
        }

        /**
         * Each call makes a new GetSessionUseCase on a new session repository chain, with its own
         * SchedulerProvider.
         */
        private GetSessionUseCase getSessionUseCase() {
            return new GetSessionUseCase(getSessionRepository(), new SchedulerProvider());
        }

        /**
         * Built on a customer repository whose data source uses the shared RetrofitService.
         */
        private GetCardsUseCase getCardsUseCase() {
            return new GetCardsUseCase(new SchedulerProvider(), getCustomerRepository());
        }

        /**
         * The only card use case here that is built on AppPrefsUtil instead of a repository.
         */
        private GetSelectedCardUseCase getSelectedCardUseCase() {
            return new GetSelectedCardUseCase(new SchedulerProvider(), appComponent.appPrefsUtilProvider.get());
        }

        /**
         * AppMenuModule's binding for CustomerRepository. MainModule has its own binding for the
         * same type, which other screens use.
         */
        private CustomerRepository getCustomerRepository() {
            return AppMenuModule_ProvideCustomerRepositoryFactory.provideCustomerRepository(appMenuModule, getCustomerDataSource());
        }

        /**
         * Construction happens in two steps: the factory builds the data source from
         * RetrofitService, then injectCustomerDataSource sets AppPrefsUtil. That field is
         * therefore still unset while the constructor runs.
         */
        private CustomerDataSource getCustomerDataSource() {
            return injectCustomerDataSource(CustomerDataSource_Factory.newInstance(appComponent.retrofitServiceProvider.get()));
        }

        /**
         * BaseFragment members are set first, then the presenter. One call opens two customer
         * repository chains (save and cards) and one session chain.
         */
        private CardDetailFragment injectCardDetailFragment(CardDetailFragment instance) {
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            // The cards presenter goes in through CardDetailFragment's own injector, after the
            // base class members.
            CardDetailFragment_MembersInjector.injectMyCardsPresenter(instance, getMyCardsPresenter());
            return instance;
        }

        /**
         * Sets AppPrefsUtil on an already constructed data source and returns the same object, so
         * getCustomerDataSource can chain the two steps.
         */
        private CustomerDataSource injectCustomerDataSource(CustomerDataSource instance) {
            CustomerDataSource_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            return instance;
        }

        /**
         * The arguments follow AppMenuModule's order: save, cards, selected card, session.
         * BelbeTorFragment's MainModule version puts the selected card before cards.
         */
        private MyCardsPresenter getMyCardsPresenter() {
            return AppMenuModule_ProvideMyCardsPresenterFactory.provideMyCardsPresenter(appMenuModule, getSaveCardUseCase(), getCardsUseCase(), getSelectedCardUseCase(), getSessionUseCase());
        }

        /**
         * A separate customer repository from the one getCardsUseCase uses, because
         * getCustomerRepository builds a new chain on each call.
         */
        private SaveCardUseCase getSaveCardUseCase() {
            return new SaveCardUseCase(new SchedulerProvider(), getCustomerRepository());
        }

        /**
         * SessionModule's binding, fed a session data source requested on this call.
         */
        private SessionRepository getSessionRepository() {
            return SessionModule_ProvideSessionRepositoryFactory.provideSessionRepository(sessionModule, getSessionDataSource());
        }

        /**
         * Made from RetrofitService and AppPrefsUtil, both scoped; the data source object itself
         * is not kept.
         */
        private SessionDataSource getSessionDataSource() {
            return SessionDataSource_Factory.newInstance(appComponent.retrofitServiceProvider.get(), appComponent.appPrefsUtilProvider.get());
        }

        @Override
        public void inject(CardDetailFragment instance) {
            // The dispatcher calls this on the subcomponent that the builder's create returned.
            injectCardDetailFragment(instance);
        }
    }

    /**
     * The smallest graph with any members: only AppPrefsUtil, set through OnboardingFragment's own
     * injector. There are no module objects and no BaseFragment members.
     */
    private static final class OnboardingFragmentSubcomponentImpl implements OnboardingFragmentSubcomponent {
        private final DaggerAppComponent appComponent;

        private OnboardingFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, OnboardingFragment instance) {
            // The fragment instance is not kept.
            this.appComponent = appComponentParam;
        }

        private OnboardingFragment injectOnboardingFragment(OnboardingFragment instance) {
            // The only value this screen receives; it is the component-wide AppPrefsUtil.
            OnboardingFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            return instance;
        }

        @Override
        public void inject(OnboardingFragment instance) {
            injectOnboardingFragment(instance);
        }
    }

    /**
     * BelbeTorBasketFragment receives the base fragment, basket-base and basket fragment members,
     * plus its own trip presenter. It builds the largest graph of any screen; see
     * getBasketPresenter and getBelbeTorTripPresenter.
     */
    private static final class BelbeTorBasketFragmentSubcomponentImpl implements BelbeTorBasketFragmentSubcomponent {
        /**
         * Source of RetrofitService, AppPrefsUtil, Gson, ScanNumberPresenter and context.
         * Everything else is built per call.
         */
        private final DaggerAppComponent appComponent;

        /**
         * The four module objects are new for each create. SessionModule gives session
         * repositories; BasketModule gives basket and master-data repositories plus the basket and
         * quantity presenters; SummaryModule gives the summary presenter; MainModule gives the
         * trip presenter and the customer repository.
         */
        private final BasketModule basketModule;

        private final SessionModule sessionModule;

        private final SummaryModule summaryModule;

        private final MainModule mainModule;

        /**
         * The parameter order (session, basket, summary, main) differs from the field order. Every
         * parameter type is distinct, so a swapped argument in the builder would not compile.
         */
        private BelbeTorBasketFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, SessionModule sessionModuleParam,
                BasketModule basketModuleParam, SummaryModule summaryModuleParam, MainModule mainModuleParam,
                BelbeTorBasketFragment instance) {
            this.appComponent = appComponentParam;
            this.basketModule = basketModuleParam;
            this.sessionModule = sessionModuleParam;
            this.summaryModule = summaryModuleParam;
            this.mainModule = mainModuleParam;
        }

        /**
         * One call builds eleven basket use cases, each with its own BasketDataSource and
         * MasterDataSource. It also opens eleven session repository chains (one for the basket
         * presenter, two each for summary and quantity, six for the trip presenter) and two
         * customer repository chains.
         */
        private BelbeTorBasketFragment injectBelbeTorBasketFragment(BelbeTorBasketFragment instance) {
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            // BaseBasketFragment's injector sets the basket presenter, so this screen shares that
            // field with BasketFragment.
            BaseBasketFragment_MembersInjector.injectBasketPresenter(instance, getBasketPresenter());
            BasketFragment_MembersInjector.injectSummaryPresenter(instance, getBasketSummaryPresenter());
            BasketFragment_MembersInjector.injectItemQuantityPresenter(instance, getBasketItemQuantityPresenter());
            // The same Gson object that every BasketDataSource below receives.
            BasketFragment_MembersInjector.injectGson(instance, appComponent.provideGsonProvider.get());
            // The trip presenter is set last, after all the BasketFragment members.
            BelbeTorBasketFragment_MembersInjector.injectTripPresenter(instance, getBelbeTorTripPresenter());
            return instance;
        }

        /**
         * Sets AppPrefsUtil after construction; used by both customer repository chains the trip
         * presenter needs.
         */
        private CustomerDataSource injectCustomerDataSource(CustomerDataSource instance) {
            CustomerDataSource_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            return instance;
        }

        /**
         * The quantity use case reads from a session repository, not from the basket repository.
         */
        private GetItemQuantityUseCase getItemQuantityUseCase() {
            return new GetItemQuantityUseCase(getSessionRepository(), new SchedulerProvider());
        }

        /**
         * BasketModule's binding; its two use cases each open their own session chain.
         */
        private BasketItemQuantityPresenter getBasketItemQuantityPresenter() {
            return BasketModule_ProvideItemQuantityPresenterFactory.provideItemQuantityPresenter(basketModule, getItemQuantityUseCase(), getSessionUseCase());
        }

        private GetBasketSummaryUseCase getBasketSummaryUseCase() {
            return new GetBasketSummaryUseCase(getSessionRepository(), new SchedulerProvider());
        }

        /**
         * SummaryModule's binding; the summary and session use cases get separate session
         * repositories.
         */
        private BasketSummaryPresenter getBasketSummaryPresenter() {
            return SummaryModule_ProvideSummaryPresenterFactory.provideSummaryPresenter(summaryModule, getBasketSummaryUseCase(), getSessionUseCase());
        }

        /**
         * Called eleven times during one inject, each time with a new session data source request.
         */
        private SessionRepository getSessionRepository() {
            return SessionModule_ProvideSessionRepositoryFactory.provideSessionRepository(sessionModule, getSessionDataSource());
        }

        private SessionDataSource getSessionDataSource() {
            return SessionDataSource_Factory.newInstance(appComponent.retrofitServiceProvider.get(), appComponent.appPrefsUtilProvider.get());
        }

        /**
         * Called once per BasketDataSource, so each of the eleven basket repositories ends up with
         * its own master-data repository.
         */
        private MasterDataRepository getMasterDataRepository() {
            return BasketModule_ProvideMasterDataRepositoryFactory.provideMasterDataRepository(basketModule, getMasterDataSource());
        }

        /**
         * Constructed directly, without a factory, from RetrofitService, the context and
         * AppPrefsUtil.
         */
        private MasterDataSource getMasterDataSource() {
            return new MasterDataSource(appComponent.retrofitServiceProvider.get(), appComponent.getContext(), appComponent.appPrefsUtilProvider.get());
        }

        /**
         * Trip, store, session, lookup, scan-state and start-trip use cases all read from session
         * repositories; only the two customer use cases do not.
         */
        private GetTripUseCase getTripUseCase() {
            return new GetTripUseCase(getSessionRepository(), new SchedulerProvider());
        }

        private GetStoreUseCase getStoreUseCase() {
            return new GetStoreUseCase(new SchedulerProvider(), getSessionRepository());
        }

        private GetSessionUseCase getSessionUseCase() {
            return new GetSessionUseCase(getSessionRepository(), new SchedulerProvider());
        }

        /**
         * The constructor takes only the context; Gson and the master-data repository are set
         * afterwards in injectBasketDataSource.
         */
        private BasketDataSource getBasketDataSource() {
            return injectBasketDataSource(BasketDataSource_Factory.newInstance(appComponent.getContext()));
        }

        /**
         * BasketModule's binding. Every basket use case calls this, so none of the eleven share a
         * repository.
         */
        private BasketRepository getBasketRepository() {
            return BasketModule_ProvideBasketRepositoryFactory.provideBasketRepository(basketModule, getBasketDataSource());
        }

        private BasketPresenter getBasketPresenter() {
            // Twelve arguments: the eleven basket use cases in the order the module method
            // declares, then the session use case.
            return BasketModule_ProvideBasketPresenterFactory.provideBasketPresenter(basketModule, getObserveBasketUseCase(), getValidateBasketUseCase(), getUpdateBasketItemUseCase(), getApplyCouponUseCase(), getAddBasketItemUseCase(), getClearBasketUseCase(), getBasketItemsUseCase(), getBasketUseCase(), getRemoveCouponUseCase(), getRemoveBasketItemUseCase(), getSyncBasketUseCase(), getSessionUseCase());
        }

        /**
         * Nine arguments, with AppPrefsUtil between the lookup and scan-state use cases. Two of
         * them read customer repositories and six read session repositories.
         */
        private BelbeTorTripPresenter getBelbeTorTripPresenter() {
            // The same MainModule binding that BelbeTorFragment uses, so both screens get equally
            // built trip presenters.
            return MainModule_ProvideTripPresenterFactory.provideTripPresenter(mainModule, getLoadCustomerUseCase(), getCheckLoginUseCase(), getTripUseCase(), getStartTripUseCase(), getSessionUseCase(), getLookupProductUseCase(), appComponent.appPrefsUtilProvider.get(), getCheckScanStateUseCase(), getStoreUseCase());
        }

        private LookupProductUseCase getLookupProductUseCase() {
            return new LookupProductUseCase(getSessionRepository(), new SchedulerProvider());
        }

        private CheckScanStateUseCase getCheckScanStateUseCase() {
            return new CheckScanStateUseCase(getSessionRepository(), new SchedulerProvider());
        }

        /**
         * MainModule's binding, unlike the AppMenuModule binding used by the cards and vouchers
         * screens.
         */
        private CustomerRepository getCustomerRepository() {
            return MainModule_ProvideCustomerRepositoryFactory.provideCustomerRepository(mainModule, getCustomerDataSource());
        }

        /**
         * AppPrefsUtil is set after the factory returns, as in every subcomponent that builds this
         * type.
         */
        private CustomerDataSource getCustomerDataSource() {
            return injectCustomerDataSource(CustomerDataSource_Factory.newInstance(appComponent.retrofitServiceProvider.get()));
        }

        /**
         * Takes the scheduler first, then the repository; the customer use cases here all use that
         * order.
         */
        private LoadCustomerUseCase getLoadCustomerUseCase() {
            return new LoadCustomerUseCase(new SchedulerProvider(), getCustomerRepository());
        }

        private CheckLoginUseCase getCheckLoginUseCase() {
            return new CheckLoginUseCase(new SchedulerProvider(), getCustomerRepository());
        }

        private StartTripUseCase getStartTripUseCase() {
            return new StartTripUseCase(getSessionRepository(), new SchedulerProvider());
        }

        /**
         * Every basket use case below takes the repository first, except RemoveBasketItemUseCase.
         */
        private AddBasketItemUseCase getAddBasketItemUseCase() {
            return new AddBasketItemUseCase(getBasketRepository(), new SchedulerProvider());
        }

        private ClearBasketUseCase getClearBasketUseCase() {
            return new ClearBasketUseCase(getBasketRepository(), new SchedulerProvider());
        }

        private GetBasketUseCase getBasketUseCase() {
            return new GetBasketUseCase(getBasketRepository(), new SchedulerProvider());
        }

        private GetBasketItemsUseCase getBasketItemsUseCase() {
            return new GetBasketItemsUseCase(getBasketRepository(), new SchedulerProvider());
        }

        private ObserveBasketUseCase getObserveBasketUseCase() {
            return new ObserveBasketUseCase(getBasketRepository(), new SchedulerProvider());
        }

        /**
         * Takes the scheduler first, unlike the other basket use cases.
         */
        private RemoveBasketItemUseCase getRemoveBasketItemUseCase() {
            return new RemoveBasketItemUseCase(new SchedulerProvider(), getBasketRepository());
        }

        private UpdateBasketItemUseCase getUpdateBasketItemUseCase() {
            return new UpdateBasketItemUseCase(getBasketRepository(), new SchedulerProvider());
        }

        private ApplyCouponUseCase getApplyCouponUseCase() {
            return new ApplyCouponUseCase(getBasketRepository(), new SchedulerProvider());
        }

        private RemoveCouponUseCase getRemoveCouponUseCase() {
            return new RemoveCouponUseCase(getBasketRepository(), new SchedulerProvider());
        }

        private SyncBasketUseCase getSyncBasketUseCase() {
            return new SyncBasketUseCase(getBasketRepository(), new SchedulerProvider());
        }

        private ValidateBasketUseCase getValidateBasketUseCase() {
            return new ValidateBasketUseCase(getBasketRepository(), new SchedulerProvider());
        }

        /**
         * Sets Gson before the master-data repository; both are set only after the data source's
         * constructor has run.
         */
        private BasketDataSource injectBasketDataSource(BasketDataSource instance) {
            // The component-wide Gson, so basket data and the fragment's Gson field use one
            // instance.
            BasketDataSource_MembersInjector.injectGson(instance, appComponent.provideGsonProvider.get());
            // Builds a new MasterDataSource and master-data repository for this one data source.
            BasketDataSource_MembersInjector.injectMasterDataRepository(instance, getMasterDataRepository());
            return instance;
        }

        @Override
        public void inject(BelbeTorBasketFragment instance) {
            // The sole entry point; the private helpers above run only from here.
            injectBelbeTorBasketFragment(instance);
        }
    }

    /**
     * Base members only: the shared ScanNumberPresenter and AppPrefsUtil. The builder supplies no
     * module objects.
     */
    private static final class DatatransFragmentSubcomponentImpl implements DatatransFragmentSubcomponent {
        private final DaggerAppComponent appComponent;

        private DatatransFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, DatatransFragment instance) {
            this.appComponent = appComponentParam;
        }

        private DatatransFragment injectDatatransFragment(DatatransFragment instance) {
            // Both values come from scoped providers, so re-injecting this fragment gives it the
            // same two objects.
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            return instance;
        }

        @Override
        public void inject(DatatransFragment instance) {
            injectDatatransFragment(instance);
        }
    }

    /**
     * Base members only; the payment result screen gets no presenter of its own from this graph.
     */
    private static final class PaymentResultFragmentSubcomponentImpl implements PaymentResultFragmentSubcomponent {
        private final DaggerAppComponent appComponent;

        private PaymentResultFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, PaymentResultFragment instance) {
            this.appComponent = appComponentParam;
        }

        private PaymentResultFragment injectPaymentResultFragment(PaymentResultFragment instance) {
            // ScanNumberPresenter first, then AppPrefsUtil, the order BaseFragment_MembersInjector
            // is used in throughout this component.
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            return instance;
        }

        @Override
        public void inject(PaymentResultFragment instance) {
            injectPaymentResultFragment(instance);
        }
    }

    /**
     * Base members only, with no module objects.
     */
    private static final class PaymentPinEnteringFragmentSubcomponentImpl implements PaymentPinEnteringFragmentSubcomponent {
        private final DaggerAppComponent appComponent;

        private PaymentPinEnteringFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, PaymentPinEnteringFragment instance) {
            this.appComponent = appComponentParam;
        }

        private PaymentPinEnteringFragment injectPaymentPinEnteringFragment(PaymentPinEnteringFragment instance) {
            // The same ScanNumberPresenter the scan and basket screens receive.
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            return instance;
        }

        @Override
        public void inject(PaymentPinEnteringFragment instance) {
            injectPaymentPinEnteringFragment(instance);
        }
    }

    /**
     * Base members only; no receipt use case is built in this graph.
     */
    private static final class ReceiptFragmentSubcomponentImpl implements ReceiptFragmentSubcomponent {
        private final DaggerAppComponent appComponent;

        private ReceiptFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, ReceiptFragment instance) {
            this.appComponent = appComponentParam;
        }

        private ReceiptFragment injectReceiptFragment(ReceiptFragment instance) {
            // Both fields are set through BaseFragment's injector and are shared with every other
            // base-members screen.
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            return instance;
        }

        @Override
        public void inject(ReceiptFragment instance) {
            injectReceiptFragment(instance);
        }
    }

    /**
     * Activity graph: BarcodeScanBaseActivity's AppPrefsUtil plus ScanNumberActivity's scan
     * presenter, which is the same ScanNumberPresenter the fragments receive.
     */
    private static final class MyCardsScanNumberActivitySubcomponentImpl implements MyCardsScanNumberActivitySubcomponent {
        private final DaggerAppComponent appComponent;

        private MyCardsScanNumberActivitySubcomponentImpl(DaggerAppComponent appComponentParam, MyCardsScanNumberActivity instance) {
            this.appComponent = appComponentParam;
        }

        private MyCardsScanNumberActivity injectMyCardsScanNumberActivity(MyCardsScanNumberActivity instance) {
            // Base class field first, then the ScanNumberActivity field.
            BarcodeScanBaseActivity_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            // Sets the scoped presenter through ScanNumberActivity's injector, not BaseFragment's.
            ScanNumberActivity_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            return instance;
        }

        @Override
        public void inject(MyCardsScanNumberActivity instance) {
            injectMyCardsScanNumberActivity(instance);
        }
    }

    /**
     * Base members only. The manual card number screen gets no cards presenter in this graph.
     */
    private static final class MyCardsEnterNumberManuallyFragmentSubcomponentImpl implements MyCardsEnterNumberManuallyFragmentSubcomponent {
        private final DaggerAppComponent appComponent;

        private MyCardsEnterNumberManuallyFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, MyCardsEnterNumberManuallyFragment instance) {
            this.appComponent = appComponentParam;
        }

        private MyCardsEnterNumberManuallyFragment injectMyCardsEnterNumberManuallyFragment(MyCardsEnterNumberManuallyFragment instance) {
            // The scan presenter and preferences here are the same objects that
            // MyCardsScanNumberActivity receives.
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            return instance;
        }

        @Override
        public void inject(MyCardsEnterNumberManuallyFragment instance) {
            injectMyCardsEnterNumberManuallyFragment(instance);
        }
    }

    /**
     * Builds the same cards graph as CardDetailFragmentSubcomponentImpl, but the presenter goes in
     * through MyCardsMenuFragment's own injector.
     */
    private static final class MyCardsMenuFragmentSubcomponentImpl implements MyCardsMenuFragmentSubcomponent {
        private final DaggerAppComponent appComponent;

        /**
         * Supplies the customer repository and the cards presenter.
         */
        private final AppMenuModule appMenuModule;

        /**
         * Supplies the session repository for the presenter's session use case.
         */
        private final SessionModule sessionModule;

        /**
         * AppMenuModule comes before SessionModule here, matching the builder's call.
         */
        private MyCardsMenuFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, AppMenuModule appMenuModuleParam,
                SessionModule sessionModuleParam, MyCardsMenuFragment instance) {
            this.appComponent = appComponentParam;
            this.appMenuModule = appMenuModuleParam;
            this.sessionModule = sessionModuleParam;
        }

        /**
         * A new session use case and repository chain each time it is called.
         */
        private GetSessionUseCase getSessionUseCase() {
            return new GetSessionUseCase(getSessionRepository(), new SchedulerProvider());
        }

        /**
         * Uses a customer repository separate from the one the save use case gets.
         */
        private GetCardsUseCase getCardsUseCase() {
            return new GetCardsUseCase(new SchedulerProvider(), getCustomerRepository());
        }

        /**
         * Built on AppPrefsUtil, not a repository.
         */
        private GetSelectedCardUseCase getSelectedCardUseCase() {
            return new GetSelectedCardUseCase(new SchedulerProvider(), appComponent.appPrefsUtilProvider.get());
        }

        /**
         * AppMenuModule binding over a new CustomerDataSource.
         */
        private CustomerRepository getCustomerRepository() {
            return AppMenuModule_ProvideCustomerRepositoryFactory.provideCustomerRepository(appMenuModule, getCustomerDataSource());
        }

        /**
         * The factory gets RetrofitService; AppPrefsUtil is added by the next helper.
         */
        private CustomerDataSource getCustomerDataSource() {
            return injectCustomerDataSource(CustomerDataSource_Factory.newInstance(appComponent.retrofitServiceProvider.get()));
        }

        /**
         * Field injection after construction, returning the same data source.
         */
        private CustomerDataSource injectCustomerDataSource(CustomerDataSource instance) {
            CustomerDataSource_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            return instance;
        }

        /**
         * One call opens two customer repository chains and one session chain.
         */
        private MyCardsMenuFragment injectMyCardsMenuFragment(MyCardsMenuFragment instance) {
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            // The presenter field is set through MyCardsMenuFragment's injector, named
            // injectPresenter there.
            MyCardsMenuFragment_MembersInjector.injectPresenter(instance, getMyCardsPresenter());
            return instance;
        }

        /**
         * Same argument order as CardDetailFragment's: save, cards, selected card, session.
         */
        private MyCardsPresenter getMyCardsPresenter() {
            return AppMenuModule_ProvideMyCardsPresenterFactory.provideMyCardsPresenter(appMenuModule, getSaveCardUseCase(), getCardsUseCase(), getSelectedCardUseCase(), getSessionUseCase());
        }

        private SaveCardUseCase getSaveCardUseCase() {
            return new SaveCardUseCase(new SchedulerProvider(), getCustomerRepository());
        }

        /**
         * SessionModule binding over a session data source requested on this call.
         */
        private SessionRepository getSessionRepository() {
            return SessionModule_ProvideSessionRepositoryFactory.provideSessionRepository(sessionModule, getSessionDataSource());
        }

        /**
         * RetrofitService and AppPrefsUtil are the component's scoped objects.
         */
        private SessionDataSource getSessionDataSource() {
            return SessionDataSource_Factory.newInstance(appComponent.retrofitServiceProvider.get(), appComponent.appPrefsUtilProvider.get());
        }

        @Override
        public void inject(MyCardsMenuFragment instance) {
            injectMyCardsMenuFragment(instance);
        }
    }

    /**
     * Base members only; no FAQ data is built in this graph.
     */
    private static final class FaqFragmentSubcomponentImpl implements FaqFragmentSubcomponent {
        private final DaggerAppComponent appComponent;

        private FaqFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, FaqFragment instance) {
            this.appComponent = appComponentParam;
        }

        private FaqFragment injectFaqFragment(FaqFragment instance) {
            // The shared ScanNumberPresenter; every base-members screen receives this same object.
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            return instance;
        }

        @Override
        public void inject(FaqFragment instance) {
            injectFaqFragment(instance);
        }
    }

    /**
     * Offers graph: BaseFragment members plus an OffersPresenter from AppMenuModule. Both of its
     * use cases read from session repositories.
     */
    private static final class OffersFragmentSubcomponentImpl implements OffersFragmentSubcomponent {
        private final DaggerAppComponent appComponent;

        /**
         * Supplies only the offers presenter here; no customer repository is built.
         */
        private final AppMenuModule appMenuModule;

        /**
         * Supplies both session repositories this screen needs.
         */
        private final SessionModule sessionModule;

        /**
         * SessionModule comes before AppMenuModule here, the reverse of the cards screens.
         */
        private OffersFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, SessionModule sessionModuleParam,
                AppMenuModule appMenuModuleParam, OffersFragment instance) {
            this.appComponent = appComponentParam;
            this.appMenuModule = appMenuModuleParam;
            this.sessionModule = sessionModuleParam;
        }

        /**
         * A new session chain on each call.
         */
        private GetSessionUseCase getSessionUseCase() {
            return new GetSessionUseCase(getSessionRepository(), new SchedulerProvider());
        }

        /**
         * Reads from a session repository, with the repository before the scheduler.
         */
        private LoadOffersUseCase getLoadOffersUseCase() {
            return new LoadOffersUseCase(getSessionRepository(), new SchedulerProvider());
        }

        /**
         * One call opens two session chains, one for each use case.
         */
        private OffersFragment injectOffersFragment(OffersFragment instance) {
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            // Set through OffersFragment's own injector, after the base members.
            OffersFragment_MembersInjector.injectOffersPresenter(instance, getOffersPresenter());
            return instance;
        }

        /**
         * SessionModule binding over a new session data source request.
         */
        private SessionRepository getSessionRepository() {
            return SessionModule_ProvideSessionRepositoryFactory.provideSessionRepository(sessionModule, getSessionDataSource());
        }

        /**
         * Both constructor arguments are component singletons.
         */
        private SessionDataSource getSessionDataSource() {
            return SessionDataSource_Factory.newInstance(appComponent.retrofitServiceProvider.get(), appComponent.appPrefsUtilProvider.get());
        }

        private OffersPresenter getOffersPresenter() {
            // AppMenuModule binding taking the offers use case, then the session use case.
            return AppMenuModule_ProvideOffersPresenterFactory.provideOffersPresenter(appMenuModule, getLoadOffersUseCase(), getSessionUseCase());
        }

        @Override
        public void inject(OffersFragment instance) {
            injectOffersFragment(instance);
        }
    }

    /**
     * Base members only, with no modules.
     */
    private static final class ImprintFragmentSubcomponentImpl implements ImprintFragmentSubcomponent {
        private final DaggerAppComponent appComponent;

        private ImprintFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, ImprintFragment instance) {
            this.appComponent = appComponentParam;
        }

        private ImprintFragment injectImprintFragment(ImprintFragment instance) {
            // Both values are scoped, so every imprint, privacy and terms screen shares them.
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            return instance;
        }

        @Override
        public void inject(ImprintFragment instance) {
            injectImprintFragment(instance);
        }
    }

    /**
     * Base members only, with no modules.
     */
    private static final class PrivacyFragmentSubcomponentImpl implements PrivacyFragmentSubcomponent {
        private final DaggerAppComponent appComponent;

        private PrivacyFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, PrivacyFragment instance) {
            this.appComponent = appComponentParam;
        }

        private PrivacyFragment injectPrivacyFragment(PrivacyFragment instance) {
            // Set through BaseFragment's injector, like the other legal information screens.
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            return instance;
        }

        @Override
        public void inject(PrivacyFragment instance) {
            injectPrivacyFragment(instance);
        }
    }

    /**
     * Base members only, with no modules.
     */
    private static final class TermsFragmentSubcomponentImpl implements TermsFragmentSubcomponent {
        private final DaggerAppComponent appComponent;

        private TermsFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, TermsFragment instance) {
            this.appComponent = appComponentParam;
        }

        private TermsFragment injectTermsFragment(TermsFragment instance) {
            // The same two scoped objects that the imprint and privacy screens receive.
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            return instance;
        }

        @Override
        public void inject(TermsFragment instance) {
            injectTermsFragment(instance);
        }
    }

    /**
     * Base members only, with no modules.
     */
    private static final class ContactFragmentSubcomponentImpl implements ContactFragmentSubcomponent {
        private final DaggerAppComponent appComponent;

        private ContactFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, ContactFragment instance) {
            this.appComponent = appComponentParam;
        }

        private ContactFragment injectContactFragment(ContactFragment instance) {
            // The shared ScanNumberPresenter, then the shared AppPrefsUtil.
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            return instance;
        }

        @Override
        public void inject(ContactFragment instance) {
            injectContactFragment(instance);
        }
    }

    /**
     * Coupons graph: BaseFragment members plus a CouponsPresenter from AppMenuModule, built on two
     * session chains.
     */
    private static final class CouponsFragmentSubcomponentImpl implements CouponsFragmentSubcomponent {
        private final DaggerAppComponent appComponent;

        /**
         * Supplies the coupons presenter.
         */
        private final AppMenuModule appMenuModule;

        /**
         * Supplies the session repositories for both use cases.
         */
        private final SessionModule sessionModule;

        /**
         * SessionModule comes before AppMenuModule, as in the offers and vouchers subcomponents.
         */
        private CouponsFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, SessionModule sessionModuleParam,
                AppMenuModule appMenuModuleParam, CouponsFragment instance) {
            this.appComponent = appComponentParam;
            this.appMenuModule = appMenuModuleParam;
            this.sessionModule = sessionModuleParam;
        }

        /**
         * A new session use case each call.
         */
        private GetSessionUseCase getSessionUseCase() {
            return new GetSessionUseCase(getSessionRepository(), new SchedulerProvider());
        }

        /**
         * Reads from a session repository, not from a customer repository.
         */
        private LoadCouponsUseCase getLoadCouponsUseCase() {
            return new LoadCouponsUseCase(getSessionRepository(), new SchedulerProvider());
        }

        /**
         * One call opens two session chains and no customer chain.
         */
        private CouponsFragment injectCouponsFragment(CouponsFragment instance) {
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            // Set through CouponsFragment's own injector.
            CouponsFragment_MembersInjector.injectCouponsPresenter(instance, getCouponsPresenter());
            return instance;
        }

        /**
         * AppMenuModule binding: load coupons use case first, then session.
         */
        private CouponsPresenter getCouponsPresenter() {
            return AppMenuModule_ProvideCouponsPresenterFactory.provideCouponsPresenter(appMenuModule, getLoadCouponsUseCase(), getSessionUseCase());
        }

        /**
         * SessionModule binding over a data source requested on this call.
         */
        private SessionRepository getSessionRepository() {
            return SessionModule_ProvideSessionRepositoryFactory.provideSessionRepository(sessionModule, getSessionDataSource());
        }

        /**
         * Built from the two scoped singletons.
         */
        private SessionDataSource getSessionDataSource() {
            return SessionDataSource_Factory.newInstance(appComponent.retrofitServiceProvider.get(), appComponent.appPrefsUtilProvider.get());
        }

        @Override
        public void inject(CouponsFragment instance) {
            injectCouponsFragment(instance);
        }
    }

    /**
     * Base members only, with no modules.
     */
    private static final class HelpFragmentSubcomponentImpl implements HelpFragmentSubcomponent {
        private final DaggerAppComponent appComponent;

        private HelpFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, HelpFragment instance) {
            this.appComponent = appComponentParam;
        }

        private HelpFragment injectHelpFragment(HelpFragment instance) {
            // The shared ScanNumberPresenter and AppPrefsUtil.
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            return instance;
        }

        @Override
        public void inject(HelpFragment instance) {
            injectHelpFragment(instance);
        }
    }

    /**
     * Base members only; the language screen gets only AppPrefsUtil and the scan presenter.
     */
    private static final class LanguageFragmentSubcomponentImpl implements LanguageFragmentSubcomponent {
        private final DaggerAppComponent appComponent;

        private LanguageFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, LanguageFragment instance) {
            this.appComponent = appComponentParam;
        }

        private LanguageFragment injectLanguageFragment(LanguageFragment instance) {
            // Both fields come from scoped providers.
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            return instance;
        }

        @Override
        public void inject(LanguageFragment instance) {
            injectLanguageFragment(instance);
        }
    }

    /**
     * Vouchers graph: BaseFragment members plus a VouchersPresenter from AppMenuModule, built on
     * one customer chain and one session chain.
     */
    private static final class VouchersFragmentSubcomponentImpl implements VouchersFragmentSubcomponent {
        private final DaggerAppComponent appComponent;

        /**
         * Supplies the customer repository and the vouchers presenter.
         */
        private final AppMenuModule appMenuModule;

        /**
         * Supplies the session repository for the presenter's session use case.
         */
        private final SessionModule sessionModule;

        /**
         * SessionModule before AppMenuModule, matching the builder.
         */
        private VouchersFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, SessionModule sessionModuleParam,
                AppMenuModule appMenuModuleParam, VouchersFragment instance) {
            this.appComponent = appComponentParam;
            this.appMenuModule = appMenuModuleParam;
            this.sessionModule = sessionModuleParam;
        }

        /**
         * A new session chain each call.
         */
        private GetSessionUseCase getSessionUseCase() {
            return new GetSessionUseCase(getSessionRepository(), new SchedulerProvider());
        }

        /**
         * AppMenuModule's binding over a new customer data source.
         */
        private CustomerRepository getCustomerRepository() {
            return AppMenuModule_ProvideCustomerRepositoryFactory.provideCustomerRepository(appMenuModule, getCustomerDataSource());
        }

        /**
         * RetrofitService goes in through the factory; AppPrefsUtil is added next.
         */
        private CustomerDataSource getCustomerDataSource() {
            return injectCustomerDataSource(CustomerDataSource_Factory.newInstance(appComponent.retrofitServiceProvider.get()));
        }

        /**
         * Sets AppPrefsUtil after construction and returns the same object.
         */
        private CustomerDataSource injectCustomerDataSource(CustomerDataSource instance) {
            CustomerDataSource_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            return instance;
        }

        /**
         * One call opens one customer chain and one session chain.
         */
        private VouchersFragment injectVouchersFragment(VouchersFragment instance) {
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            // Set through VouchersFragment's own injector.
            VouchersFragment_MembersInjector.injectVouchersPresenter(instance, getVouchersPresenter());
            return instance;
        }

        /**
         * SessionModule binding over a data source requested on this call.
         */
        private SessionRepository getSessionRepository() {
            return SessionModule_ProvideSessionRepositoryFactory.provideSessionRepository(sessionModule, getSessionDataSource());
        }

        /**
         * Built from the two scoped singletons.
         */
        private SessionDataSource getSessionDataSource() {
            return SessionDataSource_Factory.newInstance(appComponent.retrofitServiceProvider.get(), appComponent.appPrefsUtilProvider.get());
        }

        /**
         * AppMenuModule binding: vouchers use case, then session use case.
         */
        private VouchersPresenter getVouchersPresenter() {
            return AppMenuModule_ProvideVouchersPresenterFactory.provideVouchersPresenter(appMenuModule, getLoadVouchersUseCase(), getSessionUseCase());
        }

        /**
         * The only use case here on a customer repository; it takes the scheduler first.
         */
        private LoadVouchersUseCase getLoadVouchersUseCase() {
            return new LoadVouchersUseCase(new SchedulerProvider(), getCustomerRepository());
        }

        @Override
        public void inject(VouchersFragment instance) {
            injectVouchersFragment(instance);
        }
    }

    /**
     * Base members only, with no modules.
     */
    private static final class MessageDialogFragmentSubcomponentImpl implements MessageDialogFragmentSubcomponent {
        private final DaggerAppComponent appComponent;

        private MessageDialogFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, MessageDialogFragment instance) {
            this.appComponent = appComponentParam;
        }

        private MessageDialogFragment injectMessageDialogFragment(MessageDialogFragment instance) {
            // The message dialog gets the same ScanNumberPresenter as full screens, through
            // BaseFragment's injector.
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            return instance;
        }

        @Override
        public void inject(MessageDialogFragment instance) {
            injectMessageDialogFragment(instance);
        }
    }

    /**
     * Base members only, with no modules.
     */
    private static final class LoadingDialogFragmentSubcomponentImpl implements LoadingDialogFragmentSubcomponent {
        private final DaggerAppComponent appComponent;

        private LoadingDialogFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, LoadingDialogFragment instance) {
            this.appComponent = appComponentParam;
        }

        private LoadingDialogFragment injectLoadingDialogFragment(LoadingDialogFragment instance) {
            // Scoped values, so every loading dialog instance shares them.
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            return instance;
        }

        @Override
        public void inject(LoadingDialogFragment instance) {
            injectLoadingDialogFragment(instance);
        }
    }

    /**
     * RalnoRioIdLoginFragment's presenter, built through MainModule, needs only a session use
     * case. The fragment also takes the shared Gson.
     */
    private static final class RalnoRioIdLoginFragmentSubcomponentImpl implements RalnoRioIdLoginFragmentSubcomponent {
        /**
         * Source of RetrofitService, AppPrefsUtil, Gson and ScanNumberPresenter.
         */
        private final DaggerAppComponent appComponent;

        /**
         * Supplies the login presenter.
         */
        private final MainModule mainModule;

        /**
         * Supplies the single session repository this screen needs.
         */
        private final SessionModule sessionModule;

        /**
         * SessionModule before MainModule, matching the builder's call.
         */
        private RalnoRioIdLoginFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, SessionModule sessionModuleParam,
                MainModule mainModuleParam, RalnoRioIdLoginFragment instance) {
            this.appComponent = appComponentParam;
            this.mainModule = mainModuleParam;
            this.sessionModule = sessionModuleParam;
        }

        /**
         * The only use case in this graph.
         */
        private GetSessionUseCase getSessionUseCase() {
            return new GetSessionUseCase(getSessionRepository(), new SchedulerProvider());
        }

        /**
         * Base members first, then the presenter, then Gson.
         */
        private RalnoRioIdLoginFragment injectRalnoRioIdLoginFragment(RalnoRioIdLoginFragment instance) {
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            RalnoRioIdLoginFragment_MembersInjector.injectPresenter(instance, getRalnoRioIdLoginPresenter());
            // The component-wide Gson, shared with AppPrefsUtil and the basket screens.
            RalnoRioIdLoginFragment_MembersInjector.injectGson(instance, appComponent.provideGsonProvider.get());
            return instance;
        }

        /**
         * SessionModule binding over a data source requested on this call.
         */
        private SessionRepository getSessionRepository() {
            return SessionModule_ProvideSessionRepositoryFactory.provideSessionRepository(sessionModule, getSessionDataSource());
        }

        /**
         * Built from RetrofitService and AppPrefsUtil.
         */
        private SessionDataSource getSessionDataSource() {
            return SessionDataSource_Factory.newInstance(appComponent.retrofitServiceProvider.get(), appComponent.appPrefsUtilProvider.get());
        }

        private RalnoRioIdLoginPresenter getRalnoRioIdLoginPresenter() {
            // MainModule binding taking only the session use case.
            return MainModule_ProvideRalnoRioIdLoginPresenterFactory.provideRalnoRioIdLoginPresenter(mainModule, getSessionUseCase());
        }

        @Override
        public void inject(RalnoRioIdLoginFragment instance) {
            injectRalnoRioIdLoginFragment(instance);
        }
    }

    /**
     * Base members only, with no modules.
     */
    private static final class ScanTipsFragmentSubcomponentImpl implements ScanTipsFragmentSubcomponent {
        private final DaggerAppComponent appComponent;

        private ScanTipsFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, ScanTipsFragment instance) {
            this.appComponent = appComponentParam;
        }

        private ScanTipsFragment injectScanTipsFragment(ScanTipsFragment instance) {
            // The same scoped pair as the scan help screen.
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            return instance;
        }

        @Override
        public void inject(ScanTipsFragment instance) {
            injectScanTipsFragment(instance);
        }
    }

    /**
     * Base members only, with no modules.
     */
    private static final class ScanHelpFragmentSubcomponentImpl implements ScanHelpFragmentSubcomponent {
        private final DaggerAppComponent appComponent;

        private ScanHelpFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, ScanHelpFragment instance) {
            this.appComponent = appComponentParam;
        }

        private ScanHelpFragment injectScanHelpFragment(ScanHelpFragment instance) {
            // The shared ScanNumberPresenter and AppPrefsUtil.
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            return instance;
        }

        @Override
        public void inject(ScanHelpFragment instance) {
            injectScanHelpFragment(instance);
        }
    }

    /**
     * Base members only, with no modules.
     */
    private static final class NotificationsFragmentSubcomponentImpl implements NotificationsFragmentSubcomponent {
        private final DaggerAppComponent appComponent;

        private NotificationsFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, NotificationsFragment instance) {
            this.appComponent = appComponentParam;
        }

        private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
            // Both values come from scoped providers.
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            return instance;
        }

        @Override
        public void inject(NotificationsFragment instance) {
            injectNotificationsFragment(instance);
        }
    }

    /**
     * Store info graph: BaseFragment members plus a StoreInfoPresenter over an info repository.
     * This is the only non-trivial subcomponent without a session repository.
     */
    private static final class StoreInfoFragmentSubcomponentImpl implements StoreInfoFragmentSubcomponent {
        private final DaggerAppComponent appComponent;

        /**
         * Supplies the info repository and the store info presenter.
         */
        private final AppMenuModule appMenuModule;

        /**
         * Only AppMenuModule is taken; the builder creates nothing else.
         */
        private StoreInfoFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, AppMenuModule appMenuModuleParam,
                StoreInfoFragment instance) {
            this.appComponent = appComponentParam;
            this.appMenuModule = appMenuModuleParam;
        }

        /**
         * Takes the scheduler first, then the info repository.
         */
        private LoadInfoUseCase getLoadInfoUseCase() {
            return new LoadInfoUseCase(new SchedulerProvider(), getInfoRepository());
        }

        /**
         * One call builds one InfoDataSource, one repository, one use case and one presenter.
         */
        private StoreInfoFragment injectStoreInfoFragment(StoreInfoFragment instance) {
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            // Set through StoreInfoFragment's own injector.
            StoreInfoFragment_MembersInjector.injectStoreInfoPresenter(instance, getStoreInfoPresenter());
            return instance;
        }

        /**
         * AppMenuModule binding over a new InfoDataSource.
         */
        private InfoRepository getInfoRepository() {
            return AppMenuModule_ProvideInfoRepositoryFactory.provideInfoRepository(appMenuModule, getInfoDataSource());
        }

        private InfoDataSource getInfoDataSource() {
            // Constructed directly with the shared RetrofitService only; it gets no AppPrefsUtil.
            return new InfoDataSource(appComponent.retrofitServiceProvider.get());
        }

        private StoreInfoPresenter getStoreInfoPresenter() {
            // AppMenuModule binding taking only the load info use case.
            return AppMenuModule_ProvideStoreInfoPresenterFactory.provideStoreInfoPresenter(appMenuModule, getLoadInfoUseCase());
        }

        @Override
        public void inject(StoreInfoFragment instance) {
            injectStoreInfoFragment(instance);
        }
    }

    /**
     * Base members only, with no modules.
     */
    private static final class LegalInfoMenuFragmentSubcomponentImpl implements LegalInfoMenuFragmentSubcomponent {
        private final DaggerAppComponent appComponent;

        private LegalInfoMenuFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, LegalInfoMenuFragment instance) {
            this.appComponent = appComponentParam;
        }

        private LegalInfoMenuFragment injectLegalInfoMenuFragment(LegalInfoMenuFragment instance) {
            // Both fields come from scoped providers.
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            return instance;
        }

        @Override
        public void inject(LegalInfoMenuFragment instance) {
            injectLegalInfoMenuFragment(instance);
        }
    }

    /**
     * Base members only, with no modules.
     */
    private static final class ErrorDialogFragmentSubcomponentImpl implements ErrorDialogFragmentSubcomponent {
        private final DaggerAppComponent appComponent;

        private ErrorDialogFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, ErrorDialogFragment instance) {
            this.appComponent = appComponentParam;
        }

        private ErrorDialogFragment injectErrorDialogFragment(ErrorDialogFragment instance) {
            // The error dialog gets the same two objects as every other BaseFragment.
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            return instance;
        }

        @Override
        public void inject(ErrorDialogFragment instance) {
            injectErrorDialogFragment(instance);
        }
    }

    /**
     * Base members only, with no modules.
     */
    private static final class HintFragmentSubcomponentImpl implements HintFragmentSubcomponent {
        private final DaggerAppComponent appComponent;

        private HintFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, HintFragment instance) {
            this.appComponent = appComponentParam;
        }

        private HintFragment injectHintFragment(HintFragment instance) {
            // The shared ScanNumberPresenter, then AppPrefsUtil.
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            return instance;
        }

        @Override
        public void inject(HintFragment instance) {
            injectHintFragment(instance);
        }
    }

    /**
     * Home graph: BaseFragment members, a login-state presenter and a tutorial helper from
     * MainModule, and a home offers presenter from HomeModule.
     */
    private static final class HomeFragmentSubcomponentImpl implements HomeFragmentSubcomponent {
        private final DaggerAppComponent appComponent;

        /**
         * Supplies the customer repository, the login-state presenter and the tutorial helper.
         */
        private final MainModule mainModule;

        /**
         * Supplies the session repository and the home offers presenter; no SessionModule is used
         * on this screen.
         */
        private final HomeModule homeModule;

        /**
         * MainModule before HomeModule, matching the builder.
         */
        private HomeFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, MainModule mainModuleParam,
                HomeModule homeModuleParam, HomeFragment instance) {
            this.appComponent = appComponentParam;
            this.mainModule = mainModuleParam;
            this.homeModule = homeModuleParam;
        }

        /**
         * Its repository comes from HomeModule, unlike every other session use case in this
         * component.
         */
        private GetSessionUseCase getSessionUseCase() {
            return new GetSessionUseCase(getSessionRepository(), new SchedulerProvider());
        }

        /**
         * MainModule's binding over a new customer data source.
         */
        private CustomerRepository getCustomerRepository() {
            return MainModule_ProvideCustomerRepositoryFactory.provideCustomerRepository(mainModule, getCustomerDataSource());
        }

        /**
         * AppPrefsUtil is set right after the factory builds the data source.
         */
        private CustomerDataSource getCustomerDataSource() {
            return injectCustomerDataSource(CustomerDataSource_Factory.newInstance(appComponent.retrofitServiceProvider.get()));
        }

        /**
         * Uses its own customer chain, separate from the home offers use case's chain.
         */
        private CheckLoginUseCase getCheckLoginUseCase() {
            return new CheckLoginUseCase(new SchedulerProvider(), getCustomerRepository());
        }

        /**
         * MainModule binding given only AppPrefsUtil.
         */
        private TutorialHelper getTutorialHelper() {
            return MainModule_ProvideTutorialHelperFactory.provideTutorialHelper(mainModule, appComponent.appPrefsUtilProvider.get());
        }

        /**
         * Field injection after construction, returning the same object.
         */
        private CustomerDataSource injectCustomerDataSource(CustomerDataSource instance) {
            CustomerDataSource_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            return instance;
        }

        /**
         * One call opens two session chains and two customer chains. The login-state presenter,
         * the home offers presenter and the tutorial helper are set in that order.
         */
        private HomeFragment injectHomeFragment(HomeFragment instance) {
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            HomeFragment_MembersInjector.injectLoginStatePresenter(instance, getLoginStatePresenter());
            HomeFragment_MembersInjector.injectHomeOffersPresenter(instance, getHomeOffersPresenter());
            HomeFragment_MembersInjector.injectTutorialHelper(instance, getTutorialHelper());
            return instance;
        }

        private LoginStatePresenter getLoginStatePresenter() {
            // Same binding and arguments as Splash and MainActivity: session use case, check login
            // use case, AppPrefsUtil.
            return MainModule_ProvideLoginStatePresenterFactory.provideLoginStatePresenter(mainModule, getSessionUseCase(), getCheckLoginUseCase(), appComponent.appPrefsUtilProvider.get());
        }

        private SessionRepository getSessionRepository() {
            // HomeModule's binding for SessionRepository, fed a session data source requested on
            // this call.
            return HomeModule_ProvideSessionRepositoryFactory.provideSessionRepository(homeModule, getSessionDataSource());
        }

        private SessionDataSource getSessionDataSource() {
            // Built from RetrofitService and AppPrefsUtil.
            return SessionDataSource_Factory.newInstance(appComponent.retrofitServiceProvider.get(), appComponent.appPrefsUtilProvider.get());
        }

        private LoadHomeOffersUseCase getLoadHomeOffersUseCase() {
            // Reads from a customer repository, with the scheduler first.
            return new LoadHomeOffersUseCase(new SchedulerProvider(), getCustomerRepository());
        }

        private HomeOffersPresenter getHomeOffersPresenter() {
            // HomeModule binding: the session use case comes before the offers use case here.
            return HomeModule_ProvideHomeOffersPresenterFactory.provideHomeOffersPresenter(homeModule, getSessionUseCase(), getLoadHomeOffersUseCase());
        }

        @Override
        public void inject(HomeFragment instance) {
            injectHomeFragment(instance);
        }
    }

    /**
     * Splash graph: BaseFragment members plus splash and login-state presenters, both from
     * MainModule.
     */
    private static final class SplashFragmentSubcomponentImpl implements SplashFragmentSubcomponent {
        private final DaggerAppComponent appComponent;

        /**
         * Supplies the customer repository and both presenters.
         */
        private final MainModule mainModule;

        /**
         * Supplies the session repositories.
         */
        private final SessionModule sessionModule;

        /**
         * SessionModule before MainModule, matching the builder.
         */
        private SplashFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, SessionModule sessionModuleParam,
                MainModule mainModuleParam, SplashFragment instance) {
            this.appComponent = appComponentParam;
            this.mainModule = mainModuleParam;
            this.sessionModule = sessionModuleParam;
        }

        /**
         * Called once for each presenter, so the two presenters hold different session use cases.
         */
        private GetSessionUseCase getSessionUseCase() {
            return new GetSessionUseCase(getSessionRepository(), new SchedulerProvider());
        }

        /**
         * MainModule binding over a new customer data source.
         */
        private CustomerRepository getCustomerRepository() {
            return MainModule_ProvideCustomerRepositoryFactory.provideCustomerRepository(mainModule, getCustomerDataSource());
        }

        /**
         * AppPrefsUtil is set right after construction.
         */
        private CustomerDataSource getCustomerDataSource() {
            return injectCustomerDataSource(CustomerDataSource_Factory.newInstance(appComponent.retrofitServiceProvider.get()));
        }

        /**
         * A separate customer chain from the startup use case's.
         */
        private CheckLoginUseCase getCheckLoginUseCase() {
            return new CheckLoginUseCase(new SchedulerProvider(), getCustomerRepository());
        }

        /**
         * Reads from a customer repository, with the scheduler first.
         */
        private StartupUseCase getStartupUseCase() {
            return new StartupUseCase(new SchedulerProvider(), getCustomerRepository());
        }

        /**
         * Sets AppPrefsUtil and returns the same data source.
         */
        private CustomerDataSource injectCustomerDataSource(CustomerDataSource instance) {
            CustomerDataSource_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            return instance;
        }

        /**
         * One call opens two session chains and two customer chains. The splash presenter is set
         * before the login-state presenter.
         */
        private SplashFragment injectSplashFragment(SplashFragment instance) {
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            SplashFragment_MembersInjector.injectSplashPresenter(instance, getSplashPresenter());
            SplashFragment_MembersInjector.injectLoginStatePresenter(instance, getLoginStatePresenter());
            return instance;
        }

        private LoginStatePresenter getLoginStatePresenter() {
            // Same binding as MainActivity's and HomeFragment's login-state presenter.
            return MainModule_ProvideLoginStatePresenterFactory.provideLoginStatePresenter(mainModule, getSessionUseCase(), getCheckLoginUseCase(), appComponent.appPrefsUtilProvider.get());
        }

        private SessionRepository getSessionRepository() {
            // SessionModule binding over a data source requested on this call.
            return SessionModule_ProvideSessionRepositoryFactory.provideSessionRepository(sessionModule, getSessionDataSource());
        }

        private SessionDataSource getSessionDataSource() {
            // Built from the two scoped singletons.
            return SessionDataSource_Factory.newInstance(appComponent.retrofitServiceProvider.get(), appComponent.appPrefsUtilProvider.get());
        }

        private SplashPresenter getSplashPresenter() {
            // MainModule binding: session use case, then startup use case.
            return MainModule_ProvideSplashPresenterFactory.provideSplashPresenter(mainModule, getSessionUseCase(), getStartupUseCase());
        }

        @Override
        public void inject(SplashFragment instance) {
            injectSplashFragment(instance);
        }
    }

    /**
     * End-of-trip graph: BaseFragment members, a trip summary presenter from SessionModule and an
     * end-of-trip presenter from MainModule, built on session and checkout repositories.
     */
    private static final class EndOfTripFragmentSubcomponentImpl implements EndOfTripFragmentSubcomponent {
        private final DaggerAppComponent appComponent;

        /**
         * Supplies session repositories and the trip summary presenter.
         */
        private final SessionModule sessionModule;

        /**
         * Supplies the checkout repository and the end-of-trip presenter.
         */
        private final MainModule mainModule;

        /**
         * MainModule comes before SessionModule here, the reverse of most subcomponents, and the
         * builder passes them in that order.
         */
        private EndOfTripFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, MainModule mainModuleParam,
                SessionModule sessionModuleParam, EndOfTripFragment instance) {
            this.appComponent = appComponentParam;
            this.sessionModule = sessionModuleParam;
            this.mainModule = mainModuleParam;
        }

        /**
         * Called once by each presenter.
         */
        private GetSessionUseCase getSessionUseCase() {
            return new GetSessionUseCase(getSessionRepository(), new SchedulerProvider());
        }

        /**
         * Seven arguments: end trip, receipt, session, pay, finish, cancel, then AppPrefsUtil. The
         * four checkout use cases each build their own CheckoutDataSource.
         */
        private EndOfTripPresenter getEndOfTripPresenter() {
            return MainModule_ProvideEndOfTripPresenterFactory.provideEndOfTripPresenter(mainModule, getEndTripUseCase(), getReceiptUseCase(), getSessionUseCase(), getPayTripUseCase(), getFinishTripUseCase(), getCancelTripUseCase(), appComponent.appPrefsUtilProvider.get());
        }

        /**
         * MainModule binding over a new CheckoutDataSource.
         */
        private CheckoutRepository getCheckoutRepository() {
            return MainModule_ProvideCheckoutRepositoryFactory.provideCheckoutRepository(mainModule, getCheckoutDataSource());
        }

        private CheckoutDataSource getCheckoutDataSource() {
            // Constructed directly from RetrofitService and AppPrefsUtil.
            return new CheckoutDataSource(appComponent.retrofitServiceProvider.get(), appComponent.appPrefsUtilProvider.get());
        }

        /**
         * Called by both presenters, so each presenter holds its own EndTripUseCase.
         */
        private EndTripUseCase getEndTripUseCase() {
            return new EndTripUseCase(getSessionRepository(), new SchedulerProvider());
        }

        /**
         * One call opens four session chains and four checkout chains. TripBaseFragment's member
         * is set before EndOfTripFragment's.
         */
        private EndOfTripFragment injectEndOfTripFragment(EndOfTripFragment instance) {
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            // The trip summary presenter goes in through TripBaseFragment's injector.
            TripBaseFragment_MembersInjector.injectTripSummaryPresenter(instance, getTripSummaryPresenter());
            EndOfTripFragment_MembersInjector.injectEndOfTripPresenter(instance, getEndOfTripPresenter());
            return instance;
        }

        /**
         * The checkout use cases all take the repository first, then the scheduler.
         */
        private FinishTripUseCase getFinishTripUseCase() {
            return new FinishTripUseCase(getCheckoutRepository(), new SchedulerProvider());
        }

        private GetReceiptUseCase getReceiptUseCase() {
            return new GetReceiptUseCase(getCheckoutRepository(), new SchedulerProvider());
        }

        private CancelTripUseCase getCancelTripUseCase() {
            return new CancelTripUseCase(getCheckoutRepository(), new SchedulerProvider());
        }

        private PayTripUseCase getPayTripUseCase() {
            return new PayTripUseCase(getCheckoutRepository(), new SchedulerProvider());
        }

        /**
         * SessionModule binding over a data source requested on this call.
         */
        private SessionRepository getSessionRepository() {
            return SessionModule_ProvideSessionRepositoryFactory.provideSessionRepository(sessionModule, getSessionDataSource());
        }

        /**
         * Built from the two scoped singletons.
         */
        private SessionDataSource getSessionDataSource() {
            return SessionDataSource_Factory.newInstance(appComponent.retrofitServiceProvider.get(), appComponent.appPrefsUtilProvider.get());
        }

        private TripSummaryPresenter getTripSummaryPresenter() {
            // SessionModule binding: end trip use case, session use case, then AppPrefsUtil.
            return SessionModule_ProvideTripSummaryPresenterFactory.provideTripSummaryPresenter(sessionModule, getEndTripUseCase(), getSessionUseCase(), appComponent.appPrefsUtilProvider.get());
        }

        @Override
        public void inject(EndOfTripFragment instance) {
            injectEndOfTripFragment(instance);
        }
    }

    /**
     * BelbeTorFragment carries two fields named scanPresenter on different classes: the base
     * fragment's ScanNumberPresenter and ScanBaseFragment's ScanPresenter.
     */
    private static final class BelbeTorFragmentSubcomponentImpl implements BelbeTorFragmentSubcomponent {
        /**
         * Source of the scoped singletons used throughout this graph.
         */
        private final DaggerAppComponent appComponent;

        /**
         * Supplies session repositories and the ScanPresenter.
         */
        private final SessionModule sessionModule;

        /**
         * Supplies the customer repository, the trip presenter and the cards presenter.
         */
        private final MainModule mainModule;

        /**
         * SessionModule before MainModule, matching the builder.
         */
        private BelbeTorFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, SessionModule sessionModuleParam,
                MainModule mainModuleParam, BelbeTorFragment instance) {
            this.appComponent = appComponentParam;
            this.sessionModule = sessionModuleParam;
            this.mainModule = mainModuleParam;
        }

        /**
         * Called by all three presenters, each getting its own instance.
         */
        private GetSessionUseCase getSessionUseCase() {
            return new GetSessionUseCase(getSessionRepository(), new SchedulerProvider());
        }

        /**
         * The same nine-argument MainModule call used by the BelbeTor basket screen.
         */
        private BelbeTorTripPresenter getBelbeTorTripPresenter() {
            return MainModule_ProvideTripPresenterFactory.provideTripPresenter(mainModule, getLoadCustomerUseCase(), getCheckLoginUseCase(), getTripUseCase(), getStartTripUseCase(), getSessionUseCase(), getLookupProductUseCase(), appComponent.appPrefsUtilProvider.get(), getCheckScanStateUseCase(), getStoreUseCase());
        }

        /**
         * Uses a customer chain separate from every other customer use case here.
         */
        private GetCardsUseCase getCardsUseCase() {
            return new GetCardsUseCase(new SchedulerProvider(), getCustomerRepository());
        }

        /**
         * Built on AppPrefsUtil, not on a repository.
         */
        private GetSelectedCardUseCase getSelectedCardUseCase() {
            return new GetSelectedCardUseCase(new SchedulerProvider(), appComponent.appPrefsUtilProvider.get());
        }

        /**
         * Called by both the scan presenter and the trip presenter, so each holds its own lookup
         * use case.
         */
        private LookupProductUseCase getLookupProductUseCase() {
            return new LookupProductUseCase(getSessionRepository(), new SchedulerProvider());
        }

        /**
         * Reads from a session repository.
         */
        private CheckScanStateUseCase getCheckScanStateUseCase() {
            return new CheckScanStateUseCase(getSessionRepository(), new SchedulerProvider());
        }

        /**
         * MainModule's binding over a new customer data source.
         */
        private CustomerRepository getCustomerRepository() {
            return MainModule_ProvideCustomerRepositoryFactory.provideCustomerRepository(mainModule, getCustomerDataSource());
        }

        /**
         * AppPrefsUtil is set right after the factory returns.
         */
        private CustomerDataSource getCustomerDataSource() {
            return injectCustomerDataSource(CustomerDataSource_Factory.newInstance(appComponent.retrofitServiceProvider.get()));
        }

        /**
         * One of four customer chains opened per injection.
         */
        private LoadCustomerUseCase getLoadCustomerUseCase() {
            return new LoadCustomerUseCase(new SchedulerProvider(), getCustomerRepository());
        }

        /**
         * Reads from a customer repository, with the scheduler first.
         */
        private CheckLoginUseCase getCheckLoginUseCase() {
            return new CheckLoginUseCase(new SchedulerProvider(), getCustomerRepository());
        }

        /**
         * Called by both the scan presenter and the trip presenter.
         */
        private StartTripUseCase getStartTripUseCase() {
            return new StartTripUseCase(getSessionRepository(), new SchedulerProvider());
        }

        /**
         * Field injection after construction, returning the same object.
         */
        private CustomerDataSource injectCustomerDataSource(CustomerDataSource instance) {
            CustomerDataSource_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            return instance;
        }

        /**
         * One call opens eleven session chains (four for the scan presenter, six for the trip
         * presenter, one for the cards presenter) and four customer chains.
         */
        private BelbeTorFragment injectBelbeTorFragment(BelbeTorFragment instance) {
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            ScanBaseFragment_MembersInjector.injectScanPresenter(instance, getScanPresenter());
            BelbeTorFragment_MembersInjector.injectTripPresenter(instance, getBelbeTorTripPresenter());
            // Set last, through BelbeTorFragment's own injector.
            BelbeTorFragment_MembersInjector.injectMyCardsPresenter(instance, getMyCardsPresenter());
            return instance;
        }

        private MyCardsPresenter getMyCardsPresenter() {
            // MainModule's cards presenter takes the selected card before cards, unlike
            // AppMenuModule's, which takes cards first.
            return MainModule_ProvideMyCardsPresenterFactory.provideMyCardsPresenter(mainModule, getSaveCardUseCase(), getSelectedCardUseCase(), getCardsUseCase(), getSessionUseCase());
        }

        /**
         * Opens another customer chain.
         */
        private SaveCardUseCase getSaveCardUseCase() {
            return new SaveCardUseCase(new SchedulerProvider(), getCustomerRepository());
        }

        /**
         * SessionModule binding over a data source requested on this call.
         */
        private SessionRepository getSessionRepository() {
            return SessionModule_ProvideSessionRepositoryFactory.provideSessionRepository(sessionModule, getSessionDataSource());
        }

        /**
         * Built from the two scoped singletons.
         */
        private SessionDataSource getSessionDataSource() {
            return SessionDataSource_Factory.newInstance(appComponent.retrofitServiceProvider.get(), appComponent.appPrefsUtilProvider.get());
        }

        private ScanPresenter getScanPresenter() {
            // SessionModule binding: trip, start trip, session and lookup use cases, then
            // AppPrefsUtil.
            return SessionModule_ProvideScanPresenterFactory.provideScanPresenter(sessionModule, getTripUseCase(), getStartTripUseCase(), getSessionUseCase(), getLookupProductUseCase(), appComponent.appPrefsUtilProvider.get());
        }

        /**
         * Called by both the scan presenter and the trip presenter.
         */
        private GetTripUseCase getTripUseCase() {
            return new GetTripUseCase(getSessionRepository(), new SchedulerProvider());
        }

        /**
         * Used only by the trip presenter; reads from a session repository.
         */
        private GetStoreUseCase getStoreUseCase() {
            return new GetStoreUseCase(new SchedulerProvider(), getSessionRepository());
        }

        @Override
        public void inject(BelbeTorFragment instance) {
            injectBelbeTorFragment(instance);
        }
    }

    /**
     * Activity graph with one member: AppPrefsUtil, set through BarcodeScanBaseActivity's
     * injector. It gets no scan presenter, unlike MyCardsScanNumberActivity.
     */
    private static final class BarcodeScanActivitySubcomponentImpl implements BarcodeScanActivitySubcomponent {
        private final DaggerAppComponent appComponent;

        private BarcodeScanActivitySubcomponentImpl(DaggerAppComponent appComponentParam,
                BarcodeScanActivity instance) {
            this.appComponent = appComponentParam;
        }

        private BarcodeScanActivity injectBarcodeScanActivity(BarcodeScanActivity instance) {
            // The same scoped AppPrefsUtil as every other screen.
            BarcodeScanBaseActivity_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            return instance;
        }

        @Override
        public void inject(BarcodeScanActivity instance) {
            injectBarcodeScanActivity(instance);
        }
    }

    /**
     * MainActivity graph: its own dispatching injector, the shared scan presenter and preferences,
     * plus review and login-state presenters from MainModule.
     */
    private static final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
        private final DaggerAppComponent appComponent;

        /**
         * Supplies the customer repository, the review manager and both presenters.
         */
        private final MainModule mainModule;

        /**
         * Supplies the session repository for the login-state presenter.
         */
        private final SessionModule sessionModule;

        /**
         * SessionModule before MainModule, matching the builder.
         */
        private MainActivitySubcomponentImpl(DaggerAppComponent appComponentParam, SessionModule sessionModuleParam,
                MainModule mainModuleParam, MainActivity instance) {
            this.appComponent = appComponentParam;
            this.mainModule = mainModuleParam;
            this.sessionModule = sessionModuleParam;
        }

        /**
         * Used only by the login-state presenter.
         */
        private GetSessionUseCase getSessionUseCase() {
            return new GetSessionUseCase(getSessionRepository(), new SchedulerProvider());
        }

        /**
         * MainModule binding over a new customer data source.
         */
        private CustomerRepository getCustomerRepository() {
            return MainModule_ProvideCustomerRepositoryFactory.provideCustomerRepository(mainModule, getCustomerDataSource());
        }

        /**
         * AppPrefsUtil is set right after construction.
         */
        private CustomerDataSource getCustomerDataSource() {
            return injectCustomerDataSource(CustomerDataSource_Factory.newInstance(appComponent.retrofitServiceProvider.get()));
        }

        /**
         * Reads from a customer repository, with the scheduler first.
         */
        private CheckLoginUseCase getCheckLoginUseCase() {
            return new CheckLoginUseCase(new SchedulerProvider(), getCustomerRepository());
        }

        /**
         * Sets AppPrefsUtil and returns the same object.
         */
        private CustomerDataSource injectCustomerDataSource(CustomerDataSource instance) {
            CustomerDataSource_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            return instance;
        }

        /**
         * One call builds a new dispatcher with the full 43-entry map, one session chain, one
         * customer chain and one review manager.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            // The activity's dispatcher is built from the same builder providers as the App's, so
            // a screen class resolves to the same builder whichever of the two dispatchers handles
            // it.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponent.getDispatchingAndroidInjectorOfObject());
            // Set through MainActivity's own injector; it is the scoped ScanNumberPresenter the
            // fragments also receive.
            MainActivity_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            MainActivity_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            MainActivity_MembersInjector.injectReviewPresenter(instance, getReviewPresenter());
            // Set last, after the review presenter.
            MainActivity_MembersInjector.injectLoginStatePresenter(instance, getLoginStatePresenter());
            return instance;
        }

        private LoginStatePresenter getLoginStatePresenter() {
            // Same binding as the splash and home screens use.
            return MainModule_ProvideLoginStatePresenterFactory.provideLoginStatePresenter(mainModule, getSessionUseCase(), getCheckLoginUseCase(), appComponent.appPrefsUtilProvider.get());
        }

        private AppReviewManager getAppReviewManager() {
            // Built from the context that getContext returns.
            return MainModule_ProvideReviewManagerFactory.provideReviewManager(mainModule, appComponent.getContext());
        }

        private ReviewPresenter getReviewPresenter() {
            // MainModule binding: review manager, then AppPrefsUtil.
            return MainModule_ProvideReviewPresenterFactory.provideReviewPresenter(mainModule, getAppReviewManager(), appComponent.appPrefsUtilProvider.get());
        }

        private SessionRepository getSessionRepository() {
            // SessionModule binding over a data source requested on this call.
            return SessionModule_ProvideSessionRepositoryFactory.provideSessionRepository(sessionModule, getSessionDataSource());
        }

        private SessionDataSource getSessionDataSource() {
            // Built from the two scoped singletons.
            return SessionDataSource_Factory.newInstance(appComponent.retrofitServiceProvider.get(), appComponent.appPrefsUtilProvider.get());
        }

        @Override
        public void inject(MainActivity instance) {
            injectMainActivity(instance);
        }
    }

    /**
     * Dialog graph with one member, AppPrefsUtil, set through the dialog's own injector. It gets
     * no BaseFragment members.
     */
    private static final class RabatteOverviewDialogFragmentSubcomponentImpl implements RabatteOverviewDialogFragmentSubcomponent {
        private final DaggerAppComponent appComponent;

        private RabatteOverviewDialogFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, RabatteOverviewDialogFragment instance) {
            this.appComponent = appComponentParam;
        }

        private RabatteOverviewDialogFragment injectRabatteOverviewDialogFragment(RabatteOverviewDialogFragment instance) {
            // The same scoped AppPrefsUtil as the rest of the app.
            RabatteOverviewDialogFragment_MembersInjector.injectAppPrefsUtil(instance,
                    appComponent.appPrefsUtilProvider.get());
            return instance;
        }

        @Override
        public void inject(RabatteOverviewDialogFragment instance) {
            injectRabatteOverviewDialogFragment(instance);
        }
    }

    private static final class SimulatorActivitySubcomponentImpl implements SimulatorActivitySubcomponent {
        /**
         * Takes the component and the activity but keeps neither.
         */
        private SimulatorActivitySubcomponentImpl(DaggerAppComponent appComponentParam, SimulatorActivity instance) {}

        /**
         * Sets no fields, so SimulatorActivity receives nothing from this graph even though it is
         * registered in the map.
         */
        @Override
        public void inject(SimulatorActivity instance) {}
    }

    /**
     * Base members only, with no modules.
     */
    private static final class BasketHintFragmentSubcomponentImpl implements BasketHintFragmentSubcomponent {
        private final DaggerAppComponent appComponent;

        private BasketHintFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, BasketHintFragment instance) {
            this.appComponent = appComponentParam;
        }

        private BasketHintFragment injectBasketHintFragment(BasketHintFragment instance) {
            // The shared ScanNumberPresenter and AppPrefsUtil.
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            return instance;
        }

        @Override
        public void inject(BasketHintFragment instance) {
            injectBasketHintFragment(instance);
        }
    }

    /**
     * Configuration graph: BaseFragment members plus a ConfigurationPresenter built on a config
     * repository and three session chains.
     */
    private static final class ConfigurationFragmentSubcomponentImpl implements ConfigurationFragmentSubcomponent {
        private final DaggerAppComponent appComponent;

        /**
         * Supplies the config repository and the configuration presenter.
         */
        private final ConfigurationModule configurationModule;

        /**
         * Supplies session repositories for scan state, environment and store.
         */
        private final SessionModule sessionModule;

        /**
         * SessionModule before ConfigurationModule, matching the builder.
         */
        private ConfigurationFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, SessionModule sessionModuleParam,
                ConfigurationModule configurationModuleParam, ConfigurationFragment instance) {
            this.appComponent = appComponentParam;
            this.configurationModule = configurationModuleParam;
            this.sessionModule = sessionModuleParam;
        }

        /**
         * Reads from a session repository.
         */
        private CheckScanStateUseCase getCheckScanStateUseCase() {
            return new CheckScanStateUseCase(getSessionRepository(), new SchedulerProvider());
        }

        private ConfigurationPresenter getConfigurationPresenter() {
            // ConfigurationModule binding: load configuration, scan state, save environment, then
            // store use case.
            return ConfigurationModule_ProvideConfigurationPresenterFactory.provideConfigurationPresenter(configurationModule, getLoadConfigurationUseCase(), getCheckScanStateUseCase(), getSaveEnvironmentUseCase(), getStoreUseCase());
        }

        private ConfigRepository getConfigRepository() {
            // ConfigurationModule binding over a new ConfigDataSource.
            return ConfigurationModule_ProvideConfigRepositoryFactory.provideConfigRepository(configurationModule, getConfigDataSource());
        }

        private ConfigDataSource getConfigDataSource() {
            // Built from the context alone; it gets no RetrofitService or AppPrefsUtil.
            return ConfigDataSource_Factory.newInstance(appComponent.getContext());
        }

        private SaveEnvironmentUseCase getSaveEnvironmentUseCase() {
            // Reads from a session repository, with the repository first.
            return new SaveEnvironmentUseCase(getSessionRepository(), new SchedulerProvider());
        }

        private LoadConfigurationUseCase getLoadConfigurationUseCase() {
            // The only use case on the config repository.
            return new LoadConfigurationUseCase(getConfigRepository(), new SchedulerProvider());
        }

        /**
         * One call opens three session chains and one config chain.
         */
        private ConfigurationFragment injectConfigurationFragment(ConfigurationFragment instance) {
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            // Set through ConfigurationFragment's own injector.
            ConfigurationFragment_MembersInjector.injectConfigurationPresenter(instance, getConfigurationPresenter());
            return instance;
        }

        /**
         * SessionModule binding over a data source requested on this call.
         */
        private SessionRepository getSessionRepository() {
            return SessionModule_ProvideSessionRepositoryFactory.provideSessionRepository(sessionModule, getSessionDataSource());
        }

        /**
         * Built from the two scoped singletons.
         */
        private SessionDataSource getSessionDataSource() {
            return SessionDataSource_Factory.newInstance(appComponent.retrofitServiceProvider.get(), appComponent.appPrefsUtilProvider.get());
        }

        private GetStoreUseCase getStoreUseCase() {
            // Takes the scheduler first, then the session repository.
            return new GetStoreUseCase(new SchedulerProvider(), getSessionRepository());
        }

        @Override
        public void inject(ConfigurationFragment instance) {
            injectConfigurationFragment(instance);
        }
    }

    /**
     * Sync graph: BaseFragment members plus a SyncPresenter whose two master-data use cases each
     * get their own master-data repository.
     */
    private static final class SyncFragmentSubcomponentImpl implements SyncFragmentSubcomponent {
        private final DaggerAppComponent appComponent;

        /**
         * Supplies the master-data repository and the sync presenter.
         */
        private final SyncModule syncModule;

        /**
         * Supplies the session repository for the session use case.
         */
        private final SessionModule sessionModule;

        /**
         * SessionModule before SyncModule, matching the builder.
         */
        private SyncFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, SessionModule sessionModuleParam,
                SyncModule syncModuleParam, SyncFragment instance) {
            this.appComponent = appComponentParam;
            this.syncModule = syncModuleParam;
            this.sessionModule = sessionModuleParam;
        }

        /**
         * Used only by the sync presenter.
         */
        private GetSessionUseCase getSessionUseCase() {
            return new GetSessionUseCase(getSessionRepository(), new SchedulerProvider());
        }

        /**
         * One call builds two MasterDataSource objects and one session chain, and calls getContext
         * four times.
         */
        private SyncFragment injectSyncFragment(SyncFragment instance) {
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            // Set through SyncFragment's own injector.
            SyncFragment_MembersInjector.injectSyncPresenter(instance, getSyncPresenter());
            return instance;
        }

        /**
         * SessionModule binding over a data source requested on this call.
         */
        private SessionRepository getSessionRepository() {
            return SessionModule_ProvideSessionRepositoryFactory.provideSessionRepository(sessionModule, getSessionDataSource());
        }

        /**
         * Built from the two scoped singletons.
         */
        private SessionDataSource getSessionDataSource() {
            return SessionDataSource_Factory.newInstance(appComponent.retrofitServiceProvider.get(), appComponent.appPrefsUtilProvider.get());
        }

        private MasterDataRepository getMasterDataRepository() {
            // SyncModule's binding for MasterDataRepository, separate from BasketModule's.
            return SyncModule_ProvideMasterDataRepositoryFactory.provideMasterDataRepository(syncModule, getMasterDataSource());
        }

        private MasterDataSource getMasterDataSource() {
            // Constructed directly from RetrofitService, the context and AppPrefsUtil.
            return new MasterDataSource(appComponent.retrofitServiceProvider.get(), appComponent.getContext(), appComponent.appPrefsUtilProvider.get());
        }

        private SyncMasterDataUseCase getSyncMasterDataUseCase() {
            // Four arguments: scheduler, AppPrefsUtil, a master-data repository, and the context.
            return new SyncMasterDataUseCase(new SchedulerProvider(), appComponent.appPrefsUtilProvider.get(), getMasterDataRepository(), appComponent.getContext());
        }

        private SyncPresenter getSyncPresenter() {
            // SyncModule binding: sync use case, update use case, then session use case.
            return SyncModule_ProvideSyncPresenterFactory.provideSyncPresenter(syncModule, getSyncMasterDataUseCase(), getUpdateMasterDataUseCase(), getSessionUseCase());
        }

        private UpdateMasterDataUseCase getUpdateMasterDataUseCase() {
            // Same arguments as the sync use case, but with its own repository.
            return new UpdateMasterDataUseCase(new SchedulerProvider(), appComponent.appPrefsUtilProvider.get(), getMasterDataRepository(), appComponent.getContext());
        }

        @Override
        public void inject(SyncFragment instance) {
            injectSyncFragment(instance);
        }
    }

    /**
     * Item detail graph: BaseFragment members plus a BasketItemDetailPresenter built on two
     * session chains.
     */
    private static final class BasketItemDetailFragmentSubcomponentImpl implements BasketItemDetailFragmentSubcomponent {
        private final DaggerAppComponent appComponent;

        /**
         * Supplies the item detail presenter.
         */
        private final BasketModule basketModule;

        /**
         * Supplies the session repositories.
         */
        private final SessionModule sessionModule;

        /**
         * SessionModule before BasketModule, matching the builder.
         */
        private BasketItemDetailFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, SessionModule sessionModuleParam,
                BasketModule basketModuleParam, BasketItemDetailFragment instance) {
            this.appComponent = appComponentParam;
            this.basketModule = basketModuleParam;
            this.sessionModule = sessionModuleParam;
        }

        /**
         * Used only by the item detail presenter.
         */
        private GetSessionUseCase getSessionUseCase() {
            return new GetSessionUseCase(getSessionRepository(), new SchedulerProvider());
        }

        private BasketItemDetailPresenter getBasketItemDetailPresenter() {
            // BasketModule binding: item detail use case, then session use case.
            return BasketModule_ProvideItemDetailPresenterFactory.provideItemDetailPresenter(basketModule, getItemDetailUseCase(), getSessionUseCase());
        }

        /**
         * One call opens two session chains; no basket repository is built for this screen.
         */
        private BasketItemDetailFragment injectBasketItemDetailFragment(BasketItemDetailFragment instance) {
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            // Set through BasketItemDetailFragment's own injector.
            BasketItemDetailFragment_MembersInjector.injectPresenter(instance, getBasketItemDetailPresenter());
            return instance;
        }

        private GetItemDetailUseCase getItemDetailUseCase() {
            // Reads from a session repository, not from the basket repository.
            return new GetItemDetailUseCase(getSessionRepository(), new SchedulerProvider());
        }

        private SessionRepository getSessionRepository() {
            // SessionModule binding over a data source requested on this call.
            return SessionModule_ProvideSessionRepositoryFactory.provideSessionRepository(sessionModule, getSessionDataSource());
        }

        private SessionDataSource getSessionDataSource() {
            // Built from the two scoped singletons.
            return SessionDataSource_Factory.newInstance(appComponent.retrofitServiceProvider.get(), appComponent.appPrefsUtilProvider.get());
        }

        @Override
        public void inject(BasketItemDetailFragment instance) {
            injectBasketItemDetailFragment(instance);
        }
    }

    /**
     * BasketFragment builds the same basket, summary and quantity graph as BelbeTorBasketFragment,
     * without MainModule and the trip presenter.
     */
    private static final class BasketFragmentSubcomponentImpl implements BasketFragmentSubcomponent {
        /**
         * Source of RetrofitService, AppPrefsUtil, Gson, ScanNumberPresenter and context.
         */
        private final DaggerAppComponent appComponent;

        /**
         * Supplies basket and master-data repositories plus the basket and quantity presenters.
         */
        private final BasketModule basketModule;

        /**
         * Supplies the session repositories.
         */
        private final SessionModule sessionModule;

        /**
         * Supplies the summary presenter.
         */
        private final SummaryModule summaryModule;

        /**
         * The order (session, basket, summary) matches the builder's call; all three types differ.
         */
        private BasketFragmentSubcomponentImpl(DaggerAppComponent appComponentParam, SessionModule sessionModuleParam,
                BasketModule basketModuleParam, SummaryModule summaryModuleParam, BasketFragment instance) {
            this.appComponent = appComponentParam;
            this.basketModule = basketModuleParam;
            this.sessionModule = sessionModuleParam;
            this.summaryModule = summaryModuleParam;
        }

        /**
         * Constructed directly. Called once per BasketDataSource, so one injection builds eleven
         * of these.
         */
        private MasterDataSource getMasterDataSource() {
            return new MasterDataSource(appComponent.retrofitServiceProvider.get(), appComponent.getContext(), appComponent.appPrefsUtilProvider.get());
        }

        /**
         * Called three times per injection: once each by the basket, summary and quantity
         * presenters.
         */
        private GetSessionUseCase getSessionUseCase() {
            return new GetSessionUseCase(getSessionRepository(), new SchedulerProvider());
        }

        /**
         * The constructor takes only the context; Gson and the master-data repository are added
         * afterwards.
         */
        private BasketDataSource getBasketDataSource() {
            return injectBasketDataSource(BasketDataSource_Factory.newInstance(appComponent.getContext()));
        }

        /**
         * BasketModule binding. Each basket use case calls this, so none of them share a
         * repository.
         */
        private BasketRepository getBasketRepository() {
            return BasketModule_ProvideBasketRepositoryFactory.provideBasketRepository(basketModule, getBasketDataSource());
        }

        private BasketPresenter getBasketPresenter() {
            // Twelve arguments: eleven basket use cases in the module's declared order, then the
            // session use case.
            return BasketModule_ProvideBasketPresenterFactory.provideBasketPresenter(basketModule, getObserveBasketUseCase(), getValidateBasketUseCase(), getUpdateBasketItemUseCase(), getApplyCouponUseCase(), getAddBasketItemUseCase(), getClearBasketUseCase(), getBasketItemsUseCase(), getBasketUseCase(), getRemoveCouponUseCase(), getRemoveBasketItemUseCase(), getSyncBasketUseCase(), getSessionUseCase());
        }

        /**
         * Every basket use case except RemoveBasketItemUseCase takes the repository first.
         */
        private AddBasketItemUseCase getAddBasketItemUseCase() {
            return new AddBasketItemUseCase(getBasketRepository(), new SchedulerProvider());
        }

        private ClearBasketUseCase getClearBasketUseCase() {
            return new ClearBasketUseCase(getBasketRepository(), new SchedulerProvider());
        }

        private GetBasketUseCase getBasketUseCase() {
            return new GetBasketUseCase(getBasketRepository(), new SchedulerProvider());
        }

        private GetBasketItemsUseCase getBasketItemsUseCase() {
            return new GetBasketItemsUseCase(getBasketRepository(), new SchedulerProvider());
        }

        private ObserveBasketUseCase getObserveBasketUseCase() {
            return new ObserveBasketUseCase(getBasketRepository(), new SchedulerProvider());
        }

        /**
         * Takes the scheduler first, unlike the other basket use cases.
         */
        private RemoveBasketItemUseCase getRemoveBasketItemUseCase() {
            return new RemoveBasketItemUseCase(new SchedulerProvider(), getBasketRepository());
        }

        private UpdateBasketItemUseCase getUpdateBasketItemUseCase() {
            return new UpdateBasketItemUseCase(getBasketRepository(), new SchedulerProvider());
        }

        private ApplyCouponUseCase getApplyCouponUseCase() {
            return new ApplyCouponUseCase(getBasketRepository(), new SchedulerProvider());
        }

        private RemoveCouponUseCase getRemoveCouponUseCase() {
            return new RemoveCouponUseCase(getBasketRepository(), new SchedulerProvider());
        }

        private SyncBasketUseCase getSyncBasketUseCase() {
            return new SyncBasketUseCase(getBasketRepository(), new SchedulerProvider());
        }

        private ValidateBasketUseCase getValidateBasketUseCase() {
            return new ValidateBasketUseCase(getBasketRepository(), new SchedulerProvider());
        }

        /**
         * One call builds eleven basket data sources with eleven master-data sources, and opens
         * five session chains.
         */
        private BasketFragment injectBasketFragment(BasketFragment instance) {
            BaseFragment_MembersInjector.injectScanPresenter(instance, appComponent.scanNumberPresenterProvider.get());
            BaseFragment_MembersInjector.injectAppPrefsUtil(instance, appComponent.appPrefsUtilProvider.get());
            // Set through BaseBasketFragment's injector, the same one the BelbeTor basket screen
            // uses.
            BaseBasketFragment_MembersInjector.injectBasketPresenter(instance, getBasketPresenter());
            BasketFragment_MembersInjector.injectSummaryPresenter(instance, getBasketSummaryPresenter());
            BasketFragment_MembersInjector.injectItemQuantityPresenter(instance, getBasketItemQuantityPresenter());
            // The component-wide Gson, the same object every BasketDataSource receives.
            BasketFragment_MembersInjector.injectGson(instance, appComponent.provideGsonProvider.get());
            return instance;
        }

        /**
         * Gson goes in before the master-data repository; both are set after construction.
         */
        private BasketDataSource injectBasketDataSource(BasketDataSource instance) {
            BasketDataSource_MembersInjector.injectGson(instance, appComponent.provideGsonProvider.get());
            // Builds a new master-data chain for this data source.
            BasketDataSource_MembersInjector.injectMasterDataRepository(instance, getMasterDataRepository());
            return instance;
        }

        /**
         * Reads from a session repository.
         */
        private GetItemQuantityUseCase getItemQuantityUseCase() {
            return new GetItemQuantityUseCase(getSessionRepository(), new SchedulerProvider());
        }

        private BasketItemQuantityPresenter getBasketItemQuantityPresenter() {
            // BasketModule binding: quantity use case, then session use case.
            return BasketModule_ProvideItemQuantityPresenterFactory.provideItemQuantityPresenter(basketModule, getItemQuantityUseCase(), getSessionUseCase());
        }

        private GetBasketSummaryUseCase getBasketSummaryUseCase() {
            // Reads from a session repository.
            return new GetBasketSummaryUseCase(getSessionRepository(), new SchedulerProvider());
        }

        private BasketSummaryPresenter getBasketSummaryPresenter() {
            // SummaryModule binding: summary use case, then session use case.
            return SummaryModule_ProvideSummaryPresenterFactory.provideSummaryPresenter(summaryModule, getBasketSummaryUseCase(), getSessionUseCase());
        }

        private SessionRepository getSessionRepository() {
            // SessionModule binding over a data source requested on this call.
            return SessionModule_ProvideSessionRepositoryFactory.provideSessionRepository(sessionModule, getSessionDataSource());
        }

        private SessionDataSource getSessionDataSource() {
            // Built from the two scoped singletons.
            return SessionDataSource_Factory.newInstance(appComponent.retrofitServiceProvider.get(), appComponent.appPrefsUtilProvider.get());
        }

        private MasterDataRepository getMasterDataRepository() {
            // BasketModule's binding for MasterDataRepository.
            return BasketModule_ProvideMasterDataRepositoryFactory.provideMasterDataRepository(basketModule, getMasterDataSource());
        }

        @Override
        public void inject(BasketFragment instance) {
            injectBasketFragment(instance);
        }
    }

    /**
     * Creates the card detail subcomponent; the builder holds only the component reference.
     */
    private static final class CardDetailFragmentSubcomponentBuilder implements CardDetailFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private CardDetailFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public CardDetailFragmentSubcomponent create(CardDetailFragment instance) {
            // A null fragment throws NullPointerException here, before any module object exists.
            Preconditions.checkNotNull(instance);
            // New AppMenuModule and SessionModule objects for each create, so two card detail
            // fragments never share module objects.
            return new CardDetailFragmentSubcomponentImpl(appComponent, new AppMenuModule(), new SessionModule(), instance);
        }
    }

    /**
     * Creates the onboarding subcomponent without any module objects.
     */
    private static final class OnboardingFragmentSubcomponentBuilder implements OnboardingFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private OnboardingFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public OnboardingFragmentSubcomponent create(OnboardingFragment instance) {
            // Rejects a null fragment before building anything.
            Preconditions.checkNotNull(instance);
            return new OnboardingFragmentSubcomponentImpl(appComponent, instance);
        }
    }

    /**
     * Creates the BelbeTor basket subcomponent with four new module objects.
     */
    private static final class BelbeTorBasketFragmentSubcomponentBuilder implements BelbeTorBasketFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private BelbeTorBasketFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public BelbeTorBasketFragmentSubcomponent create(BelbeTorBasketFragment instance) {
            // A null fragment throws here, so the subcomponent never exists without a target.
            Preconditions.checkNotNull(instance);
            // The order is session, basket, summary, main, which is the constructor's parameter
            // order.
            return new BelbeTorBasketFragmentSubcomponentImpl(appComponent, new SessionModule(), new BasketModule(), new SummaryModule(), new MainModule(), instance);
        }
    }

    /**
     * Creates a base-members-only subcomponent.
     */
    private static final class DatatransFragmentSubcomponentBuilder implements DatatransFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private DatatransFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public DatatransFragmentSubcomponent create(DatatransFragment instance) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(instance);
            return new DatatransFragmentSubcomponentImpl(appComponent, instance);
        }
    }

    /**
     * Creates a base-members-only subcomponent.
     */
    private static final class PaymentResultFragmentSubcomponentBuilder implements PaymentResultFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private PaymentResultFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public PaymentResultFragmentSubcomponent create(PaymentResultFragment instance) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(instance);
            return new PaymentResultFragmentSubcomponentImpl(appComponent, instance);
        }
    }

    /**
     * Creates a base-members-only subcomponent.
     */
    private static final class PaymentPinEnteringFragmentSubcomponentBuilder implements PaymentPinEnteringFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private PaymentPinEnteringFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public PaymentPinEnteringFragmentSubcomponent create(PaymentPinEnteringFragment instance) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(instance);
            return new PaymentPinEnteringFragmentSubcomponentImpl(appComponent, instance);
        }
    }

    /**
     * Creates a base-members-only subcomponent.
     */
    private static final class ReceiptFragmentSubcomponentBuilder implements ReceiptFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private ReceiptFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public ReceiptFragmentSubcomponent create(ReceiptFragment instance) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(instance);
            return new ReceiptFragmentSubcomponentImpl(appComponent, instance);
        }
    }

    /**
     * Creates the scan-number activity subcomponent; it needs no module objects.
     */
    private static final class MyCardsScanNumberActivitySubcomponentBuilder implements MyCardsScanNumberActivitySubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private MyCardsScanNumberActivitySubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public MyCardsScanNumberActivitySubcomponent create(MyCardsScanNumberActivity instance) {
            // Rejects a null activity.
            Preconditions.checkNotNull(instance);
            return new MyCardsScanNumberActivitySubcomponentImpl(appComponent, instance);
        }
    }

    /**
     * Creates a base-members-only subcomponent.
     */
    private static final class MyCardsEnterNumberManuallyFragmentSubcomponentBuilder implements MyCardsEnterNumberManuallyFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private MyCardsEnterNumberManuallyFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public MyCardsEnterNumberManuallyFragmentSubcomponent create(MyCardsEnterNumberManuallyFragment instance) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(instance);
            return new MyCardsEnterNumberManuallyFragmentSubcomponentImpl(appComponent, instance);
        }
    }

    /**
     * Creates the cards menu subcomponent with new AppMenuModule and SessionModule objects.
     */
    private static final class MyCardsMenuFragmentSubcomponentBuilder implements MyCardsMenuFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private MyCardsMenuFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public MyCardsMenuFragmentSubcomponent create(MyCardsMenuFragment instance) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(instance);
            // AppMenuModule first, as the constructor expects.
            return new MyCardsMenuFragmentSubcomponentImpl(appComponent, new AppMenuModule(), new SessionModule(), instance);
        }
    }

    /**
     * Creates a base-members-only subcomponent.
     */
    private static final class FaqFragmentSubcomponentBuilder implements FaqFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private FaqFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public FaqFragmentSubcomponent create(FaqFragment instance) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(instance);
            return new FaqFragmentSubcomponentImpl(appComponent, instance);
        }
    }

    /**
     * Creates the offers subcomponent with new SessionModule and AppMenuModule objects.
     */
    private static final class OffersFragmentSubcomponentBuilder implements OffersFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private OffersFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public OffersFragmentSubcomponent create(OffersFragment instance) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(instance);
            // SessionModule first, as the constructor expects.
            return new OffersFragmentSubcomponentImpl(appComponent, new SessionModule(), new AppMenuModule(), instance);
        }
    }

    /**
     * Creates a base-members-only subcomponent.
     */
    private static final class ImprintFragmentSubcomponentBuilder implements ImprintFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private ImprintFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public ImprintFragmentSubcomponent create(ImprintFragment instance) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(instance);
            return new ImprintFragmentSubcomponentImpl(appComponent, instance);
        }
    }

    /**
     * Creates a base-members-only subcomponent.
     */
    private static final class PrivacyFragmentSubcomponentBuilder implements PrivacyFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private PrivacyFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public PrivacyFragmentSubcomponent create(PrivacyFragment instance) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(instance);
            return new PrivacyFragmentSubcomponentImpl(appComponent, instance);
        }
    }

    /**
     * Creates a base-members-only subcomponent.
     */
    private static final class TermsFragmentSubcomponentBuilder implements TermsFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private TermsFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public TermsFragmentSubcomponent create(TermsFragment instance) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(instance);
            return new TermsFragmentSubcomponentImpl(appComponent, instance);
        }
    }

    /**
     * Creates a base-members-only subcomponent.
     */
    private static final class ContactFragmentSubcomponentBuilder implements ContactFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private ContactFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public ContactFragmentSubcomponent create(ContactFragment instance) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(instance);
            return new ContactFragmentSubcomponentImpl(appComponent, instance);
        }
    }

    /**
     * Creates the coupons subcomponent with new SessionModule and AppMenuModule objects.
     */
    private static final class CouponsFragmentSubcomponentBuilder implements CouponsFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private CouponsFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public CouponsFragmentSubcomponent create(CouponsFragment instance) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(instance);
            return new CouponsFragmentSubcomponentImpl(appComponent, new SessionModule(), new AppMenuModule(), instance);
        }
    }

    /**
     * Creates a base-members-only subcomponent.
     */
    private static final class HelpFragmentSubcomponentBuilder implements HelpFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private HelpFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public HelpFragmentSubcomponent create(HelpFragment instance) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(instance);
            return new HelpFragmentSubcomponentImpl(appComponent, instance);
        }
    }

    /**
     * Creates a base-members-only subcomponent.
     */
    private static final class LanguageFragmentSubcomponentBuilder implements LanguageFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private LanguageFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public LanguageFragmentSubcomponent create(LanguageFragment instance) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(instance);
            return new LanguageFragmentSubcomponentImpl(appComponent, instance);
        }
    }

    /**
     * Creates the vouchers subcomponent with new SessionModule and AppMenuModule objects.
     */
    private static final class VouchersFragmentSubcomponentBuilder implements VouchersFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private VouchersFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public VouchersFragmentSubcomponent create(VouchersFragment instance) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(instance);
            return new VouchersFragmentSubcomponentImpl(appComponent, new SessionModule(), new AppMenuModule(), instance);
        }
    }

    /**
     * Creates a base-members-only subcomponent.
     */
    private static final class MessageDialogFragmentSubcomponentBuilder implements MessageDialogFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private MessageDialogFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public MessageDialogFragmentSubcomponent create(MessageDialogFragment instance) {
            // Rejects a null dialog.
            Preconditions.checkNotNull(instance);
            return new MessageDialogFragmentSubcomponentImpl(appComponent, instance);
        }
    }

    /**
     * Creates a base-members-only subcomponent.
     */
    private static final class LoadingDialogFragmentSubcomponentBuilder implements LoadingDialogFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private LoadingDialogFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public LoadingDialogFragmentSubcomponent create(LoadingDialogFragment instance) {
            // Rejects a null dialog.
            Preconditions.checkNotNull(instance);
            return new LoadingDialogFragmentSubcomponentImpl(appComponent, instance);
        }
    }

    /**
     * Creates the login subcomponent with new SessionModule and MainModule objects.
     */
    private static final class RalnoRioIdLoginFragmentSubcomponentBuilder implements RalnoRioIdLoginFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private RalnoRioIdLoginFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public RalnoRioIdLoginFragmentSubcomponent create(RalnoRioIdLoginFragment instance) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(instance);
            return new RalnoRioIdLoginFragmentSubcomponentImpl(appComponent, new SessionModule(), new MainModule(), instance);
        }
    }

    /**
     * Creates a base-members-only subcomponent.
     */
    private static final class ScanTipsFragmentSubcomponentBuilder implements ScanTipsFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private ScanTipsFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public ScanTipsFragmentSubcomponent create(ScanTipsFragment instance) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(instance);
            return new ScanTipsFragmentSubcomponentImpl(appComponent, instance);
        }
    }

    /**
     * Creates a base-members-only subcomponent.
     */
    private static final class ScanHelpFragmentSubcomponentBuilder implements ScanHelpFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private ScanHelpFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public ScanHelpFragmentSubcomponent create(ScanHelpFragment instance) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(instance);
            return new ScanHelpFragmentSubcomponentImpl(appComponent, instance);
        }
    }

    /**
     * Creates a base-members-only subcomponent.
     */
    private static final class NotificationsFragmentSubcomponentBuilder implements NotificationsFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private NotificationsFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public NotificationsFragmentSubcomponent create(NotificationsFragment instance) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(instance);
            return new NotificationsFragmentSubcomponentImpl(appComponent, instance);
        }
    }

    /**
     * Creates the store info subcomponent with a new AppMenuModule only.
     */
    private static final class StoreInfoFragmentSubcomponentBuilder implements StoreInfoFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private StoreInfoFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public StoreInfoFragmentSubcomponent create(StoreInfoFragment instance) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(instance);
            return new StoreInfoFragmentSubcomponentImpl(appComponent, new AppMenuModule(), instance);
        }
    }

    /**
     * Creates a base-members-only subcomponent.
     */
    private static final class LegalInfoMenuFragmentSubcomponentBuilder implements LegalInfoMenuFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private LegalInfoMenuFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public LegalInfoMenuFragmentSubcomponent create(LegalInfoMenuFragment instance) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(instance);
            return new LegalInfoMenuFragmentSubcomponentImpl(appComponent, instance);
        }
    }

    /**
     * Creates a base-members-only subcomponent.
     */
    private static final class ErrorDialogFragmentSubcomponentBuilder implements ErrorDialogFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private ErrorDialogFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public ErrorDialogFragmentSubcomponent create(ErrorDialogFragment instance) {
            // Rejects a null dialog.
            Preconditions.checkNotNull(instance);
            return new ErrorDialogFragmentSubcomponentImpl(appComponent, instance);
        }
    }

    /**
     * Creates a base-members-only subcomponent.
     */
    private static final class HintFragmentSubcomponentBuilder implements HintFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private HintFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public HintFragmentSubcomponent create(HintFragment instance) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(instance);
            return new HintFragmentSubcomponentImpl(appComponent, instance);
        }
    }

    /**
     * Creates the home subcomponent with new MainModule and HomeModule objects.
     */
    private static final class HomeFragmentSubcomponentBuilder implements HomeFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private HomeFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public HomeFragmentSubcomponent create(HomeFragment instance) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(instance);
            // MainModule first, as the constructor expects.
            return new HomeFragmentSubcomponentImpl(appComponent, new MainModule(), new HomeModule(), instance);
        }
    }

    /**
     * Creates the splash subcomponent with new SessionModule and MainModule objects.
     */
    private static final class SplashFragmentSubcomponentBuilder implements SplashFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private SplashFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public SplashFragmentSubcomponent create(SplashFragment instance) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(instance);
            return new SplashFragmentSubcomponentImpl(appComponent, new SessionModule(), new MainModule(), instance);
        }
    }

    /**
     * Creates the end-of-trip subcomponent.
     */
    private static final class EndOfTripFragmentSubcomponentBuilder implements EndOfTripFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private EndOfTripFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public EndOfTripFragmentSubcomponent create(EndOfTripFragment instance) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(instance);
            // MainModule comes first here because this constructor takes it first.
            return new EndOfTripFragmentSubcomponentImpl(appComponent, new MainModule(), new SessionModule(), instance);
        }
    }

    /**
     * Creates the BelbeTor subcomponent with new SessionModule and MainModule objects.
     */
    private static final class BelbeTorFragmentSubcomponentBuilder implements BelbeTorFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private BelbeTorFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public BelbeTorFragmentSubcomponent create(BelbeTorFragment instance) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(instance);
            return new BelbeTorFragmentSubcomponentImpl(appComponent, new SessionModule(), new MainModule(), instance);
        }
    }

    /**
     * Creates the barcode activity subcomponent without module objects.
     */
    private static final class BarcodeScanActivitySubcomponentBuilder implements
            BarcodeScanActivitySubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private BarcodeScanActivitySubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public BarcodeScanActivitySubcomponent create(BarcodeScanActivity instance) {
            // Rejects a null activity.
            Preconditions.checkNotNull(instance);
            return new BarcodeScanActivitySubcomponentImpl(appComponent, instance);
        }
    }

    /**
     * Creates the MainActivity subcomponent with new SessionModule and MainModule objects.
     */
    private static final class MainActivitySubcomponentBuilder implements MainActivitySubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private MainActivitySubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public MainActivitySubcomponent create(MainActivity instance) {
            // Rejects a null activity.
            Preconditions.checkNotNull(instance);
            return new MainActivitySubcomponentImpl(appComponent, new SessionModule(), new MainModule(), instance);
        }
    }

    /**
     * Creates the discount overview dialog subcomponent without module objects.
     */
    private static final class RabatteOverviewDialogFragmentSubcomponentBuilder implements RabatteOverviewDialogFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private RabatteOverviewDialogFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public RabatteOverviewDialogFragmentSubcomponent create(RabatteOverviewDialogFragment instance) {
            // Rejects a null dialog.
            Preconditions.checkNotNull(instance);
            return new RabatteOverviewDialogFragmentSubcomponentImpl(appComponent, instance);
        }
    }

    /**
     * Creates the simulator subcomponent, whose inject sets nothing.
     */
    private static final class SimulatorActivitySubcomponentBuilder implements SimulatorActivitySubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private SimulatorActivitySubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public SimulatorActivitySubcomponent create(SimulatorActivity instance) {
            // The null check still runs even though the subcomponent ignores the activity.
            Preconditions.checkNotNull(instance);
            return new SimulatorActivitySubcomponentImpl(appComponent, instance);
        }
    }

    /**
     * Creates a base-members-only subcomponent.
     */
    private static final class BasketHintFragmentSubcomponentBuilder implements BasketHintFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private BasketHintFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public BasketHintFragmentSubcomponent create(BasketHintFragment instance) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(instance);
            return new BasketHintFragmentSubcomponentImpl(appComponent, instance);
        }
    }

    /**
     * Creates the configuration subcomponent with new SessionModule and ConfigurationModule
     * objects.
     */
    private static final class ConfigurationFragmentSubcomponentBuilder implements ConfigurationFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private ConfigurationFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public ConfigurationFragmentSubcomponent create(ConfigurationFragment instance) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(instance);
            return new ConfigurationFragmentSubcomponentImpl(appComponent, new SessionModule(), new ConfigurationModule(), instance);
        }
    }

    /**
     * Creates the sync subcomponent with new SessionModule and SyncModule objects.
     */
    private static final class SyncFragmentSubcomponentBuilder implements SyncFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private SyncFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public SyncFragmentSubcomponent create(SyncFragment instance) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(instance);
            return new SyncFragmentSubcomponentImpl(appComponent, new SessionModule(), new SyncModule(), instance);
        }
    }

    /**
     * Creates the item detail subcomponent with new SessionModule and BasketModule objects.
     */
    private static final class BasketItemDetailFragmentSubcomponentBuilder implements BasketItemDetailFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private BasketItemDetailFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public BasketItemDetailFragmentSubcomponent create(BasketItemDetailFragment instance) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(instance);
            return new BasketItemDetailFragmentSubcomponentImpl(appComponent, new SessionModule(), new BasketModule(), instance);
        }
    }

    /**
     * Creates the basket subcomponent with new SessionModule, BasketModule and SummaryModule
     * objects.
     */
    private static final class BasketFragmentSubcomponentBuilder implements BasketFragmentSubcomponent.Builder {
        private final DaggerAppComponent appComponent;

        private BasketFragmentSubcomponentBuilder(DaggerAppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public BasketFragmentSubcomponent create(BasketFragment instance) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(instance);
            return new BasketFragmentSubcomponentImpl(appComponent, new SessionModule(), new BasketModule(), new SummaryModule(), instance);
        }
    }

    /**
     * Collects the App and builds the component. Calls must go application(app) first, then
     * create().
     */
    private static final class AppComponentFactoryImpl implements AppComponent.AppComponentFactory {
        /**
         * Stays null until application is called; create checks it.
         */
        private App application;

        @Override
        public AppComponent create() {
            // Throws IllegalStateException naming App if application was never called, so a
            // component never exists without its App.
            Preconditions.checkBuilderRequirement(application, App.class);
            // Fresh AppModule and PrefsModule each time, so calling create twice gives two
            // components with separate singletons.
            return new DaggerAppComponent(new AppModule(), new PrefsModule(), application);
        }

        @Override
        public AppComponentFactoryImpl application(App app) {
            // A null App throws NullPointerException here; the factory returns itself so the two
            // calls can be chained.
            this.application = Preconditions.checkNotNull(app);
            return this;
        }
    }
}
