/*
 * Turns a SymbolDetail's groups into a flat list of header and row items and pushes it to the
 * view. load renders the symbol passed in at construction. After start, SymbolDetailHelper
 * callbacks deliver fresh details, which replace the held symbol and trigger a rebuild. The helper
 * is created on the first call to start or stop, with this presenter registered as its callback.
 */
package com.mirovel.android.tebyatirim.modules.symboldetail.factory

import androidx.lifecycle.LifecycleOwner
import app.resources2.common.network.model.ErrorResponse
import app.resources2.common.network.model.NewsEvent
import app.resources2.modules.symboldetail.SymbolDetailCallback
import app.resources2.modules.symboldetail.SymbolDetailHelper
import app.resources2.logging.Logger
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail

class FinancialRatesPresenter(private val viewable: FinancialRatesView,
                              private var symbol: Symbol,
                              private val lifecycleOwner: LifecycleOwner)
    : SymbolDetailCallback() {

    private val symbolDetailHelper by lazy { SymbolDetailHelper.create(symbol, lifecycleOwner, this) }

    fun load() {
        val result = buildItems(symbol)
        viewable.showItems(result)
    }

    fun start() {
        symbolDetailHelper.start()
    }

    fun stop() {
        symbolDetailHelper.stop()
    }

    /**
     * Each group yields one header item (title, subtitle) followed by one row per data entry
     * (name, display value). For example, two groups of 3 and 2 entries give 7 items. The symbol
     * must be a SymbolDetail, or the cast throws.
     */
    private fun buildItems(source: Symbol): List<FinancialRatesItem> {
        val rows = mutableListOf<FinancialRatesItem>()

        val symbolDetail = source as SymbolDetail

        for (symbolDetailData in symbolDetail.symbolDetailDataList) {

            // Section header row with the group's title and subtitle
            if (symbolDetail.symbolDetailDataList.size > 0)
                rows.add(FinancialRatesItem(true, Pair(symbolDetailData.title, symbolDetailData.subTitle)))

            for (symbolDetailDataItem in symbolDetailData.dataAsList) {
                rows.add(FinancialRatesItem(false, Pair(symbolDetailDataItem.name, symbolDetailDataItem.valueDisplay)))
            }
        }

        return rows
    }


    override fun onSymbolDetailFailed(error: ErrorResponse?) {
        Logger.log("FinancialRatePresenter", "onSymbolDataError")
    }

    override fun onNetworkEvent(event: NewsEvent?) {
    }

    override fun onSymbolDetailReceived(error: ErrorResponse?,
                                     symbolDetail: SymbolDetail?,
                                     trigger: Boolean) {

        // A null detail keeps the previous symbol, so the list is rebuilt from the last known
        // data.
        if (symbolDetail != null)
            symbol = symbolDetail

        val result = buildItems(symbol)

        viewable.showItems(result)
    }

    override fun onSymbolDetailError(error: ErrorResponse?, message: String?) {
        Logger.log("FinancialRatePresenter", "onSymbolDataFail")
    }
}
