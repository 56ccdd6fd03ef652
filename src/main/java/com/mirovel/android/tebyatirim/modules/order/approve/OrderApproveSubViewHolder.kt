/*
 * Binds an OrderApproveSubEntity onto one approval sub row whose views are found by id through the
 * bindView delegate. bind writes the three fixed label and value pairs, sets the row's opacity,
 * picks an icon from the profit-loss and order type strings, and then shows or hides each optional
 * field group. Every visibility and opacity that bind touches is set on every path, so binding the
 * same holder again to a different entity leaves none of those settings from the earlier one.
 */
package com.mirovel.android.tebyatirim.modules.order.approve

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.view.View
import app.storage.bindView
import app.ui.helpers.isEmptyOrNullText
import app.ui.helpers.setGone
import app.ui.helpers.setInvisible
import app.ui.helpers.setVisible
import com.mirovel.android.tebyatirim.R

class OrderApproveSubViewHolder(parent: ViewGroup) : ApproveViewHolder(parent, R.layout.row_order_approve_sub) {

    private val viewContainer by bindView<View>(R.id.rowOrderApproveSub_linearLayout_container)

    private val imageViewIcon by bindView<ImageView>(R.id.rowOrderApproveSub_imageView_icon)

    private val textViewTitle by bindView<TextView>(R.id.rowOrderApproveSub_textView_title)

    private val viewBottomLeft2Divider by bindView<View>(R.id.rowOrderApproveSub_view_bottomLeft2Divider)
    private val textViewBottomLeft2Value by bindView<TextView>(R.id.rowOrderApproveSub_textView_bottomLeft2Value)
    private val textViewBottomLeft2Label by bindView<TextView>(R.id.rowOrderApproveSub_textView_bottomLeft2Label)

    private val viewBottomRight2Divider by bindView<View>(R.id.rowOrderApproveSub_view_bottomRight2Divider)
    private val textViewBottomRight2Value by bindView<TextView>(R.id.rowOrderApproveSub_textView_bottomRight2Value)
    private val textViewBottomRight2Label by bindView<TextView>(R.id.rowOrderApproveSub_textView_bottomRight2Label)

    private val textViewTopLeftLabel by bindView<TextView>(R.id.rowOrderApproveSub_textView_topLeftLabel)
    private val textViewTopLeftValue by bindView<TextView>(R.id.rowOrderApproveSub_textView_topLeftValue)

    private val textViewTopRightLabel by bindView<TextView>(R.id.rowOrderApproveSub_textView_topRightLabel)
    private val textViewTopRightValue by bindView<TextView>(R.id.rowOrderApproveSub_textView_topRightValue)

    private val textViewBottomLeftLabel by bindView<TextView>(R.id.rowOrderApproveSub_textView_bottomLeftLabel)
    private val textViewBottomLeftValue by bindView<TextView>(R.id.rowOrderApproveSub_textView_bottomLeftValue)

    private val textViewBottomRightLabel by bindView<TextView>(R.id.rowOrderApproveSub_textView_bottomRightLabel)
    private val textViewBottomRightValue by bindView<TextView>(R.id.rowOrderApproveSub_textView_bottomRightValue)

    /**
     * topLeft, topRight and bottomLeft are non-null in the entity, so their labels and values are
     * bound without any check.
     */
    fun bind(item: OrderApproveSubEntity) {
        textViewTitle.bindText(item.orderType)
        textViewTopLeftLabel.bindText(item.topLeft.first)
        textViewTopLeftValue.bindText(item.topLeft.second)
        textViewTopRightLabel.bindText(item.topRight.first)
        textViewTopRightValue.bindText(item.topRight.second)
        textViewBottomLeftLabel.bindText(item.bottomLeft.first)
        textViewBottomLeftValue.bindText(item.bottomLeft.second)

        // Disabled rows are drawn at half opacity, and the else branch resets to full so a reused
        // holder does not stay faded.
        if (item.isDisabled) {
            viewContainer.alpha = 0.5f
        } else {
            viewContainer.alpha = 1f
        }

        // Made visible first so the branches that pick a drawable need no visibility call, and
        // only the unmatched branches hide it again. For example, profitLossType "Emir" with
        // orderType "Kar Al" ends visible with icon_zkka_bluegrey, while "Emir" with an unlisted
        // order type ends invisible.
        imageViewIcon.setVisible()
        // Matching is on exact strings, so any other spelling or letter case falls to the else
        // branch and hides the icon.
        when (item.profitLossType.string) {
            "Alarm" -> imageViewIcon.setImageResource(R.drawable.icon_alert)

            "Emir" -> {
                // Only these order types set an icon. Any other "Emir" type hides the image view.
                when {
                    item.orderType.string == "Zincir" -> {
                        imageViewIcon.setImageResource(R.drawable.icon_zincir)
                    }
                    item.orderType.string == "Zarar Kes" || item.orderType.string == "Kar Al" -> {
                        imageViewIcon.setImageResource(R.drawable.icon_zkka_bluegrey)
                    }
                    item.orderType.string == "Emir Şartı" -> {
                        imageViewIcon.setImageResource(R.drawable.icon_condition)
                    }
                    else -> {
                        imageViewIcon.setInvisible()
                    }
                }
            }

            else -> {
                imageViewIcon.setInvisible()
            }
        }

        // When bottomRight is null, both its label and value are hidden. When it is present, the
        // label is bound directly and the value goes through the empty check below.
        if (item.bottomRight != null) {
            textViewBottomRightLabel.setVisible()
            textViewBottomRightValue.setVisible()
            textViewBottomRightLabel.bindText(item.bottomRight.first)
            // An empty value is shown as a dash
            if (isEmptyOrNullText(item.bottomRight.second.string)) {
                textViewBottomRightValue.text = "-"
            } else {
                textViewBottomRightValue.bindText(item.bottomRight.second)
            }
        } else {
            textViewBottomRightLabel.setGone()
            textViewBottomRightValue.setGone()
        }

        // The divider, label and value of bottomLeft2 appear or disappear as one group, keyed only
        // on whether the pair is null. Its value is bound as is, with no dash substitution for
        // empty text.
        if (item.bottomLeft2 != null) {
            viewBottomLeft2Divider.setVisible()
            textViewBottomLeft2Value.setVisible()
            textViewBottomLeft2Label.setVisible()
            textViewBottomLeft2Label.bindText(item.bottomLeft2.first)
            textViewBottomLeft2Value.bindText(item.bottomLeft2.second)
        } else {
            viewBottomLeft2Divider.setGone()
            textViewBottomLeft2Value.setGone()
            textViewBottomLeft2Label.setGone()
        }

        // Same grouping as bottomLeft2, for the second right-hand field.
        if (item.bottomRight2 != null) {
            viewBottomRight2Divider.setVisible()
            textViewBottomRight2Value.setVisible()
            textViewBottomRight2Label.setVisible()
            textViewBottomRight2Label.bindText(item.bottomRight2.first)
            textViewBottomRight2Value.bindText(item.bottomRight2.second)
        } else {
            viewBottomRight2Divider.setGone()
            textViewBottomRight2Value.setGone()
            textViewBottomRight2Label.setGone()
        }

    }

}
