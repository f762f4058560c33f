/*
 * Describes one issue reported by the native parser: a numeric code, a message, and a map of extra
 * details keyed by ParserIssueAdditionalInfoKey. The values live in native memory. Each getter
 * reads them through the stored handle, and that handle is freed once, either explicitly or at
 * finalization.
 */
package com.belritra.datacapture.parser.internal.module;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.belritra.datacapture.parser.ParserIssueAdditionalInfoKey;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeParserIssue {
  /**
   * Keys are ParserIssueAdditionalInfoKey values and values are strings; native code decides which
   * keys appear.
   */
  public abstract HashMap<ParserIssueAdditionalInfoKey, String> getAdditionalInfo();

  public abstract int getCode();

  public abstract String getMessage();

  @DjinniGenerated
  private static final class CppProxy extends NativeParserIssue
  {
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    private final long nativeRef;

    private native void nativeDestroy(long nativeRef);

    private native HashMap<ParserIssueAdditionalInfoKey, String> native_getAdditionalInfo(long _nativeRef);

    private native int native_getCode(long _nativeRef);

    private native String native_getMessage(long _nativeRef);

    private CppProxy(long nativeRef)
    {
      // The handle must be non-zero; a zero value is rejected before the field is set, so no proxy
      // ever holds a zero handle.
      if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
      this.nativeRef = nativeRef;
    }

    public void _djinni_private_destroy()
    {
      boolean destroyed = this.destroyed.getAndSet(true);
      if (!destroyed) nativeDestroy(this.nativeRef);
    }
    @Override public HashMap<ParserIssueAdditionalInfoKey, String> getAdditionalInfo()
    {
      return native_getAdditionalInfo(this.nativeRef);
    }
    @Override public int getCode()
    {
      return native_getCode(this.nativeRef);
    }
    @Override public String getMessage()
    {
      return native_getMessage(this.nativeRef);
    }
    @Override
    protected void finalize() throws Throwable
    {
      _djinni_private_destroy();
      super.finalize();
    }
  }
}
