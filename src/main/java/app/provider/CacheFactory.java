/*
 * Dagger factory that builds a new BasketRepImpl from the provided Context on every get() call.
 * The static create() does the same construction for callers that already hold a Context.
 */
package app.provider;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CacheFactory implements Factory<BasketRepImpl> {
  private final Provider<Context> contextProvider;

  public CacheFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BasketRepImpl get() {
    return create(contextProvider.get());
  }

  public static BasketRepImpl create(Context context) {
    return new BasketRepImpl(context);
  }
}
