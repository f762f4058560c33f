/*
 * Collects report data for one location API call. Builder copies the request's transaction ID, its
 * package name and that package's version code, plus an API name, into a ReportBuilder, and build
 * wraps that ReportBuilder in a ReportHolder. reportSuccess records the result JSON, and
 * reportError records the message as the error code. Both then call setCostTime and pass the
 * builder to a_2.h(), first through l and then through m.
 */
package app.location2;

import com.huawei.hms.location.api.request.BaseLocationReq;
import com.huawei.location.lite.common.report.ReportBuilder;

import app.util.VersionUtils;

public class ReportHolder {

    private ReportBuilder reportBuilder;

    public ReportHolder(ReportBuilder reportBuilder) {
        this.reportBuilder = reportBuilder;
    }

    public void reportSuccess(String resultJson) {
        reportBuilder.setResult(resultJson);
        reportBuilder.setCostTime();
        com.huawei.location.lite.common.report.a_2.h().l(reportBuilder);
        com.huawei.location.lite.common.report.a_2.h().m(reportBuilder);
        // Only reportSuccess calls setCallTime, and it does so after the builder has been passed
        // on.
        reportBuilder.setCallTime();
    }

    public void reportError(String errorMessage) {
        reportBuilder.setErrorCode(errorMessage);
        reportBuilder.setCostTime();
        com.huawei.location.lite.common.report.a_2.h().l(reportBuilder);
        com.huawei.location.lite.common.report.a_2.h().m(reportBuilder);
    }

    // Builder class (static inner)
    public static class Builder {

        private ReportBuilder reportBuilder = new ReportBuilder();

        public Builder withRequest(BaseLocationReq request) {
            // A null request leaves the transaction ID, package and app version unset, while
            // withApiName can still set the API name.
            if (request != null) {
                reportBuilder.setTransactionID(request.getLocTransactionId());
                reportBuilder.setPackage(request.getPackageName());
                reportBuilder.setCpAppVersion(String.valueOf(VersionUtils.getVersionCode(request.getPackageName())));
            }
            return this;
        }

        public Builder withApiName(String apiName) {
            reportBuilder.setApiName(apiName);
            return this;
        }

        public ReportHolder build() {
            return new ReportHolder(reportBuilder);
        }
    }
}
