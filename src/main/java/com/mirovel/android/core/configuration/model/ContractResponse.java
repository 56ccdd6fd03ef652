package com.mirovel.android.core.configuration.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The reply of the trade contract list request: the contracts, or an error text.
 */
public class ContractResponse {

    private final List<TradeContract> data;
    private final String error;

    public ContractResponse(List<TradeContract> data, String error) {
        this.data = data == null ? new ArrayList<>() : data;
        this.error = error;
    }

    public List<TradeContract> getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public boolean hasError() {
        return error != null && !error.isEmpty();
    }
}
