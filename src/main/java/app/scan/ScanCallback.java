/*
 * Receives the outcome of handleScan: a workstation request, or notice of an unhandled scan.
 */
package app.scan;

import apps.WorkstationCode;

public interface ScanCallback {
    void onScanRequest(WorkstationCode request);
    void onUnhandled();
}
