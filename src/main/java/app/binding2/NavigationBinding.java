/*
 * Abstract data binding base that holds four nested bindings for included sections as public final
 * fields, assigned from the constructor.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NavigationBinding extends ViewDataBinding {
    public final FeedbackSettingsBinding headerBinding;

    public final SwitchSectionBaseBinding contentBinding;

    public final RadioGroupBinding listBinding;

    public final NavBackHeaderBaseBinding buttonsBinding;

    /**
     * The fields are set after ViewDataBinding's constructor returns, so they are null during the
     * super(...) call.
     */
    protected NavigationBinding(Object bindingComponent, View root, int localFieldCount, FeedbackSettingsBinding headerBinding, SwitchSectionBaseBinding contentBinding, RadioGroupBinding listBinding, NavBackHeaderBaseBinding buttonsBinding) {
        super(bindingComponent, root, localFieldCount);
        this.headerBinding = headerBinding;
        this.contentBinding = contentBinding;
        this.listBinding = listBinding;
        this.buttonsBinding = buttonsBinding;
    }
}
