/*
 * Spaces the market grid by position: tiles get a 5dp top margin and a 5dp gap between columns,
 * and full-width rows after position 6 get a 2dp bottom margin.
 */
package app.marketlist

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.resources2.util.DensityUnit

internal class MarketListItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val margin = DensityUnit.DP.toPx(view.context, 5)
        val smallMargin = DensityUnit.DP.toPx(view.context, 2)
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition

        if (position < 6) {
            outRect.top = margin

            // Even positions form the left column, so each side takes half the gap; if 5dp is
            // 15px, integer division gives 7px per side.
            if (position % 2 == 0)
                outRect.right = margin / 2
            else
                outRect.left = margin / 2
        } else if (position > 6) {
            outRect.bottom = smallMargin
        }
    }
}
