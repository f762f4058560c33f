/*
 * Base binding for the back navigation header, exposing its title text view; screens that include
 * the header hold it through this type.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class NavBackHeaderBaseBinding extends ViewDataBinding {

	public final AppCompatTextView navBackTitle;

	protected NavBackHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
			,AppCompatTextView navBackTitle) {
		super(_bindingComponent, _root, _localFieldCount);
		this.navBackTitle = navBackTitle;
	}
}
