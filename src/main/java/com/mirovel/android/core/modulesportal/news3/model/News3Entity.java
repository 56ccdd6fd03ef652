package com.mirovel.android.core.modulesportal.news3.model;

import com.mirovel.android.core.configuration.model.Symbol;

import java.util.ArrayList;
import java.util.List;

/**
 * One news item of the news service, filled by {@link News3ListManager#parseEntity}: id, source
 * and source reference, header, summary, content URL, publish time (unix millis and formatted),
 * the related symbols, tags, attachments, the picture URL and the cookie the content is read with.
 */
public class News3Entity {
    String id = "";
    String source = "";
    String sourceReference = "";
    String title = "";
    String summary = "";
    String contentUrl = "";
    long dateUnix;
    String date = "";
    String cookie = "";
    List<Symbol> relatedSymbols = new ArrayList<>();
    List<String> relatedSymbolCodes = new ArrayList<>();
    List<String> tags = new ArrayList<>();
    List<String> attachments = new ArrayList<>();
    String imageURL = "";

    public String getId() {
        return id;
    }

    public String getSource() {
        return source;
    }

    public String getSourceReference() {
        return sourceReference;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public long getDateUnix() {
        return dateUnix;
    }

    /**
     * The publish time in the given pattern, e.g. "DD.MM.YYYY - hh:mm:ss".
     */
    public String getDateFormatted(String pattern) {
        return app.resources2.common.date.FDate.createFromUnix(dateUnix).format(pattern);
    }

    public String getDate() {
        return date;
    }

    public String getCookie() {
        return cookie;
    }

    public List<Symbol> getRelatedSymbols() {
        return relatedSymbols;
    }

    public List<String> getRelatedSymbolCodes() {
        return relatedSymbolCodes;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    public String getImageURL() {
        return imageURL;
    }
}
