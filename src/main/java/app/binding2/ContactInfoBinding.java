/*
 * Abstract holder for a contact screen's seven text views and an included back-navigation header
 * binding. The subclass constructor supplies every view, and the fields are assigned once here.
 * The base ViewDataBinding receives the binding component, the root and the count of observed
 * local fields.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ContactInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView address;

  @NonNull
  public final AppCompatTextView bottomArea;

  @NonNull
  public final AppCompatTextView contact;

  @NonNull
  public final AppCompatTextView faq;

  @NonNull
  public final AppCompatTextView headline;

  /**
   * navBack is a nested binding, not a view, so the subclass drives its rebinds together with this
   * layout's.
   */
  @NonNull
  public final NavBackHeaderBaseBinding navBack;

  @NonNull
  public final AppCompatTextView telephone;

  @NonNull
  public final AppCompatTextView telephoneInfo;

  protected ContactInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView address, AppCompatTextView bottomArea, AppCompatTextView contact,
      AppCompatTextView faq, AppCompatTextView headline, NavBackHeaderBaseBinding navBack,
      AppCompatTextView telephone, AppCompatTextView telephoneInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.bottomArea = bottomArea;
    this.contact = contact;
    this.faq = faq;
    this.headline = headline;
    this.navBack = navBack;
    this.telephone = telephone;
    this.telephoneInfo = telephoneInfo;
  }
}
