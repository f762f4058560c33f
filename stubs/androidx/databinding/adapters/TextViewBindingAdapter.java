// Stand-in for androidx.databinding:databinding-adapters (not served here): sets a TextView's text only when it changes.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) return;
        // Spanned text is always set again; the library skips Spanned text that equals the old
        // text.
        if (!(text instanceof Spanned) && TextUtils.equals(text, old)) return;
        view.setText(text);
    }
}
