/*
 * Binds one statement row. The value date becomes a day, a short Turkish month name and a
 * two-digit year, and the row also shows the instrument name, the transaction detail and a single
 * amount coloured by direction. When the adapter flags the row as last and details are enabled,
 * the row shows the 100-row notice. Every bind sets visibility, text, colour and the click
 * listener again, so a recycled holder keeps nothing from the row it showed before.
 */
package com.mirovel.android.tebyatirim.modules.accountactivities.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import app.storage.formatNumber
import app.ui.helpers.inflateChild
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.accountactivities.model.AccountActivitiesListItem
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager
import theme.LinearLayout
import theme.TextView

class AccountActivitiesViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_account_summary)) {

    private val textViewDateDay: TextView by bindView(R.id.rowAccountSummary_textView_dateDay)

    private val textViewDateMonthAndYear: TextView by bindView(R.id.rowAccountSummary_textView_dateMonthAndYear)

    private val textViewEnstrumanName: TextView by bindView(R.id.rowAccountSummary_textView_enstrumanName)

    private val textViewDebitAmountAndCreditAmount: TextView by bindView(R.id.rowAccountSummary_textView_debitAmountAndCreditAmount)

    private val textViewDescription: TextView by bindView(R.id.rowAccountSummary_textView_description)

    private val linearLayoutInfoMessageContainer: LinearLayout by bindView(R.id.rowAccountSummary_linearLayout_infoMessageContainer)

    private val textViewInfoMessage: TextView by bindView(R.id.rowAccountSummary_textView_infoMessage)

    fun bind(item: AccountActivitiesListItem, showDetails: Boolean, itemViewClickListener: (AccountActivitiesListItem) -> Unit, isLastItem: Boolean) {
        // valueDate must be non-null here because of !!. The parser supplies FDate.INIT_DATE for
        // missing dates.
        textViewDateDay.text = item.valueDate?.day!!.toString()
        // A four-digit year keeps its last two digits, so month 3 of a year ending in 24 shows
        // "MAR 24".
        textViewDateMonthAndYear.text = "${getMonthName(item.valueDate?.month)} ${item.valueDate?.year!!.toString().takeLast(2)}"
        textViewEnstrumanName.text = item.instrumentName
        textViewDescription.text = item.transDetail

        // Made visible on every bind so that a recycled view always shows the amount.
        textViewDebitAmountAndCreditAmount.setVisible()
        // Debit wins. When both amounts are positive, only the debit is shown, in vermillion. NaN
        // from optDouble fails the > 0 test.
        if (item.debitAmount != null && item.debitAmount > 0) {
            textViewDebitAmountAndCreditAmount.text = item.debitAmount.formatNumber(2)
            textViewDebitAmountAndCreditAmount.setTextColor(itemView.resources.getColor(R.color.vermillion))
        } else if (item.creditAmount != null && item.creditAmount > 0) {
            textViewDebitAmountAndCreditAmount.text = item.creditAmount.formatNumber(2)
            textViewDebitAmountAndCreditAmount.setTextColor(itemView.resources.getColor(R.color.shamrock))
        } else {
            // When neither amount is positive, the debit value is still shown, coloured white in
            // the dark theme and black otherwise.
            textViewDebitAmountAndCreditAmount.text = item.debitAmount.formatNumber(2)
            textViewDebitAmountAndCreditAmount.setTextColor(if (ThemeManager.isDark) itemView.resources.getColor(R.color.white) else itemView.resources.getColor(
                R.color.black))
        }


        // Both flags must be true. Any other row hides the container, so a recycled holder does
        // not keep an old notice.
        if (showDetails.and(isLastItem)) {
            linearLayoutInfoMessageContainer.setVisible()
            textViewInfoMessage.text = "Seçilen tarih aralığındaki en güncel 100 hesap hareketi gösterilmektedir."
        }else {
            linearLayoutInfoMessageContainer.setGone()
        }

        // The listener is replaced on each bind, so a click reports the item currently bound.
        itemView.setOnClickListener {
            itemViewClickListener(item)
        }

    }


    /**
     * Months 1 to 12 map to three-letter Turkish abbreviations. Null or any other value gives an
     * empty string.
     */
    private fun getMonthName(month: Int?): String =
        when (month) {
            1 -> "OCA"
            2 -> "ŞUB"
            3 -> "MAR"
            4 -> "NİS"
            5 -> "MAY"
            6 -> "HAZ"
            7 -> "TEM"
            8 -> "AĞU"
            9 -> "EYL"
            10 -> "EKİ"
            11 -> "KAS"
            12 -> "ARA"
            else -> ""
        }

}
