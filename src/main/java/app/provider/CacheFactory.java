package app.provider;

import android.content.Context;

import tk.c_2;

/**
 * Each call to create returns a new BasketRepImpl; nothing is cached here despite the class name.
 */
public final class CacheFactory implements c_2<BasketRepImpl> {
  public static BasketRepImpl create(Context context) {
    return new BasketRepImpl(context);
  }
}
