/*
 * Binder stub for the ISignInCallbacks descriptor that maps incoming transaction codes to work.
 * For each handled code, the payload is passed to zac.zaa along with the matching CREATOR.
 * Subclasses supply onSignInResponse, the only callback reached from here.
 */
package signin;

import com.google.android.gms.common.ConnectionResult;
import app.ipc.RemoteStubBase;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub extends RemoteStubBase implements SignInCallbacks {
    public SignInCallbacksStub() {
        // This descriptor string is handed to RemoteStubBase and names the interface that this
        // stub answers for.
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    // Only transaction 8 is dispatched; the payloads of the others are read and ignored.
    protected final boolean onTransactInternal(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 3:
                // Code 3 carries two values, a ConnectionResult followed by a SignInResult, and
                // they are handled in that order.
                com.google.android.gms.internal.base.zac.zaa(data, ConnectionResult.CREATOR);
                com.google.android.gms.internal.base.zac.zaa(data, SignInResult.CREATOR);
                break;
            case 4:
            case 6:
                com.google.android.gms.internal.base.zac.zaa(data, Status.CREATOR);
                break;
            case 7:
                com.google.android.gms.internal.base.zac.zaa(data, Status.CREATOR);
                com.google.android.gms.internal.base.zac.zaa(data, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                // The value built with SignInResponse.CREATOR is cast and passed to the subclass.
                this.onSignInResponse((SignInResponse) com.google.android.gms.internal.base.zac.zaa(data, SignInResponse.CREATOR));
                break;
            case 9:
                com.google.android.gms.internal.base.zac.zaa(data, ScopesResult.CREATOR);
                break;
            default:
                // Codes other than 3, 4, 6, 7, 8 and 9 return false without writing anything to
                // reply.
                return false;
        }

        // Each handled code writes a no-exception marker to reply before returning true.
        reply.writeNoException();
        return true;
    }
}
