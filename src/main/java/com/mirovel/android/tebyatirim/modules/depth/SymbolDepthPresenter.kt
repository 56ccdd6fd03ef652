/*
 * Turns depth updates for one symbol into a flat list of heading, level and transaction rows for
 * the depth view. The lazily created helper delivers each update to a listener, which caches it,
 * builds rows with cumulative buy and sell percentages, and posts them to the UI thread. setSymbol
 * and setModulePermission supply the inputs that start uses, and setLevelCount re-renders from the
 * cache without a new request.
 */
package com.mirovel.android.tebyatirim.modules.depth

import androidx.lifecycle.LifecycleOwner
import app.resources2.MirovelCore
import com.mirovel.android.core.modulesportal.symboldepth.helper.SymbolDepthListener
import com.mirovel.android.core.modulesportal.symboldepth.helper.SymbolDepthHelper
import app.resources2.common.util.AsyncExecutor
import app.data.service.search.source.SearchDataSource
import app.resources2.model.number.FNumber
import app.resources2.service.request.ResponseStatus
import com.mirovel.android.core.configuration.model.ModulePermission
import com.mirovel.android.core.configuration.model.ModulePermissionType
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthData
import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthLevel
import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthTransaction
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.model.login.DepthItemType
import com.mirovel.android.tebyatirim.model.login.DepthRow
import com.mirovel.android.tebyatirim.model.login.DepthTextRow
import com.mirovel.android.tebyatirim.model.login.SymbolDepthDataItem

class SymbolDepthPresenter(private val viewable: SymbolDepthContract, private val lifecycleOwner: LifecycleOwner) {
    /**
     * The maximum number of order levels shown, since buildRows cuts the received levels to this
     * count.
     */
    private var levelCount = 10
    /**
     * The last depth data received, kept so that a level-count change can rebuild rows at once.
     */
    private var lastItem: SymbolDepthData? = null

    /**
     * Created on first access, which is the first setSymbol, start or unsubscribe call.
     */
    private val helper: SymbolDepthHelper by lazy {
        SymbolDepthHelper.create(null, lifecycleOwner, object : SymbolDepthListener {
            override fun onDepth(requestResult: ResponseStatus, symbolDepthData: com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthData) {
                // A not-authorized reply stops the spinner and shows the license warning instead
                // of rows, and lastItem keeps its old value.
                if (requestResult == ResponseStatus.NOT_AUTHORIZED) {
                    AsyncExecutor.onUiThread(null, Runnable {
                        viewable.dismissProgress()
                        viewable.showMessage(MirovelCore.portal().messages().get("depth_license_warning"))
                    })
                } else {
                    lastItem = symbolDepthData
                    // Rows are built on the thread that delivers the callback, and only the view
                    // calls are posted to the UI thread.
                    val result = buildRows(symbolDepthData.symbolDepthLevelItemList, symbolDepthData.symbolDepthTransactionList)
                    AsyncExecutor.onUiThread(null, Runnable { updateRows(rows = result) })
                }
            }

            override fun onComplete() {}
        }).apply {
            setDataSource(SearchDataSource())
        }
    }

    private var symbol: Symbol? = null

    private var modulePermission: ModulePermission? = null

    fun start() {
        // Uses the permission set from outside first, or else the portal's DEPTH entry, treating
        // ModulePermission.EMPTY as absent. With no permission at all the data still loads, and
        // only an explicit non-permitted one shows the warning.
        val p = modulePermission
        val permission = p ?: MirovelCore.portal().modulePermissions()[ModulePermissionType.DEPTH]?.takeUnless { ModulePermission.EMPTY == it }

        permission?.let {
            if (it.isPermitted) {
                subscribe()
            } else {
                viewable.showMessage(MirovelCore.portal().messages().get("depth_license_warning"))
            }
        } ?: subscribe()
    }

    private fun subscribe() {
        viewable.showProgress()
        // Passes the stored modulePermission, which stays null when start took the portal entry.
        helper.load(modulePermission)
    }

    fun unsubscribe() = helper.unsubscribe()

    fun applyLevelCount() {
        viewable.setLevelCount(levelCount = levelCount)
    }

    fun setSymbol(symbol: Symbol) {
        this.symbol = symbol
        helper.symbol = symbol
    }

    fun setModulePermission(modulePermission: ModulePermission) {
        this.modulePermission = modulePermission
    }

    /**
     * Rebuilds rows from the cache when there is one, and otherwise the new count applies to the
     * next update. The view learns the count only through applyLevelCount.
     */
    fun setLevelCount(count: Int) {
        this.levelCount = count
        if (lastItem != null) {
            updateRows(buildRows(lastItem!!.symbolDepthLevelItemList, lastItem!!.symbolDepthTransactionList))
        }
    }

    fun onOrderSelected(item: SymbolDepthDataItem, buySellType: BuySellType, price: String) {
        // Does nothing until a symbol has been set.
        symbol?.let {
            viewable.showOrderDialog(item, buySellType, it, price)
        }
    }

    private fun updateRows(rows: Pair<Int, List<SymbolDepthDataItem>>) {
        // The count is the number of levels received before trimming, so 25 levels shown as 10
        // picks multi-level, and a single level picks single-level.
        if (rows.first > 1) {
            viewable.showMultiLevel()
        } else {
            viewable.showSingleLevel()
        }
        viewable.showRows(rows.second)
        viewable.dismissProgress()
    }

    private fun buildRows(levels: List<SymbolDepthLevel>, transactions: List<SymbolDepthTransaction>?): Pair<Int, List<SymbolDepthDataItem>> {
        val levelCount = levels.size
        // For example, with 25 levels and levelCount 10 the first 10 are kept, while 6 levels are
        // kept whole.
        val myLevels = if (levelCount >= this.levelCount) levels.subList(0, this.levelCount) else levels

        // toplam emir sayilari, cunku % hesaplamak lazim
        var totalBuy = 0.0
        var totalSell = 0.0
        // The totals cover only the kept levels, so the percentages reach 100 within what is
        // shown.
        for (depthLevel in myLevels) {
            totalBuy += FNumber.of(depthLevel.amountBuy, FNumber.FNumberType.TR).doubleValue()
            totalSell += FNumber.of(depthLevel.amountSell, FNumber.FNumberType.TR).doubleValue()
        }

        var cumulativeBuy = 0.0
        var cumulativeSell = 0.0
        val rows = mutableListOf<SymbolDepthDataItem>()

        // emir basamakli goruntuleme
        for ((i, level) in myLevels.withIndex()) {
            // basliklar
            if (i == 0) {
                // The heading row is added only when at least one level exists, and always before
                // the first level row.
                rows.add(SymbolDepthDataItem(null, null, null, null, DepthRow("Emir", "Adet", "Alış", "Satış", "Adet", "Emir"), null, DepthItemType.HEADER_LEVEL))
            }

            level.let {
                // Each row stores running totals: buy amounts 30, 50 and 20 give 30, 80 and 100
                // percent.
                cumulativeBuy += calcBuyRatio(it, totalBuy)
                cumulativeSell += calcSellRatio(it, totalSell)

                rows.add(SymbolDepthDataItem(it, cumulativeBuy, cumulativeSell, null, null, null, DepthItemType.LEVEL))
            }
        }

        // islemler basamakli goruntuleme
        transactions?.let { transactionList ->
            for ((i, transaction) in transactionList.withIndex()) {
                // basliklar
                if (i == 0) {
                    // levelCount does not limit transactions, and a null or empty list adds
                    // neither a heading nor rows.
                    rows.add(SymbolDepthDataItem(null, null, null, null, null, DepthTextRow("Saat", "Fiyat", "Adet", "Alıcı", "Satıcı"), DepthItemType.HEADER_TRANSACTION))
                }

                rows.add(SymbolDepthDataItem(null, null, null, transaction, null, null, DepthItemType.TRANSACTION))
            }
        }
        return levelCount to rows
    }

    private fun calcBuyRatio(depthLevel: SymbolDepthLevel, totalBuy: Double): Double {
        // An all-zero side returns 0, which avoids dividing by zero and getting infinite or NaN
        // percentages.
        if (totalBuy == 0.0) return 0.0
        return FNumber.of(depthLevel.amountBuy, FNumber.FNumberType.TR).doubleValue() / totalBuy * 100
    }

    private fun calcSellRatio(depthLevel: SymbolDepthLevel, totalSell: Double): Double {
        // Works like calcBuyRatio on the sell amounts, with the same zero guard.
        if (totalSell == 0.0) return 0.0
        return FNumber.of(depthLevel.amountSell, FNumber.FNumberType.TR).doubleValue() / totalSell * 100
    }
}
