package app.di;

import app.support.WebViewFragment;
import dagger.android.AndroidInjector;

/**
 * Members injector for WebViewFragment; Factory creates it per fragment instance.
 */
public interface LoginActivitySubcomponent extends AndroidInjector<WebViewFragment> {

    interface Factory extends AndroidInjector.Factory<WebViewFragment> {}
}
