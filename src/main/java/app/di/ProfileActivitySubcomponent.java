/*
 * Dagger Android subcomponent that injects members into TermsAndConditionsFragment; its Factory
 * creates the injector from a given fragment.
 */
package app.di;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import presentation.termsandconditions.TermsAndConditionsFragment;

@Subcomponent
public interface ProfileActivitySubcomponent extends AndroidInjector<TermsAndConditionsFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TermsAndConditionsFragment> {}
}
