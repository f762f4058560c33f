package app.di;

import com.mimetec.ssc.presentation.HomeFragment;
import com.mimetec.ssc.presentation.MainActivity;
import com.mimetec.ssc.presentation.SplashFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/** An injector for every screen that calls AndroidInjection / AndroidSupportInjection. */
@Module
public abstract class ScreenModule {

    @ContributesAndroidInjector
    abstract MainActivity mainActivity();

    @ContributesAndroidInjector
    abstract SplashFragment splashFragment();

    @ContributesAndroidInjector
    abstract HomeFragment homeFragment();
}
