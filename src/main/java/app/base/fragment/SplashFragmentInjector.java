/*
 * Static methods that assign a view-model factory straight to each of two SplashFragment fields.
 */
package app.base.fragment;

import com.mimetec.ssc.presentation.SplashFragment;

import app.globalconfig.GlobalConfigViewModelFactory;

public final class SplashFragmentInjector {
	public static void injectPresenter(SplashFragment instance, CustomerInformationViewModelFactory presenter) {
		instance.mainViewModelFactory = presenter;
	}

	public static void injectRouter(SplashFragment instance, GlobalConfigViewModelFactory router) {
		instance.viewModelFactory = router;
	}
}
