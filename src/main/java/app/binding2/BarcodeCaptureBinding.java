/*
 * Data-binding base for the barcode capture layout. It only holds the views and nested bindings
 * that BarcodeCaptureBindingImpl looks up and passes in, each assigned once in the constructor.
 */
package app.binding2;

import android.view.View;

import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Barcode capture screen: header, camera view container, camera switch and the workstation footer.
 */
public abstract class BarcodeCaptureBinding extends ViewDataBinding {

	/**
	 * Null when the layout has no view in the header slot, because the Impl binds the header only
	 * if it finds that view.
	 */
	public final HeaderBinding headerBinding;

	public final FrameLayout dataCaptureContainer;

	public final View switchCameraButton;

	public final WorkstationFooterBinding footerBinding;

	protected BarcodeCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount
			,HeaderBinding headerBinding
			,FrameLayout dataCaptureContainer
			,View switchCameraButton
			,WorkstationFooterBinding footerBinding) {
		super(_bindingComponent, _root, _localFieldCount);
		this.headerBinding = headerBinding;
		this.dataCaptureContainer = dataCaptureContainer;
		this.switchCameraButton = switchCameraButton;
		this.footerBinding = footerBinding;
	}
}
