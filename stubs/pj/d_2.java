package pj;

import android.os.Bundle;

/** Stand-in for Samsung Pay's status listener (the closed Samsung Pay SDK is not served): a status (0 not supported, 1 not ready, 2 ready) or a failure. */
public interface d_2 {
    void a(int status, Bundle data);

    void i(int errorCode, Bundle data);
}
