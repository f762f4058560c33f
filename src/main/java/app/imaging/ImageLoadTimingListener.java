/*
 * Fresco controller listener that stamps wall-clock times on submit and on final image set, then
 * reports their difference to an optional callback.
 */
package app.imaging;

import android.graphics.drawable.Animatable;
import com.facebook.drawee.controller.BaseControllerListener;

// Measures the time from request submission until the final image is set.
public class ImageLoadTimingListener extends BaseControllerListener<Object> {
    private TransactionData callback;
    /**
     * Stays -1 until onSubmit runs.
     */
    private long submitTimeMs = -1;
    private long finalImageTimeMs = -1;

    public ImageLoadTimingListener(TransactionData callback) {
        this.callback = callback;
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
        submitTimeMs = System.currentTimeMillis();
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        finalImageTimeMs = System.currentTimeMillis();
        if (callback != null) {
            // Submit at 1000 ms and final image at 1250 ms reports 250; a null callback skips
            // reporting.
            callback.recordElapsedMs(finalImageTimeMs - submitTimeMs);
        }
    }
}
