/*
 * Dagger Android subcomponent, annotated by fully qualified name, that injects members into
 * ConfigurationFragment through its nested Factory.
 */
package app.di;

import com.mimetec.ssc.presentation.features.configuration.ConfigurationFragment;
import dagger.android.AndroidInjector;

@dagger.Subcomponent
public interface ConfigurationFragmentSubcomponent extends AndroidInjector<ConfigurationFragment> {

    @dagger.Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ConfigurationFragment> {}
}
