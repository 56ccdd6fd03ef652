/*
 * A row of same-sized dots, rebuilt on demand, with one dot marked through isSelected at a time.
 * setSelectedIndex moves that mark from the previous dot to the given one.
 */
package com.mirovel.android.tebyatirim.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.ui.helpers.convertDPtoPX
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager

class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val list = ArrayList<View>()
    private var selectedIndicator: View? = null

    /**
     * Rebuilds from scratch, so calling it again replaces every dot. Sizes are in dp: with size 3
     * and the default 6f, three 6dp squares each get a 6dp left margin, and the first one is
     * selected. The default drawable follows the current theme.
     */
    fun createIndicators(
        size: Int, context: Context, indicatorSize: Float = 6f,
        selector: Int = if (ThemeManager.isDark()) R.drawable.selector_indicator_dark else R.drawable.selector_indicator_light
    ) {

        removeAllViews()
        list.clear()
        selectedIndicator = null

        // A size of zero or less creates no dots and leaves nothing selected.
        for (i in 1..size) {
            val indicatorView = View(context)
            val layoutParams = LinearLayout.LayoutParams(
                context.convertDPtoPX(indicatorSize).toInt(),
                context.convertDPtoPX(indicatorSize).toInt()
            )
            layoutParams.setMargins(context.convertDPtoPX(6f).toInt(), 0, 0, 0)
            indicatorView.layoutParams = layoutParams
            indicatorView.setBackgroundResource(selector)
            addView(indicatorView)
            list.add(indicatorView)
        }

        if (list.size > 0) {
            selectedIndicator = list[0]
            list[0].isSelected = true
        }
    }

    /**
     * index must lie within 0 until the dot count, otherwise the list lookup throws. The earlier
     * dot is cleared first, so only one stays selected.
     */
    fun setSelectedIndex(index: Int) {

        selectedIndicator?.isSelected = false

        selectedIndicator = list[index]

        list[index].isSelected = true

    }
}
