/*
 * Loads a MoreApps catalog for a String key. createObservable passes the key to
 * CatalogApi.fetchCatalog and converts the result to an Observable, while the ConfigSourceProvider
 * goes only to the ObservableLoader base.
 */
package app.remote2;

import apps.MoreApps;

import retail.CatalogApi;

import app.config.source.ConfigSourceProvider;

import io.reactivex.Observable;

import app.rx.loader.ObservableLoader;

public class ProfileLoader extends ObservableLoader<MoreApps, String> {

    private final CatalogApi profileApi;


    public ProfileLoader(ConfigSourceProvider configSourceProvider, CatalogApi profileApi) {
        super(configSourceProvider);
        this.profileApi = profileApi;
    }


    @Override
    public Observable<MoreApps> createObservable(String newItem) {
        return profileApi
                .fetchCatalog(newItem)
                .toObservable();
    }
}
