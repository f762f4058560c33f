/*
 * Declares a data-bound layout's reset text view and back image view. A concrete subclass supplies
 * both through the constructor, which forwards the first three arguments to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextImageBinding extends ViewDataBinding {

    public final AppCompatTextView resetButton;
    public final AppCompatImageView backButton;

    protected TextImageBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView2) {
        super(obj, view, i);
        this.resetButton = appCompatTextView;
        this.backButton = appCompatImageView2;
    }

}
