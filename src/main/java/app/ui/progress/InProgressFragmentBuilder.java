/*
 * Copies an InProgressFragment's argument Bundle onto its setters, failing with
 * IllegalStateException when no Bundle was set.
 */
package app.ui.progress;

import android.os.Bundle;

public final class InProgressFragmentBuilder {

  public static final void injectArguments(InProgressFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // Each key is applied only if present, so a missing key leaves that property at whatever the
    // fragment already holds.
    if (args.containsKey("message")) target.setMessage(args.getString("message"));
    if (args.containsKey("subtitle")) target.setSubtitle(args.getString("subtitle"));
    if (args.containsKey("buttonVisible")) target.setButtonVisible(args.getBoolean("buttonVisible"));
  }
}
