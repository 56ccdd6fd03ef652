/*
 * Wraps one DOM element so values can be read by tag name, either around an existing element or
 * around the first element with a given tag in a parsed XML string. Lookups go through
 * getElementsByTagName, so they match descendants at any depth and take the first match in
 * document order. When the wrapped element is null, as it is after parsing finds no element with
 * the root tag, text reads fall back to their default or null, child throws and getList returns
 * null.
 */
package com.mirovel.android.core.utilities.fxml;

import app.resources2.logging.Logger;

import java.io.ByteArrayInputStream;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XmlElement {
    private Element element;

    private XmlElement(Element element) {
        this.element = element;
    }

    /**
     * Parses the string as UTF-8 bytes, refusing DOCTYPE declarations where the parser supports
     * that feature and leaving entity references unexpanded; any failure is logged and rethrown as
     * an FXMLException with no message.
     */
    private XmlElement(String xml, String rootTagName) throws FXMLException {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            try {
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // Not every parser supports this feature
            }
            dbf.setExpandEntityReferences(false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(new InputSource(new ByteArrayInputStream(xml.getBytes("utf-8"))));
            NodeList list = doc.getElementsByTagName(rootTagName);
            // If no element carries the root tag, item(0) is null and the wrapper holds null.
            this.element = (Element) list.item(0);
        } catch (Exception e) {
            Logger.error(e);
            throw new FXMLException();
        }
    }

    public static XmlElement of(Element element) {
        return new XmlElement(element);
    }

    public static XmlElement parse2(String xml, String rootTagName) throws FXMLException {
        return new XmlElement(xml, rootTagName);
    }

    public XmlElement child(String name) throws FXMLException {
        if (element != null) {
            NodeList list = element.getElementsByTagName(name);
            if (list.getLength() > 0 && list.item(0).getNodeType() == Node.ELEMENT_NODE) {
                return XmlElement.of((Element) list.item(0));
            }
        }

        throw new FXMLException("Object cannot be null");
    }

    public boolean hasChild(String name) {
        return element.getElementsByTagName(name).getLength() > 0;
    }

    /**
     * Names come from direct child nodes of every type, so a text node adds a name such as #text,
     * and repeated tags collapse into one entry.
     */
    public Set<String> getChildNames() {
        Set<String> childNames = new HashSet<>();

        for (int i = 0; i < element.getChildNodes().getLength(); i++) {
            Node node = element.getChildNodes().item(i);
            childNames.add(node.getNodeName());
        }

        return childNames;
    }

    public String getText(String name) {
        return readText(name, null, false);
    }

    public String getTextOrDefault(String name, String defaultValue) {
        return readText(name, defaultValue, true);
    }

    public double getDouble(String name) throws FXMLException {
        return readDouble(name, 0, false);
    }

    public double getDouble(String name, double defaultValue) throws FXMLException {
        return readDouble(name, defaultValue, true);
    }

    public ElementList getList(String name, String arrayItemTagName) {
        if (element != null) {
            NodeList list = element.getElementsByTagName(name);
            if (list.getLength() > 0 && list.item(0).getNodeType() == Node.ELEMENT_NODE) {
                return ElementList.of((Element) list.item(0), arrayItemTagName);
            }
        }

        return null;
    }

    /**
     * Returns the full text content of the first match, including the text of nested elements;
     * useDefaultValue decides whether a miss yields the default or null.
     */
    private String readText(String name, String defaultValue, boolean useDefaultValue) {
        if (element != null) {
            NodeList list = element.getElementsByTagName(name);
            if (list.getLength() > 0) {
                return list.item(0).getTextContent();
            }
        }

        return useDefaultValue ? defaultValue : null;
    }


    /**
     * The default is passed down as text, so a missing tag with default 2.5 reads "2.5" and parses
     * back to 2.5; without a default a missing tag gives null, and its parse failure becomes an
     * FXMLException.
     */
    private double readDouble(String name, double defaultValue, boolean useDefaultValue) throws FXMLException {
        String value = readText(name, String.valueOf(defaultValue), useDefaultValue);
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e) {
            // A value that is present but unparsable, such as "abc", returns the default when one
            // was given.
            if (useDefaultValue)
                return defaultValue;
            else
                throw new FXMLException(value + " is not a double");
        }
    }

}
