/*
 * Member-injection helpers that assign the Gson and RemoteItemSource fields of an existing
 * BasketRepImpl. They must run after construction and before those fields are used.
 */
package app.provider;

import com.google.gson.Gson;

import app.item.RemoteItemSource;

public final class CacheInjector {
  public static void setGson(BasketRepImpl instance, Gson gson) {
    instance.gson = gson;
  }

  public static void setHandler(BasketRepImpl instance, RemoteItemSource handler) {
    instance.remoteItemSource = handler;
  }
}
