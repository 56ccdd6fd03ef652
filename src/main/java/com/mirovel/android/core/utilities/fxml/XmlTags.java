/*
 * Builds simple XML element strings, turning angle brackets in the tag name into spaces and
 * trimming, so "<item>" becomes item; null content yields an empty string and leaves the element
 * out.
 */
package com.mirovel.android.core.utilities.fxml;

public class XmlTags {
    public static String tag(String tagName, Object content) {
        if (content == null) return "";
        String name = tagName.replace('<', ' ').replace('>', ' ').trim();
        return "<" + name + ">" + content + "</" + name + ">";

    }

    public static String tagWithAttribute(String tagName, Object content, String attributeName, Object attributeValue) {
        if (content == null) return "";
        String name = tagName.replace('<', ' ').replace('>', ' ').trim();
        return "<" + name + " " + attributeName + "=\"" + attributeValue + "\">" + content + "</" + name + ">";
    }
}
