/*
 * Abstract holder for one tutorial page's views. A subclass supplies the scroll view, the image
 * and three text views, and the constructor stores them unchanged in public final fields.
 */
package app.binding2;

import android.view.View;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

/**
 * One tutorial page: a picture and three texts in a scroll view.
 */
public abstract class TutorialBinding extends ViewDataBinding {

	public final NestedScrollView scrollView;

	public final ImageView tutorialImage;

	public final TextView tutorialTitle;

	public final TextView tutorialDescription;

	public final TextView tutorialSubDescription;

	/**
	 * Parameter order is scroll view, image, title, description, sub-description; a subclass must
	 * pass its views in that order, or the fields end up swapped.
	 */
	protected TutorialBinding(Object _bindingComponent, View _root, int _localFieldCount
			,NestedScrollView scrollView
			,ImageView tutorialImage
			,TextView tutorialTitle
			,TextView tutorialDescription
			,TextView tutorialSubDescription) {
		super(_bindingComponent, _root, _localFieldCount);
		this.scrollView = scrollView;
		this.tutorialImage = tutorialImage;
		this.tutorialTitle = tutorialTitle;
		this.tutorialDescription = tutorialDescription;
		this.tutorialSubDescription = tutorialSubDescription;
	}
}
