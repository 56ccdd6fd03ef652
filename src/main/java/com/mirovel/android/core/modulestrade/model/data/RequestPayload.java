package com.mirovel.android.core.modulestrade.model.data;

import com.mirovel.android.core.configuration.trademodel.TradeUser;
import com.mirovel.android.core.configuration.trademodel.TradeUserNotLoginException;
import com.mirovel.android.core.configuration.trademodel.TraderNotSetException;
import com.mirovel.android.core.modulestrade.model.MarketType;
import com.mirovel.android.core.utilities.fxml.XmlTags;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import app.resources2.property.UserProperty;
import app.resources2.util.text.SessionChecks;

/**
 * The body of one FXML trade request: {@code <FXTrade>} with the command, the trade user's
 * session tags ({@link TradeUser#toFxmlString}), the key's tags and the extra values, one tag each.
 */
public class RequestPayload {

    private final String traderId;
    private final String command;
    private final TradeUser tradeUser;
    private final MarketType marketType;
    private final String keyXml;
    private final Map<String, String> extras;
    private final UserProperty userProperty;

    protected RequestPayload(String traderId, String command, TradeUser tradeUser, MarketType marketType,
                             String keyXml, Map<String, String> extras, UserProperty userProperty) {
        this.traderId = traderId == null ? "" : traderId;
        this.command = command == null ? "" : command;
        this.tradeUser = tradeUser;
        this.marketType = marketType == null ? MarketType.ALL : marketType;
        this.keyXml = keyXml == null ? "" : keyXml;
        this.extras = extras == null ? new LinkedHashMap<>() : extras;
        this.userProperty = userProperty;
    }

    public static RequestPayload create(String traderId, String command, TradeUser tradeUser, MarketType marketType,
                                        String keyXml, Map<String, String> extras, UserProperty userProperty) {
        return new RequestPayload(traderId, command, tradeUser, marketType, keyXml, extras, userProperty);
    }

    public String getCommand() {
        return command;
    }

    /** The plain XML body. */
    public String toXmlString() {
        StringBuilder sb = new StringBuilder("<FXTrade>");
        sb.append(XmlTags.tag("command", command));
        if (tradeUser != null) {
            sb.append(tradeUser.toFxmlString(marketType, userProperty));
        }
        sb.append(keyXml);
        for (Map.Entry<String, String> extra : extras.entrySet()) {
            sb.append(XmlTags.tag(extra.getKey(), extra.getValue()));
        }
        sb.append("</FXTrade>");
        return sb.toString();
    }

    /**
     * The body as sent: the XML, URL-encoded in UTF-8. A trade request needs a chosen trader; while
     * trading is enabled it also needs the logged-in trade user whose session it carries.
     */
    public String encode(boolean tradeEnabled)
            throws TraderNotSetException, TradeUserNotLoginException, UnsupportedEncodingException {
        if (SessionChecks.isEmpty(traderId)) {
            throw new TraderNotSetException();
        }
        if (tradeEnabled && TradeUser.isNullOrEmpty(tradeUser)) {
            throw new TradeUserNotLoginException();
        }
        return URLEncoder.encode(toXmlString(), "UTF-8");
    }
}
