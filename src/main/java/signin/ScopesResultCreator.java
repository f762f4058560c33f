package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ScopesResultCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        ArrayList<String> scopes = null;
        String message = null;

        // Fields are matched by id, so their order does not matter. An absent field leaves its
        // value null, and a null message makes getStatus return Status.n.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.t(parcel);
            switch (SafeParcelReader.m(header)) {
                case 1:
                    scopes = SafeParcelReader.i(parcel, header);
                    break;
                case 2:
                    message = SafeParcelReader.g(parcel, header);
                    break;
                default:
                    SafeParcelReader.z(parcel, header);
            }
        }

        SafeParcelReader.l(parcel, end);
        return new ScopesResult(scopes, message);
    }

    public final Object[] newArray(int size) {
        return new ScopesResult[size];
    }
}
