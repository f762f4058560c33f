/*
 * Parcelable sheet control that passes Controltype.SPINNER to c and carries a title and a typed
 * list of items. After the SheetControl fields, the constructor reads the list and then the title,
 * the same order in which writeToParcel writes them.
 */
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class e_2 extends SheetControl {
    public static final Parcelable.Creator<e_2> CREATOR = new Parcelable.Creator<e_2>() {

        @Override // android.os.Parcelable.Creator
        public e_2 createFromParcel(Parcel parcel) {
            // The Controltype value is read only to move past it; it is not passed to the
            // constructor.
            parcel.readParcelable(Controltype.class.getClassLoader());
            return new e_2(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public e_2[] newArray(int i) {
            return new e_2[i];
        }
    };
    private List<sj.b_2> items;
    private sj.c_2 sheetData;
    private String title;

    protected e_2(Parcel parcel) {
        super(parcel);
        this.items = new ArrayList();
        // The items are rebuilt with sj.b_2.CREATOR, the reading side of writeTypedList in
        // writeToParcel, and the item count comes from the parcel.
        this.items = parcel.createTypedArrayList(sj.b_2.CREATOR);
        this.title = parcel.readString();
        c(Controltype.SPINNER);
    }

    public sj.c_2 d() {
        return this.sheetData;
    }

    @Override // com.samsung.android.sdk.samsungpay.v2.payment.sheet.SheetControl
    public int describeContents() {
        return 0;
    }

    @Override // com.samsung.android.sdk.samsungpay.v2.payment.sheet.SheetControl
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeTypedList(this.items);
        parcel.writeString(this.title);
    }
}
