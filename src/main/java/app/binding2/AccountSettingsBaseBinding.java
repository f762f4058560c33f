/*
 * Abstract data-binding base for an account settings screen. It holds final references to six text
 * views and one included header binding, which a concrete subclass such as DeleteAccountBinding
 * passes up after mapping its layout.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AccountSettingsBaseBinding extends ViewDataBinding {
    /**
     * The local field count goes unchanged to ViewDataBinding. Each reference is stored as given,
     * so a null argument leaves that field null for the life of the binding.
     */
    protected AccountSettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView accountDescription, AppCompatTextView deleteAccountButton,
            AppCompatTextView deleteAccountDescription, AppCompatTextView headline,
            AppCompatTextView logoutButton, NavBackHeaderBaseBinding navHeader,
            AppCompatTextView showAccount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountDescription = accountDescription;
        this.deleteAccountButton = deleteAccountButton;
        this.deleteAccountDescription = deleteAccountDescription;
        this.headline = headline;
        this.logoutButton = logoutButton;
        this.navHeader = navHeader;
        this.showAccount = showAccount;
    }
    public final AppCompatTextView accountDescription;
    public final AppCompatTextView deleteAccountButton;
    public final AppCompatTextView deleteAccountDescription;
    public final AppCompatTextView headline;
    public final AppCompatTextView logoutButton;
    public final NavBackHeaderBaseBinding navHeader;
    public final AppCompatTextView showAccount;

}
