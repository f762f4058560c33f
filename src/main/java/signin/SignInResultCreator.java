package signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInResultCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        Intent intent = null;
        int statusCode = 0;
        int version = 0;

        // Fields are read by id, not by position, so their order in the parcel does not matter.
        // Fields absent from the parcel keep version 0, status code 0 and a null intent.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.t(parcel);
            switch (SafeParcelReader.m(header)) {
                case 1:
                    version = SafeParcelReader.v(parcel, header);
                    break;
                case 2:
                    statusCode = SafeParcelReader.v(parcel, header);
                    break;
                case 3:
                    intent = SafeParcelReader.f(parcel, header, Intent.CREATOR);
                    break;
                default:
                    SafeParcelReader.z(parcel, header);
            }
        }

        SafeParcelReader.l(parcel, end);
        return new SignInResult(version, statusCode, intent);
    }

    public final Object[] newArray(int size) {
        return new SignInResult[size];
    }
}
