/*
 * Argument builder for WebViewFragment. The constructor packs the url into a Bundle, build
 * attaches that Bundle to a new fragment, and the fragment later calls injectArguments to copy the
 * url back into itself.
 */
package app.support;

import android.os.Bundle;

public final class WebViewFragmentBuilder {
  private final Bundle args = new Bundle();

  public WebViewFragmentBuilder(String url) {
    args.putString("url", url);
  }

  /**
   * Each build passes this builder's single Bundle to setArguments.
   */
  public WebViewFragment build() {
    WebViewFragment fragment = new WebViewFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Throws IllegalStateException when the fragment has no arguments or no url key; a url key whose
   * value is null passes, and null is set.
   */
  public static final void injectArguments(WebViewFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("url")) throw new IllegalStateException("required argument url is not set");
    target.setUrl(args.getString("url"));
  }
}
