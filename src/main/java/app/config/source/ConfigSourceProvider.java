package app.config.source;

import app.config.registry.PrimaryConfigRegistry;
import app.config.registry.SecondaryConfigRegistry;

/**
 * Reads each registry at call time; nothing is cached.
 */
public class ConfigSourceProvider {

    public ConfigSource getPrimaryConfigSource() {
        return PrimaryConfigRegistry.get();
    }

    public ConfigSource getSecondaryConfigSource() {
        return SecondaryConfigRegistry.get();
    }
}
