// Stand-in for the tag manager runtime (Google's tag manager v4, not served): a rule: a key and value, the indices it refers to, and a flag.
package app.tagmanager;

import java.util.List;

public final class Rule {
    public final Integer key;
    public final Object value;
    public final List<Integer> indices;
    public final boolean flagged;

    public Rule(Integer key, Object value, List<Integer> indices, boolean flagged) {
        this.key = key;
        this.value = value;
        this.indices = indices;
        this.flagged = flagged;
    }
}
