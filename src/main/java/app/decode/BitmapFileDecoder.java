/*
 * Glide decoder that advances a GifDecoder by one frame and wraps that frame in a BitmapResource
 * tied to the given pool. Width, height and options are ignored, and every source is accepted.
 */
package app.decode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Turns the next frame of a GIF decoder into a bitmap resource.
 */
public final class BitmapFileDecoder implements ResourceDecoder<GifDecoder, Bitmap> {
    private final BitmapPool bitmapPool;
    public BitmapFileDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource<Bitmap> decode(GifDecoder source, int width, int height, Options options) {
        // Each call consumes a frame. BitmapResource.obtain gives null when the frame is null.
        return BitmapResource.obtain(source.getNextFrame(), bitmapPool);
    }

    @Override
    public boolean handles(GifDecoder source, Options options) {
        return true;
    }
}
