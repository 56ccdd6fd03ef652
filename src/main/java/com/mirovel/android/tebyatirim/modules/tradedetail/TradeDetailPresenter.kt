/*
 * Turns one trade record, held as a string map, into display rows. loadItems fetches the column
 * definitions for the detail type and looks up each column's key in the map. It formats each value
 * by column type, optionally appends a market row, and hands the list to the view on the thread
 * chosen by defaultThread.
 */
package com.mirovel.android.tebyatirim.modules.tradedetail

import android.annotation.SuppressLint
import app.resources2.MirovelCore
import app.resources2.model.number.FNumber
import app.resources2.property.PortalProperty
import app.trade.dailyorder.TradeDetailRepository
import app.storage.formatNumericString
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.defaultThread
import app.ui.helpers.isEmptyOrNullText
import app.symbolsearch.contract.SearchView
import com.mirovel.android.core.configuration.model.FieldDefinition
import com.mirovel.android.core.configuration.model.ColumnList
import com.mirovel.android.core.utilities.model.NameValue
import com.mirovel.android.tebyatirim.modules.trademenu.model.TebPortfolioItem
import dagger.internal.Preconditions

class TradeDetailPresenter(
    private val viewable: TradeDetailView,
    private val tradeColumnInteractor: TradeDetailRepository,
    private val itemList: Map<String, String>,
    private val tebPortfolioItem: TebPortfolioItem,
    portalProperty: PortalProperty,
    private val tradeDetailType: TradeDetailType) {

    @SuppressLint("CheckResult")
    fun loadItems(){
        tradeColumnInteractor.loadTradeDetail(tradeDetailType)
            .map { tradeColumn: ColumnList ->
                mapColumnsWithValues(tradeColumn)
            }
            .map { nameValues: List<NameValue> ->
                val result = mutableListOf<NameValue>()
                result.addAll(nameValues)
                // Only stock portfolio details get the extra market row, and only when a market
                // text was found.
                if (tradeDetailType == TradeDetailType.STOCK_PORTFOLIO && !isEmptyOrNullText(marketText)){
                    result.add(NameValue.of("Pazar", marketText))
                }

                result
            }
            .defaultThread()
            .subscribe(ResultConsumer(viewable, presenter = this), ErrorConsumer<Any>(viewable))
    }

    /**
     * Dismisses the progress indicator before showing a copied list, so the view does not share
     * the mutable list built in loadItems.
     */
    private class ResultConsumer<T>(private val searchView: SearchView, private val presenter: TradeDetailPresenter): io.reactivex.functions.Consumer<T> {
        override fun accept(t: T) {
            searchView.dismissProgress()
            presenter.viewable.showItems((t as List<NameValue>).toList())
        }
    }

    private fun mapColumnsWithValues(tradeColumn: ColumnList): List<NameValue> {
        val result = mutableListOf<NameValue>()

        tradeColumn.columnList.forEach { col ->
            val value = if (col.type == FieldDefinition.FieldType.NUMBER){
                val value = formatValue(col.key, FNumber.create(itemList[col.key], FNumber.FNumberType.TR).apply { setDigitCount(col.dco) }.toString())
                if (value.contains("%")) {
                    // A percentage whose text contains ",00" is rebuilt with zero digits, dropping
                    // the zero fraction. Other percentages keep dco digits and skip
                    // formatNumericString.
                    if (value.contains(",00")){
                        NameValue.of(col.name, formatValue(col.key, FNumber.create(itemList[col.key], FNumber.FNumberType.TR).apply { setDigitCount(0) }.toString()))
                    }
                    else{
                        NameValue.of(col.name, formatValue(col.key, FNumber.create(itemList[col.key], FNumber.FNumberType.TR).apply { setDigitCount(col.dco) }.toString()))
                    }
                }
                else{
                    NameValue.of(col.name, formatNumericString(formatValue(col.key, FNumber.create(itemList[col.key], FNumber.FNumberType.TR).apply { setDigitCount(col.dco) }.toString())))
                }
            }
            else{

                // Only the frksDurum column prefers the frksDurumText entry. For every other
                // column key stays null and the raw value is used.
                val key = if (col.key != "frksDurum") null else itemList["frksDurumText"]
                if (key != null && !isEmptyOrNullText(key)){
                    NameValue.of(col.name, formatValue(col.key, itemList["frksDurumText"].let { if (it.isNullOrEmpty() || it == "null") "-" else it!! }))
                }
                else{
                    // A missing, empty or literal "null" value is shown as "-".
                    NameValue.of(col.name, formatValue(col.key, itemList[col.key].let { if (it.isNullOrEmpty() || it == "null") "-" else it!! }))
                }

            }

            result.add(value)
        }

        return result
    }

    /**
     * Appends a percent sign only to the frksKarZararYuzde column. For example "12,5" becomes
     * "12,5 %", while an empty value is returned unchanged.
     */
    private fun formatValue(key: String, value: String): String {
        return if (key == "frksKarZararYuzde" && !isEmptyOrNullText(value))
            "$value %"
        else
            value
    }

    /**
     * Looks up a label under "sum_" plus the market code. When the lookup returns the key itself,
     * the raw code is used instead, so code X with no label gives "X".
     */
    private val marketText: String
        get() {
            val key = "sum_" + tebPortfolioItem.symbol.marketCode
            var marketCode = MirovelCore.portal().labels.getLabel(key)

            if (key == marketCode)
                marketCode = tebPortfolioItem.symbol.marketCode


            return marketCode

        }
}
