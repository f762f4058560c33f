/*
 * Binds the basket screen layout. mapBindings collects the root, a second container, three
 * included data-binding layouts and six plain views into an 11-slot array. The private constructor
 * hands those slots to the superclass, wrapping four of the plain views through their bind
 * methods, and registers three contained bindings. executeBindings, hasPendingBindings and
 * invalidateAll each handle the single dirty-flags word first and then forward to those three
 * children; no expressions of its own are evaluated.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.coop.passabene.R;

import com.mimetec.ssc.presentation.util.view.CenteredButton;

public class BasketBinding extends MainActivityBinding {

    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(11);

    private static final SparseIntArray viewIds;

    private long mDirtyFlags;

    // Included layouts and the plain views that are looked up by id.
    static {
        // The view in slot 0 includes the overlay layout into slot 8, and the view in slot 1
        // includes two layouts into slots 6 and 7.
        includes.setIncludes(0, new String[]{"waiting_overlay"}, new int[]{8}, new int[]{R.layout.waiting_overlay});
        includes.setIncludes(1, new String[]{"basket_empty_cart_msg", "basket_was_scanned_coupon"}, new int[]{6, 7},
                new int[]{R.layout.basket_empty_cart_msg, R.layout.basket_was_scanned_coupon});
        // Ids missing from this map get no slot, so a view must be listed here before the
        // constructor can reach it through objArr.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.basket_empty_view, 2);
        viewIds.put(R.id.coop_navigation_bar_layout, 3);
        viewIds.put(R.id.basket_footer, 4);
        viewIds.put(R.id.basket_header, 5);
        viewIds.put(R.id.item_list, 9);
        viewIds.put(R.id.cameraButton, 10);
    }

    public BasketBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includes, viewIds));
    }


    private BasketBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slots 2 to 5 hold plain views, so each is wrapped with its bind method only when found
        // and passed as null otherwise; the cast slots 6 to 8 come from the includes.
        super(bindingComponent, view, 3, (ContentTextBinding) objArr[6], objArr[2] != null ? HomeBinding.bind((View) objArr[2]) : null, objArr[4] != null ? BasketFooterBinding.bind((View) objArr[4]) : null, objArr[5] != null ? BasketHeaderBinding.bind((View) objArr[5]) : null, (ConstraintLayout) objArr[0], (CenteredButton) objArr[10], objArr[3] != null ? NavigationBarBinding.bind((View) objArr[3]) : null, (TwoTextBaseBinding) objArr[7], (RecyclerView) objArr[9], (ConstraintLayout) objArr[1], (ProgressLoadingBaseBinding) objArr[8]);
        this.mDirtyFlags = -1L;
        setContainedBinding(this.headerBinding);
        this.rootLayout.setTag(null);
        setContainedBinding(this.navigationBinding);
        this.bottomLayout.setTag(null);
        setContainedBinding(this.menuBinding);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the children run, so an invalidateAll that sets them during
            // this pass is kept for the next one.
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.headerBinding);
        executeBindingsOn(this.navigationBinding);
        executeBindingsOn(this.menuBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.navigationBinding.hasPendingBindings()) {
            return true;
        }
        return this.menuBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 sets the bit just above the three local-field slots declared to the superclass, so
            // hasPendingBindings reports dirty until the next pass.
            this.mDirtyFlags = 8L;
        }
        this.headerBinding.invalidateAll();
        this.navigationBinding.invalidateAll();
        this.menuBinding.invalidateAll();
        requestRebind();
    }

}
