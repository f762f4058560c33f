/*
 * Binds a menu item layout. Setting the menu type or context sets a bit in dirtyFlags and requests
 * a rebind. executeBindings later reads the changed bits and refreshes the icon from the menu
 * type's image resource and the title from its name resource with the context. The bits are 0x1
 * for menu type, 0x2 for context and 0x4 for a full invalidation, and they are read and written
 * under the object's lock.
 */
package app.binding2;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mimetec.ssc.domain.models.app_menu.AppMenuType;

import viewadapters.ImageViewAdapters;
import viewadapters.TextViewAdapters;

public class AppMenuItemBinding extends AppMenuBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout constraintLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4.
     */
    private long dirtyFlags = -1L;

    public AppMenuItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array from the inflated layout: slot 0 is the root
        // constraint layout, slot 1 the icon and slot 2 the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AppMenuItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);
        // view tags
        icon.setTag(null);
        title.setTag(null);
        constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the views show the current variables even before
        // any setter is called.
        this.invalidateAll();
    }

    @Override
    public void setMenuType(AppMenuType menuType) {
        this.menuType = menuType;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during
            // binding sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // executeBindings variables
        AppMenuType menuType = this.menuType;
        Context context = this.context;
        // executeBindings computed values
        int menuTypeNameResId = 0;
        int menuTypeImageResId = 0;

        if ((dirtyFlags & 0x7L) != 0) {


            // the icon depends on the menu type only
            if ((dirtyFlags & 0x5L) != 0) {
                if (menuType != null) {
                    // read menuType.imageResId
                    menuTypeImageResId = menuType.getImageResId();
                }
            }
            if (menuType != null) {
                // read menuType.nameResId
                menuTypeNameResId = menuType.getNameResId();
            }
        }
        // Example: after only setContext the flags are 0x2. 0x2 & 0x5 is 0, so the icon is left
        // alone, while 0x2 & 0x7 is non-zero, so the title is set again. A null menu type passes
        // resource id 0 to both adapters.
        if ((dirtyFlags & 0x5L) != 0) {

            ImageViewAdapters.setImageResource(this.icon, menuTypeImageResId);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewAdapters.setTextResource(this.title, menuTypeNameResId, context);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
