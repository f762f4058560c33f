// Stand-in for the Huawei location SDK (vendor code, not served): one API call's report: its fields by name, the call time and its cost.
package com.huawei.location.lite.common.report;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReportBuilder {
    private final Map<String, String> fields = new LinkedHashMap<>();
    private long callTime = System.currentTimeMillis();

    public void setTransactionID(String id) { fields.put("transactionId", id); }

    public void setPackage(String packageName) { fields.put("package", packageName); }

    public void setCpAppVersion(String version) { fields.put("cpAppVersion", version); }

    public void setApiName(String apiName) { fields.put("apiName", apiName); }

    public void setResult(String result) { fields.put("result", result); }

    public void setErrorCode(String errorCode) { fields.put("errorCode", errorCode); }

    /** The time since the call began. */
    public void setCostTime() { fields.put("costTime", String.valueOf(System.currentTimeMillis() - callTime)); }

    /** A new call begins now. */
    public void setCallTime() { callTime = System.currentTimeMillis(); }

    public Map<String, String> getFields() { return new LinkedHashMap<>(fields); }
}
