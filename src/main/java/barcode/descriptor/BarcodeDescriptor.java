package barcode.descriptor;

import com.mimetec.barcodeprocessor.api.error.ErrorCode;
import com.mimetec.barcodeprocessor.api.exception.BarcodeProcessingException;
import com.mimetec.barcodeprocessor.api.model.processor.CheckDigitRule;
import java.util.ArrayList;
import com.mimetec.barcodeprocessor.util.HashMap;
import app.barcode.BarcodeTypeMapper;
import barcode.analysis.ChecksumValidator;
import configuration.BarcodeConfig;
import configuration.BarcodeDefinition;
import configuration.RangeConfig;
import gs1.GS1Object;
import pos.PosState;
import logging.Logger;
import logging.LoggerFactory;

/**
 * @see BarcodeDefinition for SW configuration model.
 */
@SuppressWarnings({ "squid:S2259", "unchecked" })
public class BarcodeDescriptor {

    private static final Logger LOGGER = LoggerFactory.getLogger("BarcodeDescriptor"); //$NON-NLS-1$

    private final BarcodeDefinition config;

    /** templates of this barcode configuration */
    private ArrayList<TemplateDescriptor> templates;

    /** actions by action ID */
    private HashMap<Integer, AbstractActionDescriptor> actions; // indexed by action ID
    // Keyed by the id of each RangeConfig.
    private HashMap<Integer, PosState> posStates;
    private final BarcodeTypeMapper symbologyRegistry;

    /**
     * Construct descriptor object for further handling.
     * Basic constructor does not validate the configuration - see {@link #init()} for futher information.
     * 
     * @param config which holds the barcode configuration data
     * @param symbologyRegistry is used to validate barcode symbology types
     */
    public BarcodeDescriptor(BarcodeDefinition config, BarcodeTypeMapper symbologyRegistry) {
        // Nothing is built here; init() must succeed before getActions(), getPosStates() or
        // matches() are used, otherwise their fields are null.
        super();
        this.config = config;
        this.symbologyRegistry = symbologyRegistry;
    }

    // Requires init(); before it the map is null.
    public ArrayList<AbstractActionDescriptor> getActions() {
        return actions.copyValues();
    }

    public String getBarcodeType() {
        return config.getBarcodeType().toCode();
    }

    /** @return the configId */
    public int getConfigId() {
        return config.getConfigId();
    }

    public ArrayList<PosState> getPosStates() {
        return posStates.copyValues();
    }

    /**
     * Builds templates, actions and POS states from the configuration; to be used outside the constructor.
     *
     * @throws BarcodeProcessingException
     */
    public void init() throws BarcodeProcessingException {
        // Templates, actions and POS states are built in this order; a failure leaves the parts
        // built so far in place and is rethrown as a configuration error.
        try {
            createTemplates();
            createActions();
            createPosStates();
        } catch (BarcodeProcessingException ex) {
            throw new BarcodeProcessingException(ErrorCode.BARCODE_PROCESSOR_CONFIG_IS_INVALID, ex);
        }
    }

    /**
     * Factory method to create {@link AbstractActionDescriptor} objects.
     *
     * @throws BarcodeProcessingException
     */
    @SuppressWarnings("squid:S2696")
    protected void createActions() throws BarcodeProcessingException,
            BarcodeProcessingException {
        actions = new HashMap<>();
        for (BarcodeConfig action : config.getActions()) { // fill in the map
            // The barcode length (-1 if not fixed) is handed on and becomes each parameter
            // descriptor's barcodeLength.
            ActionDescriptor adesc = new ActionDescriptor(action, config.getLength());
            actions.put(adesc.getAction().getId(), adesc);
            // The descriptor is registered before initialize(), so it stays in the map if
            // initialize() throws.
            adesc.initialize();
        }
    }

    protected void createPosStates() {
        this.posStates = new HashMap<>();
        // Without POS state configs the map stays empty rather than null.
        if (config.getPosStateConfigs() != null) {
            for (RangeConfig pc : config.getPosStateConfigs()) {
                posStates.put(pc.getId(), new PosState(pc.getState(), pc.getRange(), pc.getDescription()));
            }
        }
    }

    protected void createTemplates() throws BarcodeProcessingException {
        templates = new ArrayList<>();
        for (com.mimetec.barcodeprocessor.api.model.processor.Template s : config.getTemplates()) {
            templates.add(new TemplateDescriptor(s));
        }
    }

    /**
     * Checks that barcode value matches the barcode configuration.
     *
     * @param scanConfigId
     *            the profile index in ScanProfile's barcode array.
     * @param barcodeValue
     *            data read from barcode reader.
     *
     * @return true if it does, false otherwise
     *
     * @throws BarcodeProcessingException
     */
    public boolean matches(int scanConfigId, String barcodeValue, GS1Object gs1object)
                    throws BarcodeProcessingException {

        // check the barcode length
        if (config.getLength() != -1 && config.getLength() != barcodeValue.length()) {
            // A length of -1 accepts any length.
            return false; // checked first, the simplest test
        }

        // test symbology
        if (!symbologyRegistry.matchesType(scanConfigId, config.getBarcodeType().toCode())
                        && !"GS1".equals(config.getBarcodeType().toCode())) {
            // GS1 configurations skip the symbology registry check.
            return false;
        }

        // Every template must match; an empty template list matches anything.
        for (int i = 0; i < templates.size(); i++) {
            if (!templates.get(i).matchesGs1(barcodeValue, gs1object)) {
                return false;
            }
        }

        CheckDigitRule chkSequence = config.getCheckDigitRule();
        if (chkSequence != null) {
            boolean correct = false;
            try {
                LOGGER.debug("Verifying bar code: " + barcodeValue + " by algorithm " + chkSequence);
                correct = ChecksumValidator.verify(barcodeValue, chkSequence);
            } catch (Exception e) {
                LOGGER.error("Cannot verify barcode for config ID = " + getConfigId(), e);
            }

            if (!correct) {
                // Thrown rather than returning false, so a bad check digit is reported apart from
                // a plain mismatch.
                throw new BarcodeProcessingException(ErrorCode.INVALID_BARCODE_CHECKDIGIT);
            }
        }

        return true;
    }

    @Override
    public String toString() {
        return "BarcodeDescriptor [barcodeType=" + config + ", templates=" + templates + ", actions=" + actions + ", pos_states=" + posStates + "]"; //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$

    }
}
