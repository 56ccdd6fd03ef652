/*
 * Holds one customer's T0, T1 and T2 balances of a stock on a date.
 */
package com.mirovel.android.tebyatirim.modules.portfolio

import app.resources2.common.date.FDate

data class PortfolioExchangeMovements(val date : FDate, val customerNo: Int , val stock : String, val t0Balance: Double, val t1Balance: Double, val t2Balance: Double)
