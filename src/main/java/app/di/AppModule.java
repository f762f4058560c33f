/*
 * Supplies graph-wide Android and JSON objects derived from the bound App.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.mimetec.ssc.App;

import javax.inject.Singleton;

import app.prefs.PreferencesProvider;
import dagger.Module;
import dagger.Provides;

/** App-wide pieces: the context, the preferences file and JSON. */
@Module
public class AppModule {

    /**
     * Unscoped: the Context is the App instance itself, never an activity.
     */
    @Provides
    Context provideContext(App app) {
        return app;
    }

    /**
     * Singleton, so every consumer, including PrefsModule, shares one preferences instance.
     */
    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(App app) {
        return PreferencesProvider.getSharedPreferences(app);
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }
}
