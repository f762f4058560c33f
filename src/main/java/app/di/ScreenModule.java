package app.di;

import dagger.Module;

/**
 * An injector for every screen that calls AndroidInjection / AndroidSupportInjection, added as each screen comes
 * into the build: {@code @ContributesAndroidInjector abstract MainActivity mainActivity();} and likewise for
 * SplashFragment and HomeFragment once they compile.
 */
@Module
public abstract class ScreenModule {
}
