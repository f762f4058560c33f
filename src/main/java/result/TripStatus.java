/*
 * Immutable holder for a customer lookup, created only through success or error, so authToken is
 * null on error and error is null on success.
 */
package result;

import com.mimetec.ssc.domain.vmResponse.Status;

import trip.AuthToken;

/** State of a customer call: success with the customer's token data, or error with its cause. */
public final class TripStatus {

    public final Status status;
    /**
     * Null after error(...).
     */
    public final AuthToken authToken;
    public final Throwable error;

    private TripStatus(Status status, AuthToken authToken, Throwable error) {
        this.status = status;
        this.authToken = authToken;
        this.error = error;
    }

    public static TripStatus success(AuthToken authToken) {
        return new TripStatus(Status.SUCCESS, authToken, null);
    }

    public static TripStatus error(Throwable error) {
        return new TripStatus(Status.ERROR, null, error);
    }
}
