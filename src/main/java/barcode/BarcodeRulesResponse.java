/*
 * An immutable load state built only by three factories; status says which of data and error is
 * meaningful.
 */
package barcode;

import com.google.gson.JsonObject;
import com.mimetec.ssc.domain.vmResponse.Status;

/**
 * State of a barcode rules download: SUCCESS with the rules JSON, ERROR with the error, or LOADING.
 */
public class BarcodeRulesResponse {

    public final Status status;

    public final JsonObject data;

    public final Throwable error;

    /**
     * Private, so the factories fix the pairing: SUCCESS with data, ERROR with error, LOADING with
     * both null.
     */
    private BarcodeRulesResponse(Status status, JsonObject data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public static BarcodeRulesResponse success(JsonObject data) {
        // success(null) is still accepted and yields SUCCESS with null data.
        return new BarcodeRulesResponse(Status.SUCCESS, data, null);
    }

    public static BarcodeRulesResponse error(Throwable e) {
        return new BarcodeRulesResponse(Status.ERROR, null, e);
    }

    public static BarcodeRulesResponse loading() {
        return new BarcodeRulesResponse(Status.LOADING, null, null);
    }
}
