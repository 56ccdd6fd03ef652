package com.mirovel.android.core.configuration.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The reply of the trade stock list request: the stocks, or an error text.
 */
public class StockResponse {

    private final List<TradeStock> data;
    private final String error;

    public StockResponse(List<TradeStock> data, String error) {
        this.data = data == null ? new ArrayList<>() : data;
        this.error = error;
    }

    public List<TradeStock> getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public boolean hasError() {
        return error != null && !error.isEmpty();
    }
}
