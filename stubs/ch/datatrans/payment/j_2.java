package ch.datatrans.payment;

/** Stand-in for the payment SDK's payment process listener (the SDK is not served): told of every state change. */
public interface j_2 {
    void m(o_2 process);
}
