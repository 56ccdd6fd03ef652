package com.mirovel.android.core.modulestrade.model.data;

import com.mirovel.android.core.modulestrade.model.MarketType;
import com.mirovel.android.core.modulestrade.model.data.key.RequestKey;

import java.util.Map;

import app.network.http.TradeContext;
import app.resources2.MirovelCore;

/**
 * Builds the body of a keyed trade request from the key, the command, the trade session of the
 * request and its extra values; the trader is the one chosen in the core's session.
 */
public final class RequestPayloadFactory {
    private RequestPayloadFactory() {
    }

    public static RequestPayload create(RequestKey key, String command, TradeContext context, Map<String, String> extras) {
        MarketType marketType = key == null ? MarketType.ALL : key.getMarketType();
        String keyXml = key == null ? "" : key.toXmlString();
        return RequestPayload.create(MirovelCore.getSession().getTraderId(), command,
                context == null ? null : context.getTradeUser(), marketType, keyXml, extras, MirovelCore.user());
    }
}
