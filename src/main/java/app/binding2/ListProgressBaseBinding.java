/*
 * Holds the RecyclerView and SmartProgressView of a list-with-progress layout as public final
 * fields, assigned once by a concrete binding's constructor after it maps the inflated views;
 * there is no binding logic here.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetec.ssc.presentation.util.view.progress_view.SmartProgressView;

public abstract class ListProgressBaseBinding extends ViewDataBinding {
	public final RecyclerView recyclerView;
	public final SmartProgressView progressView;
  
  protected ListProgressBaseBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, SmartProgressView progressView  ) {
    super(bindingComponent, root, localFieldCount);
	  this.recyclerView = recyclerView;
	  this.progressView = progressView;
  }



}
