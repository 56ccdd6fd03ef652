/*
 * Fills one list row that shows a recommendation for two symbols at once. The single bind method
 * writes both symbol codes and the date. It turns each of the details Direction1 and Direction2
 * into a coloured badge. It then uses the recommendation status to switch the row between a closed
 * layout and an open layout, each with its own set of value rows. Last, it wires the buy/sell view
 * to the onClick callback and can override the row width.
 */
package com.mirovel.android.tebyatirim.modules.research.recommendation

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.storage.bindView
import app.ui.helpers.getString
import app.ui.helpers.setGone
import app.ui.helpers.setTextColorRes
import app.ui.helpers.setVisible
import app.ui.helpers.wrapOrFallback
import app.resources2.date.format.DateFormatter
import com.mirovel.android.tebyatirim.R
import theme.TextView as ThemeTextView

/**
 * Inflates row_recommendation_dual through the base holder. Each view field below is resolved with
 * the bindView delegate from that inflated row.
 */
class DualRecommendationViewHolder(parent: ViewGroup) :
    RecommendationBaseViewHolder(
        parent = parent,
        layoutRes = R.layout.row_recommendation_dual
    ) {
    private val textViewTitle:TextView by bindView(R.id.rowRecommendationDual_textView_title)

    private val textViewSymbolCode1:TextView by bindView(R.id.rowRecommendationDual_textView_symbolCode1)
    private val textViewBuySellType1:ThemeTextView by bindView(R.id.rowRecommendationDual_textView_buySellType1)

    private val textViewSymbolCode2:TextView by bindView(R.id.rowRecommendationDual_textView_symbolCode2)
    private val textViewBuySellType2:ThemeTextView by bindView(R.id.rowRecommendationDual_textView_buySellType2)

    /**
     * Rows 1 and 2 are always filled. Rows 3 and 4 appear only for a closed recommendation, row 5
     * only for an open one. Row 6 is shown in both, with a different label and source key.
     */
    private val textViewRow1Label: TextView by bindView(R.id.rowRecommendationDual_textView_row1Label)
    private val textViewRow1Value: TextView by bindView(R.id.rowRecommendationDual_textView_row1Value)
    private val textViewRow2Label: TextView by bindView(R.id.rowRecommendationDual_textView_row2Label)
    private val textViewRow2Value: TextView by bindView(R.id.rowRecommendationDual_textView_row2Value)
    /**
     * This divider container and the row 3/4 container are made visible only when status is true.
     */
    private val linearLayoutDivider12Container: LinearLayout by bindView(R.id.rowRecommendationDual_linearLayout_divider12Container)
    private val linearLayoutRow34Container: LinearLayout by bindView(R.id.rowRecommendationDual_linearLayout_row34Container)
    private val textViewRow3Label: TextView by bindView(R.id.rowRecommendationDual_textView_row3Label)
    private val textViewRow3Value: TextView by bindView(R.id.rowRecommendationDual_textView_row3Value)
    private val textViewRow4Label: TextView by bindView(R.id.rowRecommendationDual_textView_row4Label)
    private val textViewRow4Value: TextView by bindView(R.id.rowRecommendationDual_textView_row4Value)
    private val linearLayoutRow5Container: LinearLayout by bindView(R.id.rowRecommendationDual_linearLayout_row5Container)
    private val textViewRow5Label: TextView by bindView(R.id.rowRecommendationDual_textView_row5Label)
    private val textViewRow5Value: TextView by bindView(R.id.rowRecommendationDual_textView_row5Value)
    /**
     * This divider and the row 5 container are made visible only when status is false, the reverse
     * of the containers above.
     */
    private val viewDivider3: View by bindView(R.id.rowRecommendationDual_view_divider3)
    private val textViewRow6Label: TextView by bindView(R.id.rowRecommendationDual_textView_row6Label)
    private val textViewRow6Value: TextView by bindView(R.id.rowRecommendationDual_textView_row6Value)
    private val textViewBuyOrSell: TextView by bindView(R.id.rowRecommendationDual_textView_buyOrSell)

    private val textViewDate: TextView by bindView(R.id.rowRecommendationDual_textView_date)

    /**
     * Each call rewrites every text, badge style and visibility that its branch covers. The click
     * listener is replaced on every call. The width argument is applied only when it is non-null.
     */
    override fun bind(
        recommendation: Recommendation,
        onFirstClick: ((Recommendation) -> Unit)?,
        onSecondClick: ((Recommendation) -> Unit)?,
        onClick: ((Recommendation,isBuy:Boolean) -> Unit)?,
        width: Int?
    ) {
        textViewSymbolCode1.text = recommendation.symbolFirst.code
        textViewSymbolCode2.text = recommendation.symbolSecond.code
        // the recommendation date is in seconds
        textViewDate.text = DateFormatter.fromMillis(recommendation.date * 1000).format("DD.MM.YYYY")

        // Reset to false on every bind. It becomes true only when Direction1 matches "al";
        // Direction2 never changes it. It is later passed to onClick as the isBuy argument.
        var isAl = false;

        // The text is lowercased before the comparison, so "AL" and "Al" also match. If Direction1
        // is missing or matches none of the three words, no block runs. The badge then keeps
        // whatever text and colours it already had.
        recommendation.takeIf { it.details["Direction1"]?.text?.lowercase() == "al" }?.apply {
            textViewBuySellType1.apply {
                text = getString(R.string.AL)
                themeAttributes.setBackgroundColorRes(R.color.shamrock_30)
                setTextColorRes(R.color.shamrock)
            }
            isAl = true
        }

        // The three Direction1 checks are separate statements. Because they compare against
        // different words, at most one of them applies for a given value.
        recommendation.takeIf { it.details["Direction1"]?.text?.lowercase() == "sat" }?.apply {
            textViewBuySellType1.apply {
                text = getString(R.string.SAT)
                themeAttributes.setBackgroundColorRes(R.color.vermillion_20)
                setTextColorRes(R.color.vermillion)
            }
        }

        recommendation.takeIf { it.details["Direction1"]?.text?.lowercase() == "tut" }?.apply {
            textViewBuySellType1.apply {
                text = getString(R.string.TUT)
                themeAttributes.setBackgroundColorRes(R.color.sunflower_yellow_two_30)
                setTextColorRes(R.color.sunflower_yellow_two)
            }
        }

        // These three checks mirror the Direction1 checks but style the second badge. They leave
        // isAl untouched.
        recommendation.takeIf { it.details["Direction2"]?.text?.lowercase() == "al" }?.apply {
            textViewBuySellType2.apply {
                text = getString(R.string.AL)
                themeAttributes.setBackgroundColorRes(R.color.shamrock_30)
                setTextColorRes(R.color.shamrock)
            }
        }

        recommendation.takeIf { it.details["Direction2"]?.text?.lowercase() == "sat" }?.apply {
            textViewBuySellType2.apply {
                text = getString(R.string.SAT)
                themeAttributes.setBackgroundColorRes(R.color.vermillion_20)
                setTextColorRes(R.color.vermillion)
            }
        }

        recommendation.takeIf { it.details["Direction2"]?.text?.lowercase() == "tut" }?.apply {
            textViewBuySellType2.apply {
                text = getString(R.string.TUT)
                themeAttributes.setBackgroundColorRes(R.color.sunflower_yellow_two_30)
                setTextColorRes(R.color.sunflower_yellow_two)
            }
        }

        // Both price rows share the same label and differ only in the detail key they read. A
        // missing key passes null to wrapOrFallback.
        textViewRow1Label.text = getString(R.string.Oneri_Fiyati)
        textViewRow1Value.text = wrapOrFallback(recommendation.details["Price1"]?.value)
        textViewRow2Label.text = getString(R.string.Oneri_Fiyati)
        textViewRow2Value.text = wrapOrFallback(recommendation.details["Price2"]?.value)
        // A true status selects the closed layout: rows 3 and 4 carry the close prices and row 6
        // shows the profit or loss.
        if (recommendation.status){
            textViewTitle.text = getString(R.string.Kapali_Oneri)
            linearLayoutDivider12Container.setVisible()
            linearLayoutRow34Container.setVisible()
            viewDivider3.setGone()
            linearLayoutRow5Container.setGone()

            textViewRow3Label.text = getString(R.string.Kapat__Fiyat)
            textViewRow3Value.text = wrapOrFallback(recommendation.details["PositionClosePrice1"]?.value)
            textViewRow4Label.text = getString(R.string.Kapat__Fiyat)
            textViewRow4Value.text = wrapOrFallback(recommendation.details["PositionClosePrice2"]?.value)

            textViewRow6Label.text = getString(R.string.Kar_Zarar)
            // The percent sign is placed before the value with a space. For example, a
            // ProfitOrLoss value of "12.5" displays as "% 12.5".
            textViewRow6Value.text = "% ${wrapOrFallback(recommendation.details["ProfitOrLoss"]?.value)}"
        }
        else{
            textViewTitle.text = getString(R.string.Acik_Oneri)
            linearLayoutDivider12Container.setGone()
            linearLayoutRow34Container.setGone()
            viewDivider3.setVisible()
            linearLayoutRow5Container.setVisible()

            textViewRow5Label.text = getString(R.string.Hedef_Getiri)
            // Map lookups are exact. "Potantial" must match the details key character for
            // character, or the fallback is shown.
            textViewRow5Value.text = "% ${wrapOrFallback(recommendation.details["Potantial"]?.value)}"
            textViewRow6Label.text = getString(R.string.Zarar_Kes)
            textViewRow6Value.text = "% ${wrapOrFallback(recommendation.details["StopLossRatio"]?.value)}"
        }
        // The lambda captures this bind's recommendation and isAl value. When onClick is null, a
        // tap still reaches the listener but does nothing.
        textViewBuyOrSell.setOnClickListener { onClick?.invoke(recommendation,isAl) }
        if (width != null) {
            // Only the width is changed. When width is null, the row keeps whatever width its
            // layout params already hold, including one set by an earlier bind.
            itemView.layoutParams.width = width
        }
    }

}
