package signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class SignInResult extends wb.a_2 implements Result {
    final int version;
    private int statusCode;
    private Intent intent;
    public static final Parcelable.Creator<SignInResult> CREATOR = new SignInResultCreator();

    /**
     * Default instance: version 2, status code 0 and no intent, so getStatus reports Status.f.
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
        // Only status code 0 maps to Status.f; any other code maps to Status.n.
        return this.statusCode == 0 ? Status.f : Status.n;
    }

    // Field ids 1..3 match those read back by SignInResultCreator.
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = wb.b_2.a(parcel);
        wb.b_2.m(parcel, 1, this.version);
        wb.b_2.m(parcel, 2, this.statusCode);
        wb.b_2.r(parcel, 3, this.intent, flags, false);
        wb.b_2.b(parcel, headerPosition);
    }
}
