// Stand-in for the Samsung Pay SDK (vendor code, not served): the custom payment sheet's payment information.
package com.samsung.android.sdk.samsungpay.v2.payment;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomSheetPaymentInfo {
    /** The amounts and merchant shown on the sheet, carried as a bundle. */
    public static class b_2 implements Parcelable {
        public static final Parcelable.Creator<b_2> CREATOR = new Parcelable.Creator<b_2>() {
            @Override
            public b_2 createFromParcel(Parcel parcel) { return new b_2(parcel.readBundle(b_2.class.getClassLoader())); }

            @Override
            public b_2[] newArray(int size) { return new b_2[size]; }
        };

        private final android.os.Bundle data;

        public b_2(android.os.Bundle data) { this.data = data; }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel parcel, int flags) { parcel.writeBundle(data); }
    }
}
