/*
 * Base binding for a loading layout whose only mapped child is a progress view, which the subclass
 * passes from slot 1.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mimetec.ssc.presentation.util.view.progress_view.SmartProgressView;

public abstract class ProgressLoadingBaseBinding extends ViewDataBinding {

	protected ProgressLoadingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
			,SmartProgressView progressLoading) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
