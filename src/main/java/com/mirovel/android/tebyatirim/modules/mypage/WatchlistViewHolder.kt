/*
 * Holds a my page row and forwards pause and resume only on a state change, so repeated calls
 * never stop or restart the row twice.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class WatchlistViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    // 0 while the watchlist is paused, 1 while it is running
    private var pauseState = 0

    fun pauseWatchlist() {
        // Since the state starts at 0, a pause before any resume is skipped.
        if (pauseState != 0) {
            (view as? MyPageActions)?.onPagePause()
            pauseState = 0
        }
    }

    fun resumeWatchlist() {
        if (pauseState != 1) {
            (view as? MyPageActions)?.onPageResume()
            pauseState = 1
        }
    }
}
