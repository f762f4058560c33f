/*
 * Client-side proxy for the ISignInService descriptor that packs a request and a callback into a
 * parcel and sends it.
 */
package signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SignInServiceProxy extends com.google.android.gms.internal.base.zaa {
    SignInServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.signin.internal.ISignInService");
    }

    public final void authAccount(AuthAccountRequest authAccountRequest, SignInCallbacks callbacks) throws RemoteException {
        Parcel data = this.zaa();
        // The request is written before the callbacks, so the receiving side must read them in
        // that order.
        com.google.android.gms.internal.base.zac.zad(data, authAccountRequest);
        com.google.android.gms.internal.base.zac.zae(data, callbacks);
        // Sends the parcel under transaction code 12.
        this.zac(12, data);
    }
}
