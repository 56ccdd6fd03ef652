package com.vendor.android.core.modulesportal.symbolbroker.helper;

import app.modules.symbolsignals.model.BrokerResponse;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;

import com.vendor.android.core.modulesportal.symbolbroker.model.SymbolBrokerDataResponseList;
import com.vendor.android.core.modulesportal.symbolbroker.model.SymbolBrokerDateList;

/**
 * What the broker distribution helper reports: a list request started or was cancelled, a page
 * of the list, the top five, the available dates, and request failures (of the list or the top
 * five / dates request).
 */
public interface SymbolBrokerHelperCallback {

    void onListRequest(NewsEvent requestInfo);

    void onPageRequest(ErrorResponse responseInfo, SymbolBrokerDataResponseList symbolBrokerDataResponseList);

    void onListCleared(NewsEvent requestInfo);

    void onSymbolRequest(ErrorResponse responseInfo);

    void onSymbolCleared(ErrorResponse responseInfo);

    void onSectionRequest(ErrorResponse responseInfo, BrokerResponse symbolBrokerDataResponseTop5);

    void onFilterRequest(ErrorResponse responseInfo, SymbolBrokerDateList symbolBrokerDateList);
}
