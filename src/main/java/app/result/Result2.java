/*
 * Outcome holder with final fields, built only through its two factories. success sets data and
 * leaves error null; failure sets error and leaves data null, so status tells which field to read.
 */
package app.result;

import com.mimetec.ssc.domain.vmResponse.Status;

public class Result2 {

    public final Status status;
    public final String data;
    public final Throwable error;

    private Result2(Status status, String data,
                    Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public static Result2 success(String data) {
        return new Result2(Status.SUCCESS, data, null);
    }

    public static Result2 failure(Throwable error) {
        return new Result2(Status.ERROR, null, error);
    }
}
