/*
 * Builds a new ReportListRepository on every call, passing the request client, SymbolProperty and
 * SessionState to its constructor in that order, despite the createPresenter name.
 */
package com.mirovel.android.tebyatirim.modules.research.reportslist

import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.TebRequestClient
import app.resources2.symbol.SymbolProperty

class ReportsListPresenterFactory {
    fun createPresenter(
            tebRequestHandler: TebRequestClient,
            symbolProperty: SymbolProperty,
            tebUser: SessionState
    ): ReportListRepository {
        return ReportListRepository(
                tebRequestHandler,
                symbolProperty,
                tebUser
        )
    }
}
