/*
 * Paints arrows beneath the cells of the snake grid to show the order of the chain. For each
 * visible child, it uses the adapter position to work out whether the row runs forward or reversed
 * and whether the cell is in the first or last column. It then draws a sideways arrow from the
 * previous cell, or a down arrow where the chain turns into a new row. The span must match the one
 * used by the grid and the adapter.
 */
package com.mirovel.android.tebyatirim.modules.order.chain

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.android.tebyatirim.R

class ChainOrderItemDecoration(private val context: Context, private val span: Int) : RecyclerView.ItemDecoration() {
    private val rightArrow: Drawable?
    private val downArrow: Drawable?
    private val leftArrow: Drawable?

    private val arrowWidth: Int
    private val arrowHeight: Int
    private val startInset: Int
    private val verticalOffset: Int


    init {
        rightArrow = ContextCompat.getDrawable(context, R.drawable.ic_icon_arr_big_right)
        downArrow = ContextCompat.getDrawable(context, R.drawable.ic_icon_arr_big_down)
        leftArrow = ContextCompat.getDrawable(context, R.drawable.ic_icon_arr_big_left)

        // Sizes are given in dp and truncated to whole pixels; at density 3, the 3.5 dp offset
        // gives 10.5, so 10 px.
        arrowWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, context.resources.displayMetrics).toInt()
        arrowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, context.resources.displayMetrics).toInt()
        startInset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics).toInt()
        verticalOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.5f, context.resources.displayMetrics).toInt()
    }

    /**
     * Adds no space around cells, so arrows are drawn over the cells' own area.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)

            // Set to 1 on reversed rows; with span 3, positions 3 to 5 give 1.
            var out = 0
            if ((position % (span * 2)) >= span){
                out = 1
            }
            // This is the screen column, because the grid places positions left to right whatever
            // the data order.
            val spanIndex = position % span
            val isLast = isLastColumn(spanIndex, span)
            val isFirst = isFirstColumn(spanIndex)



            // Position 0 is the first cell of the chain, with nothing before it to point from.
            if(position != 0) {
                val addViewHolder = parent.getChildViewHolder(child)
                // Padding cells get no arrow, but the add row gets one like an item.
                if (addViewHolder is EmptyChainOrderViewHolder) {
                    continue
                }
                if (!isFirst && out == 0) {
                    //normal
                    rightArrow?.setBounds(child.left + startInset, child.top + child.height / 2 - arrowHeight / 2 + verticalOffset, child.left + startInset + arrowWidth, child.top + child.height / 2 - arrowHeight / 2 + arrowHeight + verticalOffset)
                    rightArrow?.draw(canvas)
                }
                // In a reversed row the previous cell is the right neighbour, so the left arrow
                // sits just past this cell's right edge.
                if (!isLast && out == 1){
                    //reverse

                    leftArrow?.setBounds(child.right + arrowWidth + startInset - arrowWidth, child.top + child.height / 2 - arrowHeight / 2 + verticalOffset, child.right + arrowWidth + startInset, child.top + child.height / 2 - arrowHeight / 2 + arrowHeight + verticalOffset)
                    leftArrow?.draw(canvas)
                }
                // The chain comes down from the row above into these cells, so the arrow is
                // centred on the top edge with width and height swapped.
                if(isLast && out == 1){
                    downArrow?.setBounds(child.left + child.width / 2 - arrowHeight / 2 + verticalOffset, child.top + startInset, child.left + child.width / 2 - arrowHeight / 2 + arrowHeight + verticalOffset, child.top + startInset + arrowWidth)
                    downArrow?.draw(canvas)
                }
                if(isFirst && out == 0){
                    downArrow?.setBounds(child.left + child.width / 2 - arrowHeight / 2 + verticalOffset, child.top + startInset, child.left + child.width / 2 - arrowHeight / 2 + arrowHeight + verticalOffset, child.top + startInset + arrowWidth)
                    downArrow?.draw(canvas)
                }
            }
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
    }

    private fun isFirstColumn(column: Int): Boolean {
        if (column == 0) return true
        return false
    }

    private fun isLastColumn(column: Int, span: Int): Boolean {
        if (column == span - 1) return true
        return false
    }
}
