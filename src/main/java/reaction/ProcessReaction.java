/*
 * Holds one reaction as a process name, a reaction name and a ReactionType, all set through
 * setters. toString returns the reaction code, so a logged instance shows its signature.
 */
package reaction;

import com.mimetec.barcodeprocessor.api.model.processor.ReactionType;

/** A reaction of a barcode rule's action: which process reacts how, e.g. ItemRegistration / ItemRegistration. */
public class ProcessReaction {
    private String processName;
    private String reactionName;
    private ReactionType reactionType;

    public String getProcessName() { return processName; }
    public void setProcessName(String processName) { this.processName = processName; }
    public String getReactionName() { return reactionName; }
    public void setReactionName(String reactionName) { this.reactionName = reactionName; }
    public ReactionType getReactionType() { return reactionType; }
    public void setReactionType(ReactionType reactionType) { this.reactionType = reactionType; }

    /** "process_reaction", as the scan processor's reaction signatures are written. */
    public String getReactionCode() {
        // String concatenation turns an unset name into the text null, so an unset processName
        // gives null_ItemRegistration.
        return processName + "_" + reactionName;
    }

    @Override
    public String toString() {
        return getReactionCode();
    }
}
