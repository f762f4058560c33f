/*
 * Binds the settings screen. mapBindings fills a six-slot array with the root, a settings
 * container and four included data-binding layouts. The private constructor hands the four
 * includes to the superclass and registers each as a contained binding. No expressions of its own
 * are evaluated; executeBindings, hasPendingBindings and invalidateAll handle the one dirty-flags
 * word and then forward to the four children in the same order.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.coop.passabene.R;

public class SettingsBinding extends NavigationBinding {

    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);

    private static final SparseIntArray viewIds;

    private final ConstraintLayout headerLayout;
    private final ConstraintLayout settingsLayout;
    private long mDirtyFlags;

    // Included layouts; this layout has no plain views looked up by id.
    static {
        // The view in slot 0 includes the back-header layout into slot 2, and the view in slot 1
        // includes three layouts into slots 3, 4 and 5. The constructor's casts on those slots
        // must match these layouts.
        includes.setIncludes(0, new String[]{"app_nav_back_header"}, new int[]{2}, new int[]{R.layout.app_nav_back_header});
        includes.setIncludes(1, new String[]{"language_settings", "feedback_app", "item_images_settings"}, new int[]{3, 4, 5},
                new int[]{R.layout.language_settings, R.layout.feedback_app, R.layout.item_images_settings});
        viewIds = null;
    }

    public SettingsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewIds));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 4, (FeedbackSettingsBinding) objArr[4], (SwitchSectionBaseBinding) objArr[5], (RadioGroupBinding) objArr[3], (NavBackHeaderBaseBinding) objArr[2]);
        this.mDirtyFlags = -1L;
        setContainedBinding(this.buttonsBinding);
        setContainedBinding(this.listBinding);
        setContainedBinding(this.headerBinding);
        // The private layout fields are set only after super returns, since Java runs the super
        // call first; their lookup tags are then cleared.
        this.headerLayout = (ConstraintLayout) objArr[0];
        this.headerLayout.setTag(null);
        this.settingsLayout = (ConstraintLayout) objArr[1];
        this.settingsLayout.setTag(null);
        setContainedBinding(this.contentBinding);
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
        executeBindingsOn(this.contentBinding);
        executeBindingsOn(this.headerBinding);
        executeBindingsOn(this.buttonsBinding);
        executeBindingsOn(this.listBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.contentBinding.hasPendingBindings()) {
            return true;
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.buttonsBinding.hasPendingBindings()) {
            return true;
        }
        return this.listBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 sets the bit just above the four local-field slots passed to the superclass, so
            // hasPendingBindings reports dirty until the next pass.
            this.mDirtyFlags = 16L;
        }
        this.contentBinding.invalidateAll();
        this.headerBinding.invalidateAll();
        this.buttonsBinding.invalidateAll();
        this.listBinding.invalidateAll();
        requestRebind();
    }

}
