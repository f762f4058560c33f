/*
 * Parcelable holding a version, a ConnectionResult and a zav value, with getters for the latter
 * two. writeToParcel emits them as fields 1 to 3, and SignInResponseCreator reads the same ids
 * back, so the ids must stay aligned on both sides.
 */
package signin;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.ConnectionResult;

import android.os.Parcel;
import android.os.Parcelable;

public final class SignInResponse extends AbstractSafeParcelable {
    /**
     * Has no getter, and the shown code reads it only when writing the parcel.
     */
    final int version;
    private final ConnectionResult resolution;
    private final com.google.android.gms.common.internal.zav clientSettings;
    public static final Parcelable.Creator<SignInResponse> CREATOR = new SignInResponseCreator();

    SignInResponse(int version,
                   ConnectionResult resolution,
                   com.google.android.gms.common.internal.zav clientSettings) {
        this.version = version;
        this.resolution = resolution;
        this.clientSettings = clientSettings;
    }

    /**
     * Returns null when the parcel lacked field 2, because the creator then passes null.
     */
    public final ConnectionResult getResolution() {
        return this.resolution;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        SafeParcelWriter.writeParcelable(parcel, 2, this.resolution, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.clientSettings, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    /**
     * Returns null if field 3 was absent from the parcel this response was read from.
     */
    public final com.google.android.gms.common.internal.zav getClientSettings() {
        return this.clientSettings;
    }
}
