/*
 * Extends template matching with a 'list' template that requires certain GS1 fields to be present
 * instead of checking the scanned data. At construction, a 'list' template's value is split on
 * whitespace, and each token of the form GS1OBJECT.NAME adds NAME to a set. matchesGs1 then checks
 * that the GS1 object has every name; any other template falls back to the superclass match.
 */
package barcode.descriptor;

import com.mimetec.barcodeprocessor.api.error.ErrorCode;
import com.mimetec.barcodeprocessor.api.exception.BarcodeProcessingException;
import com.mimetec.barcodeprocessor.api.model.processor.Template;
import java.util.ArrayList;
import com.mimetec.barcodeprocessor.util.HashSet;
import com.mimetec.barcodeprocessor.util.ProcessingUtils;
import gs1.GS1Object;

import java.util.Iterator;

public class TemplateDescriptor extends BarcodeTemplateDescriptor {

    private HashSet<String> requiredGs1Fields;

    public TemplateDescriptor(final Template template) throws BarcodeProcessingException {
        super(template);
        parseRequiredFields();
    }

    public static ArrayList<String> splitTrim(String str, String separator) {
        // Null gives an empty list. Trimming first avoids a leading empty token, but a blank
        // non-null value still yields one empty element, which parseRequiredFields rejects.
        String[] parts = (str!=null) ? str.trim().split(separator): new String[0];
        for(int i=0;i<parts.length;i++) {
            parts[i] = parts[i].trim();
        }
        return ProcessingUtils.toList(parts);
    }

    private void parseRequiredFields() throws BarcodeProcessingException {
        if ("list".equals(template.getName())) {
            this.requiredGs1Fields = new HashSet<String>();
            for (String field: splitTrim(template.getValue(), "\\s+")) {
                if (field.startsWith("GS1OBJECT") && field.length() > 10) {
                    // substring(10) drops the nine letters of GS1OBJECT and the character after
                    // them, so GS1OBJECT.GTIN gives GTIN; the length check makes sure at least one
                    // character remains.
                    this.requiredGs1Fields.add(field.substring(10).trim());
                } else {
                    throw new BarcodeProcessingException(
                            ErrorCode.WRONG_TEMPLATE_DEFINITION,
                            "The TEMPLATE 'list' can contain GS1Object fields only. Correct configuration - use syntax GS1OBJECT.FIELD_NAME");
                }
            }
        }
    }

    @Override
    protected String describe() {
        return super.describe() + ", reqGs1ObjectFields=" + this.requiredGs1Fields;
    }

    public boolean matchesGs1(String transformedData, GS1Object gs1object) {

        if("list".equals(template.getName())) {
            // Without GS1 data, a 'list' template never matches.
            if(gs1object == null) {
                return false;
            }
            Iterator<String> fields = this.requiredGs1Fields.iterator();
            while (fields.hasNext()) {
                if (! gs1object.hasField(fields.next())) {
                    return false;
                }
            }
            return true;
        } else {
            // Other templates ignore the GS1 object and match on the data alone.
            return super.matches(transformedData);
        }
    }

}
