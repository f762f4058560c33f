/*
 * Parcelable sheet control that carries a display option, an extras object and payment info, and
 * passes Controltype.ADDRESS to c. After the SheetControl fields, the constructor reads these
 * three in the same order writeToParcel writes them. A display option stored under
 * extra_display_option in the extras overrides the one read from the parcel.
 */
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo;

public class a_2 extends SheetControl {
    public static final Parcelable.Creator<a_2> CREATOR = new Parcelable.Creator<a_2>() {

        @Override // android.os.Parcelable.Creator
        public a_2 createFromParcel(Parcel parcel) {
            // The Controltype value read here is discarded; the read only moves the parcel past
            // it, so the constructor starts after it.
            parcel.readParcelable(Controltype.class.getClassLoader());
            return new a_2(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public a_2[] newArray(int i) {
            return new a_2[i];
        }
    };
    private sj.c_2 addressData;
    private int displayOption;
    private sj.b_2 extras;
    private CustomSheetPaymentInfo.b_2 paymentInfo;

    protected a_2(Parcel parcel) {
        super(parcel);
        this.displayOption = parcel.readInt();
        this.extras = (sj.b_2) parcel.readParcelable(sj.b_2.class.getClassLoader());
        this.paymentInfo = (CustomSheetPaymentInfo.b_2) parcel.readParcelable(CustomSheetPaymentInfo.b_2.class.getClassLoader());
        if (this.extras.a() != null) {
            // The value from the parcel is passed as the fallback, so it stays when the key is
            // absent. For example, a parcel value of 1 with the key set to 2 gives 2.
            this.displayOption = this.extras.a().getInt("extra_display_option", this.displayOption);
        }
        c(Controltype.ADDRESS);
    }

    public sj.c_2 d() {
        return this.addressData;
    }

    @Override // com.samsung.android.sdk.samsungpay.v2.payment.sheet.SheetControl
    public int describeContents() {
        return 0;
    }

    @Override // com.samsung.android.sdk.samsungpay.v2.payment.sheet.SheetControl
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.displayOption);
        parcel.writeParcelable(this.extras, i);
        parcel.writeParcelable(this.paymentInfo, i);
    }
}
