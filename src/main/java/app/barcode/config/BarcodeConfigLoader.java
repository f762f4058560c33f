/*
 * Builds the list of barcode definitions from a flat JSON object whose keys are dotted paths, such
 * as "BarcodeProcessorConfig.barcodes.0.name", and whose values are strings. loadConfigs picks the
 * text from a file in external storage or from the bundled asset, then hands it to parseConfigs.
 * parseConfigs runs two stages: parseBarcodes rebuilds a tree of the private helper classes keyed
 * by the numeric path segments, and the convert methods turn that tree into the library's model
 * objects. Every method is static and no state outlives a call, so the only order needed is parse
 * before convert, which parseConfigs already keeps.
 */
package app.barcode.config;

import android.content.Context;
import android.os.Environment;
import android.util.ArrayMap;

import com.mimetec.barcodeprocessor.api.model.processor.BarcodeType;
import com.mimetec.barcodeprocessor.api.model.processor.CheckDigitRule;
import com.mimetec.barcodeprocessor.api.model.processor.ReactionType;
import java.util.ArrayList;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.LinkedTreeMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import configuration.ActionParameterConfig;
import configuration.BarcodeDefinition;
import configuration.RangeConfig;

/**
 * Loads and parses barcode module configuration files.
 * External overrides take precedence over bundled assets.
 */
public class BarcodeConfigLoader
{
    //region LOAD

    public static ArrayList<BarcodeDefinition> loadConfigs(Context context, boolean allowExternal)
    {
        String content = null;
        // The external file wins only if it can be opened and read. A file that exists but is
        // empty yields "" rather than null, so the asset is not tried and the result is an empty
        // list.
        if (allowExternal) {
            content = readExternalFile("barcodeProcessor.properties.json");
        }
        // A missing external file raises FileNotFoundException inside readExternalFile, which
        // returns null, so control reaches the bundled asset here.
        if (content == null) {
            content = readAsset(context, "barcodeProcessor/barcodeProcessor.properties.json");
        }
        // If both reads fail, content is still null. Gson returns null for null input, which is
        // not a LinkedTreeMap, so the result is an empty list rather than an exception.
        return parseConfigs(content);
    }

    /**
     * Public entry for JSON text that is already in memory. It yields one BarcodeDefinition for
     * each distinct barcode index found in the keys.
     */
    public static ArrayList<BarcodeDefinition> parseConfigs(String json)
    {
        ArrayMap<Integer, BarcodeConfig> barcodeMap = parseBarcodes(json);
        ArrayList<BarcodeDefinition> result = new ArrayList<>();
        // ArrayMap keeps its entries sorted by key hash, and an Integer's hash is its own value.
        // Barcodes therefore come out in ascending index order, for example 0, 2, 5, whatever
        // their order in the JSON.
        for (Map.Entry<Integer, BarcodeConfig> entry: barcodeMap.entrySet()) {
            result.add(convertBarcode(entry.getValue()));
        }
        return result;
    }

    //endregion


    //region PARSE

    private static ArrayMap<Integer, BarcodeConfig> parseBarcodes(String json)
    {
        ArrayMap<Integer, BarcodeConfig> result = new ArrayMap<>();

        // Parsing into Object.class makes Gson build a LinkedTreeMap for a JSON object. It turns
        // JSON numbers into Double and booleans into Boolean, never into String.
        Gson gson = new GsonBuilder().create();
        Object rawMap = gson.fromJson(json, Object.class);

        // A top-level array, a primitive or null gives an empty map instead of an error.
        if (!(rawMap instanceof LinkedTreeMap)) {
            return result;
        }

        // JSON object keys are always strings, so the key type holds; the values are whatever Gson
        // built for them.
        @SuppressWarnings("unchecked")
        LinkedTreeMap<String, Object> treeMap = (LinkedTreeMap<String, Object>) rawMap;
        for (Map.Entry<String, Object> entry: treeMap.entrySet())
        {
            String key = entry.getKey();
            // Every value must be a JSON string or null. A number or boolean value, such as a
            // length written as 12 instead of "12", throws ClassCastException and stops the whole
            // parse.
            String value = (String) entry.getValue();
            // The key "BarcodeProcessorConfig.barcodes.3.actions.0.parameters.2.patternStart"
            // splits into eight segments, indices 0 to 7. Segment 2 picks barcode 3, segment 4
            // picks action 0, segment 6 picks parameter 2 and segment 7 names the field.
            String[] path = key.split("\\.");

            // These ids are reassigned for each key. They only carry the indices read from the
            // current key's segments.
            int barcodeId, actionId, parameterId, reactionId, positionId, templateId;
            // Only the root "BarcodeProcessorConfig" with the child "barcodes" is handled; other
            // roots and children are skipped. Nothing checks the segment count, so a matching key
            // that is too short for the level it reaches throws ArrayIndexOutOfBoundsException.
            switch (path[0])
            {
                case "BarcodeProcessorConfig":
                    switch (path[1])
                    {
                        case "barcodes":
                            // A segment that is not a number becomes -1, so every such key
                            // collects into one shared barcode at index -1, which sorts first.
                            barcodeId = parseIntAt(path, 2);
                            // Keys arrive in any order and each one sets a single field. Each
                            // level is therefore created the first time one of its keys is seen
                            // and then filled in by later keys.
                            if (result.get(barcodeId) == null)
                                result.put(barcodeId, new BarcodeConfig());
                            switch(path[3])
                            {
                                case "id":
                                    // The "id" field is kept apart from the index segment. If it
                                    // does not parse, it is stored as Integer.MIN_VALUE, while a
                                    // barcode with no "id" key keeps the int default of 0.
                                    result.get(barcodeId).id = parseInt(value);
                                    break;

                                case "name":
                                    result.get(barcodeId).name = value;
                                    break;

                                case "type":
                                    // An unknown or unreadable type name leaves type null rather
                                    // than failing the parse.
                                    result.get(barcodeId).type = parseBarcodeType(value);
                                    break;

                                case "length":
                                    result.get(barcodeId).length = parseInt(value);
                                    break;

                                // Position states sit one level down: segment 4 is the state index
                                // and segment 5 is the field.
                                case "posStates":
                                    if (result.get(barcodeId).posStates == null)
                                        result.get(barcodeId).posStates = new ArrayMap<>();

                                    positionId = parseIntAt(path, 4);
                                    if (result.get(barcodeId).posStates.get(positionId) == null)
                                        result.get(barcodeId).posStates.put(positionId, new PosState());

                                    // Field names not listed here are ignored, but the PosState
                                    // has already been created, so an entry with only unknown
                                    // fields still yields a state with default values.
                                    switch(path[5])
                                    {
                                        case "id":
                                            result.get(barcodeId).posStates.get(positionId).id = parseInt(value);
                                            break;

                                        case "processName":
                                            result.get(barcodeId).posStates.get(positionId).processName = value;
                                            break;

                                        case "stepNames":
                                            result.get(barcodeId).posStates.get(positionId).stepNames = value;
                                            break;
                                    }
                                    break;

                                // Templates follow the same index-then-field layout as position
                                // states, at segments 4 and 5.
                                case "templates":
                                    if (result.get(barcodeId).templates == null)
                                        result.get(barcodeId).templates = new ArrayMap<>();

                                    templateId = parseIntAt(path, 4);
                                    if (result.get(barcodeId).templates.get(templateId) == null)
                                        result.get(barcodeId).templates.put(templateId, new Template());

                                    switch(path[5])
                                    {
                                        case "name":
                                            result.get(barcodeId).templates.get(templateId).name = value;
                                            break;

                                        case "value":
                                            result.get(barcodeId).templates.get(templateId).value = value;
                                            break;

                                        case "index":
                                            // A bad number here is stored as Integer.MIN_VALUE. An
                                            // absent "index" key leaves the boxed Integer null.
                                            result.get(barcodeId).templates.get(templateId).index = parseInt(value);
                                            break;
                                    }
                                    break;

                                // Actions hold three nested collections, each addressed by an
                                // index at segment 6 and a field at segment 7.
                                case "actions":
                                    if (result.get(barcodeId).actions == null)
                                        result.get(barcodeId).actions = new ArrayMap<>();

                                    actionId = parseIntAt(path, 4);
                                    if (result.get(barcodeId).actions.get(actionId) == null)
                                        result.get(barcodeId).actions.put(actionId, new BarcodeAction());

                                    switch(path[5])
                                    {
                                        case "id":
                                            result.get(barcodeId).actions.get(actionId).id = parseInt(value);
                                            break;

                                        case "configId":
                                            result.get(barcodeId).actions.get(actionId).configId = value;
                                            break;

                                        // Only four field names are read for "parameters". Keys
                                        // such as "value" or "datePattern" under parameters are
                                        // ignored, even though ConfigParameter has fields for
                                        // them.
                                        case "parameters":
                                            if (result.get(barcodeId).actions.get(actionId).parameters == null)
                                                result.get(barcodeId).actions.get(actionId).parameters = new ArrayMap<>();

                                            parameterId = parseIntAt(path, 6);
                                            if (result.get(barcodeId).actions.get(actionId).parameters.get(parameterId) == null)
                                                result.get(barcodeId).actions.get(actionId).parameters.put(parameterId, new ConfigParameter());

                                            switch(path[7])
                                            {
                                                case "name":
                                                    result.get(barcodeId).actions.get(actionId).parameters.get(parameterId).name = value;
                                                    break;

                                                case "patternStart":
                                                    result.get(barcodeId).actions.get(actionId).parameters.get(parameterId).patternStart = parseInt(value);
                                                    break;

                                                case "patternEnd":
                                                    result.get(barcodeId).actions.get(actionId).parameters.get(parameterId).patternEnd = parseInt(value);
                                                    break;

                                                case "trimZeroesLeft":
                                                    result.get(barcodeId).actions.get(actionId).parameters.get(parameterId).trimZeroesLeft = parseBool(value);
                                                    break;
                                            }
                                            break;

                                        // "configParameters" reads all twelve ConfigParameter
                                        // fields into its own map, separate from "parameters" even
                                        // when the indices are the same.
                                        case "configParameters":
                                            if (result.get(barcodeId).actions.get(actionId).configParameters == null)
                                                result.get(barcodeId).actions.get(actionId).configParameters = new ArrayMap<>();

                                            parameterId = parseIntAt(path, 6);
                                            if (result.get(barcodeId).actions.get(actionId).configParameters.get(parameterId) == null)
                                                result.get(barcodeId).actions.get(actionId).configParameters.put(parameterId, new ConfigParameter());

                                            switch(path[7])
                                            {
                                                case "name":
                                                    result.get(barcodeId).actions.get(actionId).configParameters.get(parameterId).name = value;
                                                    break;

                                                case "value":
                                                    result.get(barcodeId).actions.get(actionId).configParameters.get(parameterId).value = value;
                                                    break;

                                                case "decPointPosition":
                                                    result.get(barcodeId).actions.get(actionId).configParameters.get(parameterId).decPointPosition = parseInt(value);
                                                    break;

                                                case "dcdClass":
                                                    result.get(barcodeId).actions.get(actionId).configParameters.get(parameterId).dcdClass = value;
                                                    break;

                                                case "dcdParameter":
                                                    result.get(barcodeId).actions.get(actionId).configParameters.get(parameterId).dcdParameter = value;
                                                    break;

                                                case "patternStart":
                                                    result.get(barcodeId).actions.get(actionId).configParameters.get(parameterId).patternStart = parseInt(value);
                                                    break;

                                                case "patternEnd":
                                                    result.get(barcodeId).actions.get(actionId).configParameters.get(parameterId).patternEnd = parseInt(value);
                                                    break;

                                                case "trimZeroesLeft":
                                                    result.get(barcodeId).actions.get(actionId).configParameters.get(parameterId).trimZeroesLeft = parseBool(value);
                                                    break;

                                                case "datePattern":
                                                    result.get(barcodeId).actions.get(actionId).configParameters.get(parameterId).datePattern = value;
                                                    break;

                                                case "replaceStart":
                                                    result.get(barcodeId).actions.get(actionId).configParameters.get(parameterId).replaceStart = value;
                                                    break;

                                                case "replaceEnd":
                                                    result.get(barcodeId).actions.get(actionId).configParameters.get(parameterId).replaceEnd = value;
                                                    break;

                                                case "replaceChar":
                                                    result.get(barcodeId).actions.get(actionId).configParameters.get(parameterId).replaceChar = value;
                                                    break;
                                            }
                                            break;

                                        // Each process reaction is built the same lazy way; an
                                        // unknown reactionType text leaves the field null.
                                        case "processReactions":
                                            if (result.get(barcodeId).actions.get(actionId).processReactions == null)
                                                result.get(barcodeId).actions.get(actionId).processReactions = new ArrayMap<>();

                                            reactionId = parseIntAt(path, 6);
                                            if (result.get(barcodeId).actions.get(actionId).processReactions.get(reactionId) == null)
                                                result.get(barcodeId).actions.get(actionId).processReactions.put(reactionId, new ProcessReaction());

                                            switch(path[7])
                                            {
                                                case "processName":
                                                    result.get(barcodeId).actions.get(actionId).processReactions.get(reactionId).processName = value;
                                                    break;

                                                case "reactionName":
                                                    result.get(barcodeId).actions.get(actionId).processReactions.get(reactionId).reactionName = value;
                                                    break;

                                                case "reactionType":
                                                    result.get(barcodeId).actions.get(actionId).processReactions.get(reactionId).reactionType = parseReactionType(value);
                                                    break;
                                            }
                                            break;
                                    }
                                    break;
                            }
                            break;
                    }
                    break;

                // Covers every root other than "BarcodeProcessorConfig"; such keys leave the
                // result unchanged.
                default:
                    // Unsupported key.
                    break;
            }
        }
        return result;
    }

    //endregion


    //region CONVERT

    private static BarcodeDefinition convertBarcode(BarcodeConfig barcodeConfig)
    {
        // The check digit rule is passed as null on every call, so definitions built here never
        // carry one.
        return createBarcode(
            barcodeConfig.id,
            barcodeConfig.name,
            barcodeConfig.type,
            barcodeConfig.length,
            null,
            convertTemplates(barcodeConfig),
            convertPosStates(barcodeConfig),
            convertActions(barcodeConfig)
        );
    }

    /**
     * The collection setters run only for non-null lists. A barcode with no templates, position
     * states or actions therefore keeps whatever default BarcodeDefinition gives those fields.
     */
    private static BarcodeDefinition createBarcode(int id, String name, BarcodeType type, int length, CheckDigitRule checkDigitRule,
                                                   ArrayList<com.mimetec.barcodeprocessor.api.model.processor.Template> templates, ArrayList<RangeConfig> posStates, ArrayList<configuration.BarcodeConfig> actions) {
        BarcodeDefinition barcode = new BarcodeDefinition();
        barcode.setConfigId(id);
        barcode.setName(name);
        barcode.setBarcodeType(type);
        barcode.setLength(length);
        barcode.setCheckDigitRule(checkDigitRule);

        if (templates != null) {
            barcode.setTemplates(templates);
        }

        if (posStates != null) {
            barcode.setPosStateConfigs(posStates);
        }

        if (actions != null) {
            barcode.setActions(actions);
        }
        return barcode;
    }

    private static ArrayList<com.mimetec.barcodeprocessor.api.model.processor.Template> convertTemplates(BarcodeConfig barcodeConfig)
    {
        ArrayList<com.mimetec.barcodeprocessor.api.model.processor.Template> templates = null;
        // Returns null, not an empty list, when there are no templates, which tells createBarcode
        // to skip the setter.
        if (barcodeConfig.templates != null && barcodeConfig.templates.size() > 0)
        {
            templates = new ArrayList<>();
            // valueAt walks the map in ascending index order. Only that order survives; the path
            // index itself is not copied, and the "index" field is set separately.
            for (int i = 0; i < barcodeConfig.templates.size(); i++)
            {
                com.mimetec.barcodeprocessor.api.model.processor.Template template = new com.mimetec.barcodeprocessor.api.model.processor.Template();
                Template refTemplate = barcodeConfig.templates.valueAt(i);

                template.setName(refTemplate.name);
                template.setValue(refTemplate.value);
                template.setIndex(refTemplate.index);
                templates.add(template);
            }
        }
        return templates;
    }

    private static ArrayList<RangeConfig> convertPosStates(BarcodeConfig barcodeConfig)
    {
        ArrayList<RangeConfig> posStates = null;
        if (barcodeConfig.posStates != null && barcodeConfig.posStates.size() > 0)
        {
            posStates = new ArrayList<>();
            for (int i = 0; i < barcodeConfig.posStates.size(); i++)
            {
                RangeConfig posState = new RangeConfig();
                PosState refState = barcodeConfig.posStates.valueAt(i);

                posState.setId(refState.id);
                // processName from the config becomes the range config's state, and stepNames
                // becomes its range string.
                posState.setState(refState.processName);
                posState.setRange(refState.stepNames);
                posStates.add(posState);
            }
        }
        return posStates;
    }

    private static ArrayList<configuration.BarcodeConfig> convertActions(BarcodeConfig barcodeConfig)
    {
        // Like templates, actions come back as null when none were parsed, so createBarcode leaves
        // them unset.
        ArrayList<configuration.BarcodeConfig> actions = null;
        if (barcodeConfig.actions != null && barcodeConfig.actions.size() > 0)
        {
            actions = new ArrayList<>();
            for (int i = 0; i < barcodeConfig.actions.size(); i++)
            {
                BarcodeAction refAction = barcodeConfig.actions.valueAt(i);
                configuration.BarcodeConfig action = new configuration.BarcodeConfig();

                // Reactions may be null here, when an action has none, while both parameter lists
                // below are never null.
                action.setProcessReactions(convertReactions(refAction));
                // parameters and configParameters go through the same converter, so both lists get
                // all twelve fields. Fields the parser never fills for plain parameters stay null,
                // 0 or false.
                action.setParameters(convertParameters(refAction.parameters));
                action.setConfigParameters(convertParameters(refAction.configParameters));
                action.setConfigId(refAction.configId);
                action.setId(refAction.id);
                actions.add(action);
            }
        }
        return actions;
    }

    private static ArrayList<reaction.ProcessReaction> convertReactions(BarcodeAction barcodeAction)
    {
        // Returns null for a missing or empty reaction map, matching templates and position states
        // but not parameters.
        ArrayList<reaction.ProcessReaction> processReactions = null;
        if (barcodeAction.processReactions != null && barcodeAction.processReactions.size() > 0)
        {
            processReactions = new ArrayList<>();
            for (int i = 0; i < barcodeAction.processReactions.size(); i++)
            {
                reaction.ProcessReaction reaction = new reaction.ProcessReaction();

                reaction.setProcessName(barcodeAction.processReactions.valueAt(i).processName);
                reaction.setReactionName(barcodeAction.processReactions.valueAt(i).reactionName);
                reaction.setReactionType(barcodeAction.processReactions.valueAt(i).reactionType);
                processReactions.add(reaction);
            }
        }
        return processReactions;
    }

    /**
     * Unlike the other converters, this one always returns a list, which is empty when the map is
     * null or has no entries.
     */
    private static ArrayList<ActionParameterConfig> convertParameters(ArrayMap<Integer, ConfigParameter> refParameters)
    {
        ArrayList<ActionParameterConfig> parameters = new ArrayList<>();
        if (refParameters != null && refParameters.size() > 0)
        {
            for (int i = 0; i < refParameters.size(); i++)
            {
                ActionParameterConfig reaction = new ActionParameterConfig();
                ConfigParameter configParameter = refParameters.valueAt(i);

                reaction.setParamName(configParameter.name);
                // patternStart, patternEnd and decPointPosition are ints, so a parameter without
                // those keys passes 0, while an unreadable number passes Integer.MIN_VALUE.
                reaction.setPatternEnd(configParameter.patternEnd);
                reaction.setPatternStart(configParameter.patternStart);
                // Several names change across the mapping: trimZeroesLeft becomes
                // stripLeadingZeros, decPointPosition becomes decimalPlaces, value becomes
                // rawValue and datePattern becomes pattern.
                reaction.setStripLeadingZeros(configParameter.trimZeroesLeft);
                reaction.setDcdParameter(configParameter.dcdParameter);
                reaction.setDcdClass(configParameter.dcdClass);
                reaction.setReplaceStart(configParameter.replaceStart);
                reaction.setReplaceEnd(configParameter.replaceEnd);
                reaction.setReplaceChar(configParameter.replaceChar);
                reaction.setDecimalPlaces(configParameter.decPointPosition);
                reaction.setRawValue(configParameter.value);
                reaction.setPattern(configParameter.datePattern);
                parameters.add(reaction);
            }
        }
        return parameters;
    }

    //endregion


    //region PARSE VALUES

    private static boolean parseBool(String value)
    {
        // Boolean.parseBoolean returns true only for "true" in any letter case. Anything else,
        // null included, gives false, and a missing key also leaves false.
        try {
            return Boolean.parseBoolean(value);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static BarcodeType parseBarcodeType(String value) {
        // "TWO_OF_FIVE" is accepted as another name and is rewritten to "ITF" before the lookup.
        if ("TWO_OF_FIVE".equals(value)) {
            value = "ITF";
        }
        try {
            // Any exception from the lookup, including one for null input, turns into a null type.
            return BarcodeType.fromCode(value);
        } catch (Exception e) {
            return null;
        }
    }

    private static ReactionType parseReactionType(String value)
    {
        try {
            return ReactionType.fromCode(value);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Integer.MIN_VALUE marks a value that was present but unreadable, such as "12a" or null, and
     * sets it apart from the default 0 of a missing key.
     */
    private static int parseInt(String value)
    {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException ignored) {
            return Integer.MIN_VALUE;
        }
    }

    /**
     * Only a non-numeric segment gives -1. An index past the end of the path is not caught here
     * and throws ArrayIndexOutOfBoundsException to the caller.
     */
    private static int parseIntAt(String[] path, int position)
    {
        try {
            return Integer.parseInt(path[position]);
        } catch (NumberFormatException ignored) {
            return -1;
        }
    }

    //endregion


    //region FILE

    private static String readAsset(Context context, String assetPath)
    {
        // try-with-resources closes the asset stream even when readStream fails. A missing asset
        // or a read error is printed and gives null.
        try (InputStream inputStream = context.getAssets().open(assetPath))
        {
            return readStream(inputStream);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String readExternalFile(String fileName)
    {
        // The file is looked up directly in the root of the external storage directory, not in an
        // app folder. The variable names a file, not a directory.
        File root = Environment.getExternalStorageDirectory();
        File configDir = new File(root, fileName);

        try (InputStream inputStream = new FileInputStream(configDir))
        {
            return readStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Returns null only on an IOException. A read of 0 bytes or end of stream gives "" instead.
     * The stream is read repeatedly until its end.
     */
    private static String readStream(InputStream inputStream)
    {
        String content = null;
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // The buffer is at least 8192 bytes, or larger when available() reports more. With
            // 20000 available, one 20000-byte buffer is used; with 0 available it falls back to
            // 8192.
            byte[] buffer = new byte[Math.max(inputStream.available(), 8192)];
            int result;
            // read may return fewer bytes than the buffer holds, so the loop writes only that many
            // and keeps reading until it returns -1.
            while ((result = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, result);
            }
            // The stream is also closed by the caller's try-with-resources; closing an already
            // closed file or asset stream does nothing more.
            inputStream.close();
            if (output.size() > 0) {
                // The bytes are decoded as UTF-8 whatever encoding the file actually uses.
                content = new String(output.toByteArray(), StandardCharsets.UTF_8);
            } else {
                content = "";
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    //endregion


    //region HELPER CLASSES


    private static class BarcodeConfig
    {
        /**
         * These fields mirror the JSON keys under one barcode. Ints stay 0 and references stay
         * null until a matching key sets them.
         */
        int id;                                                         // Barcode ID
        String name;                                                    // Barcode name
        BarcodeType type;                                                  // Barcode type
        int length;                                                     // Barcode length
        /**
         * The maps are created only when the first key for that collection appears, so null means
         * no such keys, not an empty section.
         */
        ArrayMap<Integer, Template> templates;                          // Barcode templates
        ArrayMap<Integer, BarcodeAction> actions;                       // Barcode actions
        ArrayMap<Integer, PosState> posStates;                          // Barcode POS states
    }

    private static class BarcodeAction
    {
        int id;                                                         // Action ID
        /**
         * Two separate maps, filled from "parameters" and "configParameters"; the same index in
         * each names two different ConfigParameter objects.
         */
        ArrayMap<Integer, ConfigParameter> parameters;                       // Action parameters
        ArrayMap<Integer, ConfigParameter> configParameters;                 // Action configuration parameters
        String configId;                                                // Action configuration ID
        ArrayMap<Integer, ProcessReaction> processReactions;                 // Process reactions of the action
    }

    private static class Template
    {
        String name;                                                     // Template name
        String value;                                                     // Template value
        /**
         * Boxed, so a template without an "index" key keeps null rather than 0.
         */
        Integer index;                                                     // Template index
    }

    private static class ConfigParameter
    {
        String name;                                                    // Parameter name
        String value;                                                    // Parameter value
        /**
         * Set from "patternStart"; a missing key leaves 0 and an unreadable one leaves
         * Integer.MIN_VALUE, as with the other int fields.
         */
        int patternStart;                                               // Pattern start index
        int patternEnd;                                                 // Pattern end index
        boolean trimZeroesLeft;                                         // Trim zeroes at beginning of pattern
        String dcdParameter;                                             // DCD parameter
        String dcdClass;                                                 // DCD action class
        /**
         * Held as strings from the JSON and passed through unchanged to the replace setters.
         */
        String replaceStart;                                             // Start of string to replace with char in replaceChar
        String replaceEnd;                                               // End of string to replace with char in replaceChar
        String replaceChar;                                              // Replacement character
        String datePattern;                                              // Date pattern
        /**
         * Only filled from configParameters keys, then passed on as the decimal places count.
         */
        int decPointPosition;                                           // Decimal separator position
    }

    private static class ProcessReaction
    {
        String processName;                                             // Process name
        String reactionName;                                            // Reaction name
        /**
         * Null when the reaction type text was unknown or unreadable.
         */
        ReactionType reactionType;                                       // Type of reaction
    }

    private static class PosState
    {
        /**
         * Read from the "id" key, apart from the path index that placed this state in the map.
         */
        int id;                                                         // POS state ID
        String processName;                                             // Process name
        String stepNames;                                               // Step names of process
    }

    //endregion
}
