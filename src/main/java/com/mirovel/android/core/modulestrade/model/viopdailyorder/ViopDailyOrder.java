package com.mirovel.android.core.modulestrade.model.viopdailyorder;

import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrder;
import com.mirovel.android.core.utilities.model.NameValue;

import java.util.List;
import java.util.Map;

/**
 * A derivatives (VIOP) order of the daily order list: besides the common order data, its status
 * text, its time, its detail rows and all its display texts.
 */
public interface ViopDailyOrder extends StockDailyOrder {

    String getStatus();

    String getTime();

    List<NameValue> getDetailList();

    Map<String, String> getDataDisplayMap();
}
