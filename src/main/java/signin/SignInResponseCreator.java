package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInResponseCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        com.google.android.gms.common.internal.l_2 clientSettings = null;
        sb.a_2 resolution = null;
        int version = 0;

        // Fields are matched by id, so their order in the parcel is free. A missing field leaves
        // version 0 or a null resolution or clientSettings, and the getters then return null.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.t(parcel);
            switch (SafeParcelReader.m(header)) {
                case 1:
                    version = SafeParcelReader.v(parcel, header);
                    break;
                case 2:
                    resolution = SafeParcelReader.f(parcel, header, sb.a_2.CREATOR);
                    break;
                case 3:
                    clientSettings = SafeParcelReader.f(parcel, header, com.google.android.gms.common.internal.l_2.CREATOR);
                    break;
                default:
                    SafeParcelReader.z(parcel, header);
            }
        }

        SafeParcelReader.l(parcel, end);
        return new SignInResponse(version, resolution, clientSettings);
    }

    public final Object[] newArray(int size) {
        return new SignInResponse[size];
    }
}
