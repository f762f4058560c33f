/*
 * Parcelable container for a list of SheetControl objects, with lookup by id. The list is written
 * with writeTypedList and read back with createTypedArrayList and SheetControl.CREATOR, a matching
 * pair.
 */
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class c_2 implements Parcelable {
    public static final Parcelable.Creator<c_2> CREATOR = new Parcelable.Creator<c_2>() {

        @Override // android.os.Parcelable.Creator
        public c_2 createFromParcel(Parcel parcel) {
            return new c_2(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public c_2[] newArray(int i) {
            return new c_2[i];
        }
    };
    private List<SheetControl> controls;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public c_2() {
        this.controls = new ArrayList();
    }

    protected c_2(Parcel parcel) {
        this.controls = new ArrayList();
        this.controls = parcel.createTypedArrayList(SheetControl.CREATOR);
    }

    public SheetControl a(String str) {
        // A null id fails at once with a NullPointerException carrying this message, before the
        // list is searched.
        Objects.requireNonNull(str, "getSheetControl : You must set controlId.");
        // Linear scan that compares the id with each control's a() value; the first equal control
        // is returned, and null is returned when none match. Calling equals on the argument means
        // a control whose a() is null does not throw.
        for (SheetControl sheetControl : this.controls) {
            if (str.equals(sheetControl.a())) {
                return sheetControl;
            }
        }
        return null;
    }

    public List<SheetControl> b() {
        return this.controls;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(this.controls);
    }
}
