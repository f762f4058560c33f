/*
 * Callback with one method for a start event and one for stop.
 */
package ch.datatrans.payment;

interface LifecycleListener {
    void onStart();

    void onStop();
}
