/*
 * Adds equal spacing around and between the cells of a grid or staggered-grid RecyclerView. The
 * spacing is given in dp and converted to pixels for each item. Outer edges get the full amount
 * and each side of an inner gap gets half, so two neighbouring halves make the same width as an
 * edge.
 */
package com.mirovel.android.tebyatirim.modules.symbollist

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

internal class SymbolSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    private fun getSpanCount(view: View, parent: RecyclerView): Int {
        // -1 marks a layout manager without spans, and getItemOffsets then returns early with the
        // offsets super set.
        var spanCount = -1
        val layoutManager = parent.getLayoutManager()
        if (layoutManager is GridLayoutManager) {
            spanCount = layoutManager.spanCount
        } else if (layoutManager is StaggeredGridLayoutManager) {
            spanCount = layoutManager.spanCount
        }
        return spanCount
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val itemOffsetPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                spacing.toFloat(), view.getResources().getDisplayMetrics()).toInt()
        // Example: 8 dp at density 2.0 gives 16 px, so inner sides get 8 px and two neighbours
        // make a 16 px gap; an odd pixel count loses one pixel to the integer division.
        val halfOffsetPx = itemOffsetPx / 2

        val itemCount = parent.getChildCount()
        val itemPosition = parent.getChildAdapterPosition(view)
        val spanCount = getSpanCount(view, parent)
        // With 3 spans, position 4 falls in column 1 and position 5 in column 2.
        val column = itemPosition % spanCount
        if (spanCount < 1)
            return

        outRect.top = 0
        outRect.bottom = itemOffsetPx
        outRect.left = halfOffsetPx
        outRect.right = halfOffsetPx

        // Top spacing goes only on the first row, and only when the list does not scroll
        // horizontally; other rows rely on the bottom offset of the row above.
        if (isInFirstRow(itemPosition, spanCount) && parent.getLayoutManager()?.canScrollHorizontally() == false) {
            outRect.top = itemOffsetPx
        }
        // With 3 spans and 16 px, column 0 gets left 16 and right 8, and column 2 gets left 8 and
        // right 16.
        if (isFirstColumn(column, spanCount))
            outRect.left = itemOffsetPx
        if (isLastColumn(column, spanCount))
            outRect.right = itemOffsetPx
    }

    private fun isFirstColumn(column: Int, spanCount: Int): Boolean {
        return column == 0
    }

    private fun isLastColumn(column: Int, spanCount: Int): Boolean {
        return column == spanCount - 1
    }

    private fun isInFirstRow(itemPosition: Int, spanCount: Int): Boolean {
        // Positions below the span count form the first row, for example 0 to 2 with 3 spans.
        return itemPosition < spanCount
    }
}
