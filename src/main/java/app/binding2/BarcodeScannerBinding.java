/*
 * Binds a barcode scanner screen layout to the view fields that FilterBinding declares, with no
 * data expressions to evaluate. The public constructor has mapBindings walk the inflated tree into
 * an 11-slot array, placing id-listed views at slots 2 to 10 and tagged views at slots 0 and 1.
 * The private constructor then passes those slots to the superclass in its parameter order. The
 * only state is a dirty flag guarded by the instance lock: invalidateAll sets it and schedules a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import ch.coop.passabene.R;

import com.mimetec.ssc.presentation.util.view.feedback_view.AcousticAndVibrationFeedbackImageButton;

public class BarcodeScannerBinding extends FilterBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; a slot number here must match the index
     * the private constructor reads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
    sViewsWithIds.put(R.id.barcode_header, 2);
    sViewsWithIds.put(R.id.data_capture_view_container, 3);
    sViewsWithIds.put(R.id.switch_camera_button, 4);
    sViewsWithIds.put(R.id.scanner_footer_container, 5);
    sViewsWithIds.put(R.id.message, 6);
    sViewsWithIds.put(R.id.manually_input_text, 7);
    sViewsWithIds.put(R.id.scan_abort_btn, 8);
    sViewsWithIds.put(R.id.workstation_footer, 9);
    sViewsWithIds.put(R.id.workstation_footer_text, 10);
    }

    // views
    private final ConstraintLayout rootLayout;
    // control flags
    private long mDirtyFlags = -1L;

    public BarcodeScannerBinding(DataBindingComponent bindingComponent, View root) {
        // The count 11 must stay one above the highest slot in sViewsWithIds, or mapBindings has
        // no room for that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private BarcodeScannerBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 2 holds an included header view that is wrapped in its own HeaderBinding, or is
        // passed as null when the layout has none.
        super(bindingComponent, root, 0
                , bindings[2] != null ? HeaderBinding.bind((View) bindings[2]) : null
                , (FrameLayout) bindings[3]
                , (FrameLayout) bindings[0]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[6]
                , (AppCompatButton) bindings[8]
                , (ConstraintLayout) bindings[5]
                , (AcousticAndVibrationFeedbackImageButton) bindings[4]
                , (Group) bindings[9]
                , (AppCompatTextView) bindings[10]
        );
        // Slots 0 and 1 are found through their layout tags rather than by id, so those tags are
        // cleared once the views are captured.
        this.rightFrame.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // no bound expressions in this layout, only the dirty flags are cleared
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }


}
