/*
 * Base data binding for a layout with one image view, exposed as the public icon field for
 * subclasses and callers.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBaseBinding extends ViewDataBinding {

	public final AppCompatImageView icon;

	protected ImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
			,AppCompatImageView icon) {
		super(_bindingComponent, _root, _localFieldCount);
		this.icon = icon;
	}
}
