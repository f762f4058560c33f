/*
 * Reads a SignInResponse from a parcel by matching each field header by id until the end position
 * from validateObjectHeader, then checks that this end was reached.
 */
package signin;

import com.google.android.gms.common.ConnectionResult;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInResponseCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields keep these defaults, so version is 0 and both objects are null. For
        // example, a parcel holding only field 2 gives a response with version 0 and null client
        // settings.
        com.google.android.gms.common.internal.zav clientSettings = null;
        ConnectionResult resolution = null;
        int version = 0;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    resolution = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    break;
                case 3:
                    clientSettings = SafeParcelReader.createParcelable(parcel, header, com.google.android.gms.common.internal.zav.CREATOR);
                    break;
                default:
                    // Unrecognized ids are skipped, so the loop can still reach the end position.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInResponse(version, resolution, clientSettings);
    }

    public final Object[] newArray(int size) {
        return new SignInResponse[size];
    }
}
