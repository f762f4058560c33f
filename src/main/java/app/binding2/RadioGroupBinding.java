/*
 * Abstract holder for the language-settings views. A subclass finds the title, the four language
 * radio buttons and their RadioGroup in the inflated layout and passes them to the constructor,
 * which stores them in public final fields for callers to read.
 */
package app.binding2;

import android.view.View;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Language settings: a title and one radio button per language.
 */
public abstract class RadioGroupBinding extends ViewDataBinding {

	public final AppCompatTextView titleText;

	public final RadioButton radioButtonDe;

	public final RadioButton radioButtonEn;

	public final RadioButton radioButtonFr;

	public final RadioButton radioButtonIt;

	public final RadioGroup optionGroup;

	/**
	 * The views are stored exactly as given; nothing here checks them for null.
	 */
	protected RadioGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
			,AppCompatTextView titleText
			,RadioButton radioButtonDe
			,RadioButton radioButtonEn
			,RadioButton radioButtonFr
			,RadioButton radioButtonIt
			,RadioGroup optionGroup) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleText = titleText;
		this.radioButtonDe = radioButtonDe;
		this.radioButtonEn = radioButtonEn;
		this.radioButtonFr = radioButtonFr;
		this.radioButtonIt = radioButtonIt;
		this.optionGroup = optionGroup;
	}
}
