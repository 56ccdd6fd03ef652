/*
 * Callback contract that hands a selected customer number to whichever object implements it.
 */
package com.mirovel.android.tebyatirim.modules.login

interface AccountSelectionListener {
    fun onAccountSelected(customerNo: String)
}
