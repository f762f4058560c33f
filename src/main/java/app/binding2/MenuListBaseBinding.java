/*
 * Base binding for a menu screen with an included back header and a RecyclerView menu list, both
 * public fields.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MenuListBaseBinding extends ViewDataBinding {

	/**
	 * Included header binding, registered as contained by the subclass.
	 */
	public final NavBackHeaderBaseBinding navBackHeader;
	public final RecyclerView menuList;

	protected MenuListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
			,NavBackHeaderBaseBinding navBackHeader,RecyclerView menuList) {
		super(_bindingComponent, _root, _localFieldCount);
		this.navBackHeader = navBackHeader;
		this.menuList = menuList;
	}
}
