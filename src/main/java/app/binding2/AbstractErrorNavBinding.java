/*
 * Holds the views of an error screen: a message text, the binding of an included back-navigation
 * header, and a swipe-to-refresh container. A subclass finds these views and passes them to the
 * constructor once.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractErrorNavBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatTextView errorMessage;
    public final NavBackHeaderBaseBinding navBackInclude;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    /**
     * Each argument goes straight into its final field, so the subclass has to cast every view
     * before it calls this constructor.
     */
    protected AbstractErrorNavBinding(Object bindingComponent, View root, int localFieldCount
                                      , androidx.appcompat.widget.AppCompatTextView errorMessage
                                      , NavBackHeaderBaseBinding navBackInclude
                                      , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
            ) {
        super(bindingComponent, root, localFieldCount);
        this.errorMessage = errorMessage;
        this.navBackInclude = navBackInclude;
        this.swipeRefresh = swipeRefresh;
    }



}
