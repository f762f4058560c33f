/*
 * Wraps one barcode Template and checks barcode strings against it. The constructor parses the
 * template once: a "prefix" template yields a set of plain prefixes plus a sorted list of numeric
 * ranges, and a "minimalLength" template yields an integer. matches then applies the rule picked
 * by the template name. Any other name is accepted at construction but never matches.
 */
package barcode.descriptor;

import com.mimetec.barcodeprocessor.api.error.ErrorCode;
import com.mimetec.barcodeprocessor.api.exception.BarcodeProcessingException;
import com.mimetec.barcodeprocessor.api.model.processor.Template;
import java.util.ArrayList;
import com.mimetec.barcodeprocessor.util.HashSet;
import com.mimetec.barcodeprocessor.util.ProcessingUtils;
import logging.Logger;
import logging.LoggerFactory;

public class BarcodeTemplateDescriptor {

    private static final Logger LOG = LoggerFactory.getLogger("TemplateDescriptor");

    private HashSet<String> prefixNumbers;
    private ArrayList<RangeDescriptor> rangeList;
    /**
     * Stays -1 unless the template is named minimalLength, so describe shows -1 for prefix
     * templates.
     */
    private int minimalLength = -1;

    protected final Template template;

    public BarcodeTemplateDescriptor(Template template) throws BarcodeProcessingException {
        this.template = template;
        parsePrefixTemplate();
        parseMinimalLength();

    }

    private void parseMinimalLength() throws BarcodeProcessingException {
        if ("minimalLength".equals(template.getName())) {
            try {
                minimalLength = Integer.parseInt(template.getValue());
            } catch (NumberFormatException e) {
                throw new BarcodeProcessingException(ErrorCode.WRONG_TEMPLATE_DEFINITION, "The integer value is required for minimalLength parameter of template section", e);
            }
        }
    }

    private void parsePrefixTemplate() throws BarcodeProcessingException {
        if ("prefix".equals(template.getName())) {
            // A null or negative index, or a null or empty value, rejects the template before any
            // list is built.
            if (template.getIndex() == null || template.getIndex() < 0) {
                throw new BarcodeProcessingException(ErrorCode.WRONG_TEMPLATE_DEFINITION, "Missing index attribute in definition of Barcode template");
            } else if (template.getValue() == null || template.getValue().length() == 0) {
                throw new BarcodeProcessingException(ErrorCode.WRONG_TEMPLATE_DEFINITION, "Missing value attribute in definition of Barcode template");
            }
            prefixNumbers = new HashSet<>();
            rangeList = new ArrayList<>();
            // Entries containing '-' are ranges, all others are plain prefixes
            for (String s : ProcessingUtils.tokenize(template.getValue(), ";,")) {
                // An entry whose parsing throws NumberFormatException is logged and dropped, and
                // the remaining entries still load.
                try {
                    if (s.indexOf('-') != -1) {
                        RangeDescriptor rangeDescriptor = new RangeDescriptor(s);
                        rangeList.add(rangeDescriptor);
                    } else {
                        // Plain prefixes are trimmed; range entries are passed to RangeDescriptor
                        // as tokenized.
                        prefixNumbers.add(s.trim());
                    }
                } catch (NumberFormatException e) {
                    LOG.warn("Barcode template error", e);
                }
            }
            ProcessingUtils.sortList(rangeList);
        }
    }


    protected boolean matches(String value) {
        if ("prefix".equals(template.getName())) {
            try {
                int index = template.getIndex();
                for (String prefix : prefixNumbers) {
                    // The length check keeps substring in bounds; for example, index 2 and prefix
                    // "45" match "1245678", whose characters 2 and 3 are "45".
                    if (value.length() >= index + prefix.length() && prefix.equals(value.substring(index, index + prefix.length()))) {
                        return true;
                    }
                }
                // Ranges are tried only when no plain prefix matched. For each range, as many
                // digits as its maxDigits are parsed from index onward; the first range whose max
                // is at least that number decides the result through contains, and later ranges
                // are not checked.
                for (RangeDescriptor rangeDescriptor : rangeList) {
                    int number = Integer.parseInt(value.substring(index, index + rangeDescriptor.getMaxDigits()));
                    if (number <= rangeDescriptor.getMax()) {
                        return rangeDescriptor.contains(number);
                    }
                }
                return false;
            } catch (Exception e) {
                LOG.error("Barcode template validation error", e);
                return false;
            }
        }
        if ("minimalLength".equals(template.getName())) {
            // A length equal to minimalLength passes; for example, minimalLength 8 accepts
            // "12345678".
            return value.length() >= minimalLength;
        }
        LOG.error("Barcode template validation error - missing correct implementation for this type of template: " + template.getName());
        return false;
    }

    protected String describe() {
        return "templateType=" + template + ", templateNumberSet=" + prefixNumbers + ", templateRangeList=" + rangeList + ", minimalLength=" + minimalLength;
    }

    @Override
    public String toString() {
        return "BarcodeTemplateDescriptor [" + describe() + "]";
    }

}
