/*
 * Parcelable creator that rebuilds a PaymentResponse2 through its Parcel constructor and allocates
 * typed arrays of them.
 */
package ch.datatrans.payment;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableCreator implements Parcelable.Creator<PaymentResponse2> {

    @Override
    public PaymentResponse2 createFromParcel(Parcel in) {
        return new PaymentResponse2(in);
    }

    @Override
    public PaymentResponse2[] newArray(int size) {
        return new PaymentResponse2[size];
    }

}
