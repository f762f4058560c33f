// Stand-in for the Samsung Pay SDK (vendor code, not served): a control on the payment sheet. Written as its type, then its id; the
// creator reads the type and hands the rest to the control of that type.
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SheetControl implements Parcelable {
    public static final Parcelable.Creator<SheetControl> CREATOR = new Parcelable.Creator<SheetControl>() {
        @Override
        public SheetControl createFromParcel(Parcel parcel) {
            Controltype type = parcel.readParcelable(Controltype.class.getClassLoader());
            switch (type) {
                case ADDRESS: return new a_2(parcel);
                case SPINNER: return new e_2(parcel);
                default: return new d_2(parcel);
            }
        }

        @Override
        public SheetControl[] newArray(int size) { return new SheetControl[size]; }
    };

    private final String controlId;
    private Controltype controltype;

    protected SheetControl(Parcel parcel) { controlId = parcel.readString(); }

    /** The control's id. */
    public String a() { return controlId; }

    /** Sets the control's type. */
    protected void c(Controltype type) { controltype = type; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(controltype, flags);
        parcel.writeString(controlId);
    }
}
