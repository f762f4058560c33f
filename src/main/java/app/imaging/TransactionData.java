/*
 * A single callback; implementers receive one duration in milliseconds per call.
 */
package app.imaging;

/** Receives the time an image took from its request to the final image being set ({@link ImageLoadTimingListener}). */
public interface TransactionData {
    void recordElapsedMs(long elapsedMs);
}
