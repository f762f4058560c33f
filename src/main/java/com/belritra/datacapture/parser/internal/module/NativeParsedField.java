/*
 * Exposes one natively parsed field: its name, its value as a string, its value as JSON and a list
 * of issue strings attached to it. Every getter forwards to native code with the stored handle;
 * the Java object keeps no fields for these values.
 */
package com.belritra.datacapture.parser.internal.module;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeParsedField {
  public abstract ArrayList<String> getIssues();

  public abstract String getJsonData();

  public abstract String getName();

  public abstract String getStringValue();

  @DjinniGenerated
  private static final class CppProxy extends NativeParsedField
  {
    /**
     * Guards the single release of the native object; it starts false and only
     * _djinni_private_destroy sets it.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    private final long nativeRef;

    private native void nativeDestroy(long nativeRef);

    private native ArrayList<String> native_getIssues(long _nativeRef);

    private native String native_getJsonData(long _nativeRef);

    private native String native_getName(long _nativeRef);

    private native String native_getStringValue(long _nativeRef);

    private CppProxy(long nativeRef)
    {
      if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
      this.nativeRef = nativeRef;
    }

    public void _djinni_private_destroy()
    {
      boolean destroyed = this.destroyed.getAndSet(true);
      if (!destroyed) nativeDestroy(this.nativeRef);
    }
    @Override public ArrayList<String> getIssues()
    {
      return native_getIssues(this.nativeRef);
    }
    @Override public String getJsonData()
    {
      return native_getJsonData(this.nativeRef);
    }
    @Override public String getName()
    {
      return native_getName(this.nativeRef);
    }
    @Override public String getStringValue()
    {
      return native_getStringValue(this.nativeRef);
    }
    @Override
    protected void finalize() throws Throwable
    {
      // Releasing before super.finalize() frees the native object when the Java object is
      // collected, unless it was already destroyed explicitly.
      _djinni_private_destroy();
      super.finalize();
    }
  }
}
