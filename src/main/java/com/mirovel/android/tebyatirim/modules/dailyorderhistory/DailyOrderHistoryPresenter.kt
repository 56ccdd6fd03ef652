/*
 * Keeps the screen's selection state: a start date, a last date and a market type, plus the
 * customer and account numbers read once from the session. The fragment reads and writes this
 * state. search checks the range before telling the view which history page to show.
 */
package com.mirovel.android.tebyatirim.modules.dailyorderhistory

import app.resources2.date.format.DateFormatter
import app.resources2.common.date.FDate
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.uikit.StatusType

class DailyOrderHistoryPresenter(private val tebUser: SessionState, private val viewable: DailyOrderHistoryView) {

    private var selectedStartDate: FDate = DateFormatter.defaultDate()
    private var selectedLastDate: FDate = DateFormatter.defaultDate()
    private var historyType: MarketType = MarketType.STOCK
    /**
     * Falls back to an empty string when symbolCode is null.
     */
    private val customerNo: String = tebUser.symbolCode ?: ""
    private val accountNo: String = tebUser.symbolCodeTail
    /**
     * The order matches the pages, with STOCK first and VIOP second.
     */
    private val historyTypes = listOf(MarketType.STOCK.label, MarketType.VIOP.label)

    fun getCustomerNo() = customerNo
    fun getAccountNo() = accountNo
    fun getSelectedStartDate() = selectedStartDate
    fun setSelectedStartDate(selectedStartDate: FDate) {
        this.selectedStartDate = selectedStartDate
    }

    fun getSelectedLastDate() = selectedLastDate

    fun setSelectedLastDate(selectedLastDate: FDate) {
        this.selectedLastDate = selectedLastDate
    }


    fun setHistoryType(historyTypes: String) {
        // Any label that fromLabel does not recognise falls back to STOCK.
        this.historyType = MarketType.fromLabel(historyTypes)?: MarketType.STOCK

    }


    fun search() {

        // Equal millis pass, so a single-day range is accepted. Only a start strictly after the
        // last date shows the error and stops navigation.
        if (selectedStartDate.toMillis() > selectedLastDate.toMillis())
            viewable.showMessage("Başlangıç Tarihi, Bitiş Tarihten büyük olamaz.", StatusType.ERROR)
        else {

            if (historyType == MarketType.STOCK)
                viewable.showStockHistory(customerNo, accountNo, selectedStartDate, selectedLastDate)
            else
                viewable.showViopHistory(customerNo, accountNo, selectedStartDate, selectedLastDate)
        }
    }

    fun loadHistoryTypes() {
        viewable.setHistoryTypes(historyTypes)
    }


}
