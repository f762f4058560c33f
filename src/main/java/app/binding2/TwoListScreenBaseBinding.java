/*
 * Base binding for a screen split into a header with a back button, two list sections and a
 * footer. Each section has a container, a title, a RecyclerView and an included overview item
 * binding. The footer has a title, a note and an action text. Dividers are passed to the
 * constructor with the other views but get no field.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TwoListScreenBaseBinding extends ViewDataBinding {

	public final AppCompatImageButton backButton;
	public final ConstraintLayout headerContainer;
	public final RecyclerView firstList;
	public final AppCompatTextView firstTitle;
	/**
	 * Binding of an included layout rather than a view, so its own views are reached through it.
	 */
	public final OverviewItemBinding firstSection;
	public final ConstraintLayout firstContainer;
	public final ConstraintLayout secondContainer;
	public final RecyclerView secondList;
	public final AppCompatTextView secondTitle;
	public final OverviewItemBinding secondSection;
	public final ConstraintLayout footerContainer;
	public final AppCompatTextView footerTitle;
	public final AppCompatTextView footerNote;
	public final AppCompatTextView footerAction;

	/**
	 * Arguments are positional, so a subclass must pass its mapped views in exactly this order.
	 * Because the types repeat, with two RecyclerViews and several text views, a swapped pair
	 * would still compile.
	 */
	protected TwoListScreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
			,AppCompatImageButton backButton,ConstraintLayout headerContainer,RecyclerView firstList,View firstDivider,AppCompatTextView firstTitle,OverviewItemBinding firstSection,ConstraintLayout firstContainer,ConstraintLayout secondContainer,RecyclerView secondList,View secondDivider,AppCompatTextView secondTitle,OverviewItemBinding secondSection,ConstraintLayout footerContainer,View footerDivider,AppCompatTextView footerTitle,AppCompatTextView footerNote,AppCompatTextView footerAction) {
		super(_bindingComponent, _root, _localFieldCount);
		this.backButton = backButton;
		this.headerContainer = headerContainer;
		this.firstList = firstList;
		this.firstTitle = firstTitle;
		this.firstSection = firstSection;
		this.firstContainer = firstContainer;
		this.secondContainer = secondContainer;
		this.secondList = secondList;
		this.secondTitle = secondTitle;
		this.secondSection = secondSection;
		this.footerContainer = footerContainer;
		this.footerTitle = footerTitle;
		this.footerNote = footerNote;
		this.footerAction = footerAction;
	}
}
