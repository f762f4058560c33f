package ch.datatrans.payment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Stand-in for the payment SDK's card registration hand-over (not in the tree): opens the registration page in the browser. */
class CardTokenRequest {

    void request(LifecycleListener listener, Activity activity, String url) {
        listener.onStart();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        listener.onStop();
    }
}
