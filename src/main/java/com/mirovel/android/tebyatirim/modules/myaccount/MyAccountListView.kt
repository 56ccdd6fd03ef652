/*
 * Screen contract for the account list, built on SearchView: it lists customer numbers, marks one
 * as selected by position, lists that customer's accounts and shows messages.
 */
package com.mirovel.android.tebyatirim.modules.myaccount

import app.symbolsearch.contract.SearchView

interface MyAccountListView: SearchView
{
    fun showInfoMessage(infoMessage: String)
    fun showWarningMessage(warningMessage: String)

    fun showCustomerNos(customerNos: List<String>)
    fun selectItem(position: Int, item: String)
    fun showAccountNumbers(accountNumbers: List<String>)
    fun showSelectedAccount(customerNo: String)
}
