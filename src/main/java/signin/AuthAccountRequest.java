package signin;

import android.os.Parcel;
import android.os.Parcelable;

import vb.y_2;

public final class AuthAccountRequest extends wb.a_2 {
    final int version;
    final y_2 account;
    public static final Parcelable.Creator<AuthAccountRequest> CREATOR = new AuthAccountRequestCreator();

    /**
     * Package-private; AuthAccountRequestCreator builds instances through it from a parcel.
     */
    AuthAccountRequest(int version, y_2 account) {
        this.version = version;
        this.account = account;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = wb.b_2.a(parcel);
        // Field ids 1 and 2 must match those AuthAccountRequestCreator reads back.
        wb.b_2.m(parcel, 1, this.version);
        wb.b_2.r(parcel, 2, this.account, flags, false);
        wb.b_2.b(parcel, headerPosition);
    }
}
