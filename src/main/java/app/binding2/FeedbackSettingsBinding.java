/*
 * Data-binding base with no fields, only the constructor that FeedbackSettingsBindingImpl calls;
 * the layout's root is the only view involved.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The feedback section of the settings screen; its layout holds no bound views.
 */
public abstract class FeedbackSettingsBinding extends ViewDataBinding {

	protected FeedbackSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
