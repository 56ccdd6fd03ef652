/*
 * Adds a fixed top gap to every cell and splits the horizontal gap between the two grid columns.
 */
package com.mirovel.android.tebyatirim.modules.research.component

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources2.util.DensityUnit

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // This is 4dp converted to pixels for the view's display, recomputed on every call.
        val space = DensityUnit.DP.toPx(view.context, 4)

        // Assumes every child carries RecyclerView.LayoutParams; any other kind makes this cast
        // throw.
        val valuePosition = view.layoutParams as RecyclerView.LayoutParams

        val viewLayoutPosition = valuePosition.viewLayoutPosition

        outRect.top = space

        // Two columns: the gap between them is split across both sides
        if (viewLayoutPosition % 2 == 0) {
            // Even positions form the left column. With space = 8px, position 0 gets right = 4 and
            // position 1 gets left = 4, so the gap between them totals 8.
            outRect.right = (space / 2)
        } else {
            outRect.left = (space / 2)
        }
    }
}
