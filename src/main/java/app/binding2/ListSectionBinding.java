/*
 * Data-binding base for a list screen: an included header binding above a RecyclerView, both final
 * and passed in once by a subclass constructor.
 */
package app.binding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

/**
 * App menu: the included menu header above the menu list.
 */
public abstract class ListSectionBinding extends ViewDataBinding {

	/**
	 * This is a nested binding, so its views are reached through it rather than directly.
	 */
	public final AbstractMenuHeaderBinding listHeader;

	public final RecyclerView recyclerList;

	protected ListSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
			,AbstractMenuHeaderBinding listHeader
			,RecyclerView recyclerList) {
		super(_bindingComponent, _root, _localFieldCount);
		this.listHeader = listHeader;
		this.recyclerList = recyclerList;
	}
}
