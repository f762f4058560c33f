/*
 * Base for a rule action owning two lists of parameter descriptors: initialize() runs the
 * subclass's createActions() to fill them, matches() runs each parameter's process on one scan,
 * and getValues() collects every parameter's getValue() by name. The parameter objects are the
 * only link between matches() and getValues(), so getValues() reports whatever each holds when
 * called.
 */
package barcode.descriptor;

import com.mimetec.barcodeprocessor.api.exception.BarcodeProcessingException;

import java.util.ArrayList;
import java.util.HashMap;

import configuration.BarcodeConfig;
import context.ProcessingContext;

/**
 * An action of a barcode rule with the descriptors of its parameters; subclasses build them in createActions().
 */
public abstract class AbstractActionDescriptor {

    /**
     * Set only through initAction; getName and getDescription throw NullPointerException while it
     * is null, whereas toString prints null.
     */
    private BarcodeConfig action;
    /**
     * Final lists returned directly by the getters, so callers add to and read these same
     * instances.
     */
    private final ArrayList<AbstractActionParameterDescriptor> parameters = new ArrayList<>();
    private final ArrayList<AbstractActionParameterDescriptor> secondaryParameters = new ArrayList<>();

    protected void initAction(BarcodeConfig action) {
        this.action = action;
    }

    public BarcodeConfig getAction() {
        return action;
    }

    public ArrayList<AbstractActionParameterDescriptor> getParameters() {
        return parameters;
    }

    public ArrayList<AbstractActionParameterDescriptor> getSecondaryParameters() {
        return secondaryParameters;
    }

    protected abstract void createActions() throws BarcodeProcessingException;

    public void initialize() throws BarcodeProcessingException {
        createActions();
    }

    /** Resolves every parameter from the scanned data; false as soon as one cannot be resolved. */
    public boolean matches(String scannedData, ProcessingContext ctx) {
        // Primary parameters run before secondary ones, and the first false stops everything, so
        // later parameters are not processed for that scan.
        for (AbstractActionParameterDescriptor parameter : parameters) {
            if (!parameter.process(scannedData, ctx)) {
                return false;
            }
        }
        for (AbstractActionParameterDescriptor parameter : secondaryParameters) {
            if (!parameter.process(scannedData, ctx)) {
                return false;
            }
        }
        // With both lists empty the loops do nothing and the action matches any scan.
        return true;
    }

    /** The resolved value of every parameter by its name, after matches(). */
    public HashMap<String, Object> getValues() {
        HashMap<String, Object> values = new HashMap<>();
        for (AbstractActionParameterDescriptor parameter : parameters) {
            values.put(parameter.getParamName(), parameter.getValue());
        }
        // Secondary values are put after primary ones, so on a shared name the secondary wins,
        // e.g. primary price=1.00 and secondary price=2.00 leave price=2.00.
        for (AbstractActionParameterDescriptor parameter : secondaryParameters) {
            values.put(parameter.getParamName(), parameter.getValue());
        }
        return values;
    }

    public String getName() {
        return action.getConfigId();
    }

    public String getDescription() {
        return action.toString();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " [" + action + ", parameters=" + parameters + ", secondaryParameters=" + secondaryParameters + "]";
    }
}
