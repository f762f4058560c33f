/*
 * Binds a web view screen with accept and decline buttons and an included back header into
 * ProgressWebBinding. mapBindings fills a 9-slot array with the root ConstraintLayout at slot 0,
 * the header's own binding at slot 1 via sIncludes, and id-listed views at slots 2 to 8. The
 * header binding is nested, so invalidateAll, hasPendingBindings and executeBindings each forward
 * to it as well as handling this binding's lock-guarded dirty flag.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import ch.coop.passabene.R;

import com.mimetec.ssc.presentation.util.view.progress_view.SmartProgressView;

public class WebViewAcceptDeclineBinding extends ProgressWebBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include table is sized to the 9 binding slots; setIncludes records that the view at
        // slot 0 contains one include whose binding goes to slot 1.
        sIncludes = new IncludedLayouts(9);
        // the nav back header layout is included at binding index 1
        sIncludes.setIncludes(
                0, new String[] {"app_nav_back_header"}
                , new int[] {1}
                , new int[] {R.layout.app_nav_back_header}
        );

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.verticalGuideline, 2);
        sViewsWithIds.put(R.id.webView, 3);
        sViewsWithIds.put(R.id.progressbarLoadingWebView, 4);
        sViewsWithIds.put(R.id.actionButtonsGroup, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.declineBtn, 7);
        sViewsWithIds.put(R.id.acceptBtn, 8);
    }

    // views
    private final ConstraintLayout rootLayout;
    // control flags
    private long mDirtyFlags = -1L;

    public WebViewAcceptDeclineBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private WebViewAcceptDeclineBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The third argument, 1, is the local field count passed to ViewDataBinding, and slot 1 is
        // cast to a binding rather than a view because mapBindings stores the include's binding
        // there.
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[8]
                , (Group) bindings[5]
                , (AppCompatButton) bindings[7]
                , (View) bindings[6]
                , (NavBackHeaderBaseBinding) bindings[1]
                , (SmartProgressView) bindings[4]
                , (Guideline) bindings[2]
                , (WebView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the header as a contained binding, so its requests to rebind are routed
        // through this binding.
        setContainedBinding(this.backHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the header alone is enough to report pending work.
        if (backHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidates the header too, so a full refresh covers the included layout.
        backHeader.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Runs the header's pending bindings in the same pass, because as a contained binding it
        // does not schedule a pass of its own.
        executeBindingsOn(backHeader);
    }


}
