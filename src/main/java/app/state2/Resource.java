package app.state2;

import com.mimetec.ssc.domain.vmResponse.Status;

import app.api.dto.LicenseAgreementStatusResponse;

public class Resource {

    public final Status status;
    public final Throwable error;

    /**
     * Private, so the three factories are the only way to build one; error is non-null only for
     * ERROR.
     */
    private Resource(Status status, LicenseAgreementStatusResponse data, Throwable error) {
        this.status = status;
        this.error = error;
    }

    public static Resource error(Throwable error) {
        return new Resource(Status.ERROR, null, error);
    }

    public static Resource loading() {
        return new Resource(Status.LOADING, null, null);
    }

    public static Resource success(LicenseAgreementStatusResponse data) {
        return new Resource(Status.SUCCESS, data, null);
    }
}
