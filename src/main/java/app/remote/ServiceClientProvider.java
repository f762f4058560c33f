/*
 * Builds ServiceClient instances from outside the package, supplying both the ApiClient and the
 * preferences at construction.
 */
package app.remote;

import com.mimetec.ssc.presentation.util.AppPrefsUtil;


import network.ApiClient;

public final class ServiceClientProvider {

    public static ServiceClient provide(ApiClient client, AppPrefsUtil preferenceHelper) {
        return new ServiceClient(
                client,
                preferenceHelper
        );
    }

}
