package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import vb.y_2;

public final class AuthAccountRequestCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        y_2 account = null;
        int version = 0;

        // Fields are matched by id rather than position. An absent field leaves version 0 and
        // account null, and the constructor takes both unchanged.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.t(parcel);
            switch (SafeParcelReader.m(header)) {
                case 1:
                    version = SafeParcelReader.v(parcel, header);
                    break;
                case 2:
                    account = SafeParcelReader.f(parcel, header, y_2.CREATOR);
                    break;
                default:
                    SafeParcelReader.z(parcel, header);
            }
        }

        SafeParcelReader.l(parcel, end);
        return new AuthAccountRequest(version, account);
    }

    public final Object[] newArray(int size) {
        return new AuthAccountRequest[size];
    }
}
