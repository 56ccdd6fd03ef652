/*
 * Turns streamed order-book depth for a stock or contract into display rows for a DepthView. A
 * lazily created SymbolDepthHelper delivers each update to onDepth, which caches it and builds
 * rows trimmed to the current level count; setLevelCount rebuilds from that cache without waiting
 * for new data. checkDepthPermission reads the stock detail's depth permission first and falls
 * back to the contract's. A not-authorized response or an explicitly denied permission shows the
 * license warning instead of rows.
 */
package com.mirovel.android.tebyatirim.modules.order

import androidx.lifecycle.LifecycleOwner
import app.resources2.MirovelCore
import app.resources2.model.number.FNumber
import app.resources2.model.number.FNumber.FNumberType
import app.resources2.service.request.ResponseStatus
import app.resources2.common.util.AsyncExecutor
import app.data.service.search.source.SearchDataSource
import com.mirovel.android.core.configuration.model.TradeContractDetail
import com.mirovel.android.core.configuration.model.TradeStockDetail
import com.mirovel.android.core.modulesportal.symboldepth.helper.SymbolDepthHelper
import com.mirovel.android.core.modulesportal.symboldepth.helper.SymbolDepthListener
import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthData
import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthLevel
import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthTransaction
import com.mirovel.android.tebyatirim.model.login.DepthItemType
import com.mirovel.android.tebyatirim.model.login.DepthRow
import com.mirovel.android.tebyatirim.model.login.DepthTextRow
import com.mirovel.android.tebyatirim.model.login.SymbolDepthDataItem

class SymbolDepthPresenter(
    private val viewable: DepthView,
    private val lifecycleOwner: LifecycleOwner
) {

    /**
     * Number of depth levels shown, 10 by default; changing it through setLevelCount re-renders
     * the cached depth.
     */
    private var levelCount: Int = 10
    private var stockDetail: TradeStockDetail? = null
    private var contractDetail: TradeContractDetail? = null
    /**
     * Last depth received, kept so setLevelCount can rebuild rows without a new update.
     */
    private var lastSymbolDepth: SymbolDepthData? = null
    /**
     * Built on first access, so the first setStockDetail, setContractDetail, permission update or
     * stopDepth call creates it. It is declared nullable, so every use is a safe call that does
     * nothing when it is null.
     */
    private val helper: SymbolDepthHelper? by lazy {
        SymbolDepthHelper.create(null, lifecycleOwner, object : SymbolDepthListener {
            override fun onDepth(requestResult: ResponseStatus, symbolDepth: SymbolDepthData) {
                if (requestResult == ResponseStatus.NOT_AUTHORIZED) {
                    // The warning is posted through AsyncExecutor, not shown from inside the
                    // callback; lastSymbolDepth keeps its previous value on this path.
                    AsyncExecutor.post(null) {
                        viewable.showWarning(licenseWarning())
                    }
                } else {
                    // Rows are built inside the callback, and only the view update is posted.
                    lastSymbolDepth = symbolDepth
                    val result = buildLevelRows(symbolDepth.symbolDepthLevelItemList, symbolDepth.symbolDepthTransactionList)

                    AsyncExecutor.post(null) {
                        showLevelRows(result)
                    }
                }
            }

            override fun onComplete() {

            }
        }).apply {
            setDataSource(SearchDataSource())
        }
    }

    /**
     * Stores the detail for the permission check and forwards it to the helper.
     */
    fun setStockDetail(symbol: TradeStockDetail) {
        stockDetail = symbol
        helper?.setStockDetail(symbol)
    }

    fun setContractDetail(symbol: TradeContractDetail) {
        contractDetail = symbol
        helper?.setContractDetail(symbol)
    }

    fun applyLevelCount() {
        viewable.setLevelCount(levelCount)
    }

    /**
     * Rebuilds and shows rows from the cached depth at once, calling the view directly rather than
     * through AsyncExecutor; before the first update only the count is stored.
     */
    fun setLevelCount(count: Int) {
        levelCount = count
        lastSymbolDepth?.let {
            val result = buildLevelRows(it.symbolDepthLevelItemList, it.symbolDepthTransactionList)
            showLevelRows(result)
        }
    }

    /**
     * Stops the helper; because it is lazy, this also creates it if nothing used it before.
     */
    fun stopDepth() {
        helper?.stop()
    }

    private fun updateDepthPermission() {
        // The stock permission takes precedence; the contract's is used only when the stock detail
        // or its permission is null.
        val depthPermission = stockDetail?.depthPermission ?: contractDetail?.depthPermission
        helper?.updatePermission(depthPermission)
    }

    fun checkDepthPermission() {
        val depthPermission = stockDetail?.depthPermission ?: contractDetail?.depthPermission

        // "!= false" lets a null permission or a null isPermitted through, so only an explicit
        // false shows the warning. For example, with no detail set the helper gets a null
        // permission.
        if (depthPermission?.isPermitted != false) {
            updateDepthPermission()
        } else {
            viewable.showWarning(licenseWarning())
        }
    }

    private fun licenseWarning(): String {
        // The text comes from the portal labels under the depth_license_warning key.
        return MirovelCore.portal().labels.getLabel("depth_license_warning")
    }

    private fun showLevelRows(result: Pair<Int, List<SymbolDepthDataItem>>) {
        // result.first is the level count before trimming: more than one level gives the
        // more-levels state, one or zero gives the fewer-levels state.
        if (result.first > 1) {
            viewable.showMoreLevels()
        } else {
            viewable.showFewerLevels()
        }

        viewable.setRows(result.second)
    }

    private fun buyPercent(level: SymbolDepthLevel, total: Double): Double {
        // This level's share of the shown buy total. Amounts are parsed in the TR number format. A
        // zero total gives 0.
        if (total == 0.0) return 0.0
        return FNumber.of(level.amountBuy, FNumberType.TR).value / total * 100
    }

    /**
     * Same as buyPercent for the sell side, using amountSell.
     */
    private fun sellPercent(level: SymbolDepthLevel, total: Double): Double {
        if (total == 0.0) return 0.0
        return FNumber.of(level.amountSell, FNumberType.TR).value / total * 100
    }

    // Returns the total level count together with the rows for the shown levels and at most five transactions.
    private fun buildLevelRows(
        levels: List<SymbolDepthLevel>,
        transactions: List<SymbolDepthTransaction>?
    ): Pair<Int, List<SymbolDepthDataItem>> {
        // Keeps only the first levelCount levels, or the whole list when it is shorter. For
        // example, 25 levels with a count of 10 keeps levels 0 to 9.
        val filtered = if (levels.size >= this.levelCount) {
            levels.subList(0, levelCount)
        } else {
            levels
        }
        // total1 sums buy amounts and total2 sums sell amounts over the shown levels only, so the
        // percentages are relative to what is displayed.
        var total1 = 0.0
        var total2 = 0.0

        (filtered).forEach {
            total1 += FNumber.of(it.amountBuy, FNumberType.TR).value
            total2 += FNumber.of(it.amountSell, FNumberType.TR).value
        }

        val rows = ArrayList<SymbolDepthDataItem>()

        // These are running sums, so each level row carries the cumulative share up to and
        // including that level. For example, buy amounts 30, 50 and 20 give 30, 80 and about 100;
        // a zero total keeps adding 0.
        var percentage1: Double = 0.0
        var percentage2: Double = 0.0

        // The level header row goes in before the first level, so an empty level list adds no
        // header.
        filtered.forEachIndexed { index, symbolDepthLevel ->
            if (index == 0) {
                rows.add(
                    SymbolDepthDataItem(
                        level = null, percentageBuy = null, percentageSell = null, transaction = null, header5 = null,
                        header4 = DepthRow(
                            "Emir",
                            "Adet",
                            "Alış",
                            "Satış",
                            "Adet",
                            "Emir"
                        ), type = DepthItemType.HEADER_LEVEL
                    )
                )
            }
            percentage1 += buyPercent(symbolDepthLevel, total1)
            percentage2 += sellPercent(symbolDepthLevel, total2)

            rows.add(
                SymbolDepthDataItem(
                    symbolDepthLevel,
                    percentage1, percentage2, null, null, null,
                    type = DepthItemType.LEVEL
                )
            )
        }

        // Only the first five transactions are kept; a null list adds neither a header nor any
        // rows.
        val filteredTransactions = if ((transactions?.size ?: 0) > 5) {
            transactions?.subList(0, 5)
        } else {
            transactions
        }

        filteredTransactions?.forEachIndexed { index, symbolDepthTransaction ->
            if (index == 0) {
                // The transaction header is added only when at least one transaction follows it.
                rows.add(
                    SymbolDepthDataItem(
                        level = null, percentageBuy = null, percentageSell = null, transaction = null, header4 = null,
                        header5 =
                        DepthTextRow(
                            "Saat",
                            "Fiyat",
                            "Adet",
                            "Alıcı",
                            "Satıcı"
                        ), type = DepthItemType.HEADER_TRANSACTION
                    )
                )
            }

            rows.add(
                SymbolDepthDataItem(
                    null, null, null,
                    transaction = symbolDepthTransaction, header4 = null, header5 = null,
                    type = DepthItemType.TRANSACTION
                )
            )
        }

        return Pair(levels.size, rows)
    }

}
