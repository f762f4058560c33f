/*
 * Holds a rule list handed in at construction and returns that same list. The string argument is
 * ignored.
 */
package app.tagmanager;

import java.util.List;

public final class RuleSet {
    private final List<Rule> rules;

    RuleSet(String dummy, List<Rule> rules) {
        this.rules = rules;
    }

    public final List<Rule> getRules() {
        return rules;
    }
}
