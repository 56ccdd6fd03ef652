/*
 * Holds one connection address, turning null into an empty string, and gives the same text back
 * from both getUrl and toString.
 */
package com.mirovel.android.core.configuration.model;

/**
 * The trade connection address of one server environment.
 */
public class ConnectionUrl {

    private final String url;

    public ConnectionUrl(String url) {
        this.url = url == null ? "" : url;
    }

    public static ConnectionUrl create(String url) {
        return new ConnectionUrl(url);
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return url;
    }
}
