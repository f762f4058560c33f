/*
 * Parcelable that carries a version number and a zat account. It is written field by field with
 * SafeParcelWriter and rebuilt by AuthAccountRequestCreator.
 */
package signin;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.zat;

public final class AuthAccountRequest extends AbstractSafeParcelable {
    final int version;
    final zat account;
    public static final Parcelable.Creator<AuthAccountRequest> CREATOR = new AuthAccountRequestCreator();

    AuthAccountRequest(int version, zat account) {
        this.version = version;
        this.account = account;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        // finishObjectHeader needs this position to close the object that is opened here.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        // Field ids 1 and 2 must match the cases that AuthAccountRequestCreator reads.
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        SafeParcelWriter.writeParcelable(parcel, 2, this.account, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
