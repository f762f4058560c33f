package ch.twint.payment.sdk;

/** Stand-in for the TWINT SDK's result callback (the closed TWINT SDK is not served). */
public interface b_2 {
    void a(TwintPayResult result);
}
