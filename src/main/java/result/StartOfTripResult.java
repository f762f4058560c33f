/*
 * Immutable result holder made only by its two factories: success sets store and leaves error
 * null, and error sets the cause and leaves store null.
 */
package result;

import com.mimetec.ssc.domain.vmResponse.Status;

import trip.BusinessUnit;

/** State of a start-of-trip call: success with the store the trip starts in, or error with its cause. */
public final class StartOfTripResult {

    public final Status status;
    /**
     * Read it only when status is SUCCESS, since the error factory leaves it null.
     */
    public final BusinessUnit store;
    public final Throwable error;

    private StartOfTripResult(Status status, BusinessUnit store, Throwable error) {
        this.status = status;
        this.store = store;
        this.error = error;
    }

    public static StartOfTripResult success(BusinessUnit store) {
        return new StartOfTripResult(Status.SUCCESS, store, null);
    }

    public static StartOfTripResult error(Throwable error) {
        return new StartOfTripResult(Status.ERROR, null, error);
    }
}
