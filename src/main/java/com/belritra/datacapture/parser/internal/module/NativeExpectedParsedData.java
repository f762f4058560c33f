/*
 * Wraps a native result that holds either parsed data or a parser issue, and exposes it to Java
 * through ok(), error() and value(). The abstract class is the type Java code uses. The private
 * proxy keeps a native handle and passes it to a matching native method on every call. The handle
 * is released once, on the first explicit destroy call or at finalization, whichever comes first.
 */
package com.belritra.datacapture.parser.internal.module;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeExpectedParsedData {
  public abstract NativeParserIssue error();

  public abstract boolean ok();

  public abstract NativeParsedData value();

  @DjinniGenerated
  private static final class CppProxy extends NativeExpectedParsedData
  {
    /**
     * Set on the first destroy call; getAndSet makes the release run only once, even when destroy
     * is called concurrently or again from finalize.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    private final long nativeRef;

    private native void nativeDestroy(long nativeRef);

    private native NativeParserIssue native_error(long _nativeRef);

    private native boolean native_ok(long _nativeRef);

    private native NativeParsedData native_value(long _nativeRef);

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
    @Override public NativeParserIssue error()
    {
      return native_error(this.nativeRef);
    }
    @Override public boolean ok()
    {
      return native_ok(this.nativeRef);
    }
    @Override public NativeParsedData value()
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
