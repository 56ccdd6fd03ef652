package com.mirovel.android.core.configuration.model;

import org.json.JSONObject;

/**
 * A derivatives (VIOP) contract of the trade symbol list (futures and options).
 */
public class TradeContract extends TradeSymbol {

    public static final TradeContract EMPTY = new TradeContract();

    public TradeContract() {
    }

    public static TradeContract createFromJSON(JSONObject json) {
        TradeContract contract = new TradeContract();
        contract.fill(json);
        return contract;
    }

    public static boolean isEmpty(TradeContract contract) {
        return contract == null || contract.isEmpty();
    }
}
