package ch.twint.payment.sdk;

/** Stand-in for the TWINT SDK's environment (the closed TWINT SDK is not served): which TWINT system a client talks to. */
public class TwintEnvironment {
}
