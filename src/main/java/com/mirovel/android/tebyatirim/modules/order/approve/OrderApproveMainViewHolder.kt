/*
 * Binds one OrderApproveEntity into the main approve row. bind is the only entry point and fills
 * the row in a fixed order: top divider and alpha, side indicator and number badge, icon, symbol
 * and side/price-type text, then three fixed and three optional label/value pairs. Every view
 * property is a getter that runs findViewById on each access, so no view is cached between binds.
 * Each !! throws if the layout lacks that id. isFirst comes from the item, which the loader sets
 * only for the first entity.
 */
package com.mirovel.android.tebyatirim.modules.order.approve

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.R

import app.ui.helpers.isEmptyOrNullText
import app.ui.helpers.setGone
import app.ui.helpers.setInvisible
import app.ui.helpers.setSuperAlpha
import app.ui.helpers.setVisible

internal class OrderApproveMainViewHolder(parent: ViewGroup) : ApproveViewHolder(parent, R.layout.row_order_approve_main) {

    private val viewContainer get() = itemView.findViewById<View>(R.id.rowOrderApproveMain_linearLayout_container)!!

    private val viewTopDivider get() = itemView.findViewById<View>(R.id.rowOrderApproveMain_view_topDivider)!!
    private val viewLeftIndicator get() = itemView.findViewById<View>(R.id.rowOrderApproveMain_view_leftIndicator)!!

    private val textViewTopRightLabel get() = itemView.findViewById<TextView>(R.id.rowOrderApproveMain_textView_topRightLabel)!!
    private val textViewTopRightValue get() = itemView.findViewById<TextView>(R.id.rowOrderApproveMain_textView_topRightValue)!!

    private val textViewAmount get() = itemView.findViewById<TextView>(R.id.rowOrderApproveMain_textView_amount)!!
    private val textViewTopLeftValue get() = itemView.findViewById<TextView>(R.id.rowOrderApproveMain_textView_topLeftValue)!!
    private val textViewTopLeftLabel get() = itemView.findViewById<TextView>(R.id.rowOrderApproveMain_textView_topLeftLabel)!!

    private val textViewSymbolCode get() = itemView.findViewById<TextView>(R.id.rowOrderApproveMain_textView_symbolCode)!!
    private val textViewBuySellTypeAndOrderType get() = itemView.findViewById<TextView>(R.id.rowOrderApproveMain_textView_buySellTypeAndOrderType)!!

    private val textViewBottomLeftLabel get() = itemView.findViewById<TextView>(R.id.rowOrderApproveMain_textView_bottomLeftLabel)!!
    private val textViewBottomLeftValue get() = itemView.findViewById<TextView>(R.id.rowOrderApproveMain_textView_bottomLeftValue)!!

    private val textViewBottomRightLabel get() = itemView.findViewById<TextView>(R.id.rowOrderApproveMain_textView_bottomRightLabel)!!
    private val textViewBottomRightValue get() = itemView.findViewById<TextView>(R.id.rowOrderApproveMain_textView_bottomRightValue)!!
    private val viewBottomRightDivider get() = itemView.findViewById<View>(R.id.rowOrderApproveMain_view_bottomRightDivider)!!

    private val textViewBottomLeftLabel2 get() = itemView.findViewById<TextView>(R.id.rowOrderApproveMain_textView_bottomLeftLabel2)!!
    private val textViewBottomLeftValue2 get() = itemView.findViewById<TextView>(R.id.rowOrderApproveMain_textView_bottomLeftValue2)!!

    private val textViewBottomRightLabel2 get() = itemView.findViewById<TextView>(R.id.rowOrderApproveMain_textView_bottomRightLabel2)!!
    private val textViewBottomRightValue2 get() = itemView.findViewById<TextView>(R.id.rowOrderApproveMain_textView_bottomRightValue2)!!

    private val imageViewIcon get() = itemView.findViewById<ImageView>(R.id.rowOrderApproveMain_imageView_icon)!!

    /**
     * Only the first row drops its top divider, so every later row is separated from the row above
     * it.
     */
    fun bind(item: OrderApproveEntity, isFirst: Boolean) {
        if (isFirst) {
            viewTopDivider.setGone()
        } else {
            viewTopDivider.setVisible()
        }

        // Disabled entities stay in the list, but their whole container is drawn at half alpha; 1f
        // resets it for enabled entities.
        if (item.isDisabled) {
            viewContainer.setSuperAlpha(0.5f)
        } else
            viewContainer.setSuperAlpha(1f)

        // Without a side, both the indicator and the number badge are hidden. With a side, the
        // indicator is always shown, and showAmountView decides only the badge.
        if (item.buySellType != null) {
            viewLeftIndicator.setVisible()
            val textAmount = textViewAmount
            if (!item.showAmountView) {
                textAmount.setGone()
            } else {
                textAmount.setVisible()
            }
            // let returns Unit here, so run is skipped for BUY. Every other side value reaches run
            // and gets vermillion, on both the indicator and the badge.
            item.buySellType?.takeIf { it == BuySellType.BUY }?.let {
                viewLeftIndicator.setBackgroundResource(R.color.shamrock_two)
                textViewAmount.setBackgroundResource(R.color.shamrock_two)

            } ?: run {
                viewLeftIndicator.setBackgroundResource(R.color.vermillion)
                textViewAmount.setBackgroundResource(R.color.vermillion)

            }
        } else {
            viewLeftIndicator.setGone()
            textViewAmount.setGone()
        }



        // isInChain is checked first: the icon is made visible without setting an image here. The
        // stop-loss flag is only consulted for entities outside a chain.
        if (item.isInChain) {
            imageViewIcon.setVisible()
        } else if (item.isStopLossOrTakeProfit == false) {
            imageViewIcon.setGone()
        } else if (item.isStopLossOrTakeProfit == true) {
            imageViewIcon.setImageResource(R.drawable.icon_zkka_bluegrey)
            imageViewIcon.setVisible()
        }

        // Portfolio entities use setInvisible rather than setGone for the side/price-type text and
        // the bottom-right pair.
        if (item.isFromPortfolio) {
            textViewBuySellTypeAndOrderType.setInvisible()
            textViewBottomRightLabel.setInvisible()
            textViewBottomRightValue.setInvisible()
        } else {
            textViewBuySellTypeAndOrderType.setVisible()
            textViewBottomRightLabel.setVisible()
            textViewBottomRightValue.setVisible()
        }


        // An explicit leftNumberString wins. Otherwise chainOrderDegree is shown, except that
        // degree 0 falls back to the 1-based adapter position: adapterPosition 2 shows "3", while
        // degree 2 shows "2".
        if (item.leftNumberString != null) {
            textViewAmount.text = item.leftNumberString
        } else {
            textViewAmount.text = if (item.chainOrderDegree == 0) (adapterPosition + 1).toString() else item.chainOrderDegree.toString()
        }

        // A struck-through symbol gets a StrikethroughSpan over its whole string. Otherwise the
        // plain string is set, which replaces any spanned text from an earlier bind.
        textViewSymbolCode.text = if (item.symbolCode.isStrikeThrough) {
            SpannableStringBuilder(item.symbolCode.string).apply {
                setSpan(StrikethroughSpan(), 0, item.symbolCode.string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            item.symbolCode.string
        }

        // With a side and a struck-through price type, spans are built; with a side alone, plain
        // text is built; with no side, the text is emptied.
        item.run {
            // Bold buy/sell prefix, struck-through price type
            buySellType?.takeIf { priceType.isStrikeThrough }?.run {
                // The span offsets follow the length of the side label, and the price type starts
                // two characters after it. For example, "AL/ X" has its price type starting at
                // index 4, and "SAT/ X" has it starting at index 5.
                if (this == BuySellType.BUY) {
                    "$buySellTypeDisplay/ ${priceType.string}"
                            .let {
                                // The text and the span offsets use the same "$buySellTypeDisplay"
                                // template, so they stay aligned even when the display is null and
                                // renders as "null".
                                textViewBuySellTypeAndOrderType.text = SpannableStringBuilder(it).apply {
                                    setSpan(StyleSpan(Typeface.BOLD), 0, "$buySellTypeDisplay".length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                                    setSpan(StrikethroughSpan(), "$buySellTypeDisplay".length + 2, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                            }

                } else {
                    "$buySellTypeDisplay/ ${priceType.string}"
                            .let {
                                textViewBuySellTypeAndOrderType.text = SpannableStringBuilder(it).apply {
                                    setSpan(StyleSpan(Typeface.BOLD), 0, "$buySellTypeDisplay".length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                                    setSpan(StrikethroughSpan(), "$buySellTypeDisplay".length + 2, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                            }
                }
            } ?: run {
                // The plain form uses the literal AL or SAT when buySellTypeDisplay is blank or
                // isEmptyOrNullText accepts it. It adds "/price" only for a price type that
                // isEmptyOrNullText rejects. A blank display with price type "X" gives "AL /X"; an
                // accepted-empty price type leaves "AL " with a trailing space.
                buySellType?.run {
                    if (this == BuySellType.BUY)
                        textViewBuySellTypeAndOrderType.text = "${
                        if (buySellTypeDisplay.run { isEmptyOrNullText() || orEmpty().isBlank() })
                            "AL"
                        else
                            buySellTypeDisplay} ${
                        priceType.string.run { if (isEmptyOrNullText()) "" else "/$this" }}"
                    else
                        textViewBuySellTypeAndOrderType.text = "${
                        if (buySellTypeDisplay.run { isEmptyOrNullText() || orEmpty().isBlank() })
                            "SAT"
                        else
                            buySellTypeDisplay} ${
                        priceType.string.run { if (isEmptyOrNullText()) "" else "/$this" }}"
                } ?: run {
                    // Sets empty text so that a side label from an earlier bind does not remain.
                    textViewBuySellTypeAndOrderType.text = ""
                }
            }

        }

        // The three fixed pairs always bind, with first as the label and second as the value.
        textViewTopLeftLabel.bindText(item.topLeft.first)
        textViewTopLeftValue.bindText(item.topLeft.second)

        textViewBottomLeftLabel.bindText(item.bottomLeft.first)
        textViewBottomLeftValue.bindText(item.bottomLeft.second)

        textViewTopRightLabel.bindText(item.topRight.first)
        textViewTopRightValue.bindText(item.topRight.second)

        // These setVisible and setGone calls run after the isFromPortfolio block, so they decide
        // the final visibility of the bottom-right label and value. The divider is tied to the
        // presence of the pair.
        item.bottomRight?.also {

            viewBottomRightDivider.setVisible()
            textViewBottomRightLabel.setVisible()
            textViewBottomRightValue.setVisible()
            textViewBottomRightLabel.bindText(it.first)

            // A value that isEmptyOrNullText accepts is shown as a literal "-" instead of being
            // bound.
            if (it.second.string.isEmptyOrNullText())
                textViewBottomRightValue.text = "-"
            else
                textViewBottomRightValue.bindText(it.second)

        } ?: run {
            viewBottomRightDivider.setGone()
            textViewBottomRightLabel.setGone()
            textViewBottomRightValue.setGone()
        }


        // The second-row pairs have no divider; a null pair hides both of its views with setGone.
        item.bottomLeft2?.also {
            textViewBottomLeftLabel2.setVisible()
            textViewBottomLeftValue2.setVisible()

            textViewBottomLeftLabel2.bindText(it.first)
            textViewBottomLeftValue2.bindText(it.second)

        } ?: run {
            textViewBottomLeftLabel2.setGone()
            textViewBottomLeftValue2.setGone()
        }



        // Same rule as bottomLeft2: present means shown and bound, null means both views are set
        // gone.
        item.bottomRight2?.also {
            textViewBottomRightLabel2.setVisible()
            textViewBottomRightValue2.setVisible()
            textViewBottomRightLabel2.bindText(it.first)
            textViewBottomRightValue2.bindText(it.second)
        } ?: run {
            textViewBottomRightLabel2.setGone()
            textViewBottomRightValue2.setGone()
        }


    }

}
