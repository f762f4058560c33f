/*
 * Front end of a native parser. The static create method builds one for a capture context and a
 * data format, and the instance methods parse input, set options and report an identifier. create
 * returns a wrapper that carries either the parser or an error message, not the parser itself.
 * Parsing also returns a wrapper, which holds either parsed data or an issue.
 */
package com.belritra.datacapture.parser.internal.module;

import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureContext;
import com.belritra.datacapture.core.internal.sdk.component.NativeDataCaptureComponent;
import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.belritra.datacapture.parser.ParserDataFormat;

import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeParser {
  public abstract NativeDataCaptureComponent asDataCaptureComponent();

  public abstract String getIdentifier();

  /**
   * Raw bytes and text have separate entry points, parseRawData and parseString, and both return
   * the same kind of result wrapper.
   */
  public abstract NativeExpectedParsedData parseRawData(byte[] data);

  public abstract NativeExpectedParsedData parseString(String data);

  /**
   * Options are passed as one string; the returned result reports through ok() and error() whether
   * native code accepted them.
   */
  public abstract NativeSetOptionsResult setOptions(String options);

  public static NativeExpectedParser create(NativeDataCaptureContext context, ParserDataFormat dataFormat) {
    // This is the static entry point; the work happens in the proxy's native create method, which
    // receives the context and format unchanged.
    return CppProxy.create(context, dataFormat);
  }

  @DjinniGenerated
  private static final class CppProxy extends NativeParser
  {
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    private final long nativeRef;

    private native void nativeDestroy(long nativeRef);

    private native NativeDataCaptureComponent native_asDataCaptureComponent(long _nativeRef);

    private native String native_getIdentifier(long _nativeRef);

    private native NativeExpectedParsedData native_parseRawData(long _nativeRef, byte[] data);

    private native NativeExpectedParsedData native_parseString(long _nativeRef, String data);

    private native NativeSetOptionsResult native_setOptions(long _nativeRef, String options);

    public static native NativeExpectedParser create(NativeDataCaptureContext context, ParserDataFormat dataFormat);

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
    @Override public NativeDataCaptureComponent asDataCaptureComponent()
    {
      return native_asDataCaptureComponent(this.nativeRef);
    }
    @Override public String getIdentifier()
    {
      return native_getIdentifier(this.nativeRef);
    }
    @Override public NativeExpectedParsedData parseRawData(byte[] data)
    {
      // The byte array goes to native code as given, with no length or null check on the Java
      // side.
      return native_parseRawData(this.nativeRef, data);
    }
    @Override public NativeExpectedParsedData parseString(String data)
    {
      return native_parseString(this.nativeRef, data);
    }
    @Override public NativeSetOptionsResult setOptions(String options)
    {
      return native_setOptions(this.nativeRef, options);
    }
    @Override
    protected void finalize() throws Throwable
    {
      _djinni_private_destroy();
      super.finalize();
    }
  }
}
