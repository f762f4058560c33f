/*
 * Non-instantiable static access point to RxAndroid's main-thread scheduler, so that callers
 * switch to Android's UI thread through one place.
 */
package app.config.registry;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** The main-thread scheduler that results are observed on. */
public final class SecondaryConfigRegistry {

    private SecondaryConfigRegistry() {
    }

    public static Scheduler get() {
        return AndroidSchedulers.mainThread();
    }
}
