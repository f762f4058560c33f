package signin;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class SignInResult extends AbstractSafeParcelable implements Result {
    final int version;
    private int statusCode;
    private Intent intent;
    public static final Parcelable.Creator<SignInResult> CREATOR = new SignInResultCreator();

    /**
     * Default instance: version 2, status code 0 and no intent, so getStatus reports Status.RESULT_SUCCESS.
     */
    public SignInResult() {
        this(2, 0, null);
    }

    /**
     * Package-private; SignInResultCreator uses it to rebuild an instance from a parcel.
     */
    SignInResult(int version,
                 int statusCode,
                 Intent intent) {
        this.version = version;
        this.statusCode = statusCode;
        this.intent = intent;
    }

    @Override
    public final Status getStatus() {
        // Only status code 0 maps to Status.RESULT_SUCCESS; any other code maps to Status.RESULT_CANCELED.
        return this.statusCode == 0 ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
    }

    // Field ids 1..3 match those read back by SignInResultCreator.
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        SafeParcelWriter.writeInt(parcel, 2, this.statusCode);
        SafeParcelWriter.writeParcelable(parcel, 3, this.intent, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
