package app.network.http;

import app.base.core.common.util.ssl.SslVerifyType;
import app.resources2.property.UrlProperty;
import com.mirovel.android.core.configuration.model.ConnectionUrl;

/**
 * The trade server of the current URL mode: its connection URL and how its certificate is checked.
 * Trading is enabled only when a trade connection URL is configured.
 */
public final class TradeServer {
    private final String url;

    private final SslVerifyType sslVerifyType;

    public TradeServer(String url, SslVerifyType sslVerifyType) {
        this.url = url == null ? "" : url;
        this.sslVerifyType = sslVerifyType;
    }

    /** The trade server of [settings] (their connection URL of the URL mode and SSL check). */
    public static TradeServer of(UrlProperty settings) {
        ConnectionUrl connection = settings.getConnectionUrl();
        return new TradeServer(connection == null ? "" : connection.getUrl(), settings.getSslVerifyType());
    }

    public String getUrl() {
        return url;
    }

    /** The server's address as it is stored (the connection URL), for {@link SymbolDetailTab#fromValue}. */
    public String getTab() {
        return url;
    }

    public SslVerifyType getSslVerifyType() {
        return sslVerifyType;
    }

    /** True when a trade connection URL is configured, so trade requests need a logged-in trade user. */
    public boolean isTradeEnabled() {
        return !url.isEmpty();
    }
}
