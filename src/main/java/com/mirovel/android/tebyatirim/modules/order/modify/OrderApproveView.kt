/*
 * A FrameLayout that inflates the order-approve card layout into itself and shows one order as a
 * header, an amount badge, a coloured side indicator, an optional icon and a grid of label/value
 * cells. The grid has top and bottom rows, each with a left and a right cell, plus a second bottom
 * row. Callers first pick the look with setupMainOrder or setupSubOrder. They then fill text and
 * colours through the setters and use the hide/show helpers to collapse any cells they leave
 * unused. Every view is reached through a field bound by id, so the layout must be inflated before
 * any setter runs.
 */
package com.mirovel.android.tebyatirim.modules.order.modify

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.storage.bindView
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import com.mirovel.android.tebyatirim.R

class OrderApproveView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Each field is resolved by its id through bindView. Only the methods below read these fields,
     * and those methods run after init has inflated the layout.
     */
    private val viewTopDivider: View by bindView(R.id.layoutOrderApproveView_view_topDivider)
    private val viewLeftIndicator: View by bindView(R.id.layoutOrderApproveView_view_leftIndicator)
    private val imageViewIcon: ImageView by bindView(R.id.layoutOrderApproveView_imageView_icon)
    private val textViewAmount: TextView by bindView(R.id.layoutOrderApproveView_textView_amount)
    private val textViewSymbolCode: TextView by bindView(R.id.layoutOrderApproveView_textView_symbolCode)
    private val textViewBuySellTypeAndOrderType: TextView by bindView(R.id.layoutOrderApproveView_textView_buySellTypeAndOrderType)
    private val textViewTopLeftLabel: TextView by bindView(R.id.layoutOrderApproveView_textView_topLeftLabel)
    private val textViewTopLeftValue: TextView by bindView(R.id.layoutOrderApproveView_textView_topLeftValue)
    private val textViewBottomLeftLabel: TextView by bindView(R.id.layoutOrderApproveView_textView_bottomLeftLabel)
    private val textViewBottomLeftValue: TextView by bindView(R.id.layoutOrderApproveView_textView_bottomLeftValue)
    private val textViewTopRightLabel: TextView by bindView(R.id.layoutOrderApproveView_textView_topRightLabel)
    private val textViewTopRightValue: TextView by bindView(R.id.layoutOrderApproveView_textView_topRightValue)
    private val textViewBottomRightLabel: TextView by bindView(R.id.layoutOrderApproveView_textView_bottomRightLabel)
    private val textViewBottomRightValue: TextView by bindView(R.id.layoutOrderApproveView_textView_bottomRightValue)
    /**
     * These fields form the second bottom row. A caller that has no third pair of values collapses
     * them with hideBottomLeft2 and hideBottomRight2.
     */
    private val textViewBottomLeft2Label: TextView by bindView(R.id.layoutOrderApproveView_textView_bottomLeftLabel2)
    private val textViewBottomLeft2Value: TextView by bindView(R.id.layoutOrderApproveView_textView_bottomLeftValue2)
    private val textViewBottomRight2Label: TextView by bindView(R.id.layoutOrderApproveView_textView_bottomRightLabel2)
    private val textViewBottomRight2Value: TextView by bindView(R.id.layoutOrderApproveView_textView_bottomRightValue2)
    private val viewBottomRightDivider: View by bindView(R.id.layoutOrderApproveView_view_bottomRightDivider)

    init {
        // Passing this as the root attaches the inflated children directly to this FrameLayout.
        // The bound fields above can only find their ids after this call.
        inflate(context, R.layout.layout_order_approve_view, this)
    }

    /**
     * Main-order card: side indicator and amount badge shown, no sub-order icon.
     */
    fun setupMainOrder() {
        viewLeftIndicator.setVisible()
        textViewAmount.setVisible()
        imageViewIcon.setGone()
    }

    /**
     * Sub-order card (condition or TP/SL leg): no side indicator or amount badge; the icon slot
     * carries the leg type.
     */
    fun setupSubOrder() {
        // The icon's visibility is not changed here. A sub-order caller must call showImageIcon
        // and setOrderImageIcon to fill the slot, while setupMainOrder hides the icon.
        viewLeftIndicator.setGone()
        textViewAmount.setGone()
    }

    fun hideAmount() {
        textViewAmount.setGone()
    }

    fun hideBottomLeft2() {
        // The label and its value are hidden together, so the cell disappears as a pair rather
        // than leaving an orphaned label.
        textViewBottomLeft2Label.setGone()
        textViewBottomLeft2Value.setGone()
    }

    fun hideBottomRight2() {
        textViewBottomRight2Label.setGone()
        textViewBottomRight2Value.setGone()
    }

    fun hideImageIcon() {
        imageViewIcon.setGone()
    }

    fun hideBottomRightDivider() {
        viewBottomRightDivider.setGone()
    }

    fun showImageIcon() {
        imageViewIcon.setVisible()
    }

    /**
     * This makes the amount badge visible again before setting its text. It therefore reverses an
     * earlier setupSubOrder or hideAmount, and the badge then shows this text instead of an
     * amount.
     */
    fun setChainOrderDegree(charSequence: CharSequence) {
        textViewAmount.setVisible()
        textViewAmount.text = charSequence
    }

    fun setOrderBottomLeft2Label(charSequence: CharSequence) {
        textViewBottomLeft2Label.text = charSequence
    }

    fun setOrderBottomLeft2Value(charSequence: CharSequence) {
        textViewBottomLeft2Value.text = charSequence
    }

    fun setOrderBottomLeftLabel(charSequence: CharSequence) {
        textViewBottomLeftLabel.text = charSequence
    }

    fun setOrderBottomLeftValue(charSequence: CharSequence) {
        textViewBottomLeftValue.text = charSequence
    }

    fun setOrderBottomRight2Label(charSequence: CharSequence) {
        textViewBottomRight2Label.text = charSequence
    }

    fun setOrderBottomRight2Value(charSequence: CharSequence) {
        textViewBottomRight2Value.text = charSequence
    }

    fun setOrderBottomRightLabel(charSequence: CharSequence) {
        textViewBottomRightLabel.text = charSequence
    }

    fun setOrderBottomRightValue(charSequence: CharSequence) {
        textViewBottomRightValue.text = charSequence
    }

    fun setOrderHeaderLeft(charSequence: CharSequence) {
        // The header's left slot is the symbol-code text view, and the right slot is the buy/sell
        // and order-type text view.
        textViewSymbolCode.text = charSequence
    }

    fun setOrderHeaderRight(charSequence: CharSequence) {
        textViewBuySellTypeAndOrderType.text = charSequence
    }

    fun setOrderImageIcon(colorRes: Int) {
        // Despite its name, the argument goes to setImageResource, so it must be a drawable
        // resource id and not a colour value.
        imageViewIcon.setImageResource(colorRes)
    }

    fun setOrderIndicatorColor(color: Int) {
        // The same background resource is applied to both the side strip and the amount badge,
        // which keeps them the same colour. The value is a resource id, not an ARGB int.
        viewLeftIndicator.setBackgroundResource(color)
        textViewAmount.setBackgroundResource(color)
    }

    fun setOrderTopLeftLabel(charSequence: CharSequence) {
        textViewTopLeftLabel.text = charSequence
    }

    fun setOrderTopLeftValue(charSequence: CharSequence) {
        textViewTopLeftValue.text = charSequence
    }

    fun setOrderTopRightLabel(charSequence: CharSequence) {
        textViewTopRightLabel.text = charSequence
    }

    fun setOrderTopRightValue(charSequence: CharSequence) {
        textViewTopRightValue.text = charSequence
    }
}
