// Stand-in for the camera barcode SDK (vendor code, not served; no camera): an asynchronous result callback.
package com.belritra.datacapture.core.common.async;

public interface Callback<T> { void run(T result); }
