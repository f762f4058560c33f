/*
 * Provides the single AppPrefsUtil, built over the singleton SharedPreferences and Gson from
 * AppModule, so every screen reads and writes the same store.
 */
package app.di;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.mimetec.ssc.presentation.util.AppPrefsUtil;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/** The one preferences facade. */
@Module
public class PrefsModule {

    @Provides
    @Singleton
    AppPrefsUtil appPrefsUtil(SharedPreferences sharedPreferences, Gson gson) {
        return new AppPrefsUtil(sharedPreferences, gson);
    }
}
