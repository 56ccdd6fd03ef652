/*
 * Holds the filter state for an account statement screen and drives its view. The state covers the
 * date range, instrument type, account and customer numbers. The view's pickers call the update
 * and set methods, and showInitialState fills the controls. loadStatement sends the current
 * filters to the GetStatement service, parses the returned dataset into list items and hands them
 * to the view. The parser swaps the fetched rows into items, and updateEmptyView and
 * isItemLimitReached read that list afterwards.
 */
package com.mirovel.android.tebyatirim.modules.accountactivities

import app.resources2.logging.Logger
import app.resources2.date.format.DateFormatter
import app.resources2.common.date.FDate
import app.storage.TIMEZONE_ISTANBUL
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.defaultThread
import app.ui.helpers.optDate
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.modules.accountactivities.model.AccountActivitiesListItem
import org.json.JSONArray

class AccountActivitiesPresenter(
    private val viewable: AccountActivitiesView,
    startDate: FDate?,
    endDate: FDate?,
    enstruman: InstrumentType,
    accountNo: String?,
    customerNo: String?,
    private val accountNos: List<String>?,
    private val tebRequestHandler: TebRequestClient) {

    var startDate: FDate? = startDate
        private set

    var endDate: FDate? = endDate
        private set

    var enstruman: InstrumentType = enstruman
        private set

    /**
     * Never null: init maps a missing account number to an empty string, so the request parameter
     * and showAccountNo always get a string.
     */
    private var accountNo: String = ""

    /**
     * Labels in enum declaration order. setInstrumentTypeByName maps a picked label back to its
     * type through findByLabel.
     */
    private val instrumentTypes =
        listOf(
            InstrumentType.ALL.label,
            InstrumentType.CURRENT.label,
            InstrumentType.LOT.label,
            InstrumentType.CONSTANT.label,
            InstrumentType.FUND.label,
            InstrumentType.VIOP.label,
            InstrumentType.EXCHANGE.label)

    /**
     * Rows of the last successful parse; each loadStatement clears it and refills it.
     */
    private val items = ArrayList<AccountActivitiesListItem>()

    private val customerNo: String

    init {
        this.accountNo = accountNo ?: ""
        this.customerNo = customerNo ?: ""
    }

    /**
     * Sets the account number that the next loadStatement sends; the customer number is left
     * unchanged.
     */
    fun updateAccountNo(customerNo: String) {
        accountNo = customerNo
    }

    /**
     * Stores the date as given, with no clamping and no change to startDate.
     */
    fun updateEndDate(date: FDate) {
        endDate = date
    }

    // Keeps the selected range within 30 days and the end date not before the start date.
    fun updateStartDate(date: FDate) {
        this.startDate = date
        endDate?.let { oldEndDate ->
            when {
                // True when the new start is at least 30 days before the old end. Example: start 1
                // Mar, old end 15 Apr; 15 Apr minus 30 is 16 Mar, which is not before 1 Mar, so
                // the end becomes 31 Mar.
                !oldEndDate.minusDays(30).isBefore(date) -> {
                    val updatedEndDate = date.plusDays(30)
                    viewable.showEndDate(updatedEndDate.format("DD.MM.YYYY"))
                    this.endDate = updatedEndDate
                }
                // An end before the new start is pulled up to the start, giving a one-day range.
                // Inside both limits nothing changes and the view is not updated.
                oldEndDate.isBefore(date) -> {
                    viewable.showEndDate(date.format("DD.MM.YYYY"))
                    this.endDate = date
                }
            }
        }
    }

    // Latest selectable end date: 30 days after the start date, but not later than now.
    val maxEndDate: FDate get() = startDate?.let { date ->
        if (date.plusDays(30) > FDate.now(TIMEZONE_ISTANBUL)) {
            // Example: with a start 10 days ago, start plus 30 lies in the future, so the limit is
            // now.
            FDate.now(TIMEZONE_ISTANBUL)
        } else {
            date.plusDays(30)
        }
    } ?: FDate.now(TIMEZONE_ISTANBUL)

    fun setInstrumentTypeByName(enstrumanName: String) {
        // An unknown label falls back to ALL instead of keeping the previous type.
        InstrumentType.findByLabel(enstrumanName)?.let { enstruman ->
            this.enstruman = enstruman
        } ?: run {
            enstruman = InstrumentType.ALL
        }
    }

    fun showInitialState() {
        viewable.showInstrumentTypes(instrumentTypes)
        viewable.showAccountNo(accountNo)
        // indexOf gives -1 when the current account, which may be the empty string, is not in the
        // list; selectAccount receives that value unchanged.
        accountNos?.let { hesapNolar ->
            viewable.selectAccount(
                index = hesapNolar.indexOf(accountNo),
                accountNo = accountNo
            )
        }
        accountNos?.let { viewable.showAccountNos(it) }
    }

    fun loadStatement() {
        viewable.showProgress()

        // Holds only this call's rows. items keeps the rows from the latest call, and updateEmptyView
        // and isItemLimitReached read items.
        val newItems = ArrayList<AccountActivitiesListItem>()

        Logger.log("AccountSummary Baslangic" + DateFormatter.format(startDate, "YYYY-MM-DD") )
        Logger.log("AccountSummary Bitis" + DateFormatter.format(endDate, "YYYY-MM-DD") )
        Logger.log("AccountSummary Type" + enstruman.code )
        Logger.log("AccountSummary AccountNo" + accountNo )
        Logger.log("AccountSummary CustomerNo" + customerNo )

        // Sends the instrument code, account number and the two dates as YYYY-MM-DD. customerNo is
        // logged but not sent.
        val request = tebRequestHandler.sendJsonRequest(
            serviceName = "GetStatement",
            params = mapOf(
                "EnstrumanTipi" to enstruman.code.toString(),
                "HesapNo" to accountNo,
                "Baslangic" to DateFormatter.format(startDate, "YYYY-MM-DD") ,
                "Bitis" to DateFormatter.format(endDate, "YYYY-MM-DD") ),
            parser = { responseMap ->
                val dataArray = JSONArray(responseMap["dataset"].toString())

                for (index in 0 until dataArray.length()) {
                    // getString throws for a missing key and fails the whole parse; optDouble
                    // yields NaN and a missing date becomes FDate.INIT_DATE. Because items is
                    // cleared only after the loop finishes, a failed parse leaves the previous
                    // rows in place.
                    val jsonObject = dataArray.getJSONObject(index)
                    newItems.add(AccountActivitiesListItem (
                        accountExtId = jsonObject.getString("ACCOUNT_EXT_ID"),
                        valueDate = jsonObject.optDate("VALUE_DATE") ?: FDate.INIT_DATE,
                        createdDate = jsonObject.optDate("CREATED") ?: FDate.INIT_DATE,
                        instrumentName = jsonObject.getString("INSTRUMENT_NAME"),
                        debitAmount = jsonObject.optDouble("DEBIT_AMOUNT"),
                        creditAmount = jsonObject.optDouble("CREDIT_AMOUNT"),
                        balance = jsonObject.optDouble("Balance"),
                        balanceType = jsonObject.getString("BALANCE_TYPE"),
                        transType = jsonObject.getString("TRANS_TYPE"),
                        transDetail = jsonObject.getString("TRANS_DETAIL")
                    ))
                }

                items.clear()
                items.addAll(newItems)
            }
        )

        // On success the progress is dismissed, then the empty or content state is chosen from
        // items, and then the fresh rows are shown. Errors go to ErrorConsumer with the view.
        request.defaultThread().subscribe({ isSuccess ->
            viewable.dismissProgress()
            updateEmptyView()
            viewable.showLoading()
            viewable.showAccountNo(accountNo)
            viewable.showItems(newItems)
        }, ErrorConsumer<Unit>(viewable))
    }

    /**
     * Reads items, so the result reflects the latest successful load.
     */
    fun updateEmptyView() {
        if (items.isEmpty()) {
            viewable.showEmptyView()
        } else {
            viewable.showContent()
        }
    }

    /**
     * Example: exactly 100 rows gives true. This matches the 100-row notice the row holder shows.
     */
    fun isItemLimitReached(): Boolean {
        return items.size  >= 100
    }
}
