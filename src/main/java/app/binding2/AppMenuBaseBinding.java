/*
 * Abstract holder for a menu item layout. It keeps the icon and title views handed in by a
 * subclass, and the two bound variables, menu type and context. Subclasses write those variables
 * in their setters and read them when binding.
 */
package app.binding2;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.mimetec.ssc.domain.models.app_menu.AppMenuType;

public abstract class AppMenuBaseBinding extends ViewDataBinding {

    // variables
    protected AppMenuType menuType;
    protected Context context;

    // views
    public final androidx.appcompat.widget.AppCompatImageView icon;
    public final androidx.appcompat.widget.AppCompatTextView title;

    protected AppMenuBaseBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatImageView icon
        , AppCompatTextView title
        ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    /**
     * Subclasses must store the value in the field and schedule a rebind; the getter only returns
     * what was stored.
     */
    public abstract void setMenuType(AppMenuType menuType);
    public AppMenuType getMenuType() { return menuType; }

    public abstract void setContext(Context context);
    public Context getContext() { return context; }

}
