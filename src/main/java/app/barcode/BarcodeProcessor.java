/*
 * Turns raw scanned data into scan results: it runs the configured preprocessors, matches the data
 * against descriptors built from configuration, optionally checks length and check digit, and
 * expands the matched descriptor's actions into results. Call setConfigManager and
 * setTypeMapperConfig before initialize. initialize builds the type mapper and then fills the two
 * descriptor maps that scan reads. scan tries the input's allowed types in order and stops at the
 * first type that has a matching descriptor.
 */
package app.barcode;

import com.mimetec.barcodeprocessor.api.error.ErrorCode;
import com.mimetec.barcodeprocessor.api.exception.BarcodeProcessingException;
import com.mimetec.barcodeprocessor.api.model.processor.BarcodeType;
import com.mimetec.barcodeprocessor.api.model.processor.CheckDigitRule;
import com.mimetec.barcodeprocessor.config.manager.ConfigSource;
import com.mimetec.barcodeprocessor.impl.preprocessor.exception.InputPreprocessorException;
import com.mimetec.barcodeprocessor.impl.preprocessor.model.AttributeKey;
import java.util.ArrayList;
import com.mimetec.barcodeprocessor.util.HashMap;

import barcode.analysis.BarcodeMatcher;
import barcode.analysis.ChecksumValidator;
import configuration.BarcodeConfig;
import configuration.BarcodeDefinition;
import barcode.config.BarcodeProcessorConfig;
import context.ProcessingContext;
import barcode.descriptor.AbstractActionDescriptor;
import barcode.descriptor.BarcodeDescriptor;
import gs1.GS1Object;
import logging.Logger;
import logging.LoggerFactory;
import barcode.mapping.TypeMapperConfig;
import barcode.preprocessing.InputPreprocessor;
import barcode.scan.ScanInput;
import barcode.scan.ScanResult2;

public class BarcodeProcessor implements BarcodeScanner {

    private static final Logger LOGGER =
            LoggerFactory.getLogger("BarcodeProcessor");

    private BarcodeMatcher validator;
    private ConfigSource configManager;
    private BarcodeProcessorConfig configuration;
    private boolean checkDigitEnabled = true;
    private BarcodeTypeMapper typeMapper;
    private boolean validationEnabled = true;
    /**
     * Keyed by barcode type alone, so a later definition with the same type replaces an earlier
     * one.
     */
    private final HashMap<BarcodeType, BarcodeDefinition> rulesByType = new HashMap<BarcodeType, BarcodeDefinition>();
    /**
     * Keyed by config id plus "_" plus barcode type, so config id "A" with type T gives "A_T". A
     * definition that repeats both parts replaces the earlier descriptor.
     */
    private final HashMap<String, BarcodeDescriptor> descriptorsById = new HashMap<String, BarcodeDescriptor>();
    private ArrayList<InputPreprocessor> preprocessors = new ArrayList<InputPreprocessor>();
    /**
     * When null, the whole "BarcodeProcessorConfig" value is read; otherwise only the section with
     * this name is read.
     */
    private String configName = null;
    private TypeMapperConfig typeMapperConfig;

    /**
     * Builds a new context for each candidate type, seeded with the raw data and the type, and
     * runs the preprocessors over it in list order. Later steps read attributes such as GS1OBJECT
     * from this same context. An exception from any preprocessor stops the chain and reaches the
     * caller.
     */
    private ProcessingContext preprocess(int type, String raw) throws InputPreprocessorException {
        ProcessingContext ctx = new ProcessingContext();
        ctx.put(AttributeKey.RAW_SCANNED_DATA, raw);
        ctx.put(AttributeKey.SCAN_TYPE, type);
        for (InputPreprocessor processor : preprocessors) {
            processor.process(ctx);
        }
        return ctx;
    }

    private BarcodeDescriptor findMatchingDescriptor(int type, String nativeRepresentation,
                                                     ProcessingContext ctx) throws BarcodeProcessingException {
        BarcodeDescriptor matchingRule = null;
        GS1Object obj = (GS1Object) ctx.get(AttributeKey.GS1OBJECT);
        // The first matching descriptor in the map's iteration order wins. With validation on, a
        // match whose POS states the validator rejects is skipped and the search goes on; without
        // a validator every match is accepted.
        for (BarcodeDescriptor rule : descriptorsById.values()) {
            if (rule.matches(type, nativeRepresentation, obj)) {
                if (!validationEnabled || this.validator == null || this.validator.accept(rule.getPosStates())) {
                    matchingRule = rule;
                    break;
                }
            }
        }
        return matchingRule;
    }

    /**
     * Needs configManager to be set, and typeMapper to exist already because every descriptor is
     * built with it. Each descriptor is initialised before it is stored.
     */
    private void loadConfiguration() throws Exception {
        if (configName == null) {
            this.configuration = (BarcodeProcessorConfig) this.configManager.getValue("BarcodeProcessorConfig");
        } else {
            this.configuration = (BarcodeProcessorConfig) this.configManager.getSectionValue("BarcodeProcessorConfig", configName);
        }
        LOGGER.info("Loaded barcode processor configuration with #" + this.configuration.getDefinitions().size() + " rules.");
        for (BarcodeDefinition def : configuration.getDefinitions()) {
            rulesByType.put(def.getBarcodeType(), def);
            BarcodeDescriptor descriptor = new BarcodeDescriptor(def, typeMapper);
            descriptor.init();
            descriptorsById.put(def.getConfigId() + "_" + def.getBarcodeType(), descriptor);
            LOGGER.info("Added barcode descriptor: " + descriptor.toString());
        }
    }

    /**
     * Adds one result per action, in action order. It returns false at the first action that does
     * not match, or on any exception. Results already added for earlier actions stay in the list
     * in both cases.
     */
    private boolean addResults(ScanInput input, ArrayList<ScanResult2> results, BarcodeDescriptor matchingRule,
                               String nativeRepresentation, ProcessingContext ctx) {
        try {
            for (AbstractActionDescriptor descriptor : matchingRule.getActions()) {
                if (!descriptor.matches(nativeRepresentation, ctx)) {
                    return false;
                }
                BarcodeConfig values = descriptor.getAction();
                String key = input.getKey();
                // A missing input key falls back to the literal "KEY".
                if (key == null) {
                    key = "KEY";
                }
                ScanResult2 result = new ScanResult2();
                result.setKey(key);
                result.setName(descriptor.getName());
                result.setValueType(values.getValueType());
                result.setDescription(descriptor.getDescription());
                result.setPattern(values.getPattern());
                result.setPosStates(matchingRule.getPosStates());
                result.setRawData(nativeRepresentation);
                // The action's own values are merged into the result's config overrides.
                result.getConfigOverrides().putAll(descriptor.getValues());
                result.setProcessReactions(values.getProcessReactions());
                results.add(result);
            }
        } catch (Exception ex) {
            LOGGER.logError("Barcode processor (startBarcodeProcessing) failed", ex);
            return false;
        }
        return true;
    }

    public boolean getCheckDigitEnabled() {
        return this.checkDigitEnabled;
    }

    /**
     * Null or empty data fails. Types 103, 104 and 101 need exactly 8, 13 and 12 characters, and
     * then a MOD10_1 check digit. Any other type passes unchecked. For example, type 104 with 12
     * characters returns false at once, and with 13 characters it passes only if the checksum
     * verifies.
     */
    private boolean isValidLength(int type, String nativeRepresentation) {
        if ((nativeRepresentation == null) || (nativeRepresentation.length() == 0)) {
            return false;
        }
        switch (type) {
            case 103:
                if (nativeRepresentation.length() != 8) {
                    return false;
                }
                break;
            case 104:
                if (nativeRepresentation.length() != 13) {
                    return false;
                }
                break;
            case 101:
                if (nativeRepresentation.length() != 12) {
                    return false;
                }
                break;
            default:
                // Other barcode types are not length or check digit validated
                return true;
        }
        return ChecksumValidator.verify(nativeRepresentation, CheckDigitRule.MOD10_1);
    }

    @Override
    public ArrayList<ScanResult2> scan(ScanInput input) throws BarcodeProcessingException {
        ArrayList<ScanResult2> results = new ArrayList<ScanResult2>();
        int[] allowedTypes = input.getTypes();
        // Decodes the bytes with the platform default charset.
        String representation = new String(input.getData());
        // The first type that yields a matching descriptor ends the loop, so later types are never
        // tried.
        for (int i = 0; i < allowedTypes.length; i++) {
            BarcodeDescriptor matchingRule;
            ProcessingContext ctx;
            try {
                ctx = preprocess(allowedTypes[i], representation);
                matchingRule = findMatchingDescriptor(allowedTypes[i], representation, ctx);
            } catch (InputPreprocessorException e) {
                LOGGER.error("Scanner processor - barcode pre-processing - false", e);
                return null;
            } catch (BarcodeProcessingException e1) {
                if (e1.getErrorCode() == ErrorCode.INVALID_BARCODE_CHECKDIGIT && LOGGER.isDebugEnabled()) {
                    LOGGER.debug("UsageExample: invalid barcode check digit!");
                }
                throw e1;
            } catch (Exception e1) {
                LOGGER.info("Scanner processor - barcode processing - false");
                return null;
            }
            if (matchingRule != null) {
                LOGGER.debug("UsageExample: matchingRule:" + matchingRule);
                // A descriptor match still throws INVALID_EAN_CODE when the length or check digit
                // is wrong, but only when check-digit checking is on.
                if (getCheckDigitEnabled() && !isValidLength(allowedTypes[i], representation)) {
                    throw new BarcodeProcessingException(ErrorCode.INVALID_EAN_CODE);
                }
                // A failed expansion is only logged. The loop still stops here, and the list may
                // hold results from actions handled before the failure.
                if (!addResults(input, results, matchingRule, representation, ctx)) {
                    String validationMessage = matchingRule.getBarcodeType();
                    LOGGER.info("Scanner processor - barcodeProcessing - FALSE! (e.g. validation problem)");
                    if (validationMessage != null && validationMessage.length() > 0) {
                        LOGGER.warn(validationMessage);
                    }
                }
                LOGGER.debug("found matching barcode descriptor, id:" + matchingRule.getConfigId());
                break;
            }
        }
        return results;
    }

    /**
     * The type mapper is loaded first because loadConfiguration passes it to every descriptor. The
     * maps are not cleared, so a second call replaces entries with equal keys and keeps all
     * others.
     */
    public void initialize() throws Exception {
        this.typeMapper = new BarcodeTypeMapper();
        this.typeMapper.load(typeMapperConfig);
        loadConfiguration();
    }

    public void setConfigManager(ConfigSource mgr) {
        this.configManager = mgr;
    }

    public void setTypeMapperConfig(TypeMapperConfig typeMapperConfig) {
        this.typeMapperConfig = typeMapperConfig;
    }

    public void setValidationEnabled(boolean validationEnabled) {
        this.validationEnabled = validationEnabled;
    }

    /**
     * Replaces the whole list; list order is the order in which the preprocessors run.
     */
    public void setPreprocessors(ArrayList<InputPreprocessor> preprocessors) {
        this.preprocessors = preprocessors;
    }
}
