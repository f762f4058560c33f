/*
 * Abstract binding base exposing the day, month and year NumberPicker views of a date picker
 * layout. Subclasses locate the three views and pass them to the constructor, which stores them as
 * public final fields.
 */
package app.binding2;

import android.view.View;
import android.widget.NumberPicker;

import androidx.databinding.ViewDataBinding;

public abstract class DatePickerBaseBinding extends ViewDataBinding {

    // views
    public final android.widget.NumberPicker dayPicker;
    public final android.widget.NumberPicker monthPicker;
    public final android.widget.NumberPicker yearPicker;

    protected DatePickerBaseBinding(Object bindingComponent, View root, int localFieldCount
        , NumberPicker dayPicker
        , NumberPicker monthPicker
        , NumberPicker yearPicker
        ) {
        super(bindingComponent, root, localFieldCount);
        this.dayPicker = dayPicker;
        this.monthPicker = monthPicker;
        this.yearPicker = yearPicker;
    }


}
