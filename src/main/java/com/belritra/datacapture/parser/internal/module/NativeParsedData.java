/*
 * Gives Java access to natively parsed data, either as a list of field objects from getFields() or
 * as one JSON string from getJsonData(). Each call crosses into native code with the stored
 * handle, so the results are fetched again on every call and are never cached on the Java side.
 */
package com.belritra.datacapture.parser.internal.module;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeParsedData {
  public abstract ArrayList<NativeParsedField> getFields();

  public abstract String getJsonData();

  @DjinniGenerated
  private static final class CppProxy extends NativeParsedData
  {
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    private final long nativeRef;

    private native void nativeDestroy(long nativeRef);

    private native ArrayList<NativeParsedField> native_getFields(long _nativeRef);

    private native String native_getJsonData(long _nativeRef);

    private CppProxy(long nativeRef)
    {
      if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
      this.nativeRef = nativeRef;
    }

    public void _djinni_private_destroy()
    {
      boolean destroyed = this.destroyed.getAndSet(true);
      // Only the caller that flips the flag from false to true frees the native object; any later
      // call, including the one from finalize, does nothing.
      if (!destroyed) nativeDestroy(this.nativeRef);
    }
    @Override public ArrayList<NativeParsedField> getFields()
    {
      return native_getFields(this.nativeRef);
    }
    @Override public String getJsonData()
    {
      return native_getJsonData(this.nativeRef);
    }
    @Override
    protected void finalize() throws Throwable
    {
      _djinni_private_destroy();
      super.finalize();
    }
  }
}
