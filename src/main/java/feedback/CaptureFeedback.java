/*
 * Mutable holder; success stays null until setSuccess is called and may be replaced later.
 */
package feedback;

import core.ScanFeedback;

/** The capture mode's feedback: what a successful scan gives back. */
public class CaptureFeedback {
    private ScanFeedback success;

    public ScanFeedback getSuccess() { return success; }

    public void setSuccess(ScanFeedback success) { this.success = success; }
}
