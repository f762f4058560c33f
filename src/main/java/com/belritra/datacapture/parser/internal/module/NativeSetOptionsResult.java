/*
 * Reports whether native code accepted a setOptions call, with ok() for the outcome and error()
 * for a message string. Unlike the other result wrappers, it carries no value. Both calls go to
 * native code through the stored handle.
 */
package com.belritra.datacapture.parser.internal.module;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeSetOptionsResult {
  public abstract String error();

  public abstract boolean ok();

  @DjinniGenerated
  private static final class CppProxy extends NativeSetOptionsResult
  {
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    private final long nativeRef;

    private native void nativeDestroy(long nativeRef);

    private native String native_error(long _nativeRef);

    private native boolean native_ok(long _nativeRef);

    private CppProxy(long nativeRef)
    {
      if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
      this.nativeRef = nativeRef;
    }

    public void _djinni_private_destroy()
    {
      // getAndSet returns the old flag, so the first caller sees false and frees the native
      // object, and every later caller sees true and skips it.
      boolean destroyed = this.destroyed.getAndSet(true);
      if (!destroyed) nativeDestroy(this.nativeRef);
    }
    @Override public String error()
    {
      return native_error(this.nativeRef);
    }
    @Override public boolean ok()
    {
      return native_ok(this.nativeRef);
    }
    @Override
    protected void finalize() throws Throwable
    {
      _djinni_private_destroy();
      super.finalize();
    }
  }
}
