package app.di;

import dagger.android.AndroidInjector;
import presentation.termsandconditions.TermsAndConditionsFragment;

/**
 * Members injector for TermsAndConditionsFragment; Factory creates it per fragment instance.
 */
public interface ProfileActivitySubcomponent extends AndroidInjector<TermsAndConditionsFragment> {

    interface Factory extends AndroidInjector.Factory<TermsAndConditionsFragment> {}
}
