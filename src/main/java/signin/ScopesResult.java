/*
 * Parcelable Result holding a list of scope strings and a message, whose status depends only on
 * whether the message is present. It is written here as fields 1 and 2 and rebuilt by
 * ScopesResultCreator.
 */
package signin;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.List;

public final class ScopesResult extends AbstractSafeParcelable implements Result {
    /**
     * Holds the caller's list reference rather than a copy, so later changes to that list show up
     * here.
     */
    private final List<String> scopes;
    private final String message;
    public static final Parcelable.Creator<ScopesResult> CREATOR = new ScopesResultCreator();

    public ScopesResult(List<String> scopes, String message) {
        this.scopes = scopes;
        this.message = message;
    }

    @Override
    public final Status getStatus() {
        // A non-null message gives Status.RESULT_SUCCESS and a null message gives Status.RESULT_CANCELED, whatever scopes
        // holds.
        return this.message != null ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids 1 and 2 must match the cases that ScopesResultCreator reads back.
        SafeParcelWriter.writeStringList(parcel, 1, this.scopes, false);
        SafeParcelWriter.writeString(parcel, 2, this.message, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
