/*
 * Argument builder for TutorialFragment. The constructor stores the subtitle, image resource id,
 * body and title in a Bundle, build attaches it to a new fragment, and injectArguments copies the
 * four values back onto that fragment.
 */
package app.tutorial;

import android.os.Bundle;

public final class TutorialFragmentBuilder {
  private final Bundle args = new Bundle();

  /**
   * These keys must match the ones injectArguments checks and reads.
   */
  public TutorialFragmentBuilder(String subtitle, int imageResId, String body, String title) {
    args.putString("subtitle", subtitle);
    args.putInt("imageResId", imageResId);
    args.putString("body", body);
    args.putString("title", title);
  }

  public TutorialFragment build() {
    TutorialFragment fragment = new TutorialFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public static final void injectArguments(TutorialFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // All four keys are checked before any setter runs, so a missing key throws
    // IllegalStateException and leaves the fragment untouched; null strings under present keys
    // pass.
    for (String key : new String[] {"subtitle", "imageResId", "body", "title"}) {
      if (!args.containsKey(key)) throw new IllegalStateException("required argument " + key + " is not set");
    }
    target.setSubtitle(args.getString("subtitle"));
    // imageResId is read with getInt, matching the putInt in the constructor.
    target.setImageResId(args.getInt("imageResId"));
    target.setBody(args.getString("body"));
    target.setTitle(args.getString("title"));
  }
}
