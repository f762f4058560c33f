/*
 * Rebuilds a SignInResult from an id-tagged parcel, reading the version, status code and intent in
 * any order.
 */
package signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInResultCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Intent intent = null;
        // An absent field 2 leaves statusCode at 0, which SignInResult.getStatus reports as
        // Status.RESULT_SUCCESS. A parcel carrying code 5 would instead report
        // Status.RESULT_CANCELED.
        int statusCode = 0;
        int version = 0;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    statusCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Confirms that the reader stopped at the end recorded by validateObjectHeader.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInResult(version, statusCode, intent);
    }

    public final Object[] newArray(int size) {
        return new SignInResult[size];
    }
}
