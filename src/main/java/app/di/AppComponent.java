/*
 * Declares the app-wide singleton Dagger graph assembled from the listed modules. The builder must
 * receive the App before build(), and inject(App) then hands the app its dispatching injector.
 */
package app.di;

import com.mimetec.ssc.App;
import com.mimetec.ssc.AppMembersInjector;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjectionModule;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

/**
 * The app's object graph; Dagger generates DaggerAppComponent from it. Every screen that injects itself has its
 * injector in {@link ScreenModule}.
 */
@Singleton
@Component(modules = {AndroidInjectionModule.class, AndroidSupportInjectionModule.class, AppModule.class,
        PrefsModule.class, ServiceModule.class, RepositoryModule.class, ScreenModule.class, BasketModule.class, SessionModule.class, BelbeTorFactoryModule.class,
        SyncModule.class})
public interface AppComponent {

    DispatchingAndroidInjector<Object> androidInjector();

    // Uses AppMembersInjector instead of a Dagger members-injection method, so App receives the
    // dispatcher that routes each screen to its injector by class key.
    default void inject(App app) {
        AppMembersInjector.inject(app, androidInjector());
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder app(App app);

        AppComponent build();
    }
}
