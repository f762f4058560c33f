/*
 * Assigns a preferences helper and a ScanNumberPresenter directly to a BaseFragment's fields.
 */
package app.base.fragment;

import com.mimetec.ssc.presentation.util.AppPrefsUtil;

import presenter.ScanNumberPresenter;

public final class SettingsInjector {
  public static void injectPrefs(BaseFragment instance, AppPrefsUtil prefs) {
    instance.appPrefsUtil = prefs;
  }

  public static void injectConfig(BaseFragment instance, ScanNumberPresenter config) {
    instance.scanNumberPresenter = config;
  }
}
