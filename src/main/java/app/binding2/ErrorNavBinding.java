package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ch.coop.passabene.R;

/**
 * Error screen with an included back-navigation header. The header's dirty state and lifecycle
 * owner follow this binding's own.
 */
public class ErrorNavBinding extends AbstractErrorNavBinding {

    private static final ViewDataBinding.i_2 sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;


    static {
        // Four slots: 0 is the swipe-refresh root, 1 is the constraint layout holding the header
        // included at 2, and 3 is the error message.
        sIncludes = new ViewDataBinding.i_2(4);
        sIncludes.a(1
                    , new String[] {"app_nav_back_header"}
                    , new int[] {2}
                    , new int[] {R.layout.app_nav_back_header});


        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.error_message, 3);
    }


    private long mDirtyFlags = -1;

    public ErrorNavBinding(androidx.databinding.d_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.t(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ErrorNavBinding(androidx.databinding.d_2 bindingComponent, View root, Object[] bindings) {
        // One local field; q() uses bit 0x2, which leaves bit 0 clear.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (app.binding2.NavBackHeaderBaseBinding) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        x(this.navBackInclude);
        this.swipeRefresh.setTag(null);
        z(root);
        q();
    }



    @Override
    protected void i() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        k(navBackInclude);
    }

    @Override
    public boolean p() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include is dereferenced without a null check, so the layout must always provide
        // app_nav_back_header.
        if (navBackInclude.p()) {
            return true;
        }
        return false;
    }

    @Override
    public void q() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // The include is reset together with this binding, so both start out pending.
        navBackInclude.q();
        w();
    }

    // the included header shares this binding's lifecycle owner
    @Override
    public void y(androidx.lifecycle.n_2 lifecycleOwner) {
        super.y(lifecycleOwner);
        navBackInclude.y(lifecycleOwner);
    }
}
