/*
 * Static methods that each assign one factory argument straight to a HomeFragment field, with no
 * null check. For example, injectRouter stores a StoreFinderViewModelFactory in viewModelFactory.
 */
package app.base.fragment;

import com.mimetec.ssc.presentation.HomeFragment;

import ui.home.ConnectivityViewModelFactory;

import app.storefinder.StoreFinderViewModelFactory;

public final class HomeFragmentInjector {
  public static void injectPresenter(HomeFragment instance,
      ConnectivityViewModelFactory presenter) {
    instance.homeViewModelFactory = presenter;
  }

  public static void injectAppPresenter(HomeFragment instance,
      CustomerInformationViewModelFactory appPresenter) {
    instance.mainViewModelFactory = appPresenter;
  }

  public static void injectRouter(HomeFragment instance,
      StoreFinderViewModelFactory router) {
    instance.viewModelFactory = router;
  }
}
