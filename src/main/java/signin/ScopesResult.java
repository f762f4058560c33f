package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.List;

public final class ScopesResult extends wb.a_2 implements Result {
    private final List<String> scopes;
    private final String message;
    public static final Parcelable.Creator<ScopesResult> CREATOR = new ScopesResultCreator();

    public ScopesResult(List<String> scopes, String message) {
        this.scopes = scopes;
        this.message = message;
    }

    @Override
    public final Status getStatus() {
        // A non-null message gives Status.f and a null message gives Status.n, whatever scopes
        // holds.
        return this.message != null ? Status.f : Status.n;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = wb.b_2.a(parcel);
        // Field ids 1 and 2 must match those ScopesResultCreator reads back.
        wb.b_2.u(parcel, 1, this.scopes, false);
        wb.b_2.s(parcel, 2, this.message, false);
        wb.b_2.b(parcel, headerPosition);
    }
}
