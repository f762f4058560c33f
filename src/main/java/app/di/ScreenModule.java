package app.di;

import app.pdf.ShoppingTripDetailsFragment;
import app.ralnorio.barcode.RalnorioGs1BarcodeFragment;
import app.scan2.EndOfTripInProgressFragment;
import carddetails.CardDetailsFragment;
import com.mimetec.ssc.presentation.features.app_menu.my_cards.enter.MyCardsEnterNumberManuallyFragment;
import app.moreapps.MoreAppsMenuFragment;
import app.presentation.account.MyAccountFragment;
import app.support.AppMenuFragment;
import app.support.CustomerServiceFragment;
import app.support.WebViewFragment;
import app.tutorial.TutorialFragment;
import app.tutorial.WatchTutorialFragment;
import app.zentatra.MelroRexFilterFragment;
import melrorex.MelroRexEmptyView;
import app.melrorex.error.LastMelroRexErrorScreen;
import com.mimetec.ssc.presentation.HomeFragment;
import com.mimetec.ssc.presentation.MainActivity;
import com.mimetec.ssc.presentation.SplashFragment;
import com.mimetec.ssc.presentation.features.app_menu.LegalInfoMenuFragment;
import com.mimetec.ssc.presentation.features.app_menu.my_cards.MyCardsMenuFragment;
import com.mimetec.ssc.presentation.features.app_menu.my_cards.enter.MyCardsScanNumberActivity;
import com.mimetec.ssc.presentation.features.payment.PaymentPinEnteringFragment;
import com.mimetec.ssc.presentation.features.super_card_id_login.RalnoRioIdLoginFragment;
import com.mimetec.ssc.scanner.belritra.BarcodeScanActivity;
import presentation.termsandconditions.TermsAndConditionsFragment;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;
import payment.PaymentOptionsDialog;
import settings.SettingsFragment;
import ui.PublishingDetailsFragment;
import z8.ShoppingTripErrorFragment;

/** An injector for every screen that calls AndroidInjection / AndroidSupportInjection. */
@Module
public abstract class ScreenModule {
    @ContributesAndroidInjector abstract ShoppingTripDetailsFragment shoppingTripDetailsFragment();
    @ContributesAndroidInjector abstract RalnorioGs1BarcodeFragment ralnorioGs1BarcodeFragment();
    @ContributesAndroidInjector abstract EndOfTripInProgressFragment endOfTripInProgressFragment();
    @ContributesAndroidInjector abstract CardDetailsFragment cardDetailsFragment();
    @ContributesAndroidInjector abstract MyCardsEnterNumberManuallyFragment myCardsEnterNumberManuallyFragment();
    @ContributesAndroidInjector abstract PaymentOptionsDialog paymentOptionsDialog();
    @ContributesAndroidInjector abstract SettingsFragment settingsFragment();
    @ContributesAndroidInjector abstract PublishingDetailsFragment publishingDetailsFragment();
    @ContributesAndroidInjector abstract ShoppingTripErrorFragment shoppingTripErrorFragment();
    @ContributesAndroidInjector abstract app.melrorex.LastMelroRexFragment lastMelroRexListFragment();
    @ContributesAndroidInjector abstract MoreAppsMenuFragment moreAppsMenuFragment();
    @ContributesAndroidInjector abstract MyAccountFragment myAccountFragment();
    @ContributesAndroidInjector abstract AppMenuFragment appMenuFragment();
    @ContributesAndroidInjector abstract CustomerServiceFragment customerServiceFragment();
    @ContributesAndroidInjector abstract WebViewFragment webViewFragment();
    @ContributesAndroidInjector abstract TutorialFragment tutorialFragment();
    @ContributesAndroidInjector abstract WatchTutorialFragment watchTutorialFragment();
    @ContributesAndroidInjector abstract MelroRexFilterFragment melroRexFilterFragment();
    @ContributesAndroidInjector abstract app.zentatra.navigation.LastMelroRexFragment lastMelroRexFragment();
    @ContributesAndroidInjector abstract MelroRexEmptyView melroRexEmptyView();
    @ContributesAndroidInjector abstract LastMelroRexErrorScreen lastMelroRexErrorScreen();
    @ContributesAndroidInjector abstract HomeFragment homeFragment();
    @ContributesAndroidInjector abstract MainActivity mainActivity();
    @ContributesAndroidInjector abstract SplashFragment splashFragment();
    @ContributesAndroidInjector abstract LegalInfoMenuFragment legalInfoMenuFragment();
    @ContributesAndroidInjector abstract MyCardsMenuFragment myCardsMenuFragment();
    @ContributesAndroidInjector abstract MyCardsScanNumberActivity myCardsScanNumberActivity();
    @ContributesAndroidInjector abstract PaymentPinEnteringFragment paymentPinEnteringFragment();
    @ContributesAndroidInjector abstract RalnoRioIdLoginFragment ralnoRioIdLoginFragment();
    @ContributesAndroidInjector abstract BarcodeScanActivity barcodeScanActivity();
    @ContributesAndroidInjector abstract TermsAndConditionsFragment termsAndConditionsFragment();
}
