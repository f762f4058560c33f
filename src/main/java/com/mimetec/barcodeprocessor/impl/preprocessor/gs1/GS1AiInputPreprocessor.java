package com.mimetec.barcodeprocessor.impl.preprocessor.gs1;

import com.mimetec.barcodeprocessor.config.manager.ConfigSource;
import com.mimetec.barcodeprocessor.impl.preprocessor.exception.InputPreprocessorException;
import com.mimetec.barcodeprocessor.impl.preprocessor.model.AttributeKey;
import context.ProcessingContext;
import gs1.GS1Object;
import logging.Logger;
import logging.LoggerFactory;
import app.model.TextFields;
import app.model.TextFieldsList;
import barcode.preprocessing.InputPreprocessor;

/**
 * An implementation of the {@link InputPreprocessor}, responsible for parsing
 * of the GS1-AI codes in the given scanned-raw string.
 */
public class GS1AiInputPreprocessor implements InputPreprocessor {

    /** The logger for this component. */
    private static final Logger LOGGER = LoggerFactory.getLogger("GS1AiInputPreprocessor");

    /** Parser for the GS1-AI-Section. */
    protected GS1AiSectionParser sectionParser;

    /** The configuration source. */
    protected ConfigSource configManager;

    /**
     * Loads the GS1-AI configuration and registers its AIs in the section parser.
     * 
     * @throws Exception
     */
    private void loadConfiguration() throws Exception {
        // The "Gs1AiConfig" entry must be a TextFieldsList. One AiMeta is registered per item, and
        // a malformed item aborts loading with the items registered so far kept.
        TextFieldsList gs1DatabarConfig = (TextFieldsList) configManager.getValue("Gs1AiConfig");
        LOGGER.info("Loaded GS1Databar configuration with #" + gs1DatabarConfig.getItems().size() + " AIs.");
        for (TextFields aiRegistryObj : gs1DatabarConfig.getItems()) {
            sectionParser.register(new AiMeta(aiRegistryObj));
        }
    }

    /**
     * Checks, if the given scan type belongs to the GS1 family.
     * 
     * @param scanType
     *            the scanType parameter, as it is defined during scan processing.
     * @return true, if the given scan-type belongs to the GS1 series.
     */
    private boolean isGs1ScanType(int scanType) {
        // Only these three scan-type numbers go to the GS1 parser; every other type passes through
        // untouched.
        return scanType == 131 || scanType == 132 || scanType == 203;
    }

    @Override
    public void process(ProcessingContext processContext) throws InputPreprocessorException {
        String rawScannedData = (String) processContext.get(AttributeKey.RAW_SCANNED_DATA);
        // SCAN_TYPE must be present, because it is unboxed to int for the check.
        Integer scanType = (Integer) processContext.get(AttributeKey.SCAN_TYPE);
        if (isGs1ScanType(scanType)) {
            parseRawData(rawScannedData, processContext);
        }
    }

    /**
     * Loads the configuration.
     * 
     * @throws Exception
     */
    public void initialize() throws Exception {
        // Must run before process, with the section parser and config source already set.
        // Otherwise the registry is empty and every non-empty GS1 scan fails.
        loadConfiguration();
    }

    /**
     * Pass the raw data to the {@link GS1AiSectionParser}, get the parsed structure
     * from there and write it into the {@link ProcessingContext}.
     * 
     * @param rawScannedData
     *            the scanned code-string
     * @param processContext
     *            the processing-context, where parsed section will be inserted.
     * @throws InputPreprocessorException
     */
    protected void parseRawData(String rawScannedData, ProcessingContext processContext) throws InputPreprocessorException {
        // On success the parsed object is stored under GS1OBJECT. On failure nothing is stored,
        // and the error is logged and rethrown wrapped.
        try {
            GS1Object gs1dbObj = sectionParser.parse(rawScannedData);
            processContext.put(AttributeKey.GS1OBJECT, gs1dbObj);
            LOGGER.info(gs1dbObj.describe());
        } catch (GS1AiSectionExctractException e) {
            LOGGER.error("", e);
            throw new InputPreprocessorException("GS1Object creation exception.", e);
        }
    }

    /**
     * Sets the {@link GS1AiSectionParser} for the raw-GS1-databar-String parsing.
     * 
     * @param sectionParser
     *            the parser for the GS1 section
     */
    public void setSectionParser(GS1AiSectionParser sectionParser) {
        this.sectionParser = sectionParser;
    }

    /**
     * Configuration source for the component. During initialization the component
     * loads the GS1AI configuration that it needs to treat GS1 AI codes.
     * 
     * @param configManager
     *            - configuration source
     */
    public void setConfigManager(ConfigSource configManager) {
        this.configManager = configManager;
    }
}
