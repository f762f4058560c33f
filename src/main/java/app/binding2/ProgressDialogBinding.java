/*
 * Binds a progress dialog layout with no bound variables. Construction maps five slots, builds the
 * close button's binding from its view and passes the views to the base class. Later binding
 * passes only clear the dirty flag.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.coop.passabene.R;

import com.mimetec.ssc.presentation.util.view.progress_view.SmartProgressView;

public class ProgressDialogBinding extends ProgressDialogBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 are fixed by these ids. The constructor reads them in the base
        // constructor's order, not slot order: navClose 1, headline 3, message 4, progress view 2.
        sViewsWithIds.put(R.id.app_nav_close, 1);
        sViewsWithIds.put(R.id.progressView, 2);
        sViewsWithIds.put(R.id.headline, 3);
        sViewsWithIds.put(R.id.message, 4);
    }
    // views
    private final ConstraintLayout constraintLayout;

    private long dirtyFlags = -1L;

    public ProgressDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ProgressDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , bindings[1] != null ? NavCloseButtonBinding.bind((View) bindings[1]) : null
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (SmartProgressView) bindings[2]
            );
        // view tags
        constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Only this binding's own flag is reset. navClose is not registered as a contained
        // binding, so its pending bindings are not run here.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
