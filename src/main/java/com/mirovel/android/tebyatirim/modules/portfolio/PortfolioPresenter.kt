/*
 * Handles portfolio row actions for a PortfolioTabView. One path loads the item's symbol detail
 * through SymbolDetailHelper, bound to the lifecycle owner, and opens the order form only when the
 * detail grants the ALARM permission; otherwise it shows the permission's warning. The other path
 * maps a trade menu type to the matching portfolio trade detail type and asks the view to open
 * that screen. The presenter keeps no state of its own beyond the view and lifecycle owner.
 */
package com.mirovel.android.tebyatirim.modules.portfolio

import androidx.lifecycle.LifecycleOwner
import app.resources2.modules.symboldetail.SymbolDetailCallback
import app.resources2.modules.symboldetail.SymbolDetailHelper
import app.resources2.common.network.model.ErrorResponse
import app.resources2.common.network.model.NewsEvent
import com.mirovel.android.core.configuration.model.ModulePermissionType
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail
import com.mirovel.android.tebyatirim.modules.trademenu.model.TebPortfolioItem
import com.mirovel.android.tebyatirim.modules.trademenu.model.TradeMenuType
import com.mirovel.android.tebyatirim.modules.tradedetail.TradeDetailType
import com.mirovel.android.tebyatirim.uikit.StatusType

class PortfolioPresenter(
    private val viewable: PortfolioTabView,
    private val lifecycleOwner: LifecycleOwner
) {

    fun checkPermissionAndOpen(portfolioItem: TebPortfolioItem) {
        SymbolDetailHelper.create(portfolioItem.symbol, lifecycleOwner, object : SymbolDetailCallback() {
            override fun onSymbolDetailReceived(errorResponse: ErrorResponse?, symbolDetail: SymbolDetail?, isFirst: Boolean) {
                // If the detail or its ALARM permission is null, the chain stops here and the user
                // sees neither a form nor a message.
                symbolDetail?.getPermission(ModulePermissionType.ALARM)?.also { permission ->
                    if (permission.isPermitted) {
                        viewable.openOrderForm(portfolioItem, symbolDetail)
                    } else {
                        viewable.showMessage(permission.warning, StatusType.INFO)
                    }
                }
            }

            // A failure goes through the error handler, so failures and errors both show the same
            // fixed error text and never show the passed response or message.
            override fun onSymbolDetailFailed(errorResponse: ErrorResponse?) {
                onSymbolDetailError(errorResponse, "")
            }

            override fun onSymbolDetailError(errorResponse: ErrorResponse?, message: String?) {
                viewable.showMessage(
                    "Seçili sembolün değerleri okunamadı",
                    StatusType.ERROR
                )
            }

            override fun onNetworkEvent(event: NewsEvent?) {}
        }).start()
    }

    fun openTradeDetail(
        type: TradeMenuType?,
        tebPortfolioItem: TebPortfolioItem
    ) {
        // A null type falls back to STOCK_PORTFOLIO; for example BORROWINGTOOLS maps to
        // SGMK_PORTFOLIO. The when has no else branch, so any new TradeMenuType value needs a
        // branch here before this compiles.
        val detailType = type?.let { tradeMenuType ->
            when (tradeMenuType) {
                TradeMenuType.STOCK -> TradeDetailType.STOCK_PORTFOLIO
                TradeMenuType.VIOP -> TradeDetailType.VIOP_PORTFOLIO
                TradeMenuType.FUND -> TradeDetailType.FUND_PORTFOLIO
                TradeMenuType.BORROWINGTOOLS -> TradeDetailType.SGMK_PORTFOLIO
            }
        } ?: TradeDetailType.STOCK_PORTFOLIO

        viewable.openTradeDetail(
            detailType,
            tebPortfolioItem
        )
    }
}
