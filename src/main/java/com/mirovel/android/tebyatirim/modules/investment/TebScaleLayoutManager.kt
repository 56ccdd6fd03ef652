/*
 * Scaling carousel layout that ties a title label to the items: the title fades with the item it
 * names, and any item reaching the reference alpha becomes the title and is reported to the
 * listener.
 */
package com.mirovel.android.tebyatirim.modules.investment

import android.content.Context
import android.view.View
import android.widget.TextView
import com.leochuan.ScaleLayoutManager

class TebScaleLayoutManager(context: Context,private val titleTextView: TextView) : ScaleLayoutManager(context, 0) {

    /**
     * Title of the item last reported; views whose tag has this title drive the title's alpha.
     */
    private var lastItem: String? = null
    private var selectionListener: ((InvestmentCategory) -> Unit)? = null

    fun setOnSelectedListener(listener: (InvestmentCategory) -> Unit) {
        selectionListener = listener
    }

    override fun setItemViewProperty(view: View, positionOffset: Float) {
        super.setItemViewProperty(view, positionOffset)
        val item = view?.tag as? InvestmentCategory

        // The title follows the alpha of the item it currently shows
        if (item?.title == lastItem)
            titleTextView.alpha = view?.alpha ?: 0.5f

        // An item at the layout's reference alpha becomes the selected one
        if (view != null && view.alpha == getMaxAlpha()) {
            val item = view.tag as? InvestmentCategory
            item?.let {
                lastItem = item.title
                titleTextView.text = item.title
                titleTextView.animate()
                    .alpha(1f)
                    .setDuration(150)
                // Fires every time a view at the reference alpha is laid out, not only when the
                // selection changes.
                selectionListener?.invoke(item)
            }
        }
    }
}
