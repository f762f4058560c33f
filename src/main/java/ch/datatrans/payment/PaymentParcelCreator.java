/*
 * Rebuilds PaymentRequest2 instances from a Parcel through its Parcel constructor, and allocates
 * typed arrays; it serves as PaymentRequest2.CREATOR.
 */
package ch.datatrans.payment;

import android.os.Parcel;
import android.os.Parcelable;

final class PaymentParcelCreator
        implements Parcelable.Creator<PaymentRequest2> {

    PaymentParcelCreator() {
    }

    @Override
    public PaymentRequest2 createFromParcel(Parcel in) {
        return new PaymentRequest2(in);
    }

    @Override
    public PaymentRequest2[] newArray(int size) {
        return new PaymentRequest2[size];
    }
}
