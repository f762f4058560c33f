package app.di;

import app.pdf.ShoppingTripDetailsFragment;
import app.ralnorio.barcode.RalnorioGs1BarcodeFragment;
import app.scan2.EndOfTripInProgressFragment;
import carddetails.CardDetailsFragment;
import com.mimetec.ssc.presentation.features.app_menu.my_cards.enter.MyCardsEnterNumberManuallyFragment;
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
}
