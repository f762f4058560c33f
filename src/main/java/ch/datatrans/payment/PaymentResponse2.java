/*
 * Parcelable holder for a label and a list of PaymentMethodType values.
 */
package ch.datatrans.payment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PaymentResponse2 implements Parcelable {
    private String label;
    private List<PaymentMethodType> paymentMethodTypes;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the list before the label, and the Parcel constructor reads them in the same order,
     * so any change must be made in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
       dest.writeList(paymentMethodTypes);
       dest.writeString(label);
    }

    protected PaymentResponse2(Parcel in) {
        paymentMethodTypes = new ArrayList<>();
        // The list is filled into a fresh ArrayList, so unparcelled instances always have a
        // non-null list, while the public constructor keeps whatever list it is given.
        in.readList(paymentMethodTypes, null);
        label = in.readString();
    }

    public PaymentResponse2(List<PaymentMethodType> paymentMethodTypes, String label) {
        this.paymentMethodTypes = paymentMethodTypes;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public List<PaymentMethodType> getPaymentMethodTypes() {
        return paymentMethodTypes;
    }

    public static final Creator<PaymentResponse2> CREATOR = new ParcelableCreator();
}
