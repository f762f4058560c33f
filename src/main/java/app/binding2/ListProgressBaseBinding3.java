/*
 * Base binding for a screen with an included back header, a RecyclerView list and a progress view,
 * all kept as public fields.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetec.ssc.presentation.util.view.progress_view.SmartProgressView;

public abstract class ListProgressBaseBinding3 extends ViewDataBinding {

	/**
	 * Binding of the included header layout rather than a view.
	 */
	public final NavBackHeaderBaseBinding navBackHeader;
	public final RecyclerView listView;
	public final SmartProgressView progressView;

	protected ListProgressBaseBinding3(Object _bindingComponent, View _root, int _localFieldCount
			,NavBackHeaderBaseBinding navBackHeader,RecyclerView listView,SmartProgressView progressView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.navBackHeader = navBackHeader;
		this.listView = listView;
		this.progressView = progressView;
	}
}
