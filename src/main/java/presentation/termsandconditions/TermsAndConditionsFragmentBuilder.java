/*
 * Builds the terms fragment with its arguments in a Bundle and reads them back. build attaches the
 * bundle, and injectArguments copies it onto the fragment's setters. Both sides use the same
 * string keys, so renaming a key on one side breaks the other.
 */
package presentation.termsandconditions;

import android.os.Bundle;

import com.mimetec.ssc.domain.models.super_card_login.DecodedJWT;

public final class TermsAndConditionsFragmentBuilder {
  private final Bundle args = new Bundle();

  public TermsAndConditionsFragmentBuilder(Boolean declineButtonVisible, Boolean showHeader, String url) {
    // Both flags must be non-null, because unboxing a null Boolean throws NullPointerException.
    args.putBoolean("declineButtonVisible", declineButtonVisible);
    args.putBoolean("showHeader", showHeader);
    args.putString("url", url);
  }

  public TermsAndConditionsFragmentBuilder setRequestCode(int requestCode) {
    args.putInt("requestCode", requestCode);
    return this;
  }

  public TermsAndConditionsFragmentBuilder setDecodedJwt(DecodedJWT decodedJwt) {
    // A null token adds no key, so the target keeps its own default.
    if (decodedJwt != null) args.putSerializable("decodedJwt", decodedJwt);
    return this;
  }

  public TermsAndConditionsFragment build() {
    TermsAndConditionsFragment fragment = new TermsAndConditionsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public static final void injectArguments(TermsAndConditionsFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // The three constructor keys are required and a missing one throws; requestCode and decodedJwt
    // are copied only when present.
    for (String key : new String[] {"declineButtonVisible", "showHeader", "url"}) {
      if (!args.containsKey(key)) throw new IllegalStateException("required argument " + key + " is not set");
    }
    target.setDeclineButtonVisible(args.getBoolean("declineButtonVisible"));
    target.setShowHeader(args.getBoolean("showHeader"));
    target.setUrl(args.getString("url"));
    if (args.containsKey("requestCode")) target.setRequestCode(args.getInt("requestCode"));
    if (args.containsKey("decodedJwt")) target.setDecodedJwt((DecodedJWT) args.getSerializable("decodedJwt"));
  }
}
