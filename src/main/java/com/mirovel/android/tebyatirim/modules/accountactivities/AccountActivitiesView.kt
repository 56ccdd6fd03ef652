/*
 * Contract the presenter drives. It extends SearchView and adds setters for account numbers, the
 * end date, instrument labels, list rows and the empty or content states.
 */
package com.mirovel.android.tebyatirim.modules.accountactivities

import app.symbolsearch.contract.SearchView
import com.mirovel.android.tebyatirim.modules.accountactivities.model.AccountActivitiesListItem

interface AccountActivitiesView : SearchView {

    fun showAccountNo(accountNo: String)

    fun showEndDate(endDate: String)

    fun showInstrumentTypes(instrumentTpes: List<String>)

    fun showEmptyView()

    fun showAccountNos(accountNos: List<String>)

    /**
     * index is -1 when accountNo is not among the shown account numbers.
     */
    fun selectAccount(index: Int, accountNo: String)

    fun showContent()

    fun showLoading()

    fun showItems(items: List<AccountActivitiesListItem>)

}
