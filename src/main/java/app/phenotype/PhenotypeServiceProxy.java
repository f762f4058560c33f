/*
 * The zzb implementation that PhenotypeClient builds for a binder without a matching local
 * interface; it passes the binder and the Phenotype service descriptor to RemoteProxyBase.
 */
package app.phenotype;

import com.google.android.gms.internal.phenotype.zzb;
import app.ipc.RemoteProxyBase;
import android.os.IBinder;

public final class PhenotypeServiceProxy extends RemoteProxyBase implements zzb {

    PhenotypeServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.phenotype.internal.IPhenotypeService");
    }
}
