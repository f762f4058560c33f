/*
 * Implements CatalogApi by creating a Retrofit service from the shared ApiClient and calling it
 * with the URL it is given.
 */
package app.remote2;

import apps.MoreApps;
import io.reactivex.Single;
import network.ApiClient;
import retail.CatalogApi;
import retrofit2.http.GET;
import retrofit2.http.Url;

/** Loads the more-apps list (JSON) from the full URL that the MoreAppsLink settings give. */
public class CatalogClient implements CatalogApi {

    interface MoreAppsService {
        @GET
        Single<MoreApps> get(@Url String url);
    }

    private final ApiClient client;

    public CatalogClient(ApiClient client) {
        this.client = client;
    }

    @Override
    public Single<MoreApps> fetchCatalog(String url) {
        // A service is created on each call; the returned Single performs the request only when
        // subscribed.
        return client.createService(MoreAppsService.class).get(url);
    }
}
