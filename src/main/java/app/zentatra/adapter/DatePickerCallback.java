/*
 * Declares a date-picker contract: one call shows a picker bounded by min and max dates, and the
 * others cancel or dismiss it.
 */
package app.zentatra.adapter;

import com.mimetec.ssc.presentation.features.dialog_manager.ScrollableDatePickerDialogFragment;

public interface DatePickerCallback
{
    public abstract void showDatePicker( long minDate, long maxDate, long initialDate, ScrollableDatePickerDialogFragment.DateSelectedListener callback );

    public abstract void cancel();

    public abstract void dismiss();
}
