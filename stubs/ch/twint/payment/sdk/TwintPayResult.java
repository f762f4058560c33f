package ch.twint.payment.sdk;

/** Stand-in for the TWINT SDK's result of a hand-over to the TWINT app (the closed TWINT SDK is not served). */
public enum TwintPayResult { SUCCESS, REJECTED, NOT_INSTALLED, FAILURE }
