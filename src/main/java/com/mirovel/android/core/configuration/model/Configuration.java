package com.mirovel.android.core.configuration.model;

/**
 * The portal configuration of the running session. The cookie is the one the portal's
 * configuration reply gave; the news and market data requests send it along.
 */
public class Configuration {

    private static volatile String cookie = "";

    private final String version;

    public Configuration(String version) {
        this.version = version == null ? "" : version;
    }

    public String getVersion() {
        return version;
    }

    public static String getCookie() {
        return cookie;
    }

    public static void setCookie(String value) {
        cookie = value == null ? "" : value;
    }
}
