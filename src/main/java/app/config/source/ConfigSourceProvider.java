/*
 * Hands out two RxJava Schedulers, fetching each on every call from its own static registry,
 * PrimaryConfigRegistry or SecondaryConfigRegistry.
 */
package app.config.source;

import app.config.registry.PrimaryConfigRegistry;
import app.config.registry.SecondaryConfigRegistry;
import io.reactivex.Scheduler;

public class ConfigSourceProvider {

    public Scheduler getPrimaryConfigSource() {
        return PrimaryConfigRegistry.get();
    }

    public Scheduler getSecondaryConfigSource() {
        return SecondaryConfigRegistry.get();
    }
}
