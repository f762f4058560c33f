/*
 * Restores the saved arguments of a fixed set of fragment classes by dispatching on the target's
 * exact runtime class to the matching builder's static inject method. Twelve class names are
 * checked in turn, and the first match calls its builder and returns. A target of any other class,
 * including a subclass of a listed fragment, is left untouched. A null target throws at getClass.
 * InjectorHolder creates this class and calls it through the Injector interface.
 */
package app.inject;

import app.base.fragment.SplashFragmentBuilder;
import app.support.WebViewFragmentBuilder;
import app.support.WebViewFragment;
import app.tutorial.TutorialFragmentBuilder;
import app.tutorial.TutorialFragment;
import app.ui.progress.InProgressFragment;
import app.ui.progress.InProgressFragmentBuilder;

import com.mimetec.ssc.presentation.SplashFragment;
import com.mimetec.ssc.presentation.features.dialog_manager.DialogFragment;
import com.mimetec.ssc.presentation.features.dialog_manager.InputDialogFragment;
import com.mimetec.ssc.presentation.features.dialog_manager.InputDialogFragmentBuilder;
import com.mimetec.ssc.presentation.features.dialog_manager.MessageDialogArguments;
import com.mimetec.ssc.presentation.features.dialog_manager.MessageDialogFragment;
import com.mimetec.ssc.presentation.features.dialog_manager.MessageDialogFragmentBuilder;
import com.mimetec.ssc.presentation.features.dialog_manager.MessageDialogFragmentBuilder2;
import com.mimetec.ssc.presentation.features.dialog_manager.NoConnectionDialogFragment;
import com.mimetec.ssc.presentation.features.dialog_manager.NoConnectionDialogFragment2;
import com.mimetec.ssc.presentation.features.dialog_manager.NoConnectionDialogFragmentBuilder;
import com.mimetec.ssc.presentation.features.dialog_manager.ScrollableDatePickerDialogFragment;
import com.mimetec.ssc.presentation.features.dialog_manager.ScrollableDatePickerDialogFragmentBuilder;
import com.mimetec.ssc.presentation.features.payment.PaymentPinEnteringFragment;
import com.mimetec.ssc.presentation.features.payment.PaymentPinEnteringFragmentBuilder;

import presentation.termsandconditions.TermsAndConditionsFragmentBuilder;
import presentation.termsandconditions.TermsAndConditionsFragment;

public final class FragmentInjector implements Injector {

    @Override
    public void inject(Object target) {

        // The canonical name is compared with getName. The two agree for top-level classes, but
        // for a nested class the canonical name has '.' where getName has '$', so a nested class
        // would match no block. Anonymous and local classes give null here, which equals none of
        // the names.
        String packageName = target.getClass().getCanonicalName();

        if (InProgressFragment.class.getName().equals(packageName)) {
            InProgressFragmentBuilder.injectArguments((InProgressFragment) target);
            return;
        }

        // NoConnectionDialogFragment and NoConnectionDialogFragment2 are separate classes with
        // separate builders; the second is handled further down by
        // MessageDialogFragmentBuilder.injectNoConnectionArguments.
        if (NoConnectionDialogFragment.class.getName().equals(packageName)) {
            NoConnectionDialogFragmentBuilder.injectArguments((NoConnectionDialogFragment) target);
            return;
        }

        if (TutorialFragment.class.getName().equals(packageName)) {
            TutorialFragmentBuilder.injectArguments((TutorialFragment) target);
            return;
        }

        if (ScrollableDatePickerDialogFragment.class.getName().equals(packageName)) {
            ScrollableDatePickerDialogFragmentBuilder.injectArguments((ScrollableDatePickerDialogFragment) target);
            return;
        }

        if (SplashFragment.class.getName().equals(packageName)) {
            SplashFragmentBuilder.injectArguments((SplashFragment) target);
            return;
        }

        if (TermsAndConditionsFragment.class.getName().equals(packageName)) {
            TermsAndConditionsFragmentBuilder.injectArguments((TermsAndConditionsFragment) target);
            return;
        }

        if (InputDialogFragment.class.getName().equals(packageName)) {
            InputDialogFragmentBuilder.injectInputArguments((InputDialogFragment) target);
            return;
        }

        if (PaymentPinEnteringFragment.class.getName().equals(packageName)) {
            PaymentPinEnteringFragmentBuilder.injectArguments((PaymentPinEnteringFragment) target);
            return;
        }

        // The dialog classes do not share a builder: InputDialogFragment uses
        // injectInputArguments, DialogFragment uses MessageDialogArguments, and
        // MessageDialogFragment uses MessageDialogFragmentBuilder2.
        if (DialogFragment.class.getName().equals(packageName)) {
            MessageDialogArguments.injectArguments((DialogFragment) target);
            return;
        }

        if (WebViewFragment.class.getName().equals(packageName)) {
            WebViewFragmentBuilder.injectArguments((WebViewFragment) target);
            return;
        }

        if (NoConnectionDialogFragment2.class.getName().equals(packageName)) {
            MessageDialogFragmentBuilder.injectNoConnectionArguments((NoConnectionDialogFragment2) target);
            return;
        }

        // This is the last check, so it needs no return; any class that matches none of the twelve
        // names falls through with nothing injected.
        if (MessageDialogFragment.class.getName().equals(packageName)) {
            MessageDialogFragmentBuilder2.injectArguments((MessageDialogFragment) target);
        }
    }
    
}
