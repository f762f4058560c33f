/*
 * Base binding for a loading layout that exposes the store info text view as a public field.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.mimetec.ssc.presentation.util.view.progress_view.SmartProgressView;

public abstract class LoadingStoreInfoBaseBinding extends ViewDataBinding {

	/**
	 * Assigned once in the constructor, from slot 2 of the subclass's mapped views.
	 */
	public final AppCompatTextView loadingStoreInfo;

	protected LoadingStoreInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
			,AppCompatTextView loadingStoreInfo,SmartProgressView progressbar) {
		super(_bindingComponent, _root, _localFieldCount);
		this.loadingStoreInfo = loadingStoreInfo;
	}
}
