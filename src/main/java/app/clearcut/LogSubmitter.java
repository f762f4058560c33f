/*
 * Sends one LogRequest and returns a pending Status for it.
 */
package app.clearcut;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public interface LogSubmitter {

    PendingResult<Status> submit(LogRequest request);

}
