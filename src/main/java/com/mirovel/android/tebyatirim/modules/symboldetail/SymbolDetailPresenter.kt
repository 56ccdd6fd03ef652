/*
 * Drives a symbol detail screen by wrapping a SymbolDetailHelper and turning its callbacks into
 * calls on SymbolDetailActivityView. The helper is built from either the Symbol object or the code
 * string, and it gets this presenter as its callback. Starting and stopping the stream go straight
 * to the helper. A detail flagged isFirst runs bindSymbolDetail, which rebuilds the header, the
 * permission-driven views and the tab list. Every received detail refreshes the price line, and a
 * non-null one is stored in currentSymbolDetail. Errors with code 3 go to showServiceError.
 */
package com.mirovel.android.tebyatirim.modules.symboldetail

import androidx.lifecycle.LifecycleOwner
import app.resources2.MirovelCore
import app.resources2.modules.symboldetail.SymbolDetailCallback
import app.resources2.modules.symboldetail.SymbolDetailHelper
import app.resources2.common.network.model.ErrorResponse
import app.resources2.common.network.model.NewsEvent
import app.resources2.type.MessageType
import app.resources2.property.UserProperty
import com.mirovel.android.core.configuration.model.ModulePermissionType
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail
import com.mirovel.android.tebyatirim.exceptions.CommonException
import com.mirovel.android.tebyatirim.uikit.StatusType

class SymbolDetailPresenter (
        private val viewable: SymbolDetailActivityView,
        private val symbol: Symbol?,
        private val symbolCode: String?,
        userProperty: UserProperty,
        private val lifecycleOwner: LifecycleOwner
) : SymbolDetailCallback() {

    /**
     * The helper is created on first access, by whichever method gets there first. A non-null
     * symbol wins over symbolCode, and when both are null an empty code string is passed.
     */
    private val symbolDetailHelper: SymbolDetailHelper by lazy {
        if (symbol != null) {
            SymbolDetailHelper.create(symbol, lifecycleOwner, this)
        } else {
            SymbolDetailHelper.create(symbolCode ?: "", lifecycleOwner, this)
        }
    }

    /**
     * Set only when onSymbolDetailReceived gets a non-null detail; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentSymbolDetail : SymbolDetail
        private set


    /**
     * The header is drawn from the helper before the null check below, so the helper already
     * exists even when the method returns early.
     */
    fun showSymbolHeader() {
        viewable.showAlert(symbolDetailHelper.getSymbol().displayCode, symbolDetailHelper.getSymbol().serialCode)
        viewable.showWarning(symbolDetailHelper.getSymbol().displayDesc)

        if (symbol == null && symbolCode == null) {
            viewable.showMessage("Lütfen tekrar deneyiniz.", StatusType.ERROR)
            return
        }

        // Both options are turned off only when a symbol or code was supplied; the early return
        // above skips this block.
        symbolDetailHelper.options().run {
            isRealTime = false
            isAutoUpdate = false
        }
    }

    fun startStreaming() {
        symbolDetailHelper.startStreaming()
    }

    fun stopStreaming() {
        symbolDetailHelper.stopStreaming()
    }

    /**
     * Runs only for the first detail of a stream, so the permission checks and tab layout are
     * decided once per start.
     */
    private fun bindSymbolDetail(symbolDetail: SymbolDetail) {

        viewable.showAlert(symbolDetailHelper.getSymbol().displayCode, symbolDetailHelper.getSymbol().serialCode)
        viewable.showWarning(symbolDetailHelper.getSymbol().displayDesc)

        val alarmPerm = symbolDetail.getPermission(ModulePermissionType.ALARM)
        val depthPerm = symbolDetail.getPermission(ModulePermissionType.DEPTH)
        val lanviNoPerm = symbolDetail.getPermission(ModulePermissionType.PRICE_ANALYSIS)
        val technicalPerm = symbolDetail.getPermission(ModulePermissionType.TECHNICAL_ANALYSIS)
        val bilancoPerm = symbolDetail.getPermission(ModulePermissionType.BALANCE_SHEET_AND_INCOME)
        val companyInfoPerm = symbolDetail.getPermission(ModulePermissionType.COMPANY_INFO)
        val akdPerm = symbolDetail.getPermission(ModulePermissionType.AKD)

        // With data permission, VIOP symbols only hide the progress indicator, while all other
        // symbols also load into the view.
        if (symbolDetailHelper.hasDataPermission()) {
            viewable.setSymbol(symbolDetail)
            if (!symbolDetail.isViop) {
                viewable.loadSymbol(symbolDetail)
            } else {
                viewable.hideProgress()
            }
        } else {
            viewable.showRetry()
            viewable.hideProgress()

        }

        if (symbolDetailHelper.hasSymbolDetail()) {
            if (symbolDetailHelper.isRealtimeAllowed) {
                viewable.refreshData()
            } else {
                viewable.hideError()
            }
        } else {
            viewable.clearData()
        }

        if (alarmPerm.isShow) {
            viewable.updateTitle()
        } else {
            viewable.hideAlert()
        }

        if (technicalPerm.isShow) {
            viewable.resetView()
        } else {
            viewable.showContent()
        }


        // Tabs are appended in a fixed order that the view receives unchanged. Example: if only
        // depth is shown and news is disabled, the list is [DEPTH, FINANCIAL_RATES, RESEARCH].
        val sectionList = mutableListOf<SymbolDetailTab>()

        if (depthPerm.isShow) {
            sectionList.add(SymbolDetailTab.DEPTH)
        }

        if (akdPerm.isShow) {
            viewable.updatePermissions(symbolDetailHelper.getSymbol(), akdPerm)
        } else {
            viewable.showNoData()
        }

        if (lanviNoPerm.isShow) {
            sectionList.add(SymbolDetailTab.PRICE_ANALYSIS)
        }

        sectionList.add(SymbolDetailTab.FINANCIAL_RATES)
        sectionList.add(SymbolDetailTab.RESEARCH)

        if (symbolDetailHelper.isNewsEnabled) {
            sectionList.add(SymbolDetailTab.NEWS)
        }

        if (bilancoPerm.isShow) {
            sectionList.add(SymbolDetailTab.FINANCIAL_STATEMENTS)
        }

        if (companyInfoPerm.isShow) {
            sectionList.add(SymbolDetailTab.COMPANY_PROFILE)
        }

        if (!sectionList.isEmpty()) {
            viewable.showModules(sectionList, symbolDetail, lanviNoPerm, depthPerm, companyInfoPerm, akdPerm)
        } else {
            viewable.showError()
        }
        // The snackbar text is empty unless formatSumValue matches its group and serial condition.
        viewable.showSnackbar(formatSumValue(symbolDetail))

    }

    /**
     * With a code string the content is hidden; otherwise the progress indicator is shown.
     */
    fun reloadContent() {

        if (symbolCode != null) {
            viewable.hideContent()
        } else {
            viewable.showProgress()
        }

    }

    /**
     * Only a symbol with groupId "000" and serialCode "E" gets text; every other symbol gets an
     * empty string. The sum value v becomes the message key "sum_v". If the key comes back
     * unchanged (no translation), the result is "(v)"; otherwise it is the translation in
     * parentheses.
     */
    private fun formatSumValue(symbolDetail: SymbolDetail): String {
        var formattedValue = ""

        if (symbolDetail.groupId == "000" && symbolDetail.serialCode == "E") {

            var code = "sum_" + symbolDetail.getValue("sum")

            // Falls back to the raw sum value when the store has no translation for the key
            val translatedSumValue = MirovelCore.portal().messages().get(code).ifEmpty { code }
            val dailySumValue = if (code == translatedSumValue) symbolDetail.getValue("sum") else translatedSumValue
            formattedValue = "($dailySumValue)"

        }
        return formattedValue
    }

    fun isRealtime() : Boolean {
        return symbolDetailHelper.isRealtimeAllowed
    }

    override fun onSymbolDetailReceived(error: ErrorResponse?, symbolDetail: SymbolDetail?, isFirst: Boolean) {

        // The first detail after a start rebinds the whole view; later ones refresh just the price
        // line below.
        if (isFirst && symbolDetail != null) {
            bindSymbolDetail(symbolDetail)
        }

        // A null detail still updates the line, using "-" placeholders and a NEUTRAL direction.
        // Example: percentage "1,25" and difference "0,40" give "%1,25 (0,40)".
        val lastPrice = symbolDetail?.lastPrice ?: "-"
        viewable.showMessage(lastPrice)

        val dailyChangeDirection = symbolDetail?.dailyChangeDirection ?: MessageType.NEUTRAL
        val message = "%" + (symbolDetail?.percentageDailyDifference ?: "-") + " (" + (symbolDetail?.dailyDifference ?: "-") + ")"
        viewable.showResult(dailyChangeDirection, message)

        if (symbolDetail != null) {
            viewable.showSymbolDetail(symbolDetail)
            currentSymbolDetail = symbolDetail
        }
        // Called even when the detail is null, so loading always ends.
        viewable.finishLoading()
    }

    /**
     * Any error code other than 3 is ignored. A null error shows the message, or an empty string,
     * as an ERROR status.
     */
    override fun onSymbolDetailError(error: ErrorResponse?, message: String?) {
        if (error != null) {
            when (error.code) {
                3 -> viewable.showServiceError(error.status)
                else -> {
                }
            }
        } else {
            viewable.showMessage(message ?: "", StatusType.ERROR)
        }
    }

    /**
     * Same code-3 handling as onSymbolDetailError, but a null error goes to handleError with an
     * empty CommonException.
     */
    override fun onSymbolDetailFailed(error: ErrorResponse?) {
        if (error != null) {
            when (error.code) {
                3 -> viewable.showServiceError(error.status)
                else -> {
                }
            }
        } else {
            viewable.handleError(CommonException(""))
        }
    }

    /**
     * News events are ignored by this presenter.
     */
    override fun onNetworkEvent(newsEvent: NewsEvent?) {}
}
