/*
 * Keeps per-table column layouts for the trading screens, along with a credit-limit step range and
 * a licence list, in the storageManager that this class inherits from PortalProperty. Each value
 * lives under a fixed string key and is read or written with a class token. A setter and a getter
 * only share data when both the key and the type match. The class keeps no state of its own, so
 * the order of calls matters only in that a getter sees the most recent put under its key.
 */
package com.mirovel.android.tebyatirim.config

import app.common.StepRange
import app.common.list.StringList
import app.resources2.property.PortalProperty
import app.resources2.data.storage.SessionDataManager
import app.resources2.data.storage.StorageManager
import com.mirovel.android.core.configuration.trademodel.TradeUserSettings

/**
 * Both managers are passed straight to PortalProperty, and every method here works through the
 * inherited storageManager; sessionDataManager is not used anywhere in this body.
 */
class TradeConfiguration (storageManager : StorageManager, sessionDataManager: SessionDataManager) : PortalProperty(storageManager, sessionDataManager){

    /**
     * Reads what setFundPortfolioColumnDefinition wrote under the same key. The fallback passed is
     * null, so this getter supplies no built-in layout when nothing has been stored.
     */
    fun getFundPortfolioColumnDefinition():TradeUserSettings{
        return storageManager.get(TradeUserSettings::class.java,
                "FUND_PORTFOLIO_COLUMN_DEFINITION",
                null)
    }

    /**
     * Pairs with setSgmkPortfolioColumnDefinition. Renaming the key string on only one side would
     * make this read miss the saved layout.
     */
    fun getSgmkPortfolioColumnDefinition():TradeUserSettings{
        return storageManager.get(TradeUserSettings::class.java,
                "SGMK_PORTFOLIO_COLUMN_DEFINITION",
                null)
    }

    /**
     * Stock and Viop keys are separate entries, so a stock layout and a Viop layout for the same
     * order state never overwrite each other.
     */
    fun getStockAdvanceDailyOrderDetailColumnDefinition():TradeUserSettings{
        return storageManager.get(TradeUserSettings::class.java,
                "STOCK_ADVANCE_DAILY_ORDER_DETAIL_COLUMN_DEFINITION",
                null)
    }

    fun getStockCancelledDailyOrderDetailColumnDefinition():TradeUserSettings{
        return storageManager.get(TradeUserSettings::class.java,
                "STOCK_CANCELLED_DAILY_ORDER_DETAIL_COLUMN_DEFINITION",
                null)
    }

    /**
     * History keys differ from daily keys, and plain order keys differ from detail keys. Each of
     * these getters therefore reads its own independent entry.
     */
    fun getStockCancelledHistoryOrderColumnDefinition():TradeUserSettings{
        return storageManager.get(TradeUserSettings::class.java,
                "STOCK_CANCELLED_HISTORY_ORDER_COLUMN_DEFINITION",
                null)
    }

    fun getStockCancelledHistoryOrderDetailColumnDefinition():TradeUserSettings{
        return storageManager.get(TradeUserSettings::class.java,
                "STOCK_CANCELLED_HISTORY_ORDER_DETAIL_COLUMN_DEFINITION",
                null)
    }

    /**
     * Only a stock key exists for the chain daily order detail; no Viop key for it appears in this
     * class.
     */
    fun getStockChainDailyOrderDetailColumnDefinition():TradeUserSettings{
        return storageManager.get(TradeUserSettings::class.java,
                "STOCK_CHAIN_DAILY_ORDER_DETAIL_COLUMN_DEFINITION",
                null)
    }

    fun getStockPendingDailyOrderDetailColumnDefinition():TradeUserSettings{
        return storageManager.get(TradeUserSettings::class.java,
                "STOCK_PENDING_DAILY_ORDER_DETAIL_COLUMN_DEFINITION",
                null)
    }

    fun getStockRealizedDailyOrderDetailColumnDefinition():TradeUserSettings{
        return storageManager.get(TradeUserSettings::class.java,
                "STOCK_REALIZED_DAILY_ORDER_DETAIL_COLUMN_DEFINITION",
                null)
    }

    fun getStockRealizedHistoryOrderColumnDefinition():TradeUserSettings{
        return storageManager.get(TradeUserSettings::class.java,
                "STOCK_REALIZED_HISTORY_ORDER_COLUMN_DEFINITION",
                null)
    }

    fun getStockRealizedHistoryOrderDetailColumnDefinition():TradeUserSettings{
        return storageManager.get(TradeUserSettings::class.java,
                "STOCK_REALIZED_HISTORY_ORDER_DETAIL_COLUMN_DEFINITION",
                null)
    }

    /**
     * VIOP_ADVANCE_DAILY_ORDER_COLUMN_DEFINITION is a different key from the unprefixed
     * ADVANCE_DAILY_ORDER_COLUMN_DEFINITION read at getAdvanceDailyOrderColumnDefinition, so the
     * two layouts are stored apart.
     */
    fun getViopAdvanceDailyOrderColumnDefinition():TradeUserSettings{
        return storageManager.get(TradeUserSettings::class.java,
                "VIOP_ADVANCE_DAILY_ORDER_COLUMN_DEFINITION",
                null)
    }

    fun getViopAdvanceDailyOrderDetailColumnDefinition():TradeUserSettings{
        return storageManager.get(TradeUserSettings::class.java,
                "VIOP_ADVANCE_DAILY_ORDER_DETAIL_COLUMN_DEFINITION",
                null)
    }

    fun getViopCancelledDailyOrderDetailColumnDefinition():TradeUserSettings{
        return storageManager.get(TradeUserSettings::class.java,
                "VIOP_CANCELLED_DAILY_ORDER_DETAIL_COLUMN_DEFINITION",
                null)
    }

    fun getViopPendingDailyOrderDetailColumnDefinition():TradeUserSettings{
        return storageManager.get(TradeUserSettings::class.java,
                "VIOP_PENDING_DAILY_ORDER_DETAIL_COLUMN_DEFINITION",
                null)
    }

    fun getViopRealizedDailyOrderDetailColumnDefinition():TradeUserSettings{
        return storageManager.get(TradeUserSettings::class.java,
                "VIOP_REALIZED_DAILY_ORDER_DETAIL_COLUMN_DEFINITION",
                null)
    }

    /**
     * Like every layout getter here, this one passes TradeUserSettings as the type and null as the
     * fallback. Any change to the stored type must be made on both this getter and its setter.
     */
    fun getViopRealizedHistoryOrderColumnDefinition():TradeUserSettings{
        return storageManager.get(TradeUserSettings::class.java,
                "VIOP_REALIZED_HISTORY_ORDER_COLUMN_DEFINITION",
                null)
    }

    fun getViopRealizedHistoryOrderDetailColumnDefinition():TradeUserSettings{
        return storageManager.get(TradeUserSettings::class.java,
                "VIOP_REALIZED_HISTORY_ORDER_DETAIL_COLUMN_DEFINITION",
                null)
    }

    /**
     * Writes the unprefixed advance daily order key, which is read back by
     * getAdvanceDailyOrderColumnDefinition and not by the Viop getter.
     */
    fun setAdvanceDailyOrderColumnDefinition(portfolioDefinition: TradeUserSettings) {
        storageManager.put(TradeUserSettings::class.java,
                "ADVANCE_DAILY_ORDER_COLUMN_DEFINITION",
                portfolioDefinition)
    }
    /**
     * Each setter stores the whole TradeUserSettings object under its key, replacing whatever was
     * there before.
     */
    fun setFundPortfolioColumnDefinition(portfolioDefinition: TradeUserSettings) {
        storageManager.put(TradeUserSettings::class.java,
                "FUND_PORTFOLIO_COLUMN_DEFINITION",
                portfolioDefinition)
    }
    fun setSgmkPortfolioColumnDefinition(portfolioDefinition: TradeUserSettings) {
        storageManager.put(TradeUserSettings::class.java,
                "SGMK_PORTFOLIO_COLUMN_DEFINITION",
                portfolioDefinition)
    }
    /**
     * This key must stay identical to the string in
     * getStockAdvanceDailyOrderDetailColumnDefinition, or the saved layout will not be found on
     * the next read.
     */
    fun setStockAdvanceDailyOrderDetailColumnDefinition(portfolioDefinition: TradeUserSettings) {
        storageManager.put(TradeUserSettings::class.java,
                "STOCK_ADVANCE_DAILY_ORDER_DETAIL_COLUMN_DEFINITION",
                portfolioDefinition)
    }
    fun setStockCancelledDailyOrderDetailColumnDefinition(portfolioDefinition: TradeUserSettings) {
        storageManager.put(TradeUserSettings::class.java,
                "STOCK_CANCELLED_DAILY_ORDER_DETAIL_COLUMN_DEFINITION",
                portfolioDefinition)
    }

    fun setStockCancelledHistoryOrderColumnDefinition(portfolioDefinition: TradeUserSettings) {
        storageManager.put(TradeUserSettings::class.java,
                "STOCK_CANCELLED_HISTORY_ORDER_COLUMN_DEFINITION",
                portfolioDefinition)
    }

    fun setStockCancelledHistoryOrderDetailColumnDefinition(portfolioDefinition: TradeUserSettings) {
        storageManager.put(TradeUserSettings::class.java,
                "STOCK_CANCELLED_HISTORY_ORDER_DETAIL_COLUMN_DEFINITION",
                portfolioDefinition)
    }

    fun setStockChainDailyOrderDetailColumnDefinition(portfolioDefinition: TradeUserSettings) {
        storageManager.put(TradeUserSettings::class.java,
                "STOCK_CHAIN_DAILY_ORDER_DETAIL_COLUMN_DEFINITION",
                portfolioDefinition)
    }
    fun setStockPendingDailyOrderDetailColumnDefinition(portfolioDefinition: TradeUserSettings) {
        storageManager.put(TradeUserSettings::class.java,
                "STOCK_PENDING_DAILY_ORDER_DETAIL_COLUMN_DEFINITION",
                portfolioDefinition)
    }

    fun setStockRealizedDailyOrderDetailColumnDefinition(portfolioDefinition: TradeUserSettings) {
        storageManager.put(TradeUserSettings::class.java,
                "STOCK_REALIZED_DAILY_ORDER_DETAIL_COLUMN_DEFINITION",
                portfolioDefinition)
    }

    fun setStockRealizedHistoryOrderColumnDefinition(portfolioDefinition: TradeUserSettings) {
        storageManager.put(TradeUserSettings::class.java,
                "STOCK_REALIZED_HISTORY_ORDER_COLUMN_DEFINITION",
                portfolioDefinition)
    }
    fun setStockRealizedHistoryOrderDetailColumnDefinition(portfolioDefinition: TradeUserSettings) {
        storageManager.put(TradeUserSettings::class.java,
                "STOCK_REALIZED_HISTORY_ORDER_DETAIL_COLUMN_DEFINITION",
                portfolioDefinition)
    }
    fun setViopAdvanceDailyOrderDetailColumnDefinition(portfolioDefinition: TradeUserSettings) {
        storageManager.put(TradeUserSettings::class.java,
                "VIOP_ADVANCE_DAILY_ORDER_DETAIL_COLUMN_DEFINITION",
                portfolioDefinition)
    }
    /**
     * Pairs with getViopAdvanceDailyOrderColumnDefinition through the key
     * VIOP_ADVANCE_DAILY_ORDER_COLUMN_DEFINITION.
     */
    fun setViopAdvanceDailyOrderColumnDefinition(portfolioDefinition: TradeUserSettings) {
        storageManager.put(TradeUserSettings::class.java,
                "VIOP_ADVANCE_DAILY_ORDER_COLUMN_DEFINITION",
                portfolioDefinition)
    }
    fun setViopCancelledDailyOrderDetailColumnDefinition(portfolioDefinition: TradeUserSettings) {
        storageManager.put(TradeUserSettings::class.java,
                "VIOP_CANCELLED_DAILY_ORDER_DETAIL_COLUMN_DEFINITION",
                portfolioDefinition)
    }
    fun setViopPendingDailyOrderDetailColumnDefinition(portfolioDefinition: TradeUserSettings) {
        storageManager.put(TradeUserSettings::class.java,
                "VIOP_PENDING_DAILY_ORDER_DETAIL_COLUMN_DEFINITION",
                portfolioDefinition)
    }

    fun setViopRealizedDailyOrderDetailColumnDefinition(portfolioDefinition: TradeUserSettings) {
        storageManager.put(TradeUserSettings::class.java,
                "VIOP_REALIZED_DAILY_ORDER_DETAIL_COLUMN_DEFINITION",
                portfolioDefinition)
    }

    fun setViopRealizedHistoryOrderColumnDefinition(portfolioDefinition: TradeUserSettings) {
        storageManager.put(TradeUserSettings::class.java,
                "VIOP_REALIZED_HISTORY_ORDER_COLUMN_DEFINITION",
                portfolioDefinition)
    }
    /**
     * Last of the layout setters. Its key matches
     * getViopRealizedHistoryOrderDetailColumnDefinition.
     */
    fun setViopRealizedHistoryOrderDetailColumnDefinition(portfolioDefinition: TradeUserSettings) {
        storageManager.put(TradeUserSettings::class.java,
                "VIOP_REALIZED_HISTORY_ORDER_DETAIL_COLUMN_DEFINITION",
                portfolioDefinition)
    }

    /**
     * Reads the entry written by setAdvanceDailyOrderColumnDefinition. Like the other layout
     * getters, it falls back to null.
     */
    fun getAdvanceDailyOrderColumnDefinition():TradeUserSettings{
        return storageManager.get(TradeUserSettings::class.java,
                "ADVANCE_DAILY_ORDER_COLUMN_DEFINITION",
                null)
    }

    /**
     * Unlike the layout getters, this one passes a fully built StepRange as the fallback. Callers
     * therefore get concrete bounds even before setCreditLimitStep has run. A new default object
     * is built on every call.
     */
    fun getCreditLimitStep():StepRange{
        return storageManager.get(StepRange::class.java,
                "CREDIT_LIMIT_STEP",
                StepRange().also {
                    // The default runs from 100000 to 24000000 in increments of 50000. The span of
                    // 23,900,000 divides exactly into 478 increments of 50000, so stepping up from
                    // the minimum lands exactly on the maximum.
                    it.setMin(100000)
                    it.setMax(24000000)
                    it.setStep(50000)
                })
    }

    /**
     * Stores the list under AVAILABLE_LICENCES with the StringList type, replacing any earlier
     * list.
     */
    fun setAvailableLicences(availableLicencesList: StringList) {
        storageManager.put(StringList::class.java,
                "AVAILABLE_LICENCES",
                availableLicencesList)
    }

    /**
     * Overwrites the stored range under CREDIT_LIMIT_STEP. From then on, getCreditLimitStep reads
     * this value instead of its built-in 100000 to 24000000 default.
     */
    fun setCreditLimitStep(agreementContractLimit: StepRange){
        storageManager.put(StepRange::class.java,
                "CREDIT_LIMIT_STEP",
                agreementContractLimit)
    }

    companion object
}
