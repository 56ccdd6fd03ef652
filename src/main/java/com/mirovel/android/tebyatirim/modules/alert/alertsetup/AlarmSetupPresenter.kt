/*
 * Drives an alarm setup screen and pushes its state to an AlarmSetupView. That state is the
 * selected symbol, its alarm permission, the last, bid and ask prices, the chosen criteria and the
 * price source. loadSymbol fetches a symbol through SymbolDetailHelper, and its callback stores
 * the detail, prices and digit count before calling updateView to refill the options, the alarm
 * mode and the notices. The user's choices arrive as label strings through setCriteria and
 * selectPriceSource. saveAlarm sends a request through a lazily created AlarmService, and that
 * service's listener turns each outcome into a view message.
 */
package com.mirovel.android.tebyatirim.modules.alert.alertsetup

import androidx.lifecycle.LifecycleOwner
import app.resources2.logging.Logger
import app.alarm.component.AlarmService
import app.base.common.resources.modules.alarm.component.listener.AlarmListener
import app.base.common.resources.modules.alarm.component.model.CriteriaItem
import lib.platform.android.core.modules.alarm.fcm.model.FcmAlarmItem
import app.base.common.resources.modules.alarm.component.model.FcmAlarmPair
import app.base.common.resources.modules.alarm.component.model.IndicatorItem
import app.mobile.sdk.core.alarm.fcm.validation.AlarmError
import app.resources2.modules.symboldetail.SymbolDetailCallback
import app.resources2.modules.symboldetail.SymbolDetailHelper
import app.resources2.common.network.model.ErrorResponse
import app.resources2.common.network.model.NewsEvent
import app.storage.parseDoubleOrDefault
import app.ui.helpers.getDisplayForAlarmInfo
import com.mirovel.android.core.configuration.model.ModulePermission
import com.mirovel.android.core.configuration.model.ModuleType
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail
import com.mirovel.android.tebyatirim.uikit.StatusType
import kotlin.math.pow

/**
 * The constructor arguments seed the mutable state. initialPrice fills all four price fields, with
 * null becoming 0.0, while priceText takes its toString, so a null price gives the text "null".
 */
class AlarmSetupPresenter(private val viewable: AlarmSetupView, symbol: SymbolDetail?,
                          modulePermission: ModulePermission?, initialPrice: Double?,
                          private val lifecycleOwner: LifecycleOwner) {

    private var symbolDetail: SymbolDetail? = symbol
    private var permission: ModulePermission? = modulePermission
    /**
     * Together with newsAlarm, this flag picks which request saveAlarm sends, and updateView
     * resets both flags from the permission.
     */
    private var alarmSet: Boolean = false
    private var newsAlarm: Boolean = false

    /**
     * Copied from symbolDetail by updateDigitCount; while it stays 0, computeTickSize gives 1.0.
     */
    private var digitCount = 0
    private var priceSource: IndicatorItem = IndicatorItem.LAST
    private var currentPrice: Double? = initialPrice ?: 0.0
    private var priceText: String = initialPrice.toString()
    private var lastPrice: Double? = initialPrice ?: 0.0
    private var askPrice: Double? = initialPrice ?: 0.0
    private var bidPrice: Double? = initialPrice ?: 0.0
    private var criteria: CriteriaItem = CriteriaItem.LOWER
    /**
     * Holds no NONE entry, so the filter in updateView passes all five options through in this
     * order.
     */
    private val criteriaOptions: List<CriteriaItem> = mutableListOf(CriteriaItem.LOWER,
            CriteriaItem.LOWER_OR_EQUAL, CriteriaItem.EQUAL,
            CriteriaItem.GREATER_OR_EQUAL, CriteriaItem.GREATER)

    private var tickSize = 1.0

    /**
     * The service is built, and its listener attached, only on the first getFbAlarmHelper call,
     * which happens inside saveAlarm.
     */
    private val fbAlarmHelperLazy = lazy {
        AlarmService.create().apply {
            setAddCallback(object : AlarmListener {
                override fun onError(responseInfo: ErrorResponse?, message: String?) {
                    viewable.showMessage(message ?: "", StatusType.ERROR)
                    viewable.hideProgress()
                }

                override fun onRejected(responseInfo: ErrorResponse?, reason: String?) {
                    viewable.hideProgress()
                    viewable.showError(reason!!)
                }

                override fun onFailed(responseInfo: ErrorResponse?, reason: String?) {
                    viewable.showMessage(reason ?: "", StatusType.ERROR)
                    viewable.hideProgress()
                }

                override fun onAlarmAdded(responseInfo: ErrorResponse?, data: FcmAlarmItem?,
                                          reason: String?) {
                    viewable.hideProgress()
                    viewable.showError(reason!!)
                }

                override fun onNewsAdded(newsEvent: NewsEvent?) {
                    viewable.showProgress()
                }

                override fun onValidationErrors(errors: MutableList<AlarmError>?) {
                    // Each recognised AlarmError adds one line. VALUE_NOT_NUMBER and VALUE_NOT_SET
                    // share the same text, and any other error adds nothing. A null list shows
                    // nothing and leaves progress visible.
                    var message = StringBuilder()
                    if (errors != null) {
                        errors.forEach {
                            it.let { alarmError ->
                                if (alarmError == AlarmError.ALARM_ITEM_NOT_SET) {
                                    message.append("Beklenmedik bir hata oluştu.")
                                    message.append("\n")
                                } else if (alarmError == AlarmError.SYMBOL_NOT_SET) {
                                    message.append("Lütfen alarm kurmak istediğiniz sembolü seçiniz.")
                                    message.append("\n")
                                } else if (alarmError == AlarmError.VALUE_NOT_NUMBER) {
                                    message.append("Lütfen geçerli bir fiyat giriniz.")
                                    message.append("\n")
                                } else if (alarmError == AlarmError.VALUE_NOT_SET) {
                                    message.append("Lütfen geçerli bir fiyat giriniz.")
                                    message.append("\n")
                                }
                            }
                        }
                        // Runs even when no line was added, so an empty error message can be
                        // shown.
                        viewable.hideProgress()
                        viewable.showMessage(message.toString(), StatusType.ERROR)
                    }
                }

                override fun onPairResult(alarmPair: FcmAlarmPair?) {
                    viewable.hideProgress()
                    var message: String = ""
                    // Identical texts are shown once, different ones are joined
                    if (alarmPair?.first?.value == alarmPair?.second?.value) {
                        message = alarmPair?.first?.value ?: message
                    } else {
                        message += (alarmPair?.first?.value ?: "") +
                                (alarmPair?.second?.value ?: "")
                    }
                    // Only when both parts report isValid is the text sent to showError. For
                    // example, first "A" with second "A" shows "A" once, and first "A" with second
                    // null shows "A" as a plain error message.
                    if (alarmPair?.second?.isValid() == true && alarmPair.first?.isValid() == true) {
                        viewable.showError(message)
                    } else {
                        viewable.showMessage(message, StatusType.ERROR)
                    }
                }

            })
        }
    }

    fun onPriceUpdated(price: Double?) {

    }

    /**
     * Passed to SymbolDetailHelper in loadSymbol. Every result for the requested symbol comes back
     * here.
     */
    private val symbolDataCallback = object : SymbolDetailCallback() {

        override fun onSymbolDetailReceived(responseInfo: ErrorResponse, newSymbolDetail: SymbolDetail,
                                          flag: Boolean) {

            // When the detail carries no ALARM permission at all, nothing is shown and progress is
            // not hidden.
            newSymbolDetail.getPermission(ModuleType.ALARM)?.let {
                if (it.isPermitted) {

                    symbolDetail = newSymbolDetail

                    viewable.showSymbol(newSymbolDetail)

                    permission = it

                    // The symbol's last price seeds both lastPrice and currentPrice.
                    newSymbolDetail.lastPriceAsDouble.also { lastPriceAsDouble ->
                        setLastPrice(lastPriceAsDouble)
                        setCurrentPrice(lastPriceAsDouble)
                    }
                    Logger.debug("AddAlarmPresenter", "onSymbolDataComplete: $currentPrice")
                    // buyPrice feeds the bid and sellPrice feeds the ask. A missing field leaves
                    // the earlier value in place.
                    newSymbolDetail.buyPrice?.let {
                        setBidPrice(it.parseDoubleOrDefault())
                    }

                    newSymbolDetail.sellPrice?.let {
                        setAskPrice(it.parseDoubleOrDefault())
                    }

                    // The digit count must be refreshed before the tick size is derived. For
                    // example, 3 digits gives a step of 0.001.
                    updateDigitCount()

                    computeTickSize(digitCount)

                    Logger.info("AddAlarmPresenter", "onSymbolDataComplete")
                    viewable.showPriceDetails(currentPrice, digitCount, computeTickSize(digitCount))

                    // Shows the symbol and price details again and rebuilds the alarm mode and
                    // both notices.
                    updateView()

                } else {
                    viewable.showMessage(it.warning, StatusType.ERROR)
                    viewable.hideProgress()
                }
            }
        }

        // Network activity shows progress, and the failure and error callbacks below hide it
        // again.
        override fun onNetworkEvent(event: NewsEvent?) {
            viewable.showProgress()
        }

        override fun onSymbolDetailFailed(errorResponse: ErrorResponse) {
            viewable.showServiceError(errorResponse.status)
            viewable.hideProgress()
        }

        override fun onSymbolDetailError(error: ErrorResponse, text: String?) {
            viewable.showServiceError(error.status)
            viewable.hideProgress()
        }
    }

    /**
     * Without a symbol, the previous digitCount is kept.
     */
    fun updateDigitCount() {
        symbolDetail?.let {
            digitCount = it.digitCount
        }
    }

    /**
     * With no symbol loaded, the display code is written into the text as "null".
     */
    fun showNewsMessage() {
        val symbolDetailDisplayCode = "${symbolDetail?.displayCode} sembolü hakkında " +
                "haber, analiz veya öneri çıkınca bildirim gönderir."
        viewable.showNewsNotice(symbolDetailDisplayCode)
    }

    fun showPriceMessage() {
        // Uses priceText, set through setPriceText or formattedPrice, rather than currentPrice.
        // The criteria wording comes from getDisplayForAlarmInfo.
        val priceTextMessage = "${symbolDetail?.displayCode} için fiyat " +
                "$priceText ${getDisplayForAlarmInfo(criteria)} ise uyarı mesajı gönder."
        viewable.showAlarmMessage(priceTextMessage)
    }

    /**
     * Needs an exact label match. Any other text becomes NONE, and setCriteria stores that NONE as
     * the criteria.
     */
    private fun parseCriteria(text: String): CriteriaItem {
        return when (text) {
            "Küçükse veya Eşitse hatırlat" -> CriteriaItem.LOWER_OR_EQUAL
            "Eşitse hatırlat" -> CriteriaItem.EQUAL
            "Büyükse veya Eşitse hatırlat" -> CriteriaItem.GREATER_OR_EQUAL
            "Büyükse hatırlat" -> CriteriaItem.GREATER
            "Küçükse hatırlat" -> CriteriaItem.LOWER
            else -> CriteriaItem.NONE
        }
    }

    private fun parsePriceSource(priceSource: String): IndicatorItem {
        return when (priceSource) {
            "Alış" -> IndicatorItem.BID
            "Satış" -> IndicatorItem.ASK
            "Son" -> IndicatorItem.LAST
            else -> IndicatorItem.NONE
        }
    }

    /**
     * The stored source also decides which price updateValues forwards. NONE shows no price, and a
     * null price is shown as 0.0.
     */
    fun selectPriceSource(fcmFieldType: String) {
        priceSource = parsePriceSource(fcmFieldType)
        when (priceSource) {
            IndicatorItem.NONE -> {
            }
            IndicatorItem.BID -> {
                viewable.showPrice(bidPrice ?: 0.0)
            }
            IndicatorItem.ASK -> {
                viewable.showPrice(askPrice ?: 0.0)
            }
            IndicatorItem.LAST -> {
                viewable.showPrice(lastPrice ?: 0.0)
            }
        }
    }

    /**
     * Does nothing until a symbol is set. Both flags send addAlarmWithText, alarmSet alone sends
     * addNewsAlarm, and newsAlarm alone sends addPriceAlarm with the criteria and price source.
     * The price goes as currentPrice text, which is "null" when no price is set.
     */
    fun saveAlarm() {
        symbolDetail?.let {
            when {
                newsAlarm && alarmSet -> {
                    getFbAlarmHelper().addAlarmWithText(it, criteria, currentPrice.toString())
                }
                alarmSet -> {
                    getFbAlarmHelper().addNewsAlarm(it)
                }
                newsAlarm -> {
                    Logger.log("AddAlarmPresenter", "OnSaveClick: $currentPrice")

                    getFbAlarmHelper().addPriceAlarm(it, criteria, priceSource,
                            currentPrice.toString())
                }
                else -> {
                    // Both flags are false in this branch, so one of the two tests always passes
                    // and the same info message appears whether or not the symbol has news.
                    if (!newsAlarm && !it.hasNews()) {
                        viewable.showMessage("İşlem yapabilmek için fiyat alarmı seçmeniz " +
                                "gerekmektedir.", StatusType.INFO)
                    } else if (!newsAlarm && !alarmSet) {
                        viewable.showMessage("İşlem yapabilmek için fiyat alarmı seçmeniz gerekmektedir.",
                                StatusType.INFO)
                    }
                }
            }
        }
    }

    /**
     * Stores all three prices as given. A null bid or ask reaches showBidAsk as the text "null".
     */
    fun updateValues(last: Double, bid: Double?, ask: Double?) {
        askPrice = ask
        bidPrice = bid
        lastPrice = last

        viewable.showBidAsk(bid.toString(), ask.toString())
        Logger.verbose("AddAlarmPresenter", "updateValue $last $bid $ask")
        when (priceSource) {
            IndicatorItem.NONE -> {
            }
            IndicatorItem.BID -> onPriceUpdated(bid)
            IndicatorItem.ASK -> onPriceUpdated(ask)
            IndicatorItem.LAST -> onPriceUpdated(last)
        }
    }

    fun setCriteria(fcmConditionCriteria: String) {
        this.criteria = parseCriteria(fcmConditionCriteria)
    }


    /**
     * The helper is tied to lifecycleOwner and reports through symbolDataCallback.
     */
    fun loadSymbol(symbolEntitiy: Symbol) {
        SymbolDetailHelper
                .create(symbolEntitiy, lifecycleOwner, symbolDataCallback)
                .start()
    }

    /**
     * Shows the symbol, price and options the screen was opened with.
     */
    fun start() {
        // digitCount is read first because updateView derives the tick size from it.
        updateDigitCount()
        updateView()
    }

    fun refresh() {
        updateView()
    }

    // Smallest price step for the given number of decimal digits, e.g. 2 -> 0.01
    fun computeTickSize(diditCount: Int?): Double {
        // A null count leaves the tickSize field unchanged and returns 1.0.
        diditCount?.let {
            // A negative count gives a step above 1, for example -1 gives 10.0.
            tickSize = 1 / 10.0.pow(diditCount.toDouble())
            return tickSize

        }
        return 1.0
    }

    private fun getFbAlarmHelper() = fbAlarmHelperLazy.value

    /**
     * The option lists are always set and progress is always hidden. The mode, prices and notices
     * are refreshed only when both the permission and the symbol are present.
     */
    fun updateView() {

        viewable.setPriceSourceOptions(IndicatorItem.values().filter {
            it != IndicatorItem.NONE
        })

        viewable.setCriteriaOptions(criteriaOptions.filter { it != CriteriaItem.NONE })

        if (permission != null && symbolDetail != null) {

            // Any value other than "true", including a missing param, sets newsAlarm and shows the
            // price-only mode, while "true" shows the news-only mode. Both branches clear
            // alarmSet, so saveAlarm sends a price alarm or shows the info message until the flags
            // are changed.
            permission?.params?.get("newsAlarmEnable")?.value.let { value ->

                if (value != "true") {
                    newsAlarm = true
                    alarmSet = false
                    viewable.showPriceAlarmOnly()
                    viewable.setHasNews(true, symbolDetail?.hasNews())

                } else {
                    newsAlarm = false
                    alarmSet = false
                    viewable.showNewsAlarmOnly()
                    viewable.setHasNews(true, symbolDetail?.hasNews())

                }
            }

            // Replaces any value given to setCurrentPrice with the symbol's last price.
            currentPrice = symbolDetail?.lastPriceAsDouble
            Logger.debug("AddAlarmPresenter", "updateView: $currentPrice")
            viewable.showSymbol(symbolDetail!!)
            // The digit count comes from the symbol, but the tick size comes from the digitCount
            // field, and the two agree only after updateDigitCount.
            viewable.showPriceDetails(lastPrice, symbolDetail?.digitCount,
                    computeTickSize(digitCount))
            onPriceUpdated(lastPrice)
            showNewsMessage()
            showPriceMessage()
        }

        viewable.hideProgress()
    }

    fun setLastPrice(price: Double?) {
        lastPrice = price
    }

    fun setCurrentPrice(price: Double?) {
        currentPrice = price
    }

    fun setAskPrice(price: Double?) {
        askPrice = price

    }

    fun setBidPrice(price: Double?) {
        bidPrice = price
    }

    /**
     * Selects a saveAlarm branch together with alarmSet.
     */
    fun setNewsAlarm(enabled: Boolean) {
        newsAlarm = enabled
    }

    fun setAlarmSet(enabled: Boolean) {
        alarmSet = enabled
    }

    fun getAlarmSet() = alarmSet
    fun getNewsAlarm() = newsAlarm
    fun getCurrentPrice() = currentPrice
    fun getLastPrice() = lastPrice
    fun setPriceText(text: String) {
        priceText = text
    }

    /**
     * The price as the screen formatted it, used in the alarm message.
     */
    var formattedPrice: String
        get() = priceText
        set(value) = setPriceText(value)
}
