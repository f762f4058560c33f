/*
 * Abstract data binding base that exposes a screen's nested bindings, root and bottom layouts, a
 * CenteredButton and a RecyclerView as public final fields. Subclasses pass these to the
 * constructor, which assigns each field from the parameter of the same name.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetec.ssc.presentation.util.view.CenteredButton;

public abstract class MainActivityBinding extends ViewDataBinding {
    /**
     * The field names do not follow the binding types; for example, headerBinding holds a
     * ContentTextBinding and footerBinding a HomeBinding.
     */
    public final ContentTextBinding headerBinding;

    public final HomeBinding footerBinding;

    public final BasketHeaderBinding contentBinding;

    public final ConstraintLayout rootLayout;

    public final CenteredButton confirmButton;

    public final NavigationBarBinding toolbarBinding;

    public final TwoTextBaseBinding navigationBinding;

    public final RecyclerView menuList;

    public final ConstraintLayout bottomLayout;

    public final ProgressLoadingBaseBinding menuBinding;

    /**
     * The fields are assigned only after ViewDataBinding's constructor returns, so they are still
     * null during the super(...) call.
     */
    protected MainActivityBinding(Object bindingComponent, View root, int localFieldCount, ContentTextBinding headerBinding, HomeBinding footerBinding, BasketFooterBinding basketFooterBinding, BasketHeaderBinding contentBinding, ConstraintLayout rootLayout, CenteredButton confirmButton, NavigationBarBinding toolbarBinding, TwoTextBaseBinding navigationBinding, RecyclerView menuList, ConstraintLayout bottomLayout, ProgressLoadingBaseBinding menuBinding) {
        super(bindingComponent, root, localFieldCount);
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
        this.contentBinding = contentBinding;
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.toolbarBinding = toolbarBinding;
        this.navigationBinding = navigationBinding;
        this.menuList = menuList;
        this.bottomLayout = bottomLayout;
        this.menuBinding = menuBinding;
    }
}
