/*
 * Abstract data-binding base for a branch-scanning screen. It exposes the included navigation
 * header as a final field, which ScanBranchBinding uses to forward invalidation and execution to
 * that header.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetec.ssc.presentation.util.view.progress_view.SmartProgressView;

public abstract class ScanBranchBaseBinding extends ViewDataBinding {
    protected ScanBranchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NavBackHeaderBaseBinding navHeader, SmartProgressView progressbar,
            RecyclerView recyclerViewStoreList, AppCompatTextView scanBranchCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navHeader = navHeader;
    }
    public final NavBackHeaderBaseBinding navHeader;

}
