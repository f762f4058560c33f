// Stand-in for the Huawei location SDK (vendor code, not served): a location request, named by its transaction and calling package.
package com.huawei.hms.location.api.request;

public class BaseLocationReq {
    private final String locTransactionId;
    private final String packageName;

    public BaseLocationReq(String locTransactionId, String packageName) {
        this.locTransactionId = locTransactionId;
        this.packageName = packageName;
    }

    public String getLocTransactionId() { return locTransactionId; }

    public String getPackageName() { return packageName; }
}
