package ch.twint.payment.sdk;

import android.app.Activity;

/**
 * Stand-in for the TWINT SDK's client (the closed TWINT SDK is not served): it hands a payment or a registration to
 * the TWINT app. The TWINT app is not on this device, so every hand-over answers NOT_INSTALLED; nothing is paid or
 * registered here.
 */
public class a_2 {
    private final TwintEnvironment environment;

    public a_2() {
        this(null);
    }

    private a_2(TwintEnvironment environment) {
        this.environment = environment;
    }

    /** A client for the given environment. */
    public static a_2 g(TwintEnvironment environment) {
        return new a_2(environment);
    }

    /** Hands a payment (its app token) to the TWINT app. */
    public void j(String appToken, b_2 callback, Activity activity) {
        callback.a(TwintPayResult.NOT_INSTALLED);
    }

    /** Hands a registration or status check (its app token) to the TWINT app. */
    public void k(String appToken, b_2 callback, Activity activity) {
        callback.a(TwintPayResult.NOT_INSTALLED);
    }
}
