package retail;

import apps.MoreApps;

import yk.o_2;

public abstract interface CatalogApi
{
    /**
     * Looks up by store number, passed as a string.
     */
    public abstract o_2<MoreApps> fetchCatalog( String storeNo );
}
