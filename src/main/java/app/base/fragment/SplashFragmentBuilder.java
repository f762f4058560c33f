/*
 * Puts one boolean under the key isNeedToSyncWithApi into a Bundle, which build attaches to a new
 * SplashFragment; injectArguments later reads it back into setLaunchVisible.
 */
package app.base.fragment;

import android.os.Bundle;

import com.mimetec.ssc.presentation.SplashFragment;

public final class SplashFragmentBuilder {
   private final Bundle args;

   /**
    * putBoolean takes a primitive, so passing null unboxes and throws NullPointerException.
    */
   public SplashFragmentBuilder(Boolean isNeedToSyncWithApi) {
      this.args = new Bundle();
      this.args.putBoolean("isNeedToSyncWithApi", isNeedToSyncWithApi);
   }

   /**
    * Throws IllegalStateException if there are no arguments or the key is absent; without the
    * containsKey check, getBoolean would quietly return false.
    */
   public static final void injectArguments(SplashFragment targetFragment) {
      Bundle args = targetFragment.getArguments();
      if (args == null) {
         throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
      }
      if (!args.containsKey("isNeedToSyncWithApi")) {
         throw new IllegalStateException("required argument isNeedToSyncWithApi is not set");
      }

      targetFragment.setLaunchVisible(args.getBoolean("isNeedToSyncWithApi"));
   }

   public SplashFragment build() {
      SplashFragment fragment = new SplashFragment();
      fragment.setArguments(args);
      return fragment;
   }
}
