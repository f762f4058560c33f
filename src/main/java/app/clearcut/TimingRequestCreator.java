/*
 * Rebuilds a zzc from a safe-parcel holding a boolean at id 1 and longs at ids 2 and 3; absent
 * fields stay false or zero, and unknown ids are skipped.
 */
package app.clearcut;

import com.google.android.gms.clearcut.zzc;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TimingRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        long field3 = 0L;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long field2 = 0L;
        boolean field1 = false;

        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            switch(fieldId) {
                case 1:
                    field1 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    field2 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor receives field 3 before field 2, so swapping these arguments would
        // exchange the two longs in the built object.
        return new zzc(field1, field3, field2);
    }

    @Override
    public final Object[] newArray(int size) {
        // Array slots start as null, to be filled by the caller.
        return new zzc[size];
    }
}
