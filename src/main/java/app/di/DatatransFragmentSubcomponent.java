/*
 * Dagger Android subcomponent that injects members into DatatransFragment; its Factory creates the
 * injector from a given fragment.
 */
package app.di;

import com.mimetec.ssc.presentation.features.payment.DatatransFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface DatatransFragmentSubcomponent extends AndroidInjector<DatatransFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DatatransFragment> {}
}
