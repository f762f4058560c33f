/*
 * Parses an XML string into a DOM on each call and returns the text of the first element with the
 * given tag name. findElement wraps parse failures in XmlParsingException and decides what a
 * missing element means. getElementText then reads that element's first child node. The optional
 * flag turns both kinds of absence into a null result instead of an exception.
 */
package ch.datatrans.payment;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Static methods that read the text of the first element with a given tag name from an XML string. Element value is
 * assumed to be of {@link String} type.
 */
class XmlTagReader {

    /**
     * Only the first child's node value is returned, so for <a>x<b/>y</a> the result is "x"; if
     * the first child is an element, getNodeValue gives null. A missing element, or one with no
     * children, yields null when optional is true and flowFlag is zero; otherwise it throws
     * XmlParsingException.
     */
    static String getElementText(String xmlText, String tagName, boolean optional) throws IllegalArgumentException,
                    XmlParsingException {
        String text;
        final Node node = findElement(xmlText, tagName, optional);
        if (node == null) {
            text = null;
        }
        else {
            final Node textNode = node.getFirstChild();
            if (textNode == null) {
                if (!optional || PaymentMethodType.flowFlag != 0) {
                    throw new XmlParsingException(MSG[0]);
                }
                else {
                    text = null;
                }
            }
            else {
                text = textNode.getNodeValue();
            }
        }
        return text;
    }

    private static NodeList parseElements(final String xmlText, final String tagName) throws ParserConfigurationException,
                    SAXException, IOException {
        final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // The entity features are set before the builder is created. A parser that rejects them
        // throws ParserConfigurationException, which is ignored, so parsing still goes ahead.
        try {
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        }
        catch (final ParserConfigurationException e) {
            // feature not supported by this parser
        }
        final DocumentBuilder db = dbf.newDocumentBuilder();
        final InputSource inputSource = new InputSource();
        final StringReader reader = new StringReader(xmlText);
        inputSource.setCharacterStream(reader);
        final Document document = db.parse(inputSource);
        // Matching is by tag name across the whole document, in document order.
        return document.getElementsByTagName(tagName);
    }

    private static Node findElement(final String xmlText, final String tagName, final boolean optional) {
        Node node;
        NodeList elements;
        try {
            elements = parseElements(xmlText, tagName);
        }
        catch (final SAXException e) {
            throw new XmlParsingException(MSG[3], e);
        }
        catch (final Exception e) {
            throw new XmlParsingException(MSG[2], e);
        }
        final int l = elements.getLength();
        // Zero matches gives null when optional and an exception otherwise; when there are several
        // matches, only item 0 is used.
        if (l == 0 && optional) {
            node = null;
        }
        else if (l == 0) {
            throw new XmlParsingException(MSG[1]);
        }
        else {
            node = elements.item(0);
        }
        return node;
    }

    private static final String MSG[];

    // decodes the message strings
    static {
        // Each character is XORed with a key chosen by its index modulo 5, where indices 2 and 3
        // share one key, and the result is interned.
        final String[] encoded = { "", "", "", "" };
        final String[] msg = new String[encoded.length];
        for (int j = 0; j < encoded.length; j++) {
            final char ac[] = encoded[j].toCharArray();
            int l = 0;
            do {
                int i1 = ac[l];
                switch (l % 5) {
                case 0:
                    i1 ^= 0x26;
                    break;
                case 1:
                    i1 ^= 0x3d;
                    break;
                case 2:
                case 3:
                    i1 ^= 0x4d;
                    break;
                default:
                    i1 ^= 0x46;
                    break;
                }
                ac[l] = (char) i1;
                l++;
            } while (l < ac.length);
            msg[j] = (new String(ac)).intern();
        }
        MSG = msg;
    }
}
