package app.tagmanager;

import java.util.List;

public final class RuleSet {
    private final List<PaymentDialogFactory> rules;

    /**
     * The first argument is ignored. The list is stored and returned by reference, not copied.
     */
    RuleSet(String dummy, List<PaymentDialogFactory> rules) {
        this.rules = rules;
    }

    public final List<PaymentDialogFactory> getRules() {
        return rules;
    }
}
