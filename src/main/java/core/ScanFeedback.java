/*
 * Immutable pair fixed at construction; either part may be null, so readers check each before use.
 */
package core;

import app.core.Backoff;
import app.core.Outcome;

/** What a successful scan gives back: the vibration ({@link Backoff}) and the sound ({@link Outcome}); null = none. */
public class ScanFeedback {
    private final Backoff backoff;
    private final Outcome outcome;

    public ScanFeedback(Backoff backoff, Outcome outcome) {
        this.backoff = backoff;
        this.outcome = outcome;
    }

    public Backoff getBackoff() { return backoff; }

    public Outcome getOutcome() { return outcome; }
}
