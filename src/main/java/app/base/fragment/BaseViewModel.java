/*
 * A ViewModel base that holds a loading flag and a ScanNumberPresenter that callers set.
 */
package app.base.fragment;

import androidx.lifecycle.MutableLiveData;

import com.mimetec.ssc.App;

import presenter.ScanNumberPresenter;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
	private final MutableLiveData<Boolean> loading = new MutableLiveData<Boolean>();

	private ScanNumberPresenter navigator;

	public BaseViewModel() {
		// The loading value is taken once, at construction, from App.isStarted().
		loading.setValue(App.isStarted());
	}

	public final ScanNumberPresenter getNavigator() {
		return navigator;
	}

	public final void setNavigator(ScanNumberPresenter navigator) {
		this.navigator = navigator;
	}
}
