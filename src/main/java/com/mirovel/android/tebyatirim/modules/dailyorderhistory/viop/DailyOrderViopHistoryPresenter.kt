/*
 * Loads the active user's VIOP orders for a date range and hands them to the view as a single
 * section of realized orders. The fragment sets startDate and lastDate before each load.
 * loadOrders fetches the column setup, then the orders for that range, keeps only the realized
 * ones and passes the result through OrdersSubscriber to showOrders. Account handling comes first:
 * without a chosen account the view shows a picker, and setActiveAccount stores the pick before
 * loading.
 */
package com.mirovel.android.tebyatirim.modules.dailyorderhistory.viop

import app.resources2.common.network.model.ErrorResponse
import app.resources2.common.network.model.NewsEvent
import app.resources2.property.UserProperty
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.defaultThread
import app.ui.helpers.isEmptyOrNullText
import app.storage.PreferenceStore
import app.symbolsearch.contract.SearchView
import app.trade.dailyorder.TradeDetailRepository
import com.mirovel.android.core.configuration.model.ColumnList
import com.mirovel.android.core.configuration.model.FieldDefinition
import com.mirovel.android.core.modulestrade.model.viopdailyorder.ViopDailyOrder
import com.mirovel.android.tebyatirim.config.AbstractSessionManager
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.config.AppSettings
import com.mirovel.android.tebyatirim.model.order.ViopOrderInteractor
import com.mirovel.android.tebyatirim.modules.order.dailyorders.DailyOrderSection
import com.mirovel.android.tebyatirim.modules.order.dailyorders.OrderStatus
import com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders.TebViopDailyOrder
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import javax.inject.Inject

class DailyOrderViopHistoryPresenter @Inject constructor(
        private val tradeColumnInteractor: TradeDetailRepository,
        tebRequestHandler: TebRequestClient,
        private val viopOrderInteractor: ViopOrderInteractor,
        private val viewable: DailyOrderViopHistoryView,
        private val tebUser: AbstractSessionManager,
        private val userProperty: UserProperty,
        private val persistentData: PreferenceStore) {


    /**
     * Date range for the query; it stays empty until the fragment copies its extras in, and
     * getDailyOrdersByDate receives it unchanged.
     */
    var startDate: String = ""
    var lastDate: String = ""
    /**
     * Throws ClassCastException if the injected UserProperty is not an AppSettings.
     */
    private val tebUserProperty: AppSettings = userProperty as AppSettings

    private fun getColumns(): Single<ColumnList> {
        return tradeColumnInteractor.loadStockAdvanceDailyRealized()
    }

    fun loadOrders() {
        viewable.showProgress()
        // Checked here as well, so refresh reports a missing VIOP account instead of querying.
        val accounts = getAccountNames()
        if (accounts.isNotEmpty()) {
            getColumns()
                    .flatMap {
                        columns ->
                        viopOrderInteractor.getDailyOrdersByDate(startDate, lastDate, tebUser).defaultThread()
                                .map {

                                    val columnItems = columns.columnList
                                    // The first three selected columns, at indexes 0, 1 and 2, go
                                    // into the section together with the full columnList.
                                    val firstColumn = columns.getSelectedColumn(0)
                                    val secondColumn = columns.getSelectedColumn(1)
                                    val thirdColumn = columns.getSelectedColumn(2)

                                    val realizedOrders = filterByStatus(OrderStatus.REALIZED, it)

                                    // The result is always a one-element list that holds only the
                                    // realized section.
                                    listOf(DailyOrderSection(OrderStatus.REALIZED, columnItems, firstColumn, secondColumn, thirdColumn, realizedOrders))
                                }
                    }
                    .defaultThread()
                    .subscribe(OrdersSubscriber(viewable, this), ErrorConsumer<Any>(viewable))
        } else {
            viewable.showError("VİOP hesabınız bulunmamaktadır.")

        }
    }

    private fun filterByStatus(status: OrderStatus, orders: List<TebViopDailyOrder>): List<TebViopDailyOrder> {
        // An order's mStatus is the server's status id, see OrderStatus.ids. Orders with an
        // unknown status are dropped.
        return orders.filter { order -> status == OrderStatus.findByIds(order.mStatus) }
    }


    /**
     * Consumer for the result of loadOrders. T is the stream's element type, and accept casts it
     * to List<DailyOrderSection> without a check, so only that stream should feed it.
     */
    class OrdersSubscriber<T>(private val view: SearchView, private val presenter: DailyOrderViopHistoryPresenter) : Consumer<T> {
        override fun accept(data: T) {
            view.dismissProgress()

            @Suppress("UNCHECKED_CAST")
            val orders = data as List<DailyOrderSection>

            presenter.viewable.showOrders(orders)
        }
    }

    private fun checkAccountsAndLoad() {
        val accounts: List<String?> = getAccountNames()
        if (accounts.isNotEmpty()) {
            loadOrders()
        } else {
            viewable.showError("VİOP hesabınız bulunmamaktadır.")
        }
    }

    /**
     * Collects each VIOP account of the logged-in user as "customerNo-extraNo"; for example, 123
     * and 4 give "123-4". Returns an empty list when there is no login info.
     */
    private fun getAccountNames(): MutableList<String> {
        val accounts = mutableListOf<String>()
        tebUserProperty.loginUserInfo?.loginUserInfoList?.let { loginUserList ->
            loginUserList.forEach { account ->
                if (account.isVIOPAccount) {
                    accounts.add("${account.customerNo}-${account.extraNo}")
                }
            }
        }
        return accounts
    }

    fun selectAccountOrLoad() {
        // A picker appears only when no active account is set and at least one VIOP account
        // exists; otherwise checkAccountsAndLoad either loads or reports that there is no account.
        if (isEmptyOrNullText(tebUser.fullSymbol) && getAccountNames().isNotEmpty()) {
            viewable.showAccountPicker(getAccountNames())
        } else {
            checkAccountsAndLoad()
        }
    }

    fun refresh() {
        loadOrders()
    }

    fun setActiveAccount(activeAccount: String) {
        // A value that is not in the current account list is not saved, but the load below still
        // runs.
        if (getAccountNames().contains(activeAccount)) {
            tebUser.fullSymbol = activeAccount
            persistentData.edit {
                // Persists the choice under ACTIVE_VIOP_ACCOUNT, passing the session password as
                // the third argument.
                putString("ACTIVE_VIOP_ACCOUNT", activeAccount, tebUser.password)
            }
        }
        checkAccountsAndLoad()
    }

    fun updateColumn(columnIndex: Int, fieldDefinition: FieldDefinition, type: OrderStatus) {
        // Saved under the list that loadStockAdvanceDailyRealized reads back ("STOCK_ADVANCE_DAILY").
        tradeColumnInteractor.recordStockAdvanceDaily(columnIndex, fieldDefinition.key)
    }

}
