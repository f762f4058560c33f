package signin;

import android.os.Parcel;
import android.os.Parcelable;

public final class SignInResponse extends wb.a_2 {
    final int version;
    private final sb.a_2 resolution;
    private final com.google.android.gms.common.internal.l_2 clientSettings;
    public static final Parcelable.Creator<SignInResponse> CREATOR = new SignInResponseCreator();

    /**
     * Package-private; SignInResponseCreator rebuilds instances through it.
     */
    SignInResponse(int version,
                   sb.a_2 resolution,
                   com.google.android.gms.common.internal.l_2 clientSettings) {
        this.version = version;
        this.resolution = resolution;
        this.clientSettings = clientSettings;
    }

    public final sb.a_2 getResolution() {
        return this.resolution;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = wb.b_2.a(parcel);
        // Field ids 1 to 3 must match those SignInResponseCreator reads. Resolution and
        // clientSettings are null after reading if they were absent.
        wb.b_2.m(parcel, 1, this.version);
        wb.b_2.r(parcel, 2, this.resolution, flags, false);
        wb.b_2.r(parcel, 3, this.clientSettings, flags, false);
        wb.b_2.b(parcel, headerPosition);
    }

    public final com.google.android.gms.common.internal.l_2 getClientSettings() {
        return this.clientSettings;
    }
}
