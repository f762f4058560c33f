package app.tagmanager;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;

/**
 * A class encapsulating the applications context
 *
 */
public final class AppContext {
  /**
   * The application context.
   */
  private final Context appContext;

  /**
   * The context in use; the same as the application context.
   */
  private final Context context;

  public AppContext(Context context) {
    Preconditions.checkNotNull(context);
    // Only the application context is stored, never the context passed in.
    this.appContext = context.getApplicationContext();
    Preconditions.checkNotNull(appContext, "Application context can't be null");
    // Both getters therefore return the same application context object.
    this.context = appContext;
  }

  public Context getAppContext() {
    return appContext;
  }

  public Context getContext() {
    return context;
  }
}
