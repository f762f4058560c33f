/*
 * Status-and-error pair built through three factories. error carries the throwable with ERROR
 * status, loading carries neither, and success takes a SetLicenseAgreementStatusResponseDO and
 * leaves error null.
 */
package app.state2;

import com.mimetec.ssc.domain.vmResponse.Status;

import app.api.dto.SetLicenseAgreementStatusResponseDO;

public class Resource {

    public final Status status;
    public final Throwable error;

    private Resource(Status status, SetLicenseAgreementStatusResponseDO data, Throwable error) {
        this.status = status;
        this.error = error;
    }

    public static Resource error(Throwable error) {
        return new Resource(Status.ERROR, null, error);
    }

    public static Resource loading() {
        return new Resource(Status.LOADING, null, null);
    }

    public static Resource success(SetLicenseAgreementStatusResponseDO data) {
        return new Resource(Status.SUCCESS, data, null);
    }
}
