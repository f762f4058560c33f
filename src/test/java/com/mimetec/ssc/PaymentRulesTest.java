/*
 * Checks three rules that need no server. The first is CardMasker's masking, which depends on card
 * type. The second is the card payment's HMAC signature, computed by calling a private method
 * through reflection. The third is how AppPrefsUtil keeps the payment step, so that a second
 * instance over the same shared preferences reads it back. card builds a PaymentCard whose type
 * fields come from the identifier and whose token bytes are empty arrays.
 */
package com.mimetec.ssc;

import com.mimetec.ssc.domain.models.my_cards.MyCard;
import com.mimetec.ssc.domain.models.payment.StepPaymentTransaction;
import com.mimetec.ssc.presentation.util.AppPrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.format.CardMasker;
import app.payment.model.PaymentTransactionState;
import app.prefs.PreferencesProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** Card masking, the payment's HMAC sign and the payment step kept in prefs across a restart. */
@RunWith(RobolectricTestRunner.class)
public class PaymentRulesTest {

    private static MyCard.PaymentCard card(String identifier, String number) {
        // The second type field is the identifier's first two letters, so the identifier needs at
        // least two characters or substring throws.
        return new MyCard.PaymentCard("card", number, "12/27", "pid", identifier, identifier.substring(0, 2), new byte[0], new byte[0]);
    }

    @Test
    public void cardNumbersAreMaskedByCardType() {
        // VIS and ECA numbers of sixteen digits keep their first six and last three digits,
        // grouped in fours. The other digits become dots.
        assertEquals("4242 42•• •••• •242", CardMasker.Companion.maskCardNumber(card("VIS", "4242424242424242")));
        assertEquals("5404 00•• •••• •999", CardMasker.Companion.maskCardNumber(card("ECA", "5404000000000999")));
        // AMX's fifteen digits keep five at the front and three at the back, grouped 4-4-4-3.
        assertEquals("3782 8••• •••• 005", CardMasker.Companion.maskCardNumber(card("AMX", "378282246310005")));
        // A TWI entry comes back unchanged.
        assertEquals("twint-alias", CardMasker.Companion.maskCardNumber(card("TWI", "twint-alias")));
    }

    /** The sign over alias, merchant, amount, currency and transaction id (each trimmed), keyed by the hex merchant key. */
    @Test
    public void theCardPaymentIsSignedWithTheMerchantsHmacKey() throws Exception {
        // Two arguments carry leading and trailing spaces, which tests the trimming the sign
        // applies.
        com.mimetec.ssc.presentation.features.payment.payment_initializer.CreditCardPaymentInitializer payment =
                new com.mimetec.ssc.presentation.features.payment.payment_initializer.CreditCardPaymentInitializer(
                        " 100 ", "00112233445566778899aabbccddeeff", "T9", "CHF", "A1 ", "HMAC", 250, "VIS", "12/27");
        // computeSignature is declared on the superclass, so it is looked up there.
        // getDeclaredMethod on the subclass does not find inherited methods.
        java.lang.reflect.Method sign = payment.getClass().getSuperclass().getDeclaredMethod("computeSignature");
        sign.setAccessible(true); // its one caller, createTransactionRequest, stops at PaymentRequest2 (hidden strings)
        // The digest is fixed. Any change to the field order, the trimming or how the hex key is
        // read changes it.
        assertEquals("c9b06dbbdc52ff0c8620420f1045e382f0796ecedf9976984e3c24ba1ef7de28", sign.invoke(payment));
    }

    @Test
    public void thePaymentStepSurvivesARestart() {
        AppPrefsUtil prefs = new AppPrefsUtil(PreferencesProvider.getSharedPreferences(RuntimeEnvironment.getApplication()), new com.google.gson.Gson());
        // A state object is returned even before one was saved. It is then filled in and saved.
        PaymentTransactionState state = prefs.getPaymentTransactionState();
        state.setPaymentId("pay-1");
        state.setStepPaymentTransaction(StepPaymentTransaction.STEP_PAYMENT_STATUS);
        prefs.savePaymentTransactionState(state);
        // updatePaymentTransaction also sets the step that getPaymentState exposes. The second
        // instance checks both values.
        prefs.updatePaymentTransaction(StepPaymentTransaction.STEP_PAYMENT_STATUS);

        // A second AppPrefsUtil over the same preferences plays the app after a restart. It keeps
        // nothing in memory from the first.
        AppPrefsUtil restarted = new AppPrefsUtil(PreferencesProvider.getSharedPreferences(RuntimeEnvironment.getApplication()), new com.google.gson.Gson());
        assertEquals("pay-1", restarted.getPaymentTransactionState().getPaymentId());
        assertEquals(StepPaymentTransaction.STEP_PAYMENT_STATUS, restarted.getPaymentTransactionState().getStepPaymentTransaction());
        assertEquals(StepPaymentTransaction.STEP_PAYMENT_STATUS, restarted.getPaymentState().getValue());
        try {
            // An unknown step name in stored JSON throws IllegalArgumentException when it is read,
            // rather than falling back to some step.
            PaymentTransactionState.Companion.fromJson2("{\"stepPaymentTransaction\":\"STEP_GONE\"}").getStepPaymentTransaction();
            fail("unknown step accepted");
        } catch (IllegalArgumentException expected) {
        }
    }
}
