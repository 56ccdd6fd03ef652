/*
 * Builds a ReportListRepository by passing the request client, symbol property and session state
 * straight to its constructor. Each call returns a new instance.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import app.resources2.symbol.SymbolProperty
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.modules.research.reportslist.ReportListRepository

class ReportsListModule {

    fun createReportsListPresenter(
        tebRequestHandler: TebRequestClient,
        symbolProperty: SymbolProperty,
        tebUser: SessionState
    ): ReportListRepository {
        return ReportListRepository(tebRequestHandler, symbolProperty, tebUser)
    }
}
