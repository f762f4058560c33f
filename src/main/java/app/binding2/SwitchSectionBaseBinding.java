/*
 * Abstract data-binding base for a section with three text views and a SwitchCompat toggle, which
 * the constructor stores as final fields.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchSectionBaseBinding extends ViewDataBinding {
    /**
     * Each view argument is stored unchanged, so a null passed in by the subclass becomes a null
     * public field.
     */
    protected SwitchSectionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText,
            SimpleBinding firstSimple, SimpleBinding secondSimple, SwitchCompat toggle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.toggle = toggle;
    }
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final AppCompatTextView thirdText;
    public final SwitchCompat toggle;

}
