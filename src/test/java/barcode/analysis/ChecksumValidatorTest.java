package barcode.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mimetec.barcodeprocessor.api.model.processor.CheckDigitRule;
import com.mimetec.barcodeprocessor.config.manager.MapConfigSource;
import com.mimetec.barcodeprocessor.impl.preprocessor.gs1.GS1AiInputPreprocessor;
import com.mimetec.barcodeprocessor.impl.preprocessor.gs1.GS1AiSectionParser;
import com.mimetec.barcodeprocessor.impl.preprocessor.model.AttributeKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;

import app.model.TextFields;
import app.model.TextFieldsList;
import context.ProcessingContext;
import gs1.GS1Object;

/** Check digits of the barcode rules, and GS1 element strings parsed into fields. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChecksumValidatorTest {

    @Test
    public void ean13Mod10() {
        assertEquals("4006381333931", ChecksumValidator.generate("400638133393", CheckDigitRule.MOD10_1));
        assertTrue(ChecksumValidator.verify("4006381333931", CheckDigitRule.MOD10_1));
        assertFalse(ChecksumValidator.verify("4006381333932", CheckDigitRule.MOD10_1));
    }

    @Test
    public void mod97AndBadInput() {
        assertTrue(ChecksumValidator.verify("9700", CheckDigitRule.MOD97_1));
        assertFalse(ChecksumValidator.verify("9701", CheckDigitRule.MOD97_1));
        assertThrows(IllegalArgumentException.class, () -> ChecksumValidator.verify("97AB", CheckDigitRule.MOD97_1));
        assertThrows(UnsupportedOperationException.class, () -> ChecksumValidator.generate("123", CheckDigitRule.MOD97_1));
    }

    @Test
    public void parsesGs1ElementString() throws Exception {
        TextFieldsList ais = new TextFieldsList();
        addAi(ais, "01", "GTIN", "n2+X14", null);
        addAi(ais, "10", "BATCH_LOT", "n2+X..20", null);
        addAi(ais, "17", "EXPIRY", "n2+d6", "yyMMdd");
        MapConfigSource config = new MapConfigSource();
        config.setValue("Gs1AiConfig", ais);
        GS1AiInputPreprocessor preprocessor = new GS1AiInputPreprocessor();
        preprocessor.setConfigManager(config);
        preprocessor.setSectionParser(new GS1AiSectionParser());
        preprocessor.initialize();

        ProcessingContext ctx = new ProcessingContext();
        ctx.put(AttributeKey.RAW_SCANNED_DATA, "0107612345678900" + "10ABC" + "\u001d" + "17250100");
        ctx.put(AttributeKey.SCAN_TYPE, 203);
        preprocessor.process(ctx);

        GS1Object gs1 = (GS1Object) ctx.get(AttributeKey.GS1OBJECT);
        assertEquals("07612345678900", gs1.getField("GTIN").getValue());
        assertEquals("ABC", gs1.getFieldByAi("BATCH_LOT", 10).getValue());
        assertEquals("2025-01-01", new SimpleDateFormat("yyyy-MM-dd").format(gs1.getField("EXPIRY").getValue()));
        assertFalse(gs1.hasField("SERIAL"));
    }

    private static void addAi(TextFieldsList list, String ai, String name, String format, String datePattern) {
        TextFields fields = new TextFields();
        fields.setName(ai);
        fields.setCode(name);
        fields.setTitle(format);
        fields.setSummary(datePattern);
        list.getItems().add(fields);
    }
}
