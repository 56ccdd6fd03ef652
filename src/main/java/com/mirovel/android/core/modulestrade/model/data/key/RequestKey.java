package com.mirovel.android.core.modulestrade.model.data.key;

import com.mirovel.android.core.modulestrade.model.MarketType;

/**
 * The data a keyed trade request asks for (for example an account's portfolio or an order): the
 * market it belongs to, which picks the sub account sent along, and its own request tags.
 */
public interface RequestKey {

    MarketType getMarketType();

    /** The key's own tags of the request body, e.g. {@code <symbol>ABC</symbol>}. */
    String toXmlString();
}
