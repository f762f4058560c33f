/*
 * Immutable result holder built only through its two factories, so a success carries the response
 * with a null error and an error carries the cause with a null response.
 */
package result;

import com.mimetec.ssc.domain.vmResponse.Status;

import trip.EndOfTripResponse;

/** State of an end-of-trip call: success with the service's answer, or error with its cause. */
public final class EndOfTripResult {

    public final Status status;
    /**
     * Null whenever status is ERROR.
     */
    public final EndOfTripResponse endOfTripResult;
    public final Throwable error;

    private EndOfTripResult(Status status, EndOfTripResponse endOfTripResult, Throwable error) {
        this.status = status;
        this.endOfTripResult = endOfTripResult;
        this.error = error;
    }

    public static EndOfTripResult success(EndOfTripResponse response) {
        return new EndOfTripResult(Status.SUCCESS, response, null);
    }

    public static EndOfTripResult error(Throwable error) {
        return new EndOfTripResult(Status.ERROR, null, error);
    }
}
