/*
 * Immutable value that carries format, raw value and display value across an Intent; writeToParcel
 * and CREATOR must stay mirrored.
 */
package app.scan.result;

import android.os.Parcel;
import android.os.Parcelable;

/** A scanner's result handed back as a Parcelable ("Barcode" extra of request 9001): symbology and value. */
public class BarcodeScanResult implements Parcelable {
    public final String format;
    public final String rawValue;
    public final String displayValue;

    public BarcodeScanResult(String format, String rawValue, String displayValue) {
        this.format = format;
        this.rawValue = rawValue;
        this.displayValue = displayValue;
    }

    public String getFormat() { return format; }
    public String getRawValue() { return rawValue; }
    public String getDisplayValue() { return displayValue; }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override public int describeContents() { return 0; }

    /**
     * Written in the order format, rawValue, displayValue; createFromParcel reads in the same
     * order, so reordering either side swaps the values.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(format);
        dest.writeString(rawValue);
        dest.writeString(displayValue);
    }

    /**
     * Parcelable requires this public static CREATOR field to rebuild instances.
     */
    public static final Creator<BarcodeScanResult> CREATOR = new Creator<BarcodeScanResult>() {
        // Java evaluates the arguments left to right, so the three reads match the constructor's
        // parameter order.
        @Override public BarcodeScanResult createFromParcel(Parcel in) { return new BarcodeScanResult(in.readString(), in.readString(), in.readString()); }
        @Override public BarcodeScanResult[] newArray(int size) { return new BarcodeScanResult[size]; }
    };
}
