package app.network.http;

/**
 * The address a request of the network layer goes to: a whole URL, without its query (the
 * request's parameters are added to it when it is sent).
 */
public final class SymbolDetailTab {
    private final String url;

    private SymbolDetailTab(String url) {
        this.url = url == null ? "" : url;
    }

    /** The endpoint at [url]. */
    public static SymbolDetailTab of(String url) {
        return new SymbolDetailTab(url);
    }

    /** The endpoint a stored setting names (its value is the URL); null or "" gives an empty one. */
    public static SymbolDetailTab fromValue(String value) {
        return new SymbolDetailTab(value);
    }

    public String getUrl() {
        return url;
    }

    public boolean isEmpty() {
        return url.isEmpty();
    }

    @Override
    public String toString() {
        return url;
    }
}
