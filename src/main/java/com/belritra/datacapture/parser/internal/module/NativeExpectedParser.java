/*
 * Holds the outcome of creating a parser in native code: ok() tells which case applies, error()
 * gives a message string and value() gives the parser. The Java side makes no checks of its own,
 * so native code decides what error() and value() return in each case. Every call goes through a
 * native handle, which is released at most once.
 */
package com.belritra.datacapture.parser.internal.module;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeExpectedParser {
  public abstract String error();

  public abstract boolean ok();

  public abstract NativeParser value();

  @DjinniGenerated
  private static final class CppProxy extends NativeExpectedParser
  {
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    private final long nativeRef;

    private native void nativeDestroy(long nativeRef);

    private native String native_error(long _nativeRef);

    private native boolean native_ok(long _nativeRef);

    private native NativeParser native_value(long _nativeRef);

    private CppProxy(long nativeRef)
    {
      // A zero handle cannot be forwarded, so construction fails with a RuntimeException instead
      // of building a proxy that points nowhere.
      if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
      this.nativeRef = nativeRef;
    }

    public void _djinni_private_destroy()
    {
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
    @Override public NativeParser value()
    {
      return native_value(this.nativeRef);
    }
    @Override
    protected void finalize() throws Throwable
    {
      _djinni_private_destroy();
      super.finalize();
    }
  }
}
