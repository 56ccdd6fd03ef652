/*
 * Wraps a request URL string and treats null as empty. of(url) and fromUrl keep the text as given,
 * while of(base, path) and builder first join the two parts with a single slash. The builder then
 * appends URL-encoded query parameters in call order.
 */
package app.resources2.common.network;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** The URL of a portal request. */
public final class RequestUrl {
    private final String url;

    private RequestUrl(String url) {
        this.url = url == null ? "" : url;
    }

    public static RequestUrl of(String url) {
        return new RequestUrl(url);
    }

    /** [base] and [path] joined with exactly one "/" between them. */
    public static RequestUrl of(String base, String path) {
        return new RequestUrl(join(base, path));
    }

    public static RequestUrl fromUrl(String url) {
        return new RequestUrl(url);
    }

    public static Builder builder(String base, String path) {
        return new Builder(join(base, path));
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

    private static String join(String base, String path) {
        String b = base == null ? "" : base;
        String p = path == null ? "" : path;
        // When one part is empty the other is returned unchanged. Otherwise, for example, "a/" and
        // "/b" give "a/b", and "a" and "b" give "a/b".
        if (b.isEmpty()) return p;
        if (p.isEmpty()) return b;
        if (b.endsWith("/") && p.startsWith("/")) return b + p.substring(1);
        if (b.endsWith("/") || p.startsWith("/")) return b + p;
        return b + "/" + p;
    }

    /** Adds URL-encoded query parameters in the order given. */
    public static final class Builder {
        private final StringBuilder url;
        private boolean hasQuery;

        private Builder(String url) {
            this.url = new StringBuilder(url);
            // A base that already has a query makes the first added parameter start with '&'
            // rather than '?'.
            this.hasQuery = url.contains("?");
        }

        public Builder addParameter(String name, String value) {
            // URLEncoder uses form encoding, so "a b" becomes "a+b". A null value gives "name=".
            url.append(hasQuery ? '&' : '?').append(encode(name)).append('=').append(encode(value == null ? "" : value));
            hasQuery = true;
            return this;
        }

        public RequestUrl build() {
            return new RequestUrl(url.toString());
        }

        private static String encode(String text) {
            try {
                return URLEncoder.encode(text, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this is not reached in practice.
                throw new IllegalStateException(e);
            }
        }
    }
}
