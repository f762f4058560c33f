/*
 * Both lists start empty and are never replaced, so callers fill them through the getters and
 * never see null.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

import reaction.ProcessReaction;

/** What the barcode rules made of a code: one item per action, and the reactions. */
public class BarcodeResult {
    private final List<BarcodeResultItem> actions = new ArrayList<>();
    private final List<ProcessReaction> reactions = new ArrayList<>();

    public List<BarcodeResultItem> getActions() { return actions; }
    public List<ProcessReaction> getReactions() { return reactions; }
}
