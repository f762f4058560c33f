/*
 * Holds the views of the home layout as final fields: buttons, containers, texts, and the bindings
 * of nested included layouts. A subclass gathers all of them and passes them through one long
 * constructor. Callers reach the views inside an included layout through that include's own
 * binding type, not through this class. The fields are set once in the constructor, so a subclass
 * cannot replace them later.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractHomeBinding extends ViewDataBinding {
    /**
     * Can be null. HomeBinding2 passes null when slot 2 holds no view, so check this field before
     * you use it.
     */
    public final AppMenuBinding headerInclude;
    public final android.widget.Button primaryButton;
    public final android.widget.Button secondaryButton;
    public final android.widget.Button tertiaryButton;
    /**
     * Has the same type as homeWidgetInclude. In HomeBinding2 the two come from separate copies of
     * one included layout, at slots 8 and 5.
     */
    public final ShoppingWidgetBaseBinding leftPartInclude;
    public final android.widget.Button startButton;
    public final android.widget.Button endButton;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    public final ShoppingWidgetBaseBinding homeWidgetInclude;
    public final android.view.View offlineBufferView;
    public final androidx.appcompat.widget.AppCompatTextView navigationForwardButtonText;
    public final android.widget.LinearLayout offlineNavigationButton;
    public final ShoppingItemBaseBinding leftPartContainerInclude;
    public final RowBinding paymentsWidgetInclude;
    /**
     * Can be null. HomeBinding2 binds it only when slot 3 holds a view.
     */
    public final AppMenuBinding2 profileMenuInclude;
    public final AbstractStoreWidgetBinding storesWidgetInclude;
    public final androidx.constraintlayout.widget.Group systemGroup;
    /**
     * Both simple widgets share LabelBaseBinding. HomeBinding2 gives this field slot 10 and gives
     * simpleWidgetTwo slot 9.
     */
    public final LabelBaseBinding simpleWidgetOne;
    public final LabelBaseBinding simpleWidgetTwo;
    public final androidx.appcompat.widget.AppCompatTextView welcomeAppTitle;

    /**
     * Keep the parameter order exactly as it is. Several neighbours share a type: three Buttons in
     * a row, two ShoppingWidgetBaseBinding, and two LabelBaseBinding. A swapped pair still
     * compiles but puts views into the wrong fields.
     */
    protected AbstractHomeBinding(Object bindingComponent, View root, int localFieldCount
                                  , AppMenuBinding headerInclude
                                  , android.widget.Button primaryButton
                                  , android.widget.Button secondaryButton
                                  , android.widget.Button tertiaryButton
                                  , ShoppingWidgetBaseBinding leftPartInclude
                                  , android.widget.Button startButton
                                  , android.widget.Button endButton
                                  , androidx.constraintlayout.widget.Guideline guidelineTop
                                  , androidx.constraintlayout.widget.ConstraintLayout rootLayout
                                  , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
                                  , androidx.appcompat.widget.AppCompatImageView imageView2
                                  , ShoppingWidgetBaseBinding homeWidgetInclude
                                  , androidx.appcompat.widget.AppCompatImageView navigationForwardButtonStartImage
                                  , androidx.appcompat.widget.AppCompatTextView navigationForwardButtonText
                                  , android.view.View offlineBufferView
                                  , androidx.appcompat.widget.AppCompatTextView offlineMessage
                                  , android.widget.LinearLayout offlineNavigationButton
                                  , ShoppingItemBaseBinding leftPartContainerInclude
                                  , RowBinding paymentsWidgetInclude
                                  , AppMenuBinding2 profileMenuInclude
                                  , AbstractStoreWidgetBinding storesWidgetInclude
                                  , androidx.constraintlayout.widget.Group systemGroup
                                  , LabelBaseBinding simpleWidgetOne
                                  , LabelBaseBinding simpleWidgetTwo
                                  , androidx.appcompat.widget.AppCompatTextView welcomeAppTitle
            ) {
        // This call has to come first. The localFieldCount passed up sizes the base class's table
        // of observed local fields.
        super(bindingComponent, root, localFieldCount);
        this.headerInclude = headerInclude;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.leftPartInclude = leftPartInclude;
        this.startButton = startButton;
        this.endButton = endButton;
        this.rootLayout = rootLayout;
        this.swipeRefresh = swipeRefresh;
        this.homeWidgetInclude = homeWidgetInclude;
        this.offlineBufferView = offlineBufferView;
        this.navigationForwardButtonText = navigationForwardButtonText;
        this.offlineNavigationButton = offlineNavigationButton;
        this.leftPartContainerInclude = leftPartContainerInclude;
        this.paymentsWidgetInclude = paymentsWidgetInclude;
        this.profileMenuInclude = profileMenuInclude;
        this.storesWidgetInclude = storesWidgetInclude;
        this.systemGroup = systemGroup;
        this.simpleWidgetOne = simpleWidgetOne;
        this.simpleWidgetTwo = simpleWidgetTwo;
        this.welcomeAppTitle = welcomeAppTitle;
    }



}
