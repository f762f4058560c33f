/*
 * Rebuilds an AuthAccountRequest from a parcel by reading id-tagged fields until the end position
 * given by validateObjectHeader.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.common.internal.zat;

public final class AuthAccountRequestCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults, so account stays null and version
        // stays 0.
        zat account = null;
        int version = 0;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    account = SafeParcelReader.createParcelable(parcel, header, zat.CREATOR);
                    break;
                // Unknown ids are skipped, so a parcel carrying extra fields still produces an
                // object.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Checks that reading stopped exactly at the end position returned by
        // validateObjectHeader.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AuthAccountRequest(version, account);
    }

    public final Object[] newArray(int size) {
        return new AuthAccountRequest[size];
    }
}
