/*
 * Adds barcode-length bounds to the generic parameter validation. The superclass constructor
 * parses the config, then the length is stored and validate runs: the generic checks come first,
 * then validateBarcodeLength. A length of -1 skips every bound check, so only the enable flags are
 * set. If super.validate returns early for a constant or GS1 reference, these length checks still
 * run.
 */
package barcode.descriptor;

import com.mimetec.barcodeprocessor.api.error.ErrorCode;
import com.mimetec.barcodeprocessor.api.exception.BarcodeProcessingException;
import configuration.ActionParameterConfig;

/**
 * Descriptor for action parameters in BARCODE context.
 */
public class BarcodeActionParameterDescriptor extends AbstractActionParameterDescriptor {

    /** Expected barcode length, -1 if the length is not fixed */
    private final int barcodeLength;

    /**
     * Create new instance.
     * 
     * @param actionId ID of the action
     * @param parm configuration of the parameter
     * @param barcodeLength expected barcode length, -1 if not fixed
     */
    public BarcodeActionParameterDescriptor(int actionId, ActionParameterConfig parm, int barcodeLength)
                    throws BarcodeProcessingException {

        super(actionId, parm);
        this.barcodeLength = barcodeLength;
        // Must run after barcodeLength is assigned, because validateBarcodeLength reads it; inside
        // the superclass constructor the field would still be 0.
        validate();
    }

    /**
     * Special validation for barcode; prevent setting of offsets greater than barcode length
     * @throws BarcodeProcessingException if there is invalid definition.
     */
    private void validateBarcodeLength() throws BarcodeProcessingException {
        int[] replacePos;
        int i;
        int l = getBarcodeLength();
        String paramName = getParamName();

        replacePos = getReplaceStarts();
        if (replacePos != null && getReplaceEnds() != null) {
            if (l != -1) {
                for (i = 0; i < replacePos.length; i++) {
                    // Offsets are zero-based, so position p needs a length of at least p+1: with
                    // length 10, rpl_start 9 passes and 10 fails.
                    if (replacePos[i] + 1 > l) {
                        throw new BarcodeProcessingException(ErrorCode.WRONG_PARAMETER_DEFINITION,
                                "Wrong definition of rpl_start in parameter (" + paramName + ", actionID = " + getActionId() + ")");
                    }
                    if (getReplaceEnds()[i] + 1 > l) {
                        throw new BarcodeProcessingException(ErrorCode.WRONG_PARAMETER_DEFINITION,
                                "Wrong definition of rpl_end in parameter (" + paramName + ", actionID = " + getActionId() + ")");
                    }
                }
            }
            // Set whenever both replace arrays exist, even when the length is -1.
            setReplaceEnabled(true);
        }

        // now check insertions, if present
        int[] insPos = getInsertPositions();
        String[] insStr = getInsertStrings();
        // Both arrays are required here; when either is null the insertion checks are skipped and
        // insertion stays in whatever state super.validate left it.
        if (insPos != null && insStr != null) {
            for (i = 0; i < insPos.length; i++) {
                // A position equal to the length is accepted and means appending at the end:
                // length 10 accepts insert_pos 10 and rejects 11.
                if (l != -1 && insPos[i] > l) {
                    throw new BarcodeProcessingException(ErrorCode.WRONG_PARAMETER_DEFINITION,
                            "Wrong definition of insert_str in parameter (" + paramName + ", actionID = " + getActionId() + ")");
                }
            }
            setInsertEnabled(true);
        }

        int start = getPatternStart();
        int end = getPatternEnd();
        if (l != -1 && start + 1 > l) {
            throw new BarcodeProcessingException(ErrorCode.WRONG_PARAMETER_DEFINITION,
                    "Wrong definition of pattern_start in parameter (" + paramName + ", actionID = " + getActionId() + ")");
        }

        // When pattern_end is -1 (open end), end+1 is 0, so this check never rejects it.
        if (l != -1 && end + 1 > l) {
            throw new BarcodeProcessingException(ErrorCode.WRONG_PARAMETER_DEFINITION,
                    "Wrong definition of pattern_end in parameter (" + paramName + ", actionID = " + getActionId() + ")");
        }

    }

    @Override
    public void validate() throws BarcodeProcessingException {
        super.validate();
        validateBarcodeLength();
    }

    /** @return the barcodeLength */
    public int getBarcodeLength() {
        return barcodeLength;
    }

    @Override
    public String toString() {
        return "BarcodeActionParameterDescriptor [barcodeLength=" + barcodeLength + "]"; //$NON-NLS-1$//$NON-NLS-2$
    }
}
