/*
 * Declares what a summary entry exposes: raw and display values by key, a display map, date, time,
 * status, code and icon.
 */
package e.a.a.c.d.summary

import app.resources2.common.date.FDate

interface InvestmentSummaryView {
    fun getData(key: String):String
    fun getDataDisplay(key: String):String
    fun getDataDisplayMap():Map<String,String>
    fun getDate(): FDate
    fun getTime():String
    fun getStatus(): String
    fun getCode(): String
    fun getIcon():Int
}
