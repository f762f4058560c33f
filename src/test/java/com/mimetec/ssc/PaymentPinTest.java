/*
 * Runs the payment PIN flow from the app menu under Robolectric against a local stub server. A
 * fresh server is started for each test with payment enabled in its global config. openPinFromMenu
 * walks back to home, opens the menu and taps "My cards", which lands on the PIN screen. typePin,
 * setPin, dialog and tapDialog then type codes and answer dialogs, and each ends with a settle so
 * posted work completes. Stored state is read back through a new AppPrefsUtil over the app's
 * shared preferences, so the checks see what the app persisted.
 */
package com.mimetec.ssc;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.mimetec.ssc.domain.models.my_cards.MyCard;
import com.mimetec.ssc.presentation.HomeFragment;
import com.mimetec.ssc.presentation.MainActivity;
import com.mimetec.ssc.presentation.features.app_menu.my_cards.MyCardsMenuFragment;
import com.mimetec.ssc.presentation.features.payment.PaymentPinEnteringFragment;
import com.mimetec.ssc.presentation.util.AppPrefsUtil;
import com.mimetec.ssc.presentation.util.crypto.CryptoUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.prefs.PreferencesProvider;
import app.support.AppMenuFragment;
import carddetails.CardDetailsFragment;
import io.reactivex.plugins.RxJavaPlugins;
import ch.coop.passabene.R;
import stubs.server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The payment PIN from the app menu: set it (enter, repeat, stored encrypted), unlock with it, reset it; behind it My cards,
 * whose payment cards open their details (rename, remove).
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentPinTest {

    /**
     * Started before and stopped after each test, so trips and config never carry over between
     * tests.
     */
    private LocalServer server;

    @Before
    public void startServer() {
        server = LocalServer.start();
        // Enables payment in the stub server's global config. This is done before the app is
        // pointed at the server and before any activity starts.
        server.globalConfig.put("self-scanning-global.passabenePaymentEnabled", true);
        AppStart.pointAt(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Home -> menu -> "My cards": the PIN screen. */
    private MainActivity openPinFromMenu() throws Exception {
        return openPinFromMenu(CheckInTest.homeSignedIn(server));
    }

    /** Back to home, then menu -> "My cards" again. */
    private MainActivity openPinFromMenu(MainActivity activity) throws Exception {
        // Presses back at most five times and stops as soon as home shows. If home is never
        // reached, the cast below fails with a ClassCastException.
        for (int i = 0; i < 5 && !(AppStart.shownFragment(activity) instanceof HomeFragment); i++) {
            activity.onBackPressed();
            CheckInTest.settle(3);
        }
        // Robolectric's clock does not advance on its own here. Moving it two seconds before
        // opening the menu, and again before the tap, keeps these actions apart in time from the
        // one before.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        ((HomeFragment) AppStart.shownFragment(activity)).openMenu();
        CheckInTest.settle(5);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // tapExactly matches the whole visible text. The failure message carries the screen
        // description.
        assertTrue(AppStart.describe(activity), AppStart.tapExactly(activity.getWindow().getDecorView(), "My cards"));
        CheckInTest.settle(5);
        // The same PIN screen is shown for a first PIN and for an existing one. Only its texts
        // ("Set up your code", "Enter your code") tell the two apart.
        assertTrue(AppStart.describe(activity), AppStart.shownFragment(activity) instanceof PaymentPinEnteringFragment);
        return activity;
    }

    static void typePin(MainActivity activity, String pin) throws InterruptedException {
        // The digits go into the hidden EditText inside pin_input, not into the visible cells.
        // Setting the whole string at once is enough for the screen to move on, as these tests
        // show.
        EditText input = activity.findViewById(R.id.pin_input).findViewById(R.id.hidden_input);
        input.setText(pin);
        CheckInTest.settle(3);
    }

    /** The texts of the dialog shown last, if it still shows. */
    static String dialog() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Returns an empty string when no dialog was ever shown or the latest one is dismissed. A
        // contains check on it then fails instead of throwing.
        return dialog != null && dialog.isShowing() ? AppStart.visibleTexts(dialog.getWindow().getDecorView()).toString() : "";
    }

    /** Taps a button of the dialog shown last. */
    static void tapDialog(String text) throws InterruptedException {
        // When the button text is not found, this fails with the dialog's texts as the message.
        assertTrue(dialog(), AppStart.tapExactly(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
        CheckInTest.settle(3);
    }

    /** The stored-code screen closes by itself after two seconds. */
    static void waitForClose() throws InterruptedException {
        // Sleeps in real time for 2.2 s, past the two-second close. The settle then runs whatever
        // the timer posted back.
        Thread.sleep(2200);
        CheckInTest.settle(5);
    }

    private AppPrefsUtil prefs(MainActivity activity) {
        // Builds a new wrapper on each call, over the same shared preferences the app writes.
        return new AppPrefsUtil(PreferencesProvider.getSharedPreferences(activity), new com.google.gson.Gson());
    }

    /** Sets a PIN from the menu (enter, repeat, tap the stored screen); the menu then shows the cards. */
    static void setPin(MainActivity activity, String pin) throws Exception {
        // The first entry must bring up the repeat prompt and the matching second entry the saved
        // screen. A mismatch fails on the "Code saved" check.
        typePin(activity, pin);
        String screen = AppStart.describe(activity);
        assertTrue(screen, screen.contains("Repeat your code"));
        typePin(activity, pin);
        screen = AppStart.describe(activity);
        assertTrue(screen, screen.contains("Code saved"));
        waitForClose();
        CheckInTest.settle(5);
    }

    @Test
    public void aPinSetFromTheMenuIsStoredEncryptedAndUnlocksTheCards() throws Exception {
        MainActivity activity = openPinFromMenu();
        assertTrue(AppStart.describe(activity), AppStart.describe(activity).contains("Set up your code"));
        setPin(activity, "123456");
        // The PIN must be stored, and never as its plain digits.
        String stored = prefs(activity).getEncryptedPaymentPin();
        assertNotNull(stored);
        assertFalse(stored, stored.contains("123456"));
        // Saving the PIN leaves the PIN screen. The message adds the dialog texts in case a dialog
        // blocked the move.
        assertFalse(AppStart.describe(activity) + dialog(), AppStart.shownFragment(activity) instanceof PaymentPinEnteringFragment);

        // again from the menu: now the code unlocks; a wrong one is refused
        openPinFromMenu(activity);
        assertTrue(AppStart.describe(activity), AppStart.describe(activity).contains("Enter your code"));
        // A wrong code shows a mismatch dialog. The screen stays until "Try again" is tapped.
        typePin(activity, "654321");
        assertTrue(dialog(), dialog().contains("Codes don't match"));
        tapDialog("Try again");
        typePin(activity, "123456");
        // The right code moves past the PIN screen to the cards.
        assertFalse(AppStart.describe(activity), AppStart.shownFragment(activity) instanceof PaymentPinEnteringFragment);
    }

    /** Back leaves the PIN screen once: the keypad's back key (down, then up) returns to the menu; after "Code saved" the
     *  system key closes it, and two seconds on its timer closes nothing more. */
    @Test
    public void backLeavesThePinScreenOnce() throws Exception {
        MainActivity activity = openPinFromMenu();
        View pin = activity.findViewById(R.id.pin_input);
        // The key goes through the pre-IME path, which a key takes before the keyboard can consume
        // it. Both down and up are sent, as for a real key press.
        pin.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        pin.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        CheckInTest.settle(3);
        // The keypad's back key returns to the menu, not to home.
        assertTrue(AppStart.describe(activity), AppStart.shownFragment(activity) instanceof AppMenuFragment);

        openPinFromMenu(activity);
        typePin(activity, "123456");
        typePin(activity, "123456");
        assertTrue(AppStart.describe(activity), AppStart.describe(activity).contains("Code saved"));
        // The system back is pressed while the saved screen's two-second timer is still running.
        activity.onBackPressed();
        CheckInTest.settle(3);
        Fragment left = AppStart.shownFragment(activity);
        assertFalse(AppStart.describe(activity), left instanceof PaymentPinEnteringFragment);
        // a failing timer's error goes to Rx's handler, which on a phone ends the app
        List<Throwable> errors = new ArrayList<>();
        // Rx errors are collected into a list instead of going to the default handler, so a timer
        // that fails after its screen is gone shows up as an entry. The handler is reset in
        // finally so later tests get the default one back.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            waitForClose();
        } finally {
            RxJavaPlugins.reset();
        }
        assertTrue(errors.toString(), errors.isEmpty());
        // The very same fragment instance must still show, so the timer's close popped no further
        // screen.
        assertSame(AppStart.describe(activity), left, AppStart.shownFragment(activity));
    }

    @Test
    public void aForgottenPinIsResetAndANewOneSet() throws Exception {
        MainActivity activity = openPinFromMenu();
        setPin(activity, "123456");
        openPinFromMenu(activity);
        // The reset link is searched from the root view of its own view, which covers the whole
        // window.
        assertTrue(AppStart.describe(activity), AppStart.tapExactly(activity.findViewById(R.id.reset_code).getRootView(), "Reset code"));
        CheckInTest.settle(3);
        // The reset warns that the payment cards go along with the PIN. Confirming it clears the
        // stored PIN.
        assertTrue(dialog(), dialog().contains("Your payment cards will be removed"));
        tapDialog("Reset code");
        assertNull(prefs(activity).getEncryptedPaymentPin());
        // With no PIN stored, the reset link is hidden, and setPin below works from the set-up
        // prompt.
        assertEquals(View.GONE, activity.findViewById(R.id.reset_code).getVisibility());
        setPin(activity, "567890");
        // A new PIN is stored after the reset.
        assertNotNull(prefs(activity).encryptedPin());
    }

    /** My cards, behind the PIN, lists the stored payment card; a tap opens its details, where it is renamed, then removed. */
    @Test
    public void aPaymentCardIsRenamedAndRemovedInItsDetails() throws Exception {
        MainActivity activity = CheckInTest.homeSignedIn(server);
        // a card as registration stores it: its alias token encrypted in the key store under the card's pid
        CryptoUtils.Companion.EncryptedData token = CryptoUtils.Companion.encrypt("70001234", CryptoUtils.Companion.createEncryptCipher("p1"));
        // The card is stored before the PIN is set, so the cards list shows it once setPin is
        // done. Its token is encrypted with a cipher created under "p1", the same value as the
        // card's pid field.
        prefs(activity).setPaymentCards(Collections.singletonList(new MyCard.PaymentCard("Visa", "424242xxxxxx4242", "12/30", "p1",
                "VIS", "VIS", token.getIv(), token.getText())));
        openPinFromMenu(activity);
        setPin(activity, "123456");
        // The card is found in the list by its display name.
        assertTrue(AppStart.describe(activity), AppStart.tapExactly(activity.getWindow().getDecorView(), "Visa"));
        CheckInTest.settle(5);
        assertTrue(AppStart.describe(activity), AppStart.shownFragment(activity) instanceof CardDetailsFragment);
        EditText name = activity.findViewById(R.id.input_edit_text);
        name.setText("Shopping");
        // The name is sent with the keyboard's done action. The prefs check below depends on that
        // action saving it.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        CheckInTest.settle(5);
        assertEquals("Shopping", prefs(activity).getPaymentCards().get(0).getName());

        // The list now shows the new name, which is tapped to reopen the details.
        assertTrue(AppStart.describe(activity), AppStart.tapExactly(activity.getWindow().getDecorView(), "Shopping"));
        CheckInTest.settle(5);
        activity.findViewById(R.id.card_detail_void_button).performClick();
        CheckInTest.settle(3);
        // Removal asks for confirmation first. The card is removed only after "Remove" is tapped.
        tapDialog("Remove");
        CheckInTest.settle(3);
        assertTrue(prefs(activity).getPaymentCards().isEmpty());
        // After removal the screen returns to My cards, and the list no longer shows the card.
        assertTrue(AppStart.describe(activity), AppStart.shownFragment(activity) instanceof MyCardsMenuFragment);
        assertFalse(AppStart.describe(activity), AppStart.describe(activity).contains("Shopping"));
    }
}
