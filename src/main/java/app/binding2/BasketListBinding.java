/*
 * Declares the view fields of a data-bound basket list layout as a base for a concrete binding. A
 * subclass maps the layout and calls the protected constructor with the included item binding and
 * every view in a fixed order. The constructor forwards the first three arguments to
 * ViewDataBinding and copies the views it exposes into final public fields. No binding logic lives
 * here, and the class declares no variables, so executeBindings and the rest of the rebinding work
 * belong to the subclass.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mimetec.ssc.presentation.util.view.feedback_view.AcousticAndVibrationFeedbackImageButton;
import com.mimetec.ssc.presentation.util.view.feedback_view.AcousticAndVibrationFeedbackTextView;
import com.mimetec.ssc.presentation.util.view.progress_view.SmartProgressView;

public abstract class BasketListBinding extends ViewDataBinding {

    /**
     * Fields are assigned once in the constructor and never change, so they stay tied to the views
     * of the layout instance they were built from.
     */
    public final AppCompatTextView titleText;
    public final AcousticAndVibrationFeedbackTextView feedbackText;
    public final ConstraintLayout contentLayout;
    public final AcousticAndVibrationFeedbackImageButton feedbackButton;
    public final AppCompatTextView subtitleText;
    public final AcousticAndVibrationFeedbackImageButton secondaryFeedbackButton;
    public final ConstraintLayout footerLayout;
    public final RecyclerView itemsList;
    public final AppCompatTextView totalLabel;
    public final RecyclerView historyList;
    public final AppCompatTextView filterLabel;
    public final AppCompatTextView dateLabel;
    public final ConstraintLayout listContainer;
    public final View dividerView;
    public final AppCompatTextView emptyText;
    public final RecyclerView pagerList;
    public final AppCompatTextView countText;
    public final AppCompatTextView sortText;
    public final AppCompatTextView statusText;
    public final SwipeRefreshLayout refreshLayout;
    public final AppCompatTextView noteText;
    public final AcousticAndVibrationFeedbackImageButton actionButton;
    public final AppCompatTextView detailText;
    public final View separatorView;
    public final AppCompatTextView bottomText;
    public final SmartProgressView progressView;

    /**
     * Binding of the included item layout, handed over ready-made by the subclass rather than
     * looked up here.
     */
    public final CrateItemBinding headerBinding;

    /**
     * Fields are filled from arguments by position, not by name, so a subclass must pass views in
     * exactly this order. Swapping two arguments of one type, such as the three RecyclerViews or
     * two AppCompatTextViews, still compiles but binds the wrong views. For instance, footerLayout
     * takes the third ConstraintLayout argument and listContainer the fifth.
     */
    protected BasketListBinding(Object obj, View view, int i, CrateItemBinding crateItemBinding, View view2, AppCompatTextView appCompatTextView, AcousticAndVibrationFeedbackTextView acousticAndVibrationFeedbackTextView, ConstraintLayout constraintLayout, AcousticAndVibrationFeedbackImageButton acousticAndVibrationFeedbackImageButton, AppCompatTextView appCompatTextView2, ConstraintLayout constraintLayout2, FrameLayout frameLayout, AcousticAndVibrationFeedbackImageButton acousticAndVibrationFeedbackImageButton2, ConstraintLayout constraintLayout3, View view3, ConstraintLayout constraintLayout4, RecyclerView recyclerView, AppCompatTextView appCompatTextView3, RecyclerView recyclerView2, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, ConstraintLayout constraintLayout5, View view4, AppCompatTextView appCompatTextView6, RecyclerView recyclerView3, AppCompatTextView appCompatTextView7, NestedScrollView nestedScrollView, AppCompatTextView appCompatTextView8, AppCompatTextView appCompatTextView9, SwipeRefreshLayout swipeRefreshLayout, AppCompatTextView appCompatTextView10, AppCompatTextView appCompatTextView11, ConstraintLayout constraintLayout6, AcousticAndVibrationFeedbackImageButton acousticAndVibrationFeedbackImageButton3, AppCompatTextView appCompatTextView12, View view5, ConstraintLayout constraintLayout7, AppCompatTextView appCompatTextView13, LinearLayoutCompat linearLayoutCompat, AppCompatTextView appCompatTextView14, SmartProgressView smartProgressView, Guideline guideline) {
        // obj is the binding component, view the layout root and i the count of observable local
        // fields the superclass tracks.
        super(obj, view, i);
        this.headerBinding = crateItemBinding;
        this.titleText = appCompatTextView;
        this.feedbackText = acousticAndVibrationFeedbackTextView;
        this.contentLayout = constraintLayout;
        this.feedbackButton = acousticAndVibrationFeedbackImageButton;
        this.subtitleText = appCompatTextView2;
        this.secondaryFeedbackButton = acousticAndVibrationFeedbackImageButton2;
        this.footerLayout = constraintLayout3;
        this.itemsList = recyclerView;
        this.totalLabel = appCompatTextView3;
        this.historyList = recyclerView2;
        this.filterLabel = appCompatTextView4;
        this.dateLabel = appCompatTextView5;
        this.listContainer = constraintLayout5;
        this.dividerView = view4;
        this.emptyText = appCompatTextView6;
        this.pagerList = recyclerView3;
        this.countText = appCompatTextView7;
        this.sortText = appCompatTextView8;
        this.statusText = appCompatTextView9;
        this.refreshLayout = swipeRefreshLayout;
        this.noteText = appCompatTextView10;
        // actionButton takes the third feedback image button argument; feedbackButton and
        // secondaryFeedbackButton take the first two.
        this.actionButton = acousticAndVibrationFeedbackImageButton3;
        this.detailText = appCompatTextView12;
        this.separatorView = view5;
        this.bottomText = appCompatTextView13;
        this.progressView = smartProgressView;
    }

}
