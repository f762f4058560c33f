/*
 * Turns a scanned barcode into a rule and acts on it. getBarcodeProcessorResult runs the barcode
 * analyzer and flattens the matched actions and reactions into semicolon-joined strings, plus one
 * merged map of config overrides, all packed into a ScanActionRequest. dispatchRuleReactions then
 * switches on the joined reaction string to route the scan to a basket fragment method, an
 * activity action, or a fallback plain-item add. handleScan is a narrower entry point that acts
 * only on the subtotal workstation reaction and reports back through a ScanCallback.
 * createScanRequest builds the WorkstationCode that both handleScan and the dispatcher's subtotal
 * case use.
 */
package app.scan;

import android.content.Context;
import android.text.TextUtils;

import apps.WorkstationCode;

import com.mimetec.ssc.domain.models.basket.BasketItemExtra;
import com.mimetec.ssc.domain.models.transaction.SSCAdditionalPropertiesKey;
import com.mimetec.ssc.presentation.MainActivity;
import com.mimetec.ssc.presentation.features.basket.BasketFragment;
import com.mimetec.ssc.presentation.util.AppLogger;

import app.analytics.AnalyticsTracker;
import app.barcode.setup.BarcodeAnalyzerSetup;
import app.build.AppBuildUtils;

import app.model.BarcodeResult;

import reaction.ProcessReaction;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class BarcodeScanProcessor {
    private static final List<String> actionNames = Arrays.asList(
            "subtotal_passabeneBarcodeScanned",
            "Close_Application"
    );

    /**
     * The request's reaction names must equal the single signature exactly, so a composite
     * signature that joins other reactions with ";" falls through to onUnhandled like any other
     * rule.
     */
    public static void handleScan(Integer statusCode,
                                  String barcode,
                                  MainActivity activity,
                                  ScanActionRequest actionRequest,
                                  ScanCallback callback) {
        if ("subtotal_passabeneBarcodeScanned".equals(actionRequest.getReactionProcessNames())) {
            // A null status code is treated like a positive one and takes the workstation branch;
            // for example, 0 or -1 opens the subtotal dialog, while null or 1 builds a request.
            if (statusCode != null && statusCode <= 0) {
                activity.postShowSubtotalDialog();
            } else {
                WorkstationCode workstationCode =
                        createScanRequest(barcode, actionRequest.getConfigParameterOverrides());
                // TextUtils.isEmpty counts null as empty, so a missing workstationCode override
                // ends the call with neither callback method invoked.
                if (!TextUtils.isEmpty(workstationCode.getWorkstationCode())) {
                    callback.onScanRequest(workstationCode);
                }
            }
        } else {
            callback.onUnhandled();
        }
    }

    /**
     * Always returns a request, even when analysis throws. In that case each field holds only what
     * was appended before the failure, which is often an empty string.
     */
    public static ScanActionRequest getBarcodeProcessorResult(
            String barcodeType,
            String rawBarcodeValue,
            Context context,
            String serviceConfigResult
    ) {
        // Three parallel accumulators: action process names, action config IDs and reaction
        // signatures, each joined with ";".
        StringBuilder scanActionProcessName = new StringBuilder();
        StringBuilder configIdBuilder = new StringBuilder();
        StringBuilder reactionsBuilder = new StringBuilder();
        HashMap<String, String> configParameterOverrides = new HashMap<>();
        try {
            BarcodeResult barcodeResult = BarcodeAnalyzerSetup.analyze(barcodeType, rawBarcodeValue);
            for (int i = 0; i < barcodeResult.getActions().size(); i++) {
                // A separator goes before every entry after the first, so actions A and B give
                // "A;B" with no trailing ";". Names and config IDs are joined at the same
                // positions, so the i-th segment of each string belongs to the same action.
                if (i > 0) {
                    scanActionProcessName.append(";");
                    configIdBuilder.append(";");
                }
                scanActionProcessName.append(barcodeResult.getActions().get(i).getProcessName());
                configIdBuilder.append(barcodeResult.getActions().get(i).getConfigId());
                // Overrides from all actions go into one map, and a later action overwrites an
                // earlier action's value for the same key.
                configParameterOverrides.putAll(barcodeResult.getActions().get(i).getConfigOverrides());
            }
            for (int i = 0; i < barcodeResult.getReactions().size(); i++) {
                if (i > 0) {
                    reactionsBuilder.append(";");
                }
                ProcessReaction processReaction = barcodeResult.getReactions().get(i);
                // Each signature is processName + "_" + reactionName; for example, process
                // "ItemRegistration" with reaction "ScaleNormalPrice" gives
                // "ItemRegistration_ScaleNormalPrice", the exact form matched by the switch in
                // dispatchRuleReactions.
                reactionsBuilder.append(processReaction.getProcessName()).append("_").append(processReaction.getReactionName());
            }
            AppLogger.debug("processScannedBarcode, rule actionProcessNames: \"" + scanActionProcessName + "\"");
            AppLogger.debug("processScannedBarcode, rule actionConfigIds: \"" + configIdBuilder + "\"");
            AppLogger.debug("processScannedBarcode, rule reactions signature: \"" + reactionsBuilder + "\"");
        } catch (Exception e) {
            // Any failure is reported to analytics, and the analyzer is rebuilt so that later
            // scans run against freshly loaded rules; the current scan still returns the partial
            // result.
            AnalyticsTracker.Companion.trackError("process scanned barcode error", e);
            e.printStackTrace();
            // Re-initialize the barcode analyzer from the service config, falling back to assets
            if (TextUtils.isEmpty(serviceConfigResult) || !BarcodeAnalyzerSetup.initializeFromServiceConfig(serviceConfigResult)) {
                BarcodeAnalyzerSetup.initializeFromAssets(context);
            }
        }
        // Logged after the try block so that it also runs on the failure path, where it shows how
        // much of the signature was built.
        AppLogger.debug("ScanProcessor: ruleFound=" + reactionsBuilder.toString());

        // The barcode type and raw value travel with the rule because several dispatch cases
        // register the item by the scanned value rather than by an override.
        return new ScanActionRequest(
                scanActionProcessName.toString(),
                configIdBuilder.toString(),
                reactionsBuilder.toString(),
                configParameterOverrides,
                barcodeType,
                rawBarcodeValue
        );
    }

    /**
     * Builds the request from the merged override map, and any missing key becomes a null field.
     * The first argument is always true. The boolean flag is true only when paystationCode is
     * exactly the string "777".
     */
    private static WorkstationCode createScanRequest(String barcode, HashMap<String, String> configParamsMap) {
        return new WorkstationCode(
                true,
                barcode,
                configParamsMap.get("workstationCode"),
                configParamsMap.get("storeNumber"),
                "777".equals(configParamsMap.get("paystationCode")),
                configParamsMap.get("spamProtection")
        );
    }

    /**
     * Routes one analyzed rule to its handler by its full reaction signature. Any open multipack
     * dialog on the fragment is dismissed first, before any case runs.
     */
    public static void dispatchRuleReactions(BasketFragment basketFragment, ScanActionRequest rule, MainActivity activity) {
        String actionProcessName = rule.getActionProcessName();
        String actionConfigId = rule.getActionConfigId();
        String reactionProcessNames = rule.getReactionProcessNames();
        HashMap<String, String> configParamsMap = rule.getConfigParameterOverrides();

        if (basketFragment != null) {
            basketFragment.dismissMultipackDialog();
        }
        // Matching is on the whole joined string, so a multi-reaction rule only hits a case
        // written for that exact combination in that exact order; anything else lands in default.
        switch (reactionProcessNames) {
            case "ItemRegistration_ScaleNormalPrice":
            case "ItemRegistration_ScaleActionPrice":
                String itemID = configParamsMap.get("itemID");
                String barcodeValue = rule.getBarcodeValue();
                // Scale barcodes get a leading "0" unless they already have one; for example,
                // "2012345000123" becomes "02012345000123", while "0123" is left unchanged.
                String fixedBarcode = barcodeValue.startsWith("0") ? barcodeValue : "0" + rule.getBarcodeValue();
                String positionAmount = configParamsMap.get("positionAmount");
                String priceMode = configParamsMap.get("priceMode");
                HashMap<String, String> configParamsForBasketItem = new HashMap<>();
                // Only the price mode goes into the extra map for plain scale registrations; it is
                // also passed as its own argument.
                configParamsForBasketItem.put(SSCAdditionalPropertiesKey.PRICE_TYPE_MODE.getKeyName(), priceMode);

                basketFragment.addItemWithMap(fixedBarcode, itemID, positionAmount, priceMode, configParamsForBasketItem);
                break;

            // The EAN13 variants pass the scanned value unchanged, without the "0" prefix that the
            // cases above add.
            case "ItemRegistration_ScaleNormalPrice_EAN13":
            case "ItemRegistration_ScaleActionPrice_EAN13":
                String itemIDEAN = configParamsMap.get("itemID");
                String fixedBarcodeEAN = rule.getBarcodeValue();
                String positionAmountEAN = configParamsMap.get("positionAmount");
                String priceModeEAN = configParamsMap.get("priceMode");
                HashMap<String, String> configParamsForBasketItemEAN = new HashMap<>();
                configParamsForBasketItemEAN.put(SSCAdditionalPropertiesKey.PRICE_TYPE_MODE.getKeyName(), priceModeEAN);

                basketFragment.addItemWithMap(fixedBarcodeEAN, itemIDEAN, positionAmountEAN, priceModeEAN, configParamsForBasketItemEAN);
                break;

            case "ItemRegistration_ItemRegistration_BestBeforeCheck":
                String bestBeforeItemId = configParamsMap.get("itemID");
                String bestBeforeItemPriceMode = configParamsMap.get("priceMode");
                String barcodeBestBefore = rule.getBarcodeValue();
                HashMap<String, String> configParamsForBestBefore = new HashMap<>();
                configParamsForBestBefore.put(SSCAdditionalPropertiesKey.BATCH_LOT.getKeyName(), configParamsMap.get("batchLot"));
                configParamsForBestBefore.put(SSCAdditionalPropertiesKey.BEST_BEFORE_DATE.getKeyName(), configParamsMap.get("bestBeforeDate"));
                configParamsForBestBefore.put(SSCAdditionalPropertiesKey.ORIGIN.getKeyName(), configParamsMap.get("origin"));
                // The price type key is present but mapped to null, so the item's extra properties
                // carry no price mode here; the price mode goes only as a separate argument.
                configParamsForBestBefore.put(SSCAdditionalPropertiesKey.PRICE_TYPE_MODE.getKeyName(), null);

                basketFragment.addItemWithBestBefore(
                        bestBeforeItemId,
                        barcodeBestBefore,
                        bestBeforeItemPriceMode,
                        configParamsForBestBefore
                );
                break;

            // Same best-before extras as the case above, plus the position amount and measured
            // quantity from the overrides.
            case "ItemRegistration_ItemRegistration_BestBeforeCheckWithMeasuredQuantityAndPositionAmount":
                String bestBeforeStepItemId = configParamsMap.get("itemID");
                String bestBeforeStepAmount = configParamsMap.get("positionAmount");
                String bestBeforeStepPriceMode = configParamsMap.get("priceMode");
                String measuredQuantity2 = configParamsMap.get("measuredQuantity");
                String bestBeforeStepBarcode = rule.getBarcodeValue();
                HashMap<String, String> configParamsForBestBeforeStep = new HashMap<>();
                configParamsForBestBeforeStep.put(SSCAdditionalPropertiesKey.BATCH_LOT.getKeyName(), configParamsMap.get("batchLot"));
                configParamsForBestBeforeStep.put(SSCAdditionalPropertiesKey.BEST_BEFORE_DATE.getKeyName(), configParamsMap.get("bestBeforeDate"));
                configParamsForBestBeforeStep.put(SSCAdditionalPropertiesKey.ORIGIN.getKeyName(), configParamsMap.get("origin"));
                configParamsForBestBeforeStep.put(SSCAdditionalPropertiesKey.PRICE_TYPE_MODE.getKeyName(), null);

                basketFragment.addItemWithBestBeforeAndStep(
                        bestBeforeStepItemId,
                        bestBeforeStepBarcode,
                        bestBeforeStepPriceMode,
                        configParamsForBestBeforeStep,
                        bestBeforeStepAmount,
                        measuredQuantity2
                );
                break;

            // Registered the same way as the scale cases, with the unmodified barcode value.
            case "ItemRegistration_PrefixSMG":
                String itemIDSMG = configParamsMap.get("itemID");
                String fixedBarcodeSMG = rule.getBarcodeValue();
                String positionAmountSMG = configParamsMap.get("positionAmount");
                String priceModeSMG = configParamsMap.get("priceMode");
                HashMap<String, String> configParamsForBasketItemSMG = new HashMap<>();
                configParamsForBasketItemSMG.put(SSCAdditionalPropertiesKey.PRICE_TYPE_MODE.getKeyName(), priceModeSMG);

                basketFragment.addItemWithMap(fixedBarcodeSMG, itemIDSMG, positionAmountSMG, priceModeSMG, configParamsForBasketItemSMG);
                break;

            // Discount trigger and privilege values are forwarded as raw strings, together with
            // item ID, barcode, amount, price mode and reason code; no extra property map is built
            // for this path.
            case "ItemRegistration_ItemRegistrationWithDiscount":
                String triggerType = configParamsMap.get("triggerType");
                String triggerValueStr = configParamsMap.get("triggerValue");
                String privilegeType = configParamsMap.get("privilegeType");
                String privilegeValueStr = configParamsMap.get("privilegeValue");
                String appendStrLeft = configParamsMap.get("appendStrLeft");
                basketFragment.addItemWithDetails(
                        configParamsMap.get("itemID"),
                        rule.getBarcodeValue(),
                        configParamsMap.get("positionAmount"),
                        triggerType,
                        triggerValueStr,
                        privilegeType,
                        privilegeValueStr,
                        configParamsMap.get("priceMode"),
                        configParamsMap.get("reasonCode")
                );
                break;

            // Combines the best-before extras with a discount, which is bundled into a
            // BasketItemExtra instead of being passed as separate arguments.
            case "ItemRegistration_ItemRegistrationWithDiscount_BestBeforeCheck":
                String triggerTypeId2 = configParamsMap.get("triggerType");
                String triggerValue2 = configParamsMap.get("triggerValue");
                String privilegeTypeId2 = configParamsMap.get("privilegeType");
                String privilegeValue2 = configParamsMap.get("privilegeValue");
                String itemId2 = configParamsMap.get("itemID");
                String priceMode2 = configParamsMap.get("priceMode");
                String barcode2 = rule.getBarcodeValue();
                HashMap<String, String> configParamsForBest2 = new HashMap<>();
                configParamsForBest2.put(SSCAdditionalPropertiesKey.BATCH_LOT.getKeyName(), configParamsMap.get("batchLot"));
                configParamsForBest2.put(SSCAdditionalPropertiesKey.BEST_BEFORE_DATE.getKeyName(), configParamsMap.get("bestBeforeDate"));
                configParamsForBest2.put(SSCAdditionalPropertiesKey.ORIGIN.getKeyName(), configParamsMap.get("origin"));
                configParamsForBest2.put(SSCAdditionalPropertiesKey.PRICE_TYPE_MODE.getKeyName(), null);

                basketFragment.addItemWithBestBeforeAndConsumer(
                        itemId2,
                        barcode2,
                        priceMode2,
                        configParamsForBest2,
                        new BasketItemExtra(triggerTypeId2, triggerValue2, privilegeTypeId2, privilegeValue2)
                );
                break;

            // Adds the position amount and measured quantity to the discounted best-before
            // registration.
            case "ItemRegistration_ItemRegistrationWithDiscount_BestBeforeCheckWithMeasuredQuantityAndPositionAmount":
                String triggerTypeId3 = configParamsMap.get("triggerType");
                String triggerValue3 = configParamsMap.get("triggerValue");
                String privilegeTypeId3 = configParamsMap.get("privilegeType");
                String privilegeValue3 = configParamsMap.get("privilegeValue");
                String itemId3 = configParamsMap.get("itemID");
                String positionAmount3 = configParamsMap.get("positionAmount");
                String priceMode3 = configParamsMap.get("priceMode");
                String measuredQuantity3 = configParamsMap.get("measuredQuantity");
                String barcode3 = rule.getBarcodeValue();
                HashMap<String, String> configParamsForBest3 = new HashMap<>();
                configParamsForBest3.put(SSCAdditionalPropertiesKey.BATCH_LOT.getKeyName(), configParamsMap.get("batchLot"));
                configParamsForBest3.put(SSCAdditionalPropertiesKey.BEST_BEFORE_DATE.getKeyName(), configParamsMap.get("bestBeforeDate"));
                configParamsForBest3.put(SSCAdditionalPropertiesKey.ORIGIN.getKeyName(), configParamsMap.get("origin"));
                configParamsForBest3.put(SSCAdditionalPropertiesKey.PRICE_TYPE_MODE.getKeyName(), null);

                basketFragment.addItemWithBestBeforeAndDiscount(
                        itemId3,
                        barcode3,
                        priceMode3,
                        configParamsForBest3,
                        positionAmount3,
                        measuredQuantity3,
                        new BasketItemExtra(triggerTypeId3, triggerValue3, privilegeTypeId3, privilegeValue3)
                );
                break;

            // Only the couponNumber override is used; a missing key passes null to the fragment.
            case "CouponRegistration_CouponRegistration":
                basketFragment.addCoupon(configParamsMap.get("couponNumber"));
                break;
            case "SSCCustomerMode_startSSCServiceMode":
                AppLogger.debug("Service barcode");
                // Service-mode reactions run only when the build allows service actions; otherwise
                // the scan is logged and ignored.
                if (AppBuildUtils.Companion.isServiceActionAllowed()) {
                    activity.clearPendingNavigation();
                }
                break;
            case "SSCServiceMode_BulkUnlock":
            case "SSCServiceMode_SingleUnlock":
                if (AppBuildUtils.Companion.isServiceActionAllowed()) {
                    // Both unlock variants share the same call, which hands the raw barcode value
                    // and its type to the activity.
                    activity.onPaymentStatus(rule.getBarcodeValue(), rule.getBarcodeType());
                }
                break;


            case "Close_Application":
                if (AppBuildUtils.Companion.isServiceActionAllowed()) {
                    // Closing is driven through the activity's back-press handling, under the same
                    // service-action gate.
                    activity.onBackPressed();
                }
                break;

            // Both price mode variants take the same path; the actual price mode comes from the
            // overrides rather than from the case label.
            case "ItemRegistration_setQuantityScanWithPriceMode03":
            case "ItemRegistration_setQuantityScanWithPriceMode02":
                basketFragment.addItemWithWeightAndPriceMode(
                        configParamsMap.get("registrationNumber"),
                        configParamsMap.get("itemNrEan"),
                        configParamsMap.get("weight"),
                        configParamsMap.get("priceMode"));
                break;

            // Builds the same WorkstationCode as handleScan but passes it to the fragment
            // unconditionally, without the status-code check or the empty-workstation-code check.
            case "subtotal_passabeneBarcodeScanned":
                basketFragment.onWorkStationResult(
                        createScanRequest(rule.getBarcodeValue(), configParamsMap)
                );
                break;

            // Self-service shelf-label scans register by raw barcode, item ID and price mode only.
            case "ItemRegistration_ItemRegistration_SelfserviceESL":
                String itemIdESL = configParamsMap.get("itemID");
                String priceModeESL = configParamsMap.get("priceMode");
                basketFragment.addItemWithSupplier(
                        rule.getBarcodeValue(),
                        itemIdESL,
                        priceModeESL
                );
                break;

            // Registers by registration number and EAN from the overrides, with the barcode type
            // passed along.
            case "ItemRegistration_registerItem":
                basketFragment.addSimpleItemWithPrice(
                        configParamsMap.get("registrationNumber"),
                        configParamsMap.get("itemNrEan"),
                        configParamsMap.get("positionAmount"),
                        rule.getBarcodeType()
                );
                break;

            // Composite signature in which the quantity reaction precedes the registration; the
            // weight override supplies the quantity.
            case "ItemRegistration_setQuantityScan;ItemRegistration_registerItem":
                basketFragment.addItemWithSubtype(
                        configParamsMap.get("registrationNumber"),
                        configParamsMap.get("itemNrEan"),
                        configParamsMap.get("weight"),
                        rule.getBarcodeType()
                );
                break;

            // Registers by the raw barcode value and type, the same call the default branch makes.
            case "ItemRegistration_registerItem;ItemRegistration_setPrice":
                String registrationNumber23 = configParamsMap.get("registrationNumber");
                String itemNrEan23 = configParamsMap.get("itemNrEan");
                String price23 = configParamsMap.get("price");
                basketFragment.addItemWithSimpleCode(
                        rule.getBarcodeValue(),
                        rule.getBarcodeType()
                );
                break;

            case "ItemRegistration_RetrieveScaleTransaction":
                String transactionIdentifier = configParamsMap.get("transactionIdentifier");
                // A non-null identifier gets a leading "0" if it lacks one, so "12345" becomes
                // "012345"; null stays null and is passed through as is.
                String transactionIdentifierFixed = transactionIdentifier != null && !transactionIdentifier.startsWith("0")
                        ? "0" + transactionIdentifier : transactionIdentifier;
                basketFragment.addScaleItem(
                        transactionIdentifierFixed,
                        configParamsMap.get("scaleTransactionAmount"),
                        configParamsMap.get("registrationArea")
                );
                break;

            // The fragment receives both the scanned value and the prohibited code resolved by the
            // rule.
            case "ItemRegistration_ProhibitedCode":
                String prohibitedCode = configParamsMap.get("prohibitedCode");
                basketFragment.handleProhibitedCode(rule.getBarcodeValue(), prohibitedCode);
                break;

            // Unknown signatures fall back to a plain registration. When the rule supplies an
            // itemID, that ID replaces the scanned value on the rule itself; because containsKey
            // is true even for a null mapping, the value can become null.
            default:
                try {
                    AppLogger.debug("processScannedBarcode, unsupported rule reactions signature: \"" + reactionProcessNames + "\"");
                    if (configParamsMap.containsKey("itemID")) {
                        rule.setBarcodeValue(configParamsMap.get("itemID"));
                    }
                    basketFragment.addItemWithSimpleCode(
                            rule.getBarcodeValue(),
                            rule.getBarcodeType()
                    );
                } catch (Exception e) {
                    // A failure here is printed and not rethrown, so the scan ends without adding
                    // an item.
                    e.printStackTrace();
                }
        }
    }
}
