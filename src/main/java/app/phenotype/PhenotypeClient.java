/*
 * Connects to the Google Play services Phenotype service through the GmsClient base. The
 * constructor passes the fixed value 51 and the connection callbacks to GmsClient. The overrides
 * supply the service descriptor, the start action and the minimum Play services APK version.
 * createServiceInterface turns the bound IBinder into a zzb.
 */
package app.phenotype;

import com.google.android.gms.internal.phenotype.zzb;
import com.google.android.gms.common.internal.ClientSettings;
import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.GmsClient;

public final class PhenotypeClient extends GmsClient {

    public PhenotypeClient(Context context, Looper looper, ClientSettings settings, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 51, settings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    protected final String getServiceDescriptor() {
        // Must equal the descriptor used in createServiceInterface and in PhenotypeServiceProxy.
        return "com.google.android.gms.phenotype.internal.IPhenotypeService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.phenotype.service.START";
    }

    @Override
    public final int getMinApkVersion() {
        return 11925000;
    }

    @Override
    protected final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields no interface.
        if (iBinder == null) {
            return null;
        }
        // When the service object lives in this process and already implements zzb, it is used
        // directly; otherwise calls go over the binder through a new PhenotypeServiceProxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.phenotype.internal.IPhenotypeService");
        return queryLocalInterface instanceof zzb ? (zzb) queryLocalInterface : new PhenotypeServiceProxy(iBinder);
    }
}
