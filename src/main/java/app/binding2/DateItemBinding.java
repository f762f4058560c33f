/*
 * Declares the two text views and the DateItem variable of a data-bound date row. A concrete
 * subclass implements setDateItem and does the binding, while getDateItem returns the protected
 * field as the subclass left it.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.DateItem;

public abstract class DateItemBinding extends ViewDataBinding {

    protected DateItem dateItem;

    public final AppCompatTextView dayText;
    public final AppCompatTextView monthText;

    protected DateItemBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(obj, view, i);
        this.dayText = appCompatTextView;
        this.monthText = appCompatTextView2;
    }

    public abstract void setDateItem( DateItem dateItem);
    public DateItem getDateItem() { return dateItem; }

}
