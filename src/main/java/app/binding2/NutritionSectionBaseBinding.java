/*
 * Abstract data-binding base for one nutrition line. It has a container plus a left label, a right
 * label and a text view for right-side subscripts, all set once by the subclass constructor and
 * exposed as final fields.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class NutritionSectionBaseBinding extends ViewDataBinding {
    /**
     * In NutritionSectionBinding the container argument is the root view from slot 0.
     */
    protected NutritionSectionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout container, AppCompatTextView leftLabel, AppCompatTextView rightLabel,
            AppCompatTextView rightSubscripts) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        this.rightSubscripts = rightSubscripts;
    }
    public final ConstraintLayout container;
    public final AppCompatTextView leftLabel;
    public final AppCompatTextView rightLabel;
    public final AppCompatTextView rightSubscripts;

}
