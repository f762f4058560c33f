package ch.datatrans.payment;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableCreator implements Parcelable.Creator<PaymentMethodSelection> {

    @Override
    public PaymentMethodSelection createFromParcel(Parcel in) {
        return new PaymentMethodSelection(in);
    }

    @Override
    public PaymentMethodSelection[] newArray(int size) {
        return new PaymentMethodSelection[size];
    }

}
