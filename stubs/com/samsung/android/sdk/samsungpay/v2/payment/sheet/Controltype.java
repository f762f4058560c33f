// Stand-in for the Samsung Pay SDK (vendor code, not served): the kinds of control on the payment sheet.
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

import android.os.Parcel;
import android.os.Parcelable;

public enum Controltype implements Parcelable {
    ADDRESS, PLAINTEXT, SPINNER;

    public static final Parcelable.Creator<Controltype> CREATOR = new Parcelable.Creator<Controltype>() {
        @Override
        public Controltype createFromParcel(Parcel parcel) { return valueOf(parcel.readString()); }

        @Override
        public Controltype[] newArray(int size) { return new Controltype[size]; }
    };

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel parcel, int flags) { parcel.writeString(name()); }
}
