/*
 * Rebuilds a LogRequest from a safe-parcel. The header gives the end offset, each field is read by
 * its id into a local, and the locals go to the LogRequest constructor once the loop ends.
 */
package app.clearcut;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.clearcut.zzr;
import com.google.android.gms.phenotype.ExperimentTokens;

public final class LogRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        zzr context = null;
        byte[] bytes = null;
        int[] firstInts = null;
        String[] strings = null;
        int[] secondInts = null;
        byte[][] byteArrays = null;
        ExperimentTokens[] entities = null;
        // Field 8 defaults to true, so a parcel that omits it yields a request with the flag set;
        // every other field defaults to null.
        boolean flag = true;

        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(header)) {
                // Field id 1 is not read and is skipped like any unknown id, which keeps parcels
                // with extra fields readable.
                case 1:
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 2:
                    context = SafeParcelReader.createParcelable(parcel, header, zzr.CREATOR);
                    break;
                case 3:
                    bytes = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 4:
                    firstInts = SafeParcelReader.createIntArray(parcel, header);
                    break;
                case 5:
                    strings = SafeParcelReader.createStringArray(parcel, header);
                    break;
                case 6:
                    secondInts = SafeParcelReader.createIntArray(parcel, header);
                    break;
                case 7:
                    byteArrays = SafeParcelReader.createByteArrayArray(parcel, header);
                    break;
                case 8:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    entities = SafeParcelReader.createTypedArray(parcel, header, ExperimentTokens.CREATOR);
            }
        }

        // Throws if reading did not stop exactly at the end offset, for example when a field's
        // length ran past it.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The boolean from field 8 is passed before the ExperimentTokens array from field 9, so
        // the argument order differs from the id order.
        return new LogRequest(context, bytes, firstInts, strings, secondInts, byteArrays, flag, entities);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LogRequest[size];
    }
}
