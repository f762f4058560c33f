/*
 * Always fails loading and ignores the request, where Google Pay's client would show its payment
 * sheet.
 */
package ad;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Pay's payments client (the wallet API and Google Play services are not served). No Google Pay
 * sheet can be shown here: loading payment data fails as "API not connected"; nothing is ever paid.
 */
public class m_2 {

    /** Loads the payment data for a request. */
    public Task<i_2> u(j_2 request) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
    }
}
