/*
 * Holds the merchant id, reference, currency, amount and an optional extra value of a payment. The
 * object can be cloned, or written to an Android Parcel and rebuilt from one. The public
 * constructor rejects a null merchant id, reference or currency with a message from the messages
 * table. The Parcel constructor, called by PaymentParcelCreator, reads the fields back in the
 * exact order writeToParcel writes them.
 */
package ch.datatrans.payment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Payment request data: merchant id, reference, currency and amount.
 */
public final class PaymentRequest2
        implements Cloneable, Parcelable {

    public static final Parcelable.Creator<PaymentRequest2> CREATOR;
    /**
     * Three validation messages built at class load, indexed by which argument the public
     * constructor found null.
     */
    private static final String[] messages;

    static {
        String[] decoded = new String[3];
        String encoded = "";
        // The state runs -1, 0, 1 and fills slots 0, 1 and 2. Each string is XORed, position
        // modulo 5, with one of five keys and then interned.
        int state = -1;
        int slot = 0;
        outer:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int index = 0;
            int decode;
            if (length <= 1) {
                decode = 1;
            } else {
                decode = 0;
            }
            while (true) {
                if (decode != 0) {
                    int next = index;
                    while (true) {
                        char c = chars[index];
                        int keyIndex = next % 5;
                        chars[index] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 14 : 5 : 114 : 72 : 26));
                        next++;
                        if (length != 0) {
                            break;
                        }
                        index = length;
                    }
                    index = next;
                    decode = 0;
                    continue;
                }
                if (length <= index) {
                    String value = new String(chars).intern();
                    if (state != 0) {
                        if (state == 1) {
                            decoded[slot] = value;
                            break outer;
                        }
                        decoded[slot] = value;
                        encoded = "";
                        state = 0;
                        slot = 1;
                    } else {
                        decoded[slot] = value;
                        encoded = "";
                        slot = 2;
                        state = 1;
                    }
                    break;
                }
                decode = 1;
            }
        }
        messages = decoded;
        CREATOR = new PaymentParcelCreator();
    }

    private String merchantId;
    private String refno;
    private String currency;
    private int amount;
    private String extras;

    protected PaymentRequest2(Parcel in) {
        // The order must match writeToParcel: amount, currency, merchant id, reference, extras.
        // Changing one side without the other shifts every later field.
        this.amount = in.readInt();
        this.currency = in.readString();
        this.merchantId = in.readString();
        this.refno = in.readString();
        this.extras = in.readString();
    }

    /**
     * Constructor with all required parameters.
     * @param merchId        the merchant id
     * @param reference      the unique reference number for the transaction
     * @param currencyISO    the ISO code of the currency (e.g. CHF or EUR)
     * @param amountInCent   the amount in cent or other minor unit depending on the specified currency
     * @param signature      optional extra value
     * @throws IllegalArgumentException if the merchant id, reference or currency is null
     */
    public PaymentRequest2(String merchId, String reference, String currencyISO, int amountInCent,
            String signature)
            throws IllegalArgumentException {
        // Checks run merchant id, then reference, then currency, so only the first null is
        // reported; reference uses messages[2] and currency uses messages[1]. The amount is not
        // checked, so zero or negative values are accepted, and the extra value may be null.
        if (merchId == null) {
            throw new IllegalArgumentException(PaymentRequest2.messages[0]);
        } else if (reference == null) {
            throw new IllegalArgumentException(PaymentRequest2.messages[2]);
        } else if (currencyISO == null) {
            throw new IllegalArgumentException(PaymentRequest2.messages[1]);
        } else {
            this.merchantId = merchId;
            this.refno = reference;
            this.currency = currencyISO;
            this.amount = amountInCent;
            this.extras = signature;
            return;
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public int getAmount() {
        return this.amount;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getMerchantId() {
        return this.merchantId;
    }

    @Override
    public PaymentRequest2 clone() {
        try {
            return (PaymentRequest2) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    public String getRefno() {
        return this.refno;
    }

    String getExtras() {
        return this.extras;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.amount);
        dest.writeString(this.currency);
        dest.writeString(this.merchantId);
        dest.writeString(this.refno);
        dest.writeString(this.extras);
    }
}
