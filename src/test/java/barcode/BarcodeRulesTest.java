/*
 * Robolectric tests of the barcode rules. parseGs1 builds a GS1 preprocessor from a two-entry AI
 * table, runs it over a raw scan and returns the GS1Object it leaves in the context; template and
 * parameter build descriptors straight from config objects. The tests cover a variable field at
 * its maximum, prefix, range, length and GS1-field templates, values cut with decimals or as
 * dates, and type-name lookup.
 */
package barcode;

import com.mimetec.barcodeprocessor.api.exception.BarcodeProcessingException;
import com.mimetec.barcodeprocessor.api.model.processor.Template;
import com.mimetec.barcodeprocessor.config.manager.MapConfigSource;
import com.mimetec.barcodeprocessor.impl.preprocessor.gs1.GS1AiInputPreprocessor;
import com.mimetec.barcodeprocessor.impl.preprocessor.gs1.GS1AiSectionParser;
import com.mimetec.barcodeprocessor.impl.preprocessor.model.AttributeKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.model.TextFields;
import app.model.TextFieldsList;
import barcode.descriptor.BarcodeActionParameterDescriptor;
import barcode.descriptor.TemplateDescriptor;
import configuration.ActionParameterConfig;
import context.ProcessingContext;
import gs1.GS1Object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** The barcode rules' branches: GS1 fields at their maximum, templates, values cut from a code, type names. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeRulesTest {

    private static GS1Object parseGs1(String raw) throws Exception {
        TextFieldsList ais = new TextFieldsList();
        // Each row is AI, field name, format and date pattern; AI 10 takes up to 20 characters, AI
        // 17 exactly six digits read as yyMMdd.
        String[][] registry = {{"10", "BATCH_LOT", "n2+X..20", null}, {"17", "EXPIRY", "n2+d6", "yyMMdd"}};
        for (String[] ai : registry) {
            // The row fills TextFields as name for the AI, code for the field name, title for the
            // format and summary for the date pattern.
            TextFields fields = new TextFields();
            fields.setName(ai[0]);
            fields.setCode(ai[1]);
            fields.setTitle(ai[2]);
            fields.setSummary(ai[3]);
            ais.getItems().add(fields);
        }
        MapConfigSource config = new MapConfigSource();
        config.setValue("Gs1AiConfig", ais);
        GS1AiInputPreprocessor preprocessor = new GS1AiInputPreprocessor();
        preprocessor.setConfigManager(config);
        preprocessor.setSectionParser(new GS1AiSectionParser());
        preprocessor.initialize();
        ProcessingContext ctx = new ProcessingContext();
        ctx.put(AttributeKey.RAW_SCANNED_DATA, raw);
        // The raw text goes in with scan type 203; the preprocessor leaves its result in the same
        // context under GS1OBJECT.
        ctx.put(AttributeKey.SCAN_TYPE, 203);
        preprocessor.process(ctx);
        return (GS1Object) ctx.get(AttributeKey.GS1OBJECT);
    }

    @Test
    public void aVariableGs1FieldAtItsMaximumIsFollowedByTheNextField() throws Exception {
        // The lot fills all 20 characters and is still ended by the group separator, after which
        // AI 17 must be found as its own field.
        GS1Object gs1 = parseGs1("10" + "ABCDEFGHIJKLMNOPQRST" + "\u001d" + "17250131");
        assertEquals("ABCDEFGHIJKLMNOPQRST", gs1.getField("BATCH_LOT").getValue());
        // EXPIRY holds a Date, so it is formatted to compare by day.
        assertEquals("2025-01-31", new SimpleDateFormat("yyyy-MM-dd").format(gs1.getField("EXPIRY").getValue()));
    }

    private static TemplateDescriptor template(String name, String value, Integer index) throws BarcodeProcessingException {
        Template template = new Template();
        template.setName(name);
        template.setValue(value);
        template.setIndex(index);
        return new TemplateDescriptor(template);
    }

    @Test
    public void templatesMatchPrefixesRangesLengthsAndGs1Fields() throws Exception {
        // One template value holds the literal prefix 977 and the range 20-29, split by a
        // semicolon.
        TemplateDescriptor prefixes = template("prefix", "977; 20-29", 0);
        assertTrue(prefixes.matchesGs1("9771234", null));
        // Starts with 25, inside 20-29; the next code starts with 02, neither 977 nor in the
        // range.
        assertTrue(prefixes.matchesGs1("2512345012507", null));
        assertFalse(prefixes.matchesGs1("0212345012507", null));
        assertFalse(prefixes.matchesGs1("2", null)); // too short for the range
        // minimalLength 13: the 13-digit code passes and the 6-digit one below fails.
        assertTrue(template("minimalLength", "13", null).matchesGs1("2512345012507", null));
        assertFalse(template("minimalLength", "13", null).matchesGs1("251234", null));
        // A non-numeric length fails when the descriptor is built, not when it is matched.
        assertThrows(BarcodeProcessingException.class, () -> template("minimalLength", "x", null));
        assertFalse(template("suffix", "7", 0).matchesGs1("2512345012507", null)); // unknown template
        GS1Object gs1 = parseGs1("10ABC");
        // 10ABC yields only BATCH_LOT, so the one-field list matches and the list that also names
        // EXPIRY does not.
        assertTrue(template("list", "GS1OBJECT.BATCH_LOT", null).matchesGs1("", gs1));
        assertFalse(template("list", "GS1OBJECT.BATCH_LOT GS1OBJECT.EXPIRY", null).matchesGs1("", gs1));
    }

    /**
     * Cuts positions start to end, both inclusive, of a 13-character code; decimals above zero
     * also strip leading zeros.
     */
    private static BarcodeActionParameterDescriptor parameter(int start, int end, int decimals, String datePattern) throws Exception {
        ActionParameterConfig config = new ActionParameterConfig();
        config.setParamName("value");
        config.setPatternStart(start);
        config.setPatternEnd(end);
        config.setStripLeadingZeros(decimals > 0);
        config.setDecimalPlaces(decimals);
        config.setPattern(datePattern);
        return new BarcodeActionParameterDescriptor(1, config, 13);
    }

    @Test
    public void valuesAreCutWithDecimalPointOrAsDate() throws Exception {
        // Positions 7 to 11 of 2512345012507 are 01250; stripping zeros gives 1250 and two
        // decimals give 12.50.
        BarcodeActionParameterDescriptor price = parameter(7, 11, 2, null);
        assertTrue(price.process("2512345012507", new ProcessingContext()));
        assertEquals("12.50", price.getValue());
        // Positions 9 to 11 of 2512345000507 are 050, stripped to 50, and two decimals give 0.50
        // with a leading zero.
        BarcodeActionParameterDescriptor small = parameter(9, 11, 2, null);
        assertTrue(small.process("2512345000507", new ProcessingContext()));
        assertEquals("0.50", small.getValue());
        // Positions 2 to 7 of 0125013199999 are six digits parsed with yyMMdd into a Date.
        BarcodeActionParameterDescriptor bestBefore = parameter(2, 7, 0, "yyMMdd");
        assertTrue(bestBefore.process("0125013199999", new ProcessingContext()));
        assertEquals("2025-01-31", new SimpleDateFormat("yyyy-MM-dd").format((Date) bestBefore.getValue()));
        // An impossible date makes process return false rather than throw or roll over.
        assertFalse(parameter(2, 7, 0, "yyMMdd").process("0125130199999", new ProcessingContext())); // month 13
    }

    @Test
    public void typeNamesMapToCodesAndUnknownNamesToTheFallback() {
        assertEquals(104, BarcodeTypes.lookupTypeCode("EAN-13"));
        // Known names map to their code; a name not in the table gets 501.
        assertEquals(501, BarcodeTypes.lookupTypeCode("Hologram"));
    }
}
