/*
 * Injects a ScanNumberPresenter into a MyCardsScanNumberActivity by assigning it straight to the
 * activity's navigator field.
 */
package app.ui.binding;

import presenter.ScanNumberPresenter;

import com.mimetec.ssc.presentation.features.app_menu.my_cards.enter.MyCardsScanNumberActivity;

public final class ScanNumberBinder {
    public static void setScanNumberDependency(
            MyCardsScanNumberActivity target,
            ScanNumberPresenter dependency) {
        target.navigator = dependency;
    }
}
