/*
 * Extends the shared config loader so that, after the base fields are parsed, each column-layout
 * object in the incoming JSON becomes a TradeUserSettings stored on the TradeConfiguration
 * returned by getConfiguration(). The available-licenses array is read the same way, and a credit
 * step range is applied only when its key is present. Column keys and the license array are read
 * with throwing org.json getters, so a missing or mistyped key stops the parse partway, and
 * setters already called before it stay applied.
 */
package app.trade.config

import app.common.StepRange
import app.common.list.StringList
import app.resources2.startup.config.loader.ConfigLoader
import com.mirovel.android.core.configuration.trademodel.TradeUserSettings
import com.mirovel.android.tebyatirim.config.TradeConfiguration
import org.json.JSONObject

/**
 * Configuration loader for trade module.<br/>
 */
class PortfolioSettingsParser : ConfigLoader() {


    /**
     * Reads nineteen column objects, then the license list, then the optional credit steps, in
     * that fixed order.
     */
    override fun parseFields(jsonObject: JSONObject) {
        // Base parsing runs first, before any trade-specific key is read from the same object.
        super.parseFields(jsonObject)

        // The cast throws ClassCastException if the loader's configuration is not a
        // TradeConfiguration, before any setter is reached.
        var tradeConfiguration = getConfiguration() as TradeConfiguration
        // getJSONObject throws JSONException when the key is absent or its value is not a JSON
        // object, so every column key is required.
        val sgmkPortfolioColumnSettings = TradeUserSettings.fromJSONObject(jsonObject.getJSONObject("sgmkPortfolioColumns"))
        tradeConfiguration.setSgmkPortfolioColumnDefinition(sgmkPortfolioColumnSettings)

        // Each block repeats the fetch and cast, so every setter goes to whatever
        // getConfiguration() returns at that moment.
        tradeConfiguration = getConfiguration() as TradeConfiguration
        // JSON keys do not always match setter names: "fonPortfolioColumns" feeds
        // setFundPortfolioColumnDefinition, so a rename must change the key string and the setter
        // separately.
        val fonPortfolioColumnSettings = TradeUserSettings.fromJSONObject(jsonObject.getJSONObject("fonPortfolioColumns"))
        tradeConfiguration.setFundPortfolioColumnDefinition(fonPortfolioColumnSettings)

        tradeConfiguration = getConfiguration() as TradeConfiguration
        val stockAdvanceDailyOrderColumnSettings = TradeUserSettings.fromJSONObject(jsonObject.getJSONObject("stockAdvanceDailyOrderColumns"))
        tradeConfiguration.setAdvanceDailyOrderColumnDefinition(stockAdvanceDailyOrderColumnSettings)

        tradeConfiguration = getConfiguration() as TradeConfiguration
        // The viop daily-order key includes "Advance" and goes to the Advance setter, unlike the
        // viop detail keys further down.
        val viopDailyOrderColumnSettings = TradeUserSettings.fromJSONObject(jsonObject.getJSONObject("viopAdvanceDailyOrderColumns"))
        tradeConfiguration.setViopAdvanceDailyOrderColumnDefinition(viopDailyOrderColumnSettings)

        tradeConfiguration = getConfiguration() as TradeConfiguration
        val viopDailyOrderDetailColumnSettings = TradeUserSettings.fromJSONObject(jsonObject.getJSONObject("viopAdvanceDailyOrderDetailColumns"))
        tradeConfiguration.setViopAdvanceDailyOrderDetailColumnDefinition(viopDailyOrderDetailColumnSettings)

        tradeConfiguration = getConfiguration() as TradeConfiguration
        // This key drops "Advance" although it sits between Advance keys; the JSON must use this
        // exact spelling.
        val viopDailyOrderDetailColumnsBekleyenSettings = TradeUserSettings.fromJSONObject(jsonObject.getJSONObject("viopDailyOrderDetailColumnsBekleyen"))
        tradeConfiguration.setViopPendingDailyOrderDetailColumnDefinition(viopDailyOrderDetailColumnsBekleyenSettings)

        tradeConfiguration = getConfiguration() as TradeConfiguration
        val viopDailyOrderDetailColumnsGerceklesenSettings = TradeUserSettings.fromJSONObject(jsonObject.getJSONObject("viopDailyOrderDetailColumnsGerceklesen"))
        tradeConfiguration.setViopRealizedDailyOrderDetailColumnDefinition(viopDailyOrderDetailColumnsGerceklesenSettings)

        tradeConfiguration = getConfiguration() as TradeConfiguration
        val viopDailyOrderDetailColumnsIptalSettings = TradeUserSettings.fromJSONObject(jsonObject.getJSONObject("viopDailyOrderDetailColumnsIptal"))
        tradeConfiguration.setViopCancelledDailyOrderDetailColumnDefinition(viopDailyOrderDetailColumnsIptalSettings)

        tradeConfiguration = getConfiguration() as TradeConfiguration
        // Stock daily-order detail columns use the Advance key and setter, while the per-state
        // stock keys that follow do not.
        val stockDailyOrderDetailColumnSettings = TradeUserSettings.fromJSONObject(jsonObject.getJSONObject("stockAdvanceDailyOrderDetailColumns"))
        tradeConfiguration.setStockAdvanceDailyOrderDetailColumnDefinition(stockDailyOrderDetailColumnSettings)


        tradeConfiguration = getConfiguration() as TradeConfiguration
        val stockDailyOrderColumnsBekleyenSettings = TradeUserSettings.fromJSONObject(jsonObject.getJSONObject("stockDailyOrderDetailColumnsBekleyen"))
        tradeConfiguration.setStockPendingDailyOrderDetailColumnDefinition(stockDailyOrderColumnsBekleyenSettings)

        tradeConfiguration = getConfiguration() as TradeConfiguration
        val stockDailyOrderColumnsGerceklesenSettings = TradeUserSettings.fromJSONObject(jsonObject.getJSONObject("stockDailyOrderDetailColumnsGerceklesen"))
        tradeConfiguration.setStockRealizedDailyOrderDetailColumnDefinition(stockDailyOrderColumnsGerceklesenSettings)

        tradeConfiguration = getConfiguration() as TradeConfiguration
        val stockDailyOrderColumnsIptalSettings = TradeUserSettings.fromJSONObject(jsonObject.getJSONObject("stockDailyOrderDetailColumnsIptal"))
        tradeConfiguration.setStockCancelledDailyOrderDetailColumnDefinition(stockDailyOrderColumnsIptalSettings)

        tradeConfiguration = getConfiguration() as TradeConfiguration
        // History keys feed realized and cancelled setters only; no pending history setter is
        // called here.
        val dailyOrderHistoryColumnsGerceklesenSettings = TradeUserSettings.fromJSONObject(jsonObject.getJSONObject("stockDailyOrderHistoryColumnsGerceklesen"))
        tradeConfiguration.setStockRealizedHistoryOrderColumnDefinition(dailyOrderHistoryColumnsGerceklesenSettings)

        tradeConfiguration = getConfiguration() as TradeConfiguration
        val dailyOrderHistoryColumnsIptalSettings = TradeUserSettings.fromJSONObject(jsonObject.getJSONObject("stockDailyOrderHistoryColumnsIptal"))
        tradeConfiguration.setStockCancelledHistoryOrderColumnDefinition(dailyOrderHistoryColumnsIptalSettings)

        tradeConfiguration = getConfiguration() as TradeConfiguration
        val dailyOrderHistoryColumnsViopGerceklesenSettings = TradeUserSettings.fromJSONObject(jsonObject.getJSONObject("viopDailyOrderHistoryColumnsGerceklesen"))
        tradeConfiguration.setViopRealizedHistoryOrderColumnDefinition(dailyOrderHistoryColumnsViopGerceklesenSettings)

        tradeConfiguration = getConfiguration() as TradeConfiguration
        // Detail-level history keys mirror the list-level ones above with "Detail" inserted, each
        // going to its own setter.
        val dailyOrderHistoryDetailColumnsGerceklesenSettings = TradeUserSettings.fromJSONObject(jsonObject.getJSONObject("stockDailyOrderHistoryDetailColumnsGerceklesen"))
        tradeConfiguration.setStockRealizedHistoryOrderDetailColumnDefinition(dailyOrderHistoryDetailColumnsGerceklesenSettings)

        tradeConfiguration = getConfiguration() as TradeConfiguration
        val dailyOrderHistoryDetailColumnsIptalSettings = TradeUserSettings.fromJSONObject(jsonObject.getJSONObject("stockDailyOrderHistoryDetailColumnsIptal"))
        tradeConfiguration.setStockCancelledHistoryOrderDetailColumnDefinition(dailyOrderHistoryDetailColumnsIptalSettings)

        tradeConfiguration = getConfiguration() as TradeConfiguration
        val dailyOrderHistoryDetailViopColumnsGerceklesenSettings = TradeUserSettings.fromJSONObject(jsonObject.getJSONObject("viopDailyOrderHistoryDetailColumnsGerceklesen"))
        tradeConfiguration.setViopRealizedHistoryOrderDetailColumnDefinition(dailyOrderHistoryDetailViopColumnsGerceklesenSettings)

        tradeConfiguration = getConfiguration() as TradeConfiguration
        // The chain key has only a pending variant, and its setter name carries no state.
        val stockDailyOrderDetailChainColumnsBekleyenSettings = TradeUserSettings.fromJSONObject(jsonObject.getJSONObject("stockChainDailyOrderDetailColumnsBekleyen"))
        tradeConfiguration.setStockChainDailyOrderDetailColumnDefinition(stockDailyOrderDetailChainColumnsBekleyenSettings)


        tradeConfiguration = getConfiguration() as TradeConfiguration
        // getJSONArray throws if "availableLicenses" is missing, so the license list is required
        // even though the credit steps are not.
        val availableLicenses = StringList.create(jsonObject.getJSONArray("availableLicenses"))
        tradeConfiguration.setAvailableLicences(availableLicenses)

        // optJSONObject returns null when the key is missing or not an object, in which case the
        // credit limit step is left untouched.
        val jsonObjectStep = jsonObject.optJSONObject("agreementCreditSteps")
        if (jsonObjectStep != null) {
            tradeConfiguration = (getConfiguration() as TradeConfiguration)
            // A fresh StepRange is filled from the JSON before it is handed to the configuration.
            val stepRange = StepRange()
            stepRange.fromJSON(jsonObjectStep)
            tradeConfiguration.setCreditLimitStep(stepRange)
        }
    }



}
