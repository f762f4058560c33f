/*
 * Immutable holder with three factories: loading carries neither data nor error, success carries
 * the AuthService and error the cause, each leaving the other field null.
 */
package schedule;

import auth.AuthService;
import com.mimetec.ssc.domain.vmResponse.Status;

/** State of an auth-token request: loading, success with the token, or error with its cause. */
public final class ScheduleEvent {

    public final Status status;
    public final AuthService data;
    public final Throwable error;

    private ScheduleEvent(Status status, AuthService data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    /**
     * Both data and error are null here, so a reader tells loading apart only by status.
     */
    public static ScheduleEvent loading() {
        return new ScheduleEvent(Status.LOADING, null, null);
    }

    public static ScheduleEvent success(AuthService data) {
        return new ScheduleEvent(Status.SUCCESS, data, null);
    }

    public static ScheduleEvent error(Throwable error) {
        return new ScheduleEvent(Status.ERROR, null, error);
    }
}
