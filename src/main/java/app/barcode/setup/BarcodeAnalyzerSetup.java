/*
 * Builds one static barcode analyzer and lets callers run a scanned value through it. initialize
 * stores the caller's barcode definitions and wires up two processors. The first is a barcode
 * processor with a fixed symbology-to-code table, a GS1 application identifier preprocessor fed
 * from a built-in AI table, and the definitions; in debug builds it also gets two extra
 * definitions parsed from inline JSON. The second is a keyed processor. Both go into a new
 * analyzer that replaces the stored one. The two public initializers load definitions from assets
 * or a service string and catch every failure, and analyze then sends each request to the last
 * analyzer stored.
 */
package app.barcode.setup;

import barcode.analysis.BarcodeAnalyzer;

import app.analytics.AnalyticsTracker;

import android.content.Context;

import app.build.AppBuildUtils;

import com.mimetec.barcodeprocessor.config.manager.ConfigSource;

import com.mimetec.barcodeprocessor.config.manager.MapConfigSource;

import com.mimetec.barcodeprocessor.impl.preprocessor.gs1.GS1AiInputPreprocessor;

import com.mimetec.barcodeprocessor.impl.preprocessor.gs1.GS1AiSectionParser;

import java.util.ArrayList;

import com.mimetec.ssc.presentation.util.AppLogger;

import barcode.config.BarcodeProcessorConfig;

import configuration.BarcodeDefinition;

import lombok.val;

import barcode.BarcodeTypes;

import app.model.TextFields;

import app.model.TextFieldsList;

import barcode.preprocessing.InputPreprocessor;

import app.barcode.BarcodeProcessor;

import app.barcode.BarcodeScanner;

import app.barcode.KeyedBarcodeProcessor;

import app.model.BarcodeRequest;

import app.model.BarcodeResult;

import app.barcode.config.BarcodeConfigLoader;

import barcode.mapping.TypeMapperConfig;

import barcode.mapping.BarcodeTypeMapping;

public class BarcodeAnalyzerSetup {
	/**
	 * Assigned only as the final step of initialize, so it stays null until one initialize call
	 * completes; every other static field is overwritten as initialize proceeds, even if that call
	 * later throws.
	 */
	private static BarcodeAnalyzer analyzer;
	private static ArrayList<BarcodeScanner> processors;
	private static BarcodeProcessor barcodeProcessor;
	private static ArrayList<InputPreprocessor> preprocessors;
	private static GS1AiInputPreprocessor gs1Preprocessor;
	private static MapConfigSource gs1AiConfig;
	private static MapConfigSource barcodeConfig;
	private static GS1AiSectionParser gs1Parser;
	private static KeyedBarcodeProcessor fallbackProcessor;
	private static ConfigSource configManager;
	private static ArrayList<BarcodeDefinition> barcodeRules;

	/**
	 * Adds one entry to the list's items, storing name as name, code as code, definition as title
	 * and format as summary; createGs1AiConfig passes null format except for the date AIs.
	 */
	protected static void addGs1Ai(TextFieldsList gs1AiConfig, String name, String code, String definition, String format) {
		val ref = new TextFields();
		ref.setName(name);
		ref.setCode(code);
		ref.setTitle(definition);
		ref.setSummary(format);
		gs1AiConfig.getItems().add(ref);
	}

	/**
	 * Converts the type name to its numeric code via BarcodeTypes and stores it as a string in the
	 * request. initialize must have completed first; otherwise the static analyzer is null and the
	 * call throws NullPointerException.
	 */
	public static BarcodeResult analyze(String barcodeType, String barcode) throws Exception {
		val request = new BarcodeRequest();
		val barcodeTypeCode = BarcodeTypes.lookupTypeCode(barcodeType);
		request.setCodeType(String.valueOf(barcodeTypeCode));
		request.setData(barcode);
		// Read once into a local, so a concurrent initialize swapping the field does not change
		// the analyzer used for this request.
		val analyzer = BarcodeAnalyzerSetup.analyzer;
		return analyzer.analyze(request);
	}

	/**
	 * Builds a single definition from flattened key/value JSON with the given id spliced in; every
	 * other value is fixed. parseConfigs must yield at least one entry, or get(0) throws
	 * IndexOutOfBoundsException.
	 */
	private static BarcodeDefinition createStartServiceModeBarcode(int id) {
		val barcodeJson = ""
				+ "{"
				+ "\"BarcodeProcessorConfig.barcodes.1.actions.0.configId\": \"StartSSCServiceModeConfigs.Default\",\n"
				+ "  \"BarcodeProcessorConfig.barcodes.1.actions.0.id\": \"1\",\n"
				+ "  \"BarcodeProcessorConfig.barcodes.1.actions.0.processReactions.0.processName\": \"SSCCustomerMode\",\n"
				+ "  \"BarcodeProcessorConfig.barcodes.1.actions.0.processReactions.0.reactionName\": \"startSSCServiceMode\",\n"
				+ "  \"BarcodeProcessorConfig.barcodes.1.id\": \"" + id + "\",\n"
				+ "  \"BarcodeProcessorConfig.barcodes.1.length\": \"13\",\n"
				+ "  \"BarcodeProcessorConfig.barcodes.1.name\": \"Start SSC Service mode\",\n"
				+ "  \"BarcodeProcessorConfig.barcodes.1.posStates.0.id\": \"1\",\n"
				+ "  \"BarcodeProcessorConfig.barcodes.1.posStates.0.processName\": \"SSCServiceMode\",\n"
				+ "  \"BarcodeProcessorConfig.barcodes.1.templates.0.index\": \"0\",\n"
				+ "  \"BarcodeProcessorConfig.barcodes.1.templates.0.name\": \"prefix\",\n"
				+ "  \"BarcodeProcessorConfig.barcodes.1.templates.0.value\": \"1450000400000\",\n"
				+ "  \"BarcodeProcessorConfig.barcodes.1.type\": \"EAN13\""
				+ "}";

		val definitionList = BarcodeConfigLoader.parseConfigs(barcodeJson);

		return definitionList.get(0);
	}

	/**
	 * Same pattern as the service-mode barcode, but the keys come from buildCloseAppJson.
	 */
	private static BarcodeDefinition createCloseAppBarcode(int id) {
		val barcodeJson = buildCloseAppJson(id);
		val definitionList = BarcodeConfigLoader.parseConfigs(barcodeJson);

		return definitionList.get(0);
	}

	/**
	 * Works on the caller's own list, because barcodeRules is the list passed to initialize, so in
	 * debug builds that list grows by two entries. Example: with existing config ids 4 and 9, the
	 * service-mode entry gets 10 and the close-app entry gets 11.
	 */
	private static BarcodeProcessorConfig createBarcodeConfig() {
		val barcodeConfig = new BarcodeProcessorConfig();
		val barcodes = barcodeRules;
		val barcodeRuleId = nextBarcodeId(barcodes);
		if (AppBuildUtils.Companion.isDebug()) {
			barcodes.add(createStartServiceModeBarcode(barcodeRuleId));
			barcodes.add(createCloseAppBarcode(barcodeRuleId + 1));
		}
		barcodeConfig.setDefinitions(barcodes);
		return barcodeConfig;
	}

	/**
	 * RSS14 and GS1DATABAR both map to 131, so either name yields the same code.
	 */
	private static TypeMapperConfig createBarcodeTypes() {
		val barcodeTypesConfig = new TypeMapperConfig();
		val barcodeTypes = new ArrayList<BarcodeTypeMapping>();
		barcodeTypes.add(new BarcodeTypeMapping("EAN8", 103));
		barcodeTypes.add(new BarcodeTypeMapping("EAN13", 104));
		barcodeTypes.add(new BarcodeTypeMapping("ITF", 106));
		barcodeTypes.add(new BarcodeTypeMapping("UPCA", 101));
		barcodeTypes.add(new BarcodeTypeMapping("EAN128", 120));
		barcodeTypes.add(new BarcodeTypeMapping("RSS14", 131));
		barcodeTypes.add(new BarcodeTypeMapping("AZTEC", 206));
		barcodeTypes.add(new BarcodeTypeMapping("GS1DATABAR", 131));
		barcodeTypes.add(new BarcodeTypeMapping("CODE128", 110));
		barcodeTypes.add(new BarcodeTypeMapping("DATAMATRIX", 203));
		barcodeTypes.add(new BarcodeTypeMapping("QRCODE", 204));
		barcodeTypesConfig.setMappings(barcodeTypes);
		return barcodeTypesConfig;
	}

	/**
	 * Returns the largest config id plus one; an empty list gives 1, and because the scan starts
	 * at 0, negative ids never raise the result. Example: ids 2, 7 and 5 give 8.
	 */
	private static int nextBarcodeId(ArrayList<BarcodeDefinition> barcodes) {
		int result = 0;

		for (val barcode : barcodes) {
			if (result < barcode.getConfigId()) {
				result = barcode.getConfigId();
			}
		}

		return result + 1;
	}

	private static TextFieldsList createGs1AiConfig() {
		val configList = new TextFieldsList();
		addGs1Ai(configList, "01", "GTIN", "n2+X14", null);
		addGs1Ai(configList, "10", "BATCH_LOT", "n2+X..20", null);
		addGs1Ai(configList, "12", "DUE_DATE", "n2+d6", "yyMMdd");
		addGs1Ai(configList, "15", "BEST_BEFORE", "n2+d6", "yyMMdd");
		addGs1Ai(configList, "17", "EXPIRY", "n2+d6", "yyMMdd");
		addGs1Ai(configList, "21", "SERIAL", "n2+X..20", null);
		addGs1Ai(configList, "3103", "NET_WEIGHT", "n4+n6", null);
		addGs1Ai(configList, "391", "AMOUNT_CURRENCY", "n4+n3+n..15", null);
		addGs1Ai(configList, "3922", "PRICE_VMTI_SINGLE", "n4+n..15", null);
		addGs1Ai(configList, "410", "SHIP_TO_LOC", "n3+n13", null);
		addGs1Ai(configList, "415", "PAY_TO", "n3+n13", null);
		addGs1Ai(configList, "422", "ORIGIN", "n3+n3", null);
		addGs1Ai(configList, "8020", "REF_NO", "n4+X..25", null);
		addGs1Ai(configList, "91", "INTERNAL_91", "n2+X..30", null);
		addGs1Ai(configList, "92", "INTERNAL_92", "n2+X..90", null);
		addGs1Ai(configList, "93", "INTERNAL_93", "n2+X..90", null);
		addGs1Ai(configList, "94", "INTERNAL_94", "n2+X..90", null);
		return configList;
	}

	/**
	 * Keys use barcode index 137, and only the id is variable; the template prefix and reactions
	 * are fixed.
	 */
	public static String buildCloseAppJson(int id) {
		return ""
				+ "{\"BarcodeProcessorConfig.barcodes.137.name\": \"Close Application\",\n"
				+ "  \"BarcodeProcessorConfig.barcodes.137.actions.0.id\": \"0\",\n"
				+ "  \"BarcodeProcessorConfig.barcodes.137.actions.0.processReactions.0.processName\": \"Close\",\n"
				+ "  \"BarcodeProcessorConfig.barcodes.137.actions.0.processReactions.0.reactionName\": \"Application\",\n"
				+ "  \"BarcodeProcessorConfig.barcodes.137.id\": \"" + id + "\",\n"
				+ "  \"BarcodeProcessorConfig.barcodes.137.type\": \"EAN13\","
				+ "  \"BarcodeProcessorConfig.barcodes.137.length\": \"13\",\n"
				+ "  \"BarcodeProcessorConfig.barcodes.137.posStates.0.id\": \"0\",\n"
				+ "  \"BarcodeProcessorConfig.barcodes.137.posStates.0.processName\": \"close\",\n"
				+ "  \"BarcodeProcessorConfig.barcodes.137.templates.0.index\": \"0\",\n"
				+ "  \"BarcodeProcessorConfig.barcodes.137.templates.0.name\": \"prefix\",\n"
				+ "  \"BarcodeProcessorConfig.barcodes.137.templates.0.value\": \"999999\"}";
	}

	/**
	 * Order matters: barcodeRules must be set before createBarcodeConfig reads it. Each component
	 * gets its config sources, and the preprocessor its section parser, before its own initialize
	 * runs. The analyzer field is replaced only at the end.
	 */
	public static void initialize(ArrayList<BarcodeDefinition> barcodes) throws Exception {
		AppLogger.info("Initialize BarcodeAnalyzer.");

		barcodeRules = barcodes;
		val newAnalyzer = new BarcodeAnalyzer();
		// add barcode scanners (processors)
		processors = new ArrayList<BarcodeScanner>();
		barcodeProcessor = new BarcodeProcessor();
		// set type mapper config
		barcodeProcessor.setTypeMapperConfig(createBarcodeTypes());
		// add preprocessor
		preprocessors = new ArrayList<InputPreprocessor>();
		gs1Preprocessor = new GS1AiInputPreprocessor();
		gs1AiConfig = new MapConfigSource();
		gs1AiConfig.setValue("Gs1AiConfig", createGs1AiConfig());
		gs1Preprocessor.setConfigManager(gs1AiConfig);
		gs1Parser = new GS1AiSectionParser();
		gs1Preprocessor.setSectionParser(gs1Parser);
		// Runs after the config source and section parser are set, since both are assigned just
		// above.
		gs1Preprocessor.initialize();
		preprocessors.add(gs1Preprocessor);
		barcodeProcessor.setPreprocessors(preprocessors);
		// set the barcode config
		barcodeConfig = new MapConfigSource();
		// Adds the debug-only definitions to barcodeRules at this point, so they exist before
		// barcodeProcessor.initialize.
		barcodeConfig.setValue("BarcodeProcessorConfig", createBarcodeConfig());
		barcodeProcessor.setConfigManager(barcodeConfig);
		// disable validation
		barcodeProcessor.setValidationEnabled(false);
		barcodeProcessor.initialize();
		processors.add(barcodeProcessor);
		// now a second processor
		fallbackProcessor = new KeyedBarcodeProcessor();
		// Uses the GS1 AI config source rather than the barcode config source, and reads it under
		// its own key.
		fallbackProcessor.setConfigManager(gs1AiConfig);
		fallbackProcessor.setConfigKey("foo");
		fallbackProcessor.initialize();
		processors.add(fallbackProcessor);
		newAnalyzer.setProcessors(processors);
		configManager = new MapConfigSource();
		newAnalyzer.configure((MapConfigSource) configManager);
		// If any earlier step threw, this line is skipped and analyze keeps using the previous
		// analyzer.
		analyzer = newAnalyzer;
		AppLogger.info("BarcodeAnalyzer has been initialized.");
	}

	public static void initializeFromAssets(Context context) {
		try {
			// The debug flag is passed to the loader, and createBarcodeConfig checks it again to
			// decide on the extra definitions.
			val barcodeRules = BarcodeConfigLoader.loadConfigs(context, AppBuildUtils.Companion.isDebug());
			BarcodeAnalyzerSetup.initialize(barcodeRules);
			AppLogger.debug("BarcodeAnalyzer.tryToInitializeBarcodeRulesFromAssetsConfig: initialized successfully");
		} catch (Exception e) {
			AnalyticsTracker.Companion.trackError("init of barcode analyzer from assets file error", e);
			AppLogger.debug("BarcodeAnalyzer.tryToInitializeBarcodeRulesFromAssetsConfig: errorMessage=" + e.getLocalizedMessage());
		}
	}

	/**
	 * Returns true only when both parsing and initialize complete; on any exception it tracks the
	 * error and returns false.
	 */
	public static boolean initializeFromServiceConfig(String configs) {
		try {
			val barcodeRules = BarcodeConfigLoader.parseConfigs(configs);
			BarcodeAnalyzerSetup.initialize(barcodeRules);
			AppLogger.debug("BarcodeAnalyzer.tryToInitializeBarcodeRulesFromServiceConfig: initialized successfully");
			return true;
		} catch (Exception e) {
			AnalyticsTracker.Companion.trackError("init of barcode analyzer from config file error", e);
			AppLogger.debug("BarcodeAnalyzer.tryToInitializeBarcodeRulesFromServiceConfig: errorMessage=" + e.getLocalizedMessage());
			return false;
		}
	}
}
