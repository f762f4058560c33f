/*
 * Non-instantiable static access point that hands out RxJava's shared I/O scheduler for background
 * work.
 */
package app.config.registry;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** The background scheduler that loaders and timers subscribe on. */
public final class PrimaryConfigRegistry {

    private PrimaryConfigRegistry() {
    }

    public static Scheduler get() {
        return Schedulers.io();
    }
}
