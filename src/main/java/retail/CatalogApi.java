/*
 * Declares one lookup by store number that yields its MoreApps result as a Single.
 */
package retail;

import apps.MoreApps;

import io.reactivex.Single;

public abstract interface CatalogApi
{
    public abstract Single<MoreApps> fetchCatalog( String storeNo );
}
