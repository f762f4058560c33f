/*
 * Parcelable sheet control that passes Controltype.PLAINTEXT to c and adds one extras object after
 * the SheetControl fields. The constructor and writeToParcel read and write that object at the
 * same position, so they must change together.
 */
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

import android.os.Parcel;
import android.os.Parcelable;

public class d_2 extends SheetControl {
    public static final Parcelable.Creator<d_2> CREATOR = new Parcelable.Creator<d_2>() {

        @Override // android.os.Parcelable.Creator
        public d_2 createFromParcel(Parcel parcel) {
            // Reads and discards the leading Controltype value, so the constructor begins at the
            // next item in the parcel.
            parcel.readParcelable(Controltype.class.getClassLoader());
            return new d_2(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public d_2[] newArray(int i) {
            return new d_2[i];
        }
    };
    private sj.b_2 extras;

    protected d_2(Parcel parcel) {
        super(parcel);
        this.extras = (sj.b_2) parcel.readParcelable(sj.b_2.class.getClassLoader());
        c(Controltype.PLAINTEXT);
    }

    @Override // com.samsung.android.sdk.samsungpay.v2.payment.sheet.SheetControl
    public int describeContents() {
        return 0;
    }

    @Override // com.samsung.android.sdk.samsungpay.v2.payment.sheet.SheetControl
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(this.extras, i);
    }
}
