// Stand-in for the tag manager runtime (Google's tag manager v4, not served): a tag: the predicates that fire or block it and its positive and negative tags.
package app.tagmanager;

import java.util.List;

public final class Tag {
    public final List<Rule> positivePredicates;
    public final List<Rule> negativePredicates;
    public final List<Rule> positiveTags;
    public final List<Rule> negativeTags;

    public Tag(List<Rule> positivePredicates, List<Rule> negativePredicates, List<Rule> positiveTags, List<Rule> negativeTags) {
        this.positivePredicates = positivePredicates;
        this.negativePredicates = negativePredicates;
        this.positiveTags = positiveTags;
        this.negativeTags = negativeTags;
    }
}
