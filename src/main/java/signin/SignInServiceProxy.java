package signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SignInServiceProxy extends hc.a_2 {
    SignInServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.signin.internal.ISignInService");
    }

    public final void authAccount(AuthAccountRequest authAccountRequest, SignInCallbacks callbacks) throws RemoteException {
        Parcel data = this.c1();
        // The request is written before the callbacks, and 12 selects the call; both must match
        // what the service reads.
        hc.c_2.b(data, authAccountRequest);
        hc.c_2.c(data, callbacks);
        this.d1(12, data);
    }
}
