/*
 * Binds a layout holding an included back-header binding, a web view and a progress view.
 * mapBindings fills a four-slot array, and the constructor passes the header, progress view and
 * web view to the superclass and registers the header as a contained binding. executeBindings,
 * hasPendingBindings and invalidateAll each deal with the one dirty-flags word and then with the
 * header.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.coop.passabene.R;

import com.mimetec.ssc.presentation.util.view.progress_view.SmartProgressView;

public class WebViewBinding2 extends WebViewBinding {

    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);

    private static final SparseIntArray viewIds;


    private final ConstraintLayout rootLayout;

    private long mDirtyFlags;

    // Included header layout and the plain views that are looked up by id.
    static {
        // The root in slot 0 includes the header into slot 1. The web view and progress bar get
        // slots 2 and 3 through the id map, matching the casts in the constructor.
        includes.setIncludes(0, new String[]{"app_nav_back_header"}, new int[]{1}, new int[]{R.layout.app_nav_back_header});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.webView, 2);
        viewIds.put(R.id.progressbar, 3);
    }

    public WebViewBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewIds));
    }

    private WebViewBinding2(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 1, (NavBackHeaderBaseBinding) objArr[1], (SmartProgressView) objArr[3], (WebView) objArr[2]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.headerBinding);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.headerBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 sets the bit just above the single local-field slot passed to the superclass.
            this.mDirtyFlags = 2L;
        }
        this.headerBinding.invalidateAll();
        requestRebind();
    }

}
