/*
 * Supplies the API builder that turns a Context, Looper, client settings and the two connection
 * listeners into a zzj client; the options argument is not passed on, so each client is built from
 * those five inputs alone.
 */
package app.clearcut;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.clearcut.zzj;

import com.google.android.gms.common.internal.ClientSettings;

final class ClearcutClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options,
                                        GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        return new zzj(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }

}
