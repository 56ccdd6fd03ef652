/*
 * Holds the elements with one tag name found anywhere under a DOM element and hands them out by
 * index as XmlElement wrappers.
 */
package com.mirovel.android.core.utilities.fxml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ElementList {
    private NodeList nodes;
    private int count;
    private ElementList(Element element, String name) {
        nodes = element.getElementsByTagName(name);
        count = nodes.getLength();
    }

    public static ElementList of(Element element, String name) {
        return new ElementList(element, name);
    }

    public int getCount() {
        return count;
    }

    /**
     * An index at or past the count gives null, as NodeList.item does; only negative indexes
     * throw.
     */
    public XmlElement getItem(int index) {
        if (index < 0) throw new IllegalArgumentException("Index cannot be lower than 0");
        Node node = nodes.item(index);
        if (node != null) {
            return XmlElement.of((Element) node);
        } else return null;
    }

}
