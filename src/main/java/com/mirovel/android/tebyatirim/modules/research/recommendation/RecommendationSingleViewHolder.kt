/*
 * Fills one recommendation row with the symbol, date, suggested price and a coloured direction
 * badge. It then shows a status-dependent title, labels and values read from the details map, and
 * sets row visibility, two click handlers and an optional width. All writing happens in bind,
 * which runs again each time the holder is reused, so both the direction and the status branches
 * write the same set of views.
 */
package com.mirovel.android.tebyatirim.modules.research.recommendation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.storage.bindView
import app.ui.helpers.getString
import app.ui.helpers.setTextColorRes
import app.ui.helpers.wrapOrFallback
import app.resources2.date.format.DateFormatter
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.theme.setBackgroundResourceThemed

/**
 * Inflates row_recommendation_single through the base constructor, and the bound views below are
 * looked up in that layout by id.
 */
class RecommendationSingleViewHolder(parent: ViewGroup) : RecommendationBaseViewHolder(parent, R.layout.row_recommendation_single) {

    private val textViewTitle by bindView<TextView>(R.id.rowRecommendationSingle_textView_title)
    private val textViewSymbolCode by bindView<TextView>(R.id.rowRecommendationSingle_textView_symbolCode)
    private val textViewBuySellType by bindView<theme.TextView>(R.id.rowRecommendationSingle_textView_buySellType)
    private val textViewRecommendedPriceLabel by bindView<TextView>(R.id.rowRecommendationSingle_textView_recommendedPriceLabel)
    private val textViewRecommendedPriceValue by bindView<TextView>(R.id.rowRecommendationSingle_textView_recommendedPriceValue)
    private val textViewTargetPriceLabel by bindView<TextView>(R.id.rowRecommendationSingle_textView_targetPriceLabel)
    private val textViewTargetPriceValue by bindView<TextView>(R.id.rowRecommendationSingle_textView_targetPriceValue)
    private val textViewGainLossLabel by bindView<TextView>(R.id.rowRecommendationSingle_textView_gainLossLabel)
    private val textViewGainLossValue by bindView<TextView>(R.id.rowRecommendationSingle_textView_gainLossValue)
    private val textViewBuy by bindView<TextView>(R.id.rowRecommendationSingle_textView_buy)
    private val textViewSell by bindView<TextView>(R.id.rowRecommendationSingle_textView_sell)
    private val textViewDate by bindView<TextView>(R.id.rowRecommendationSingle_textView_date)

    override fun bind(recommendation: Recommendation, onClick: ((Recommendation) -> Unit)?, onSecondClick: ((Recommendation) -> Unit)?, onPriceClick: ((Recommendation, Boolean) -> Unit)?, width: Int?) {
        val symbol = recommendation.symbol

        // Prefers the symbol's own code and falls back to symbolCode only when that is null.
        textViewSymbolCode.text = symbol.code ?: recommendation.symbolCode
        // date is multiplied by 1000 before fromMillis, so it is read as seconds; 1,500 becomes
        // 1,500,000 ms.
        textViewDate.text = DateFormatter.fromMillis(recommendation.date * 1000).format("DD.MM.YYYY")

        textViewRecommendedPriceLabel.text = getString(R.string.Oneri_Fiyati)

        // A missing "Price" key and a null value both pass null to wrapOrFallback.
        textViewRecommendedPriceValue.text = wrapOrFallback(recommendation.details["Price"]?.value)

        // Matching ignores case, so "AL" takes the first branch; any value other than "al" or
        // "tut", including an empty one, gets the Sat text and vermillion colours.
        when (recommendation.direction.lowercase()) {
            "al" -> {
                textViewBuySellType.text = getString(R.string.Al)
                textViewBuySellType.setBackgroundResourceThemed(R.color.shamrock_30, R.color.shamrock_30)
                textViewBuySellType.setTextColorRes(R.color.shamrock)
            }
            "tut" -> {
                textViewBuySellType.text = getString(R.string.Tut)
                textViewBuySellType.setBackgroundResourceThemed(R.color.sunflower_yellow_two_30, R.color.sunflower_yellow_two_30)
                textViewBuySellType.setTextColorRes(R.color.sunflower_yellow_two)
            }
            else -> {
                textViewBuySellType.text = getString(R.string.Sat)
                textViewBuySellType.setBackgroundResourceThemed(R.color.vermillion_20, R.color.vermillion_20)
                textViewBuySellType.setTextColorRes(R.color.vermillion)
            }
        }

        // status false shows an open recommendation with target and stop-loss prices; true shows a
        // closed one with close price and profit or loss.
        if (!recommendation.status) {
            textViewTitle.text = getString(R.string.Acik_Oneri)

            textViewTargetPriceLabel.text = getString(R.string.Hedef_Fiyat)
            textViewTargetPriceValue.text = wrapOrFallback(recommendation.details["TargetPrice"]?.value)

            textViewGainLossLabel.text = getString(R.string.Zarar_Kes)
            textViewGainLossValue.text = wrapOrFallback(recommendation.details["StopLossPrice"]?.value)
        } else {
            textViewTitle.text = getString(R.string.Kapali_Oneri)

            textViewTargetPriceLabel.text = getString(R.string.Kapat__Fiyat)
            textViewTargetPriceValue.text = wrapOrFallback(recommendation.details["PositionClosePrice"]?.value)

            textViewGainLossLabel.text = getString(R.string.Kar_Zarar)
            // Only this value gets a "% " prefix, placed before whatever wrapOrFallback returns.
            textViewGainLossValue.text = "% ${wrapOrFallback(recommendation.details["ProfitOrLoss"]?.value)}"
        }

        // Hidden rows keep their space in the list
        if (recommendation.category == "Gizle") {
            itemView.visibility = View.INVISIBLE
        } else {
            // Recycled holders keep their last visibility, so without this reset a row bound after
            // a "Gizle" one could stay invisible.
            itemView.visibility = View.VISIBLE
        }

        // Listeners are replaced on every bind so a reused holder passes on the current
        // recommendation; a null callback makes the tap do nothing.
        textViewBuy.setOnClickListener { onClick?.invoke(recommendation) }
        textViewSell.setOnClickListener { onSecondClick?.invoke(recommendation) }
        // When width is null, the layout's current width is left as it is.
        width?.let {
            itemView.layoutParams.width = it
        }
    }
}
