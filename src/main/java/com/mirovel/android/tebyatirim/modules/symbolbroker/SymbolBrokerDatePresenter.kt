/*
 * Checks a user-chosen start and end date for a symbol and, once the range passes, hands the
 * symbol and both dates to the view's symbol tabs. The view triggers each step: refreshDates seeds
 * both dates from the permission's showDate parameter, the date pickers are opened with a window
 * from one year ago up to now, and the setters store the chosen values. Changing a date does not
 * re-check the range, so the caller must follow it with revalidateDates. Changing the symbol
 * re-checks on its own.
 */
package com.mirovel.android.tebyatirim.modules.symbolbroker

import com.mirovel.android.core.configuration.model.ModulePermission
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem
import com.mirovel.android.core.utilities.model.NameValue
import app.storage.displayWithDots
import app.storage.parseLongOrDefault
import app.resources2.common.date.FDate
import app.resources2.property.PortalProperty
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class SymbolBrokerDatePresenter(
        private val viewable: SymbolBrokerDateView,
        private val modulePermission: ModulePermission,
        private val portalProperty: PortalProperty,
        private val initialSymbol: Symbol) {

    /**
     * Both dates start at the current time and are replaced by refreshDates or the setters.
     */
    private var startDate: FDate = FDate.now(TimeZone.getDefault())
    private var endDate: FDate = FDate.now(TimeZone.getDefault())
    private var symbol: Symbol = initialSymbol
    /**
     * Computed once when the presenter is built, so the picker window stays fixed for the
     * presenter's lifetime.
     */
    private val nowDate = FDate.now(TimeZone.getDefault())
    private val nowMinus1Year = FDate.now(TimeZone.getDefault()).minusYears(1)

    /**
     * Only the first failing branch shows its message, and showSymbolTabs runs only when every
     * check passes. With the end 31 days after the start, the second branch fires because 31 > 30.
     * Exactly 30 days passes.
     */
    private fun validateDateRange() {
        // Despite the names, these hold dayOfWeek values, which are compared with 6 and 7 below.
        val startDateHour = startDate.dayOfWeek
        val endDateHour = endDate.dayOfWeek

        when {
            // Başlangıç tarihi, bitiş tarihinden büyük olamaz.
            startDate.dateOnly().isAfter(endDate.dateOnly()) -> {
                viewable.showMessage("Başlangıç tarihi Bitiş Tarihinden büyük olamaz.")
            }

            // Tarihler arasındaki gün farkı sınırı aşamaz.
            Math.abs(TimeUnit.MILLISECONDS.toDays(endDate.dateOnly().getMillis() - startDate.dateOnly().getMillis())) > 30 -> {
                viewable.showMessage("En fazla 30 günlük aralık seçilebilir.")
            }

            // Başlangıç veya bitiş tarihi 6. ya da 7. güne denk gelemez.
            (startDateHour != null && startDateHour == 6)
                    || (startDateHour != null && startDateHour == 7)
                    || (endDateHour != null && endDateHour == 6)
                    || (endDateHour != null && endDateHour == 7) -> {
                viewable.showMessage("Seçtiğiniz güne ait veri bulunmamaktadır.")
            }

            else -> {
                viewable.showSymbolTabs(symbol, startDate, endDate)
            }
        }
    }

    fun getEndDate(): FDate? = endDate


    fun getSymbol(): Symbol? = symbol

    fun getStartDate(): FDate? = startDate

    fun refreshDates() {

        // Without permission, the stored dates are left unchanged, yet validation below still runs
        // on them.
        if (!modulePermission.isPermitted()) {
            viewable.showStateMessage(
                    portalProperty.messages().get("symbol_detail_akd_warning")
            )
        } else {
            val showDate = modulePermission.getParams()["showDate"] as NameValue?

            this.startDate = FDate.createFromUnix((modulePermission.getParams()["showDate"] as NameValue?)?.value.parseLongOrDefault())
            this.endDate = FDate.createFromUnix((modulePermission.getParams()["showDate"] as NameValue?)?.value.parseLongOrDefault())

            viewable.showSymbol(symbol)
            viewable.showStartDate(startDate.displayWithDots())
            viewable.showEndDate(endDate.displayWithDots())
        }

        validateDateRange()
    }

    /**
     * Gives the view the current end date plus the one-year window computed at construction.
     */
    fun loadEndDateRange() = viewable.requestLastYear(endDate, nowMinus1Year, nowDate)

    fun revalidateDates() {
        validateDateRange()
    }

    fun loadStartDateRange() = viewable.requestRange(startDate, nowMinus1Year, nowDate)

    /**
     * Does not validate, so call revalidateDates after it.
     */
    fun setEndDate(endDate: FDate) {
        this.endDate = endDate
        viewable.showEndDate(this.endDate.displayWithDots())
    }

    fun setStartDate(startDate: FDate) {
        this.startDate = startDate
        viewable.showStartDate(startDate.displayWithDots())
    }


    /**
     * SymbolSearchItem is stored directly as the Symbol, and the range is checked again against
     * the current dates.
     */
    fun setSymbol(symbolSearchItem: SymbolSearchItem) {
        this.symbol = symbolSearchItem
        viewable.showSymbol(symbolSearchItem)
        revalidateDates()
    }
}
