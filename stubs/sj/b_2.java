// Stand-in for the Samsung Pay SDK (vendor code, not served): a sheet item's extra values (a bundle).
package sj;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class b_2 implements Parcelable {
    public static final Parcelable.Creator<b_2> CREATOR = new Parcelable.Creator<b_2>() {
        @Override
        public b_2 createFromParcel(Parcel parcel) { return new b_2(parcel.readBundle(b_2.class.getClassLoader())); }

        @Override
        public b_2[] newArray(int size) { return new b_2[size]; }
    };

    private final Bundle extras;

    public b_2(Bundle extras) { this.extras = extras; }

    /** The extra values. */
    public Bundle a() { return extras; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel parcel, int flags) { parcel.writeBundle(extras); }
}
