package app.remote;


import network.ApiClient;

/**
 * Builds a client without prefs. PrefsInjector.injectPrefs must be called before any fetch method.
 */
public final class SelfScanningClientProvider {

    // static method to create instance of Factory class
    public static SelfScanningClient provide(ApiClient client) {
        return new SelfScanningClient(client);
    }
}
