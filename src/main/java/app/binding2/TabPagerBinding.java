/*
 * Abstract binding for a screen with a header binding, a tab layout inside a linear container, and
 * a ViewPager2 pager. The constructor stores each of these in a public final field with a shorter
 * name and passes the component, root and count to the base class.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Abstract binding layout with ViewPager and tabs support
 */
public abstract class TabPagerBinding extends ViewDataBinding {
    public final ShareHeaderBaseBinding toolbar;
    public final TabLayout tabs;
    public final LinearLayout tabContainer;
    public final ViewPager2 pager;

    protected TabPagerBinding(Object component, View root, int bCount, ShareHeaderBaseBinding toolbar, TabLayout tabLayout, LinearLayout tabLayoutContainer, ViewPager2 viewPager) {
        super(component, root, bCount);
        this.toolbar = toolbar;
        this.tabs = tabLayout;
        this.tabContainer = tabLayoutContainer;
        this.pager = viewPager;
    }

}
