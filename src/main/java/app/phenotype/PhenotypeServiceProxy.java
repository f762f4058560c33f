package app.phenotype;

import android.os.IBinder;

/**
 * Binder proxy for the phenotype service; its descriptor must match PhenotypeClient's.
 */
public final class PhenotypeServiceProxy extends ServiceProxy implements PhenotypeServiceInterface {

    PhenotypeServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.phenotype.internal.IPhenotypeService");
    }
}
