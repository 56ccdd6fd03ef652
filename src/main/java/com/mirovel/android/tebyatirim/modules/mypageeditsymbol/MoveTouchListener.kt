/*
 * Starts a drag of the row as soon as a finger touches down on its move handle, so reordering
 * needs no long press.
 */
package com.mirovel.android.tebyatirim.modules.mypageeditsymbol

import android.view.MotionEvent
import android.view.View

internal class MoveTouchListener(private val holder: MyPageEditSymbolAdapter.SymbolViewHolder, private val adapter: MyPageEditSymbolAdapter)
    : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Touching the move handle starts dragging the row
        if (event?.action == MotionEvent.ACTION_DOWN) {
            adapter.itemTouchHelper.startDrag(holder)
        }
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false
    }

}
