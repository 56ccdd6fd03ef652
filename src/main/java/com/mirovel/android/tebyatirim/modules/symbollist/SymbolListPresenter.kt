/*
 * Drives a symbol list screen that shows either one market's symbols or one watch list, depending
 * on which of `symbolFilter` and `watchListId` the constructor receives. The `init` block creates
 * a `MarketPresenter` or a `WatchListHelper` with this presenter as the listener. Those helpers
 * call back into the `MarketView` and `WatchListContract` overrides, and these forward items,
 * column groups and messages to `SymbolListView`. Loading waits on the boolean preference
 * `IS_CHECK_STATUS_REQUEST_SUCCESS`: `refreshWhenReady` loads at once when it is set, and
 * otherwise schedules `statusPoller`. The LIST or GRID display mode is stored in `AppSettings` and
 * mirrored to a lazily created `MultiChartHelper`.
 */
package com.mirovel.android.tebyatirim.modules.symbollist

import android.annotation.SuppressLint
import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import app.common.banner.BannerManager
import app.storage.PreferenceStore
import app.storage.isConfigEnabled
import app.ui.helpers.isEmptyOrNullText
import app.resources2.MirovelCore
import app.resources2.common.util.AsyncExecutor
import app.resources2.common.request.RequestManager
import app.resources2.common.network.model.ErrorResponse
import app.resources2.common.network.model.NewsEvent
import app.base.shared.sdk.modules.multichart.MultiChartCallback
import app.base.shared.sdk.modules.multichart.MultiChartHelper
import app.base.shared.sdk.modules.session.status.StatusRequest
import app.base.shared.sdk.modules.session.status.StatusRequestCallback
import app.resources2.modules.symboldetail.SymbolDetailCallback
import app.resources2.modules.symboldetail.SymbolDetailHelper
import e.a.a.a.a0.l.market.MarketPresenter
import e.a.a.a.a0.l.market.MarketView
import app.base.shared.sdk.modules.symbols.watchlist.WatchListContract
import app.base.shared.sdk.modules.symbols.watchlist.WatchListHelper
import app.resources2.property.PortalProperty
import app.resources2.symbol.SymbolProperty
import app.resources2.property.UserProperty
import com.mirovel.android.core.configuration.model.ColumnList
import com.mirovel.android.core.configuration.model.FieldDefinition
import com.mirovel.android.core.configuration.model.Market
import com.mirovel.android.core.configuration.model.ModulePermissionType
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem
import com.mirovel.android.core.modulesportal.symboldetail.model.HistoricalPoint
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail
import com.mirovel.android.tebyatirim.config.AppSettings
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.modules.login.LoginPlatform
import com.mirovel.android.tebyatirim.uikit.StatusType

class SymbolListPresenter internal constructor(
    private val viewable: SymbolListView,
    symbolFilter: Market?,
    watchListId: String?,
    userProperty: UserProperty,
    portalProperty: PortalProperty,
    symbolProperty: SymbolProperty,
    withFilteredResult: Boolean,
    lifecycleOwner: LifecycleOwner,
    persistentData: PreferenceStore,
    requestManager: RequestManager,
    tebUser: SessionState,
    bannerHelper: BannerManager
) : MarketView(), WatchListContract {

    /**
     * At most one of `marketHelper` and `watchListHelper` is non-null. `init` picks the market
     * helper when a market filter is given, even if a watch-list id is also present.
     */
    private val marketHelper: MarketPresenter?
    private val watchListHelper: WatchListHelper?
    private val persistentData: PreferenceStore
    private val watchListId: String?
    private val market: Market?
    private val userProperty: UserProperty
    /**
     * The no-argument `Handler()` binds to the Looper of the thread that constructs the presenter,
     * so `statusPoller` runs on that thread.
     */
    private val handler: Handler = Handler()
    private val requestManager: RequestManager
    private val lifecycleOwner: LifecycleOwner
    private val tebUser: SessionState
    private val bannerHelper: BannerManager
    /**
     * True while any of the three columns shows the field keyed "vol". `showMarketInfo` and
     * `showMessage` use it to choose the license-dependent text.
     */
    private var volumeActive = false
    // whether the volume field was selected in each column before the last change
    private var wasVolumeActiveColumn0 = false
    private var wasVolumeActiveColumn1 = false
    private var wasVolumeActiveColumn2 = false
    /**
     * Runs once per post and never reposts itself. On each `onTick` it edits preferences with
     * `CheckStatusFlagSetter.instance` and then loads through `AsyncExecutor`, using the market
     * helper when a market was given and the watch list otherwise. `onComplete` and `onError` do
     * nothing, so a failed request schedules no retry until `refreshWhenReady` runs again.
     */
    private val statusPoller: Runnable = object : Runnable {
        override fun run() {
            requestManager.execute(StatusRequest.create().apply {
                setCallback(object : StatusRequestCallback {
                    override fun onTick(l: Long) {
                        persistentData.edit(CheckStatusFlagSetter.instance)
                        AsyncExecutor.execute(null, Runnable {
                            if (market != null) {
                                marketHelper?.showInfo()
                            } else {
                                watchListHelper?.load()
                            }
                        })
                    }

                    override fun onComplete() {}
                    override fun onError(errorResponse: ErrorResponse?) {}
                })
            })
        }
    }

    /**
     * Stays LIST until `restoreDisplayMode` or `setDisplayMode` changes it.
     */
    private var displayMode = SymbolDataAdapter.LayoutMode.LIST
    /**
     * Created on first access, which can happen in `resume`, `release`, `showSymbolList` or the
     * symbol add and remove methods. Its `onDetails` callback forwards the historical points to
     * the view.
     */
    private val multiChartHelper by lazy {
        MultiChartHelper.create(object : MultiChartCallback {
            override fun onDetails(map: Map<String, List<HistoricalPoint>>) {
                showSymbolDetails(map)
            }
        })
    }


    /**
     * Fetches one detail snapshot for the item, since auto update and real time are switched off
     * before `start`. The detail is shown only when its ALARM permission is granted; otherwise the
     * permission's warning is shown. A null detail or null permission only dismisses progress.
     */
    fun showAlarmDialog(symbolDataItem: SymbolDataItem) {
        SymbolDetailHelper.create(symbolDataItem, lifecycleOwner, object : SymbolDetailCallback() {

            override fun onSymbolDetailError(errorResponse: ErrorResponse?, str: String?) {
                viewable.dismissProgress()
                // The message falls back from the callback string, to the error's message, to an
                // empty string.
                viewable.showMessage(str ?: errorResponse?.message ?: "", StatusType.ERROR)
            }
            // Progress is shown on the network event, and each of the three result callbacks
            // dismisses it.
            override fun onNetworkEvent(newsEvent: NewsEvent?) {
                viewable.showProgress()
            }

            override fun onSymbolDetailFailed(errorResponse: ErrorResponse?) {
                viewable.dismissProgress()
                viewable.showMessage(errorResponse?.message ?: "", StatusType.ERROR)
            }
            override fun onSymbolDetailReceived(
                error: ErrorResponse?,
                symbolDetail: SymbolDetail?,
                isAuth: Boolean
            ) {
                viewable.dismissProgress()
                val alarmPermission = symbolDetail?.getPermission(ModulePermissionType.ALARM)
                if (alarmPermission != null && symbolDetail != null) {
                    if (alarmPermission.isPermitted) {
                        viewable.showSymbolDetail(symbolDetail)
                    } else {
                        viewable.showMessage(alarmPermission.warning, StatusType.ERROR)
                    }
                }
            }
        }).also { rtsDetailHelper ->
            rtsDetailHelper.options().also {
                it.isAutoUpdate = false
                it.isRealTime = false
            }
            rtsDetailHelper.start()
        }
    }

    /**
     * Reloads whichever helper exists and re-applies GRID to the chart helper when that mode is
     * active. It ends with `refreshWhenReady`, so the data load or the status retry happens after
     * the helpers are reset.
     */
    fun resume() {
        if (marketHelper != null) {
            marketHelper!!.loadSymbols()
        }
        if (watchListHelper != null) {
            watchListHelper!!.tag = "pdd"
        }
        if (watchListHelper != null) {
            watchListHelper!!.tag = "ddi"
        }
        if (watchListHelper != null) {
            watchListHelper!!.refresh()
        }
        // LIST mode needs no chart-helper call here.
        if (displayMode === SymbolDataAdapter.LayoutMode.GRID) {
            multiChartHelper.showGrid()
        }
        refreshWhenReady()
    }

    fun pause() {
        if (watchListHelper != null) {
            watchListHelper!!.stop()
        }
        if (watchListHelper != null) {
            watchListHelper!!.refresh()
        }
    }

    /**
     * Loads the symbols once the status request has succeeded, otherwise retries after a delay
     */
    @SuppressLint("CheckResult")
    private fun refreshWhenReady() {
        // This flag decides between loading now and scheduling `statusPoller`.
        val readyFlag =
            persistentData.getBoolean("IS_CHECK_STATUS_REQUEST_SUCCESS")
        if (readyFlag) {
            if (market != null) {
                marketHelper?.showInfo()
            } else {
                watchListHelper?.load()
            }
        } else {
            // Every call while the flag is unset posts another copy after 5000 ms.
            // `Handler.postDelayed` queues each post separately, and `stopPolling` removes all of
            // them.
            handler.postDelayed(statusPoller, 5000)
        }
    }

    /**
     * Falls back to "LIST" when nothing is stored. The cast requires `userProperty` to be an
     * `AppSettings`, or it throws `ClassCastException`.
     */
    val savedDisplayMode: String
        get() = (userProperty as AppSettings).selectedSymbolAppearance ?: "LIST"

    @SuppressLint("CheckResult")
    fun restoreDisplayMode() {
        viewable.showLoading()
        val displayMode = (userProperty as AppSettings).selectedSymbolAppearance
        if (displayMode != null && displayMode == SymbolDataAdapter.LayoutMode.GRID.name) {
            this.displayMode = SymbolDataAdapter.LayoutMode.GRID
            saveDisplayMode()
            viewable.showEmptyState()
        } else {
            this.displayMode = SymbolDataAdapter.LayoutMode.LIST
            saveDisplayMode()
            viewable.hideLoading()
        }
        if (watchListHelper != null) {
            watchListHelper!!.start()
        }
        if (marketHelper != null) {
            marketHelper!!.refresh()
        }
        // The progress indicator is shown only for market screens.
        if (marketHelper != null) {
            viewable.showProgress()
        }
        refreshWhenReady()
        // A banner is considered only for market screens. It is shown only when `selectBanner`
        // returns true, the platform is MOBILE, and the selected banner's `marketId` is not "-1".
        if (market != null) {
            val bannerMarketId = market.id
            val selectable = bannerHelper.selectBanner(bannerMarketId)
            if (selectable) {
                if (tebUser.currentPlatform() == LoginPlatform.MOBILE) {
                    val selectedBanner = bannerHelper.getSelectedBanner()
                    if (selectedBanner.marketId != "-1") {
                        viewable.showSymbolInfo(selectedBanner.message, selectedBanner.imageUrl, selectedBanner.buttonText, selectedBanner.redirectUrl)
                    }
                }
            }
        }
    }

    /**
     * Removes every pending post of `statusPoller`. A status request that is already executing
     * still delivers its `onTick`.
     */
    fun stopPolling() {
        handler.removeCallbacks(statusPoller)
    }

    /**
     * Saves the current mode first, then switches. `setDisplayMode` overwrites the stored value,
     * so it ends as the new mode. For example, LIST writes "LIST", then `setDisplayMode("GRID")`
     * writes "GRID".
     */
    fun toggleDisplayMode() {
        saveDisplayMode()
        if (displayMode === SymbolDataAdapter.LayoutMode.LIST) {
            setDisplayMode("GRID")
        } else {
            setDisplayMode("LIST")
        }
    }

    private fun saveDisplayMode() {
        (userProperty as AppSettings).selectedSymbolAppearance = displayMode.name
    }

    /**
     * Stops the helpers and leaves the chart helper in list mode. This creates the chart helper if
     * it was never used.
     */
    fun release() {
        if (marketHelper != null) {
            marketHelper!!.subscribe()
        }
        if (watchListHelper != null) {
            watchListHelper!!.stop()
        }
        multiChartHelper.showList()
    }

    /**
     * Example: column 0 changes from another field to "vol". `volumeActive` becomes true and a
     * reload runs because "vol" entered the column. Changing it back reloads again because
     * `wasVolumeActiveColumn0` is still true, and `volumeActive` then depends only on columns 1
     * and 2. Changes that never involve "vol" cause no reload.
     */
    fun onFirstColumnChanged(field: FieldDefinition) {
        // volumeActive is true if this column or either other column shows volume, as in
        // showError.
        volumeActive = field.key == "vol" || wasVolumeActiveColumn1 || wasVolumeActiveColumn2
        if (watchListHelper != null) {
            watchListHelper!!.updateColumn(0, field)
        }
        if (marketHelper != null) {
            marketHelper!!.updateSymbol(0, field)
        }
        if (field.key == "vol" || wasVolumeActiveColumn0) {
            refreshWhenReady()
        }
        // This is updated after the reload check, so the check above compares against the previous
        // field.
        wasVolumeActiveColumn0 = field.key == "vol"
    }

    /**
     * Same steps as `onFirstColumnChanged`, for column index 1 and its flag.
     */
    fun onSecondColumnChanged(field: FieldDefinition) {
        volumeActive = field.key == "vol" || wasVolumeActiveColumn0 || wasVolumeActiveColumn2
        if (watchListHelper != null) {
            watchListHelper!!.updateColumn(1, field)
        }
        if (marketHelper != null) {
            marketHelper!!.updateSymbol(1, field)
        }
        if (field.key == "vol" || wasVolumeActiveColumn1) {
            refreshWhenReady()
        }
        wasVolumeActiveColumn1 = field.key == "vol"
    }

    /**
     * Same steps as `onFirstColumnChanged`, for column index 2 and its flag.
     */
    fun onThirdColumnChanged(field: FieldDefinition) {
        volumeActive = field.key == "vol" || wasVolumeActiveColumn0 || wasVolumeActiveColumn1
        if (watchListHelper != null) {
            watchListHelper!!.updateColumn(2, field)
        }
        if (marketHelper != null) {
            marketHelper!!.updateSymbol(2, field)
        }
        if (field.key == "vol" || wasVolumeActiveColumn2) {
            refreshWhenReady()
        }
        wasVolumeActiveColumn2 = field.key == "vol"
    }

    // multi chart data delivered by the helper
    private fun showSymbolDetails(map: Map<String, List<HistoricalPoint>>) {
        viewable.showSymbolDetails(map)
    }

    fun removeSymbol(symbol: Symbol) {
        multiChartHelper.removeSymbol(symbol)
    }

    fun addSymbol(symbol: Symbol) {
        multiChartHelper.addSymbol(symbol)
    }


    /**
     * Looks the list up by `watchListId` in `favoriteList` and does nothing when it is not found.
     * Membership is toggled using `contains`, so it depends on how `SymbolDataItem` defines
     * equality. The helper is then stopped and refreshed so that the change is reloaded.
     */
    fun toggleWatchListItem(symbolDataItem: SymbolDataItem) {
        val watchList = userProperty.favoriteList.getItem(watchListId)

        if(watchList!=null) {
            // toggle model
            if (watchList.contains(symbolDataItem)) {
                watchList.remove(symbolDataItem)
            } else {
                watchList.add(symbolDataItem)
            }

            if (watchListHelper != null) {
                watchListHelper!!.stop()
            }

            if (watchListHelper != null) {
                watchListHelper!!.refresh()
            }
        }
    }

    /**
     * Visibility is saved per market id. On a watch-list screen this does nothing.
     */
    fun setBannerVisible(visible: Boolean) {
        if (market != null) {
            bannerHelper.saveSelectedBanner(market.id, visible)
        }
    }

    /**
     * The chart helper receives the list even when it is null or empty. With an empty result,
     * progress is not dismissed here. The empty-list message appears only on a watch-list screen
     * with an id, and a market screen shows nothing new.
     */
    override fun showSymbolList(errorResponse: ErrorResponse?, list: List<SymbolDataItem>?) {
        multiChartHelper.setItems(list)
        if (list != null && list.isNotEmpty()) {
            viewable.showSymbolDataItems(list)
            viewable.dismissProgress()
        } else {
            if (watchListHelper != null && watchListId != null) {
                viewable.showEmptyWatchListMessage(
                    watchListId,
                    "Takip etmek istediğiniz sembolleri bir listede toplayabilirsiniz."
                )
            }
        }
    }

    /**
     * Progress is always dismissed. A null list leaves the items that are currently shown.
     */
    override fun showSymbolListWithFlag(
        errorResponse: ErrorResponse?,
        list: List<SymbolDataItem>?,
        isAuth: Boolean
    ) {
        multiChartHelper.setItems(list)
        if (list != null) {
            viewable.showSymbolDataItems(list)
        }
        viewable.dismissProgress()
    }

    /**
     * Receives the column layout. A null layout shows no groups and resets all three per-column
     * "vol" flags to false. `volumeActive` is recomputed from these flags before loading, so it
     * matches the new columns.
     */
    override fun showError(columnList: ColumnList?) {
        if (columnList != null) {
            viewable.showGroups(columnList)
        }
        wasVolumeActiveColumn0 = columnList?.getColumn(0)?.key == "vol"
        wasVolumeActiveColumn1 = columnList?.getColumn(1)?.key == "vol"
        wasVolumeActiveColumn2 = columnList?.getColumn(2)?.key == "vol"
        volumeActive = wasVolumeActiveColumn0 || wasVolumeActiveColumn1 || wasVolumeActiveColumn2
        refreshWhenReady()
    }

    /**
     * Example with `volumeActive` set and config enabled. Stock and VIOP levels both above 4 show
     * `message`, or loading when `message` is empty. A stock level of 3 with a VIOP level of 6
     * gives the equity-delay text, and the reverse gives the VIOP-delay text. Both at 4 or lower
     * give the general delay text. With config disabled the login prompt is shown. Without volume,
     * a non-empty message is shown (or the login prompt when config is disabled), and an empty one
     * shows loading.
     */
    override fun showMarketInfo(s: String?, detail: String?, message: String?) {
        if (volumeActive) {
            if (isConfigEnabled()) {
                // volume data is delayed for license levels up to 4
                if (MirovelCore.user().userLicenseList.stockLevel > 4 && MirovelCore.user().userLicenseList.viopLevel > 4) {
                    if(!isEmptyOrNullText(message)){
                        viewable.showErrorMessage(message ?: "")
                    }
                    else viewable.showLoading()
                } else if (MirovelCore.user().userLicenseList.viopLevel > 4) {
                    viewable.showErrorMessage("Hisse sembollerde Hacim verisi gecikmelidir. Anlık izlemek için Düzey 1+ ve üzeri lisans gereklidir.")
                } else if (MirovelCore.user().userLicenseList.stockLevel > 4) {
                    viewable.showErrorMessage("VİOP sembollerde Hacim verisi gecikmelidir. Anlık izlemek için Düzey 1+ ve üzeri lisans gereklidir.")
                } else {
                    viewable.showErrorMessage("Hacim verisi gecikmelidir. Anlık izlemek için Düzey 1+ ve üzeri lisans gereklidir.")
                }
            } else {
                viewable.showErrorMessage("Verileri canlı izlemek için giriş yap")
            }
        }
        else {
            if(!isEmptyOrNullText(message)) {
                if (isConfigEnabled()) {
                    viewable.showErrorMessage(message ?: "")
                } else {
                    viewable.showErrorMessage("Verileri canlı izlemek için giriş yap")
                }
            }
            else viewable.showLoading()
        }
    }

    /**
     * Any string other than exactly "LIST", including "list", selects GRID. It updates the stored
     * setting, the field and the chart helper together, and returns the chosen mode.
     */
    internal fun setDisplayMode(displayMode: String): SymbolDataAdapter.LayoutMode {
        if (displayMode == "LIST") {
            viewable.hideLoading()
            (userProperty as AppSettings).selectedSymbolAppearance = SymbolDataAdapter.LayoutMode.LIST.name
            this.displayMode = SymbolDataAdapter.LayoutMode.LIST
            multiChartHelper.showList()
            return SymbolDataAdapter.LayoutMode.LIST
        } else {
            viewable.showEmptyState()
            (userProperty as AppSettings).selectedSymbolAppearance = SymbolDataAdapter.LayoutMode.GRID.name
            this.displayMode = SymbolDataAdapter.LayoutMode.GRID
            multiChartHelper.showGrid()
            return SymbolDataAdapter.LayoutMode.GRID
        }
    }

    /**
     * Reacts only on market screens and routes the error text through `showMessage`, so the same
     * license rules apply. A null error passes a null message, which usually ends in
     * `showLoading`.
     */
    override fun showResponse(errorResponse: ErrorResponse?) {
        if (marketHelper != null) {
            showMessage(errorResponse?.message)
        }
    }

    override fun showNewsError(error: NewsEvent?) = onNewsEvent(error)

    /** Loads the list again: the same steps as resume. */
    fun refresh() = resume()

    override fun onLoadFinished() {
    }

    override fun onNewsEvent(newsEvent: NewsEvent?) {
    }

    /**
     * Uses the same decision tree as `showMarketInfo`, with `s` in place of `message`. Text
     * changes in one place likely belong in the other as well.
     */
    override fun showMessage(s: String?) {
        if (volumeActive) {
            if (isConfigEnabled()) {
                // volume data is delayed for license levels up to 4
                if (MirovelCore.user().userLicenseList.stockLevel > 4 && MirovelCore.user().userLicenseList.viopLevel > 4) {
                    if(!isEmptyOrNullText(s)){
                        viewable.showErrorMessage(s ?: "")
                    }
                    else viewable.showLoading()
                } else if (MirovelCore.user().userLicenseList.viopLevel > 4) {
                    viewable.showErrorMessage("Hisse sembollerde Hacim verisi gecikmelidir. Anlık izlemek için Düzey 1+ ve üzeri lisans gereklidir.")
                } else if (MirovelCore.user().userLicenseList.stockLevel > 4) {
                    viewable.showErrorMessage("VİOP sembollerde Hacim verisi gecikmelidir. Anlık izlemek için Düzey 1+ ve üzeri lisans gereklidir.")
                } else {
                    viewable.showErrorMessage("Hacim verisi gecikmelidir. Anlık izlemek için Düzey 1+ ve üzeri lisans gereklidir.")
                }
            } else {
                viewable.showErrorMessage("Verileri canlı izlemek için giriş yap")
            }
        }
        else {
            if(!isEmptyOrNullText(s)) {
                if (isConfigEnabled()) {
                    viewable.showErrorMessage(s ?: "")
                } else {
                    viewable.showErrorMessage("Verileri canlı izlemek için giriş yap")
                }
            }
            else viewable.showLoading()
        }

    }

    companion object {}

    /**
     * Every branch assigns both helper fields, as Kotlin requires for `val` properties assigned in
     * `init`. Both helpers get the tag "ddi" and the argument 3.
     */
    init {
        market = symbolFilter
        this.watchListId = watchListId
        this.userProperty = userProperty
        this.lifecycleOwner = lifecycleOwner
        this.persistentData = persistentData
        this.requestManager = requestManager
        this.tebUser = tebUser
        this.bannerHelper = bannerHelper

        // market fetches symbols from market, so it needs filter market
        // identification
        if (symbolFilter != null) {
            marketHelper = MarketPresenter.create(
                symbolFilter,
                this.lifecycleOwner,
                this,
                3
            ).also {
                it.setTag("ddi")
            }
            watchListHelper = null
        } else if (watchListId != null) {
            watchListHelper = WatchListHelper.create(
                this.lifecycleOwner,
                this,
                3,
                watchListId
            ).also {
                it.tag = "ddi"
            }
            marketHelper = null
        } else {
            marketHelper = null
            watchListHelper = null
        }
    }
}
