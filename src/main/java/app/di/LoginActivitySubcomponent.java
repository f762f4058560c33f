/*
 * Dagger Android subcomponent injecting members into WebViewFragment; its Factory creates the
 * injector from a fragment.
 */
package app.di;

import app.support.WebViewFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface LoginActivitySubcomponent extends AndroidInjector<WebViewFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WebViewFragment> {}
}
