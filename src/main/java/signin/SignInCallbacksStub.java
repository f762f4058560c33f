package signin;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub extends hc.b_2 implements SignInCallbacks {
    public SignInCallbacksStub() {
        // The descriptor must match the one the remote ISignInCallbacks side uses.
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    // Only transaction 8 is dispatched; the payloads of the others are read and ignored.
    protected final boolean c1(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 3:
                hc.c_2.a(data, sb.a_2.CREATOR);
                hc.c_2.a(data, SignInResult.CREATOR);
                break;
            case 4:
            case 6:
                hc.c_2.a(data, Status.CREATOR);
                break;
            case 7:
                hc.c_2.a(data, Status.CREATOR);
                hc.c_2.a(data, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                this.onSignInResponse(hc.c_2.a(data, SignInResponse.CREATOR));
                break;
            case 9:
                hc.c_2.a(data, ScopesResult.CREATOR);
                break;
            default:
                // Unknown codes return false and write no reply.
                return false;
        }

        // Every handled code, including those whose payload is ignored, is acknowledged with a
        // no-exception reply.
        reply.writeNoException();
        return true;
    }
}
