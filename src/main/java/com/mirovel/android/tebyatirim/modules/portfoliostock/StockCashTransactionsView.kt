/*
 * Callbacks the cash transactions presenter drives: loading, error and movements.
 */
package com.mirovel.android.tebyatirim.modules.portfoliostock

interface StockCashTransactionsView {
    fun showLoading()
    fun showError(message: String)
    fun showTransactions(tradingLimits: List<CashMovementItem>)
}
