/*
 * Abstract holder for the tutorial pager. A subclass passes in the close bar's binding, the start
 * button, the TabLayout and the ViewPager, and the constructor stores them unchanged in public
 * final fields.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Tutorial pager: close bar, pages, page dots and the start button.
 */
public abstract class TabsBinding extends ViewDataBinding {

	/**
	 * This is a nested binding for the close bar, not a plain view.
	 */
	public final NavCloseButtonBinding toolbar;

	public final AppCompatButton actionButton;

	public final TabLayout tabLayout;

	public final ViewPager viewPager;

	protected TabsBinding(Object _bindingComponent, View _root, int _localFieldCount
			,NavCloseButtonBinding toolbar
			,AppCompatButton actionButton
			,TabLayout tabLayout
			,ViewPager viewPager) {
		super(_bindingComponent, _root, _localFieldCount);
		this.toolbar = toolbar;
		this.actionButton = actionButton;
		this.tabLayout = tabLayout;
		this.viewPager = viewPager;
	}
}
