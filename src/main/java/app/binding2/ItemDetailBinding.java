/*
 * Wires an item detail screen, rooted at a SwipeRefreshLayout, into the fields of
 * BasketListBinding without evaluating any data expressions. The public constructor has
 * mapBindings fill a 40-slot array, placing the views listed in sViewsWithIds at slots 2 to 39 and
 * tagged views at slots 0 and 1. The private constructor then reorders those slots into the
 * superclass constructor's parameter order. After construction the binding holds only a dirty
 * flag, which invalidateAll sets, executeBindings clears and hasPendingBindings tests, all under
 * the instance lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.coop.passabene.R;

import com.mimetec.ssc.presentation.util.view.feedback_view.AcousticAndVibrationFeedbackImageButton;
import com.mimetec.ssc.presentation.util.view.feedback_view.AcousticAndVibrationFeedbackTextView;
import com.mimetec.ssc.presentation.util.view.progress_view.SmartProgressView;

public class ItemDetailBinding extends BasketListBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table grouped by screen area: the empty-crate include at 2, header controls at 3
     * to 5, scrolling title and error views at 6 to 10, composition and nutrition views at 11 to
     * 18, info and label lists at 19 to 25, progress at 26, and the footer with quantity and price
     * views at 27 to 39.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.add_empty_crate, 2);
        sViewsWithIds.put(R.id.item_detail_header_view, 3);
        sViewsWithIds.put(R.id.item_detail_nav_back, 4);
        sViewsWithIds.put(R.id.item_detail_void_button, 5);
        sViewsWithIds.put(R.id.item_detail_scroll_container, 6);
        sViewsWithIds.put(R.id.item_detail_title_container, 7);
        sViewsWithIds.put(R.id.item_detail_title_1, 8);
        sViewsWithIds.put(R.id.item_detail_title_2, 9);
        sViewsWithIds.put(R.id.item_detail_error_message, 10);
        sViewsWithIds.put(R.id.item_detail_composition_container, 11);
        sViewsWithIds.put(R.id.item_detail_section_serv_size_left, 12);
        sViewsWithIds.put(R.id.item_detail_section_serv_size_right, 13);
        sViewsWithIds.put(R.id.item_detail_nutrition_error_message, 14);
        sViewsWithIds.put(R.id.item_detail_nutrition_divider, 15);
        sViewsWithIds.put(R.id.item_detail_nutrition_container, 16);
        sViewsWithIds.put(R.id.item_detail_nutrition_list, 17);
        sViewsWithIds.put(R.id.item_detail_nutrition_subscripts, 18);
        sViewsWithIds.put(R.id.item_detail_info_container, 19);
        sViewsWithIds.put(R.id.item_detail_info_title, 20);
        sViewsWithIds.put(R.id.item_detail_info_divider, 21);
        sViewsWithIds.put(R.id.item_detail_info_labels_container, 22);
        sViewsWithIds.put(R.id.item_detail_info_labels_title, 23);
        sViewsWithIds.put(R.id.item_detail_info_labels_list, 24);
        sViewsWithIds.put(R.id.item_detail_info_list, 25);
        sViewsWithIds.put(R.id.progressbar, 26);
        sViewsWithIds.put(R.id.item_detail_footer_view, 27);
        sViewsWithIds.put(R.id.basket_header_upper_divider, 28);
        sViewsWithIds.put(R.id.item_detail_decrement_button, 29);
        sViewsWithIds.put(R.id.item_detail_increment_button, 30);
        sViewsWithIds.put(R.id.item_detail_change_quantity, 31);
        sViewsWithIds.put(R.id.item_qty_container, 32);
        sViewsWithIds.put(R.id.item_qty, 33);
        sViewsWithIds.put(R.id.item_qty_x, 34);
        sViewsWithIds.put(R.id.verticalGuideline, 35);
        sViewsWithIds.put(R.id.item_price_container, 36);
        sViewsWithIds.put(R.id.coop_original_price, 37);
        sViewsWithIds.put(R.id.item_price_background, 38);
        sViewsWithIds.put(R.id.item_price, 39);
    }

    // views
    private final ConstraintLayout rootLayout;
    // control flags
    private long mDirtyFlags = -1L;

    public ItemDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The count 40 must stay one above the highest slot in sViewsWithIds; adding a view means
        // raising it and passing the new slot in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    private ItemDetailBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: for example slot 28
        // (basket_header_upper_divider) comes second, and slot 0, the SwipeRefreshLayout root,
        // comes right after slot 13. Many parameters share a type, so a misplaced slot still
        // compiles but binds the wrong view. Slot 2 is an included crate layout wrapped by
        // CrateItemBinding.bind, or null when absent.
        super(bindingComponent, root, 0
                , (bindings[2] != null) ? CrateItemBinding.bind((View) bindings[2]) : null
                , (View) bindings[28]
                , (AppCompatTextView) bindings[37]
                , (AcousticAndVibrationFeedbackTextView) bindings[31]
                , (ConstraintLayout) bindings[11]
                , (AcousticAndVibrationFeedbackImageButton) bindings[29]
                , (AppCompatTextView) bindings[10]
                , (ConstraintLayout) bindings[27]
                , (FrameLayout) bindings[3]
                , (AcousticAndVibrationFeedbackImageButton) bindings[30]
                , (ConstraintLayout) bindings[19]
                , (View) bindings[21]
                , (ConstraintLayout) bindings[22]
                , (RecyclerView) bindings[24]
                , (AppCompatTextView) bindings[23]
                , (RecyclerView) bindings[25]
                , (AppCompatTextView) bindings[20]
                , (AppCompatTextView) bindings[4]
                , (ConstraintLayout) bindings[16]
                , (View) bindings[15]
                , (AppCompatTextView) bindings[14]
                , (RecyclerView) bindings[17]
                , (AppCompatTextView) bindings[18]
                , (NestedScrollView) bindings[6]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[13]
                , (SwipeRefreshLayout) bindings[0]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[9]
                , (ConstraintLayout) bindings[7]
                , (AcousticAndVibrationFeedbackImageButton) bindings[5]
                , (AppCompatTextView) bindings[39]
                , (View) bindings[38]
                , (ConstraintLayout) bindings[36]
                , (AppCompatTextView) bindings[33]
                , (LinearLayoutCompat) bindings[32]
                , (AppCompatTextView) bindings[34]
                , (SmartProgressView) bindings[26]
                , (Guideline) bindings[35]
        );
        // Slots 0 and 1 are found through their layout tags rather than by id, so those tags are
        // cleared here once the views are captured.
        this.refreshLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 and schedules a pass, so hasPendingBindings stays true until the scheduled
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use, so a flag written
        // by one thread is seen by another.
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
            // Clearing the flag is what makes hasPendingBindings return false after each pass.
            this.mDirtyFlags = 0;
        }
    }
}
