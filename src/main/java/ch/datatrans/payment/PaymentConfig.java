/*
 * Holds the settings and status flags of one payment session: reference data, display and listener
 * objects, and extra key-value pairs. Getters expose every field. Only the customer, theme and
 * listener, plus four of the five flags, can be changed through setters; busy has no setter here.
 */
package ch.datatrans.payment;

import ch.twint.payment.sdk.TwintEnvironment;

import java.util.HashMap;
import java.util.Map;

public class PaymentConfig {
    private String merchantName;
    private String reference;
    private String amount;
    private String currency;
    private String language;
    private PaymentRequest theme;
    private CardOptions customer;
    private PaymentResponse2 listener;
    private PaymentPlaceholder authentication;
    private PaymentDefaults wallet;
    private PaymentConstants shipping;
    private TwintEnvironment environment;

    /**
     * Created empty with each instance and returned as the live map by getExtras, so callers add
     * entries by changing it directly.
     */
    private Map<String, String> extras = new HashMap<>();

    /**
     * Flags start with enabled true and all others false. None is volatile or synchronized, so a
     * change made on one thread is not guaranteed to be seen on another.
     */
    private boolean initialized;
    private boolean sessionActive = false;
    private boolean busy = false;
    private boolean enabled = true;
    private boolean secure = false;

    /**
     * Protected, so instances come only from subclasses or from classes in this package.
     */
    protected PaymentConfig() {
    }

    protected boolean isInitialized() {
        return initialized;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public CardOptions getCustomer() {
        return customer;
    }

    public PaymentRequest getTheme() {
        return theme;
    }

    public String getAmount() {
        return amount;
    }

    public String getReference() {
        return reference;
    }

    public String getCurrency() {
        return currency;
    }

    public PaymentResponse2 getListener() {
        return listener;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public String getLanguage() {
        return language;
    }

    public PaymentPlaceholder getAuthentication() {
        return authentication;
    }

    public PaymentDefaults getWallet() {
        return wallet;
    }

    public PaymentConstants getShipping() {
        return shipping;
    }

    public TwintEnvironment getEnvironment() {
        return environment;
    }

    public boolean isSessionActive() {
        return sessionActive;
    }

    public boolean isBusy() {
        return busy;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSecure() {
        return secure;
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSessionActive(boolean sessionActive) {
        this.sessionActive = sessionActive;
    }

    public void setCustomer(CardOptions customer) {
        this.customer = customer;
    }

    public void setTheme(PaymentRequest theme) {
        this.theme = theme;
    }

    public void setListener(PaymentResponse2 listener) {
        this.listener = listener;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }
}
