/*
 * Abstract binding base for a list screen with a back button, headline, subtitle, a separator view
 * and a RecyclerView. The constructor stores the back button, list, separator, headline and
 * subtitle as public final fields for callers.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetec.ssc.presentation.util.view.progress_view.SmartProgressView;

public abstract class ListProgressBaseBinding2 extends ViewDataBinding {

    // views
    public final androidx.appcompat.widget.AppCompatImageButton backButton;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final View separator;
    public final androidx.appcompat.widget.AppCompatTextView headline;
    public final androidx.appcompat.widget.AppCompatTextView subtitle;

    /**
     * The arguments follow this parameter order, not the field order, so subclasses must pass each
     * view in its matching position.
     */
    protected ListProgressBaseBinding2(Object bindingComponent, View root, int localFieldCount
        , AppCompatImageButton backButton
        , FrameLayout contentFrame
        , RecyclerView recyclerView
        , View separator
        , AppCompatTextView headline
        , SmartProgressView progressView
        , AppCompatTextView subtitle
        ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.separator = separator;
        this.headline = headline;
        this.subtitle = subtitle;
    }


}
