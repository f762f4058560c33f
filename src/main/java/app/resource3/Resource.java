/*
 * Holds one state of a coupon request: success carries a CouponResponse, error carries the
 * Throwable, and loading carries neither, so at most one of data and error is non-null in any
 * instance.
 */
package app.resource3;

import app.api.dto.CouponResponse;
import com.mimetec.ssc.domain.vmResponse.Status;

public class Resource {

    public final Status status;

    public final CouponResponse data;

    public final Throwable error;

    private Resource(Status status, CouponResponse data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public static Resource success(CouponResponse data) {
        return new Resource(Status.SUCCESS, data, null);
    }

    public static Resource error(Throwable e) {
        return new Resource(Status.ERROR, null, e);
    }

    public static Resource loading() {
        return new Resource(Status.LOADING, null, null);
    }

}
