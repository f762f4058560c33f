/*
 * Looks the string up in the given context, falling back to the view's own when it is null; id 0
 * sets null text instead of looking up a resource.
 */
package viewadapters;

import android.content.Context;
import android.widget.TextView;

/**
 * Binding adapter for text given as a string resource, read through the context the binding holds
 * (the screen's localised one), or the view's own when none is set. Resource 0 clears the text.
 */
public class TextViewAdapters {
    public static void setTextResource(TextView view, int resId, Context context) {
        view.setText(resId == 0 ? null : (context != null ? context : view.getContext()).getString(resId));
    }
}
