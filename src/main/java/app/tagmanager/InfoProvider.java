package app.tagmanager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Single-method supplier of an AdvertisingIdClient.Info value.
 */
public interface InfoProvider {
    AdvertisingIdClient.Info getInfo();

}
