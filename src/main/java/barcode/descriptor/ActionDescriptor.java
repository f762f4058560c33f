/*
 * Wraps one BarcodeConfig action for the barcode context. The constructor stores the given int and
 * keeps the config's primary and secondary parameter lists. createActions later turns each entry
 * of both lists into a BarcodeActionParameterDescriptor, and each of those validates itself while
 * it is being built.
 */
package barcode.descriptor;

import com.mimetec.barcodeprocessor.api.error.ErrorCode;
import com.mimetec.barcodeprocessor.api.exception.BarcodeProcessingException;
import java.util.ArrayList;
import configuration.ActionParameterConfig;
import configuration.BarcodeConfig;

/**
 * Dynamic wrapper for action in command configuration for barcode context.
 */
public class ActionDescriptor extends AbstractActionDescriptor {

    private ArrayList<ActionParameterConfig> actionParams;
    private ArrayList<ActionParameterConfig> secondaryActionParams;
    /**
     * Passed on unchanged as the barcodeLength argument of every parameter descriptor;
     * BarcodeDescriptor supplies the configured barcode length here, and -1 means the length is
     * not fixed.
     */
    private int configId;

    public ActionDescriptor(BarcodeConfig orig, int configId)
                                                             throws BarcodeProcessingException {
        super();
        this.configId = configId;
        load(orig);
    }

    private void load(BarcodeConfig orig) {

        initAction(orig);

        // The lists are stored as given and are only read later by createActions, so load must run
        // before that method is called.
        actionParams = orig.getParameters();
        secondaryActionParams = orig.getConfigParameters();

    }

    /**
     * Creates the parameter descriptors
     */
    @Override
    protected void createActions() throws BarcodeProcessingException {
        try {

            java.util.ArrayList<AbstractActionParameterDescriptor> actionParamsList = getParameters();
            for (ActionParameterConfig parm : actionParams) {
                actionParamsList.add(new BarcodeActionParameterDescriptor(getAction().getId(), parm, configId));
            }

            java.util.ArrayList<AbstractActionParameterDescriptor> secondaryActionParamsList = getSecondaryParameters();
            for (ActionParameterConfig sParm : secondaryActionParams) { 
                secondaryActionParamsList.add(new BarcodeActionParameterDescriptor(getAction().getId(), sParm, configId));
            }

        } catch (BarcodeProcessingException ex) {
            // Parameter creation stops at the first invalid parameter, and the failure is rethrown
            // as a config-invalid error that wraps the original cause.
            throw new BarcodeProcessingException(ErrorCode.BARCODE_PROCESSOR_CONFIG_IS_INVALID, ex);
        }
    }

}
