/*
 * Collects rules into four lists (positive and negative predicates, positive and negative tags)
 * and passes all four to a new Tag. Each add method appends to one list and returns the builder,
 * so calls can be chained.
 */
package app.tagmanager;

import java.util.ArrayList;
import java.util.List;

/** Builder for Tag objects. */
public final class TagBuilder {
    private final List<Rule> positivePredicates;
    private final List<Rule> negativePredicates;
    private final List<Rule> positiveTags;

    private final List<Rule> negativeTags;

    public TagBuilder() {
        positivePredicates = new ArrayList<Rule>();
        negativePredicates = new ArrayList<Rule>();
        positiveTags = new ArrayList<Rule>();
        negativeTags = new ArrayList<Rule>();
    }

    public final TagBuilder addPositivePredicate(Rule every) {
        // Adding the same rule twice stores it twice, since the lists are plain ArrayLists.
        positivePredicates.add(every);
        return this;
    }

    public final TagBuilder addNegativePredicate(Rule every) {
        negativePredicates.add(every);
        return this;
    }

    public final TagBuilder addPositiveTag(Rule every) {
        positiveTags.add(every);
        return this;
    }

    public final TagBuilder addNegativeTag(Rule every) {
        negativeTags.add(every);
        return this;
    }

    public final Tag build() {
        // The builder's own list objects are handed to every Tag it builds. No copy is made here.
        return new Tag(positivePredicates, negativePredicates, positiveTags, negativeTags);
    }
}
