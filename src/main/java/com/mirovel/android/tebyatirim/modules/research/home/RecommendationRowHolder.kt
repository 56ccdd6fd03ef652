/*
 * Binds one research-home row that shows either a horizontal list of recommendations or a message
 * with a retry action. bind chooses the branch from whether suggestionsItems is empty, and it
 * wires the HomeListeners callbacks into the adapter and the click targets. Tapping retry reports
 * onBottomReached and switches the row to its progress bar until the next bind. Tapping the title
 * container reports onRetry through ItemClickListener.
 */
package com.mirovel.android.tebyatirim.modules.research.home

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.util.DensityUnit
import com.mirovel.android.tebyatirim.R
import app.storage.bindView
import app.ui.helpers.inflateChild
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import com.mirovel.android.tebyatirim.modules.research.recommendation.RecommendationAdapter

class RecommendationRowHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_research_home_recommendations)) {

    private val linearLayoutTitleContainer: LinearLayout by bindView(R.id.rowResearchHomeRecommendations_linearLayout_titleContainer)

    private val recyclerView: RecyclerView by bindView(R.id.rowResearchHomeRecommendations_recyclerView)

    private val progressBar: ProgressBar by bindView(R.id.rowResearchHomeRecommendations_progressBar)

    private val linearLayoutMessageContainer: LinearLayout by bindView(R.id.rowResearchHomeRecommendations_linearLayout_messageContainer)

    private val textViewMessage: TextView by bindView(R.id.rowResearchHomeRecommendations_textView_message)

    private val textViewRetry: TextView by bindView(R.id.rowResearchHomeRecommendations_textView_retry)

    /**
     * One adapter per holder, reused across binds; only its items and listeners are replaced.
     */
    private val adapter by lazy {
        RecommendationAdapter()
    }

    fun bind(researchHomeItem: ResearchHomeItem, listeners: HomeListeners?) {
        // The title container always routes to onRetry, whichever branch is shown below.
        linearLayoutTitleContainer.setOnClickListener(ItemClickListener(listeners))

        // orEmpty treats null suggestions like an empty list, so both cases fall to the message
        // branch.
        if (!researchHomeItem.suggestionsItems.orEmpty().isEmpty()) {
            linearLayoutMessageContainer.setGone()
            progressBar.setGone()
            recyclerView.setVisible()
            recyclerView.adapter = adapter
            adapter.setSelectionMode(true)
            // A new LinearLayoutManager is set on every bind, which also resets any scroll
            // position inside the row.
            recyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            // Left spacing for every item, right spacing only after the last one
            if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                // The itemDecorationCount check adds this decoration only once, so rebinding the
                // holder does not stack the offsets.
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // With itemCount = 5, only position 4 gets the extra 10dp on its right edge.
                    if (parent.getChildAdapterPosition(view) == adapter.itemCount - 1) {
                        outRect.right = DensityUnit.DP.toPx(view.context, 10)
                    }

                    outRect.left = DensityUnit.DP.toPx(view.context, 10)
                }
            })
            // When listeners is null, these receive null callbacks.
            adapter.setOnCheckedChangeListener(listeners?.onRecommendationToggle)
            adapter.setOnItemClickListener(listeners?.onRecommendationClick)
            adapter.setOnItemLongClickListener(listeners?.onRecommendationAction)
            adapter.setItems(researchHomeItem.suggestionsItems.orEmpty())
        } else {
            // This branch covers both null and empty suggestions: it shows the item's message with
            // a retry action.
            progressBar.setGone()
            recyclerView.setGone()
            linearLayoutMessageContainer.setVisible()
            textViewMessage.setVisible()
            textViewRetry.setVisible()
            textViewMessage.text = researchHomeItem.message

            // The click handler is installed again on each bind, so it always sees the latest
            // listeners.
            retryTextViewClick(listeners)

        }
    }

    /**
     * A tap calls onBottomReached, then hides the message and the list and shows the progress bar.
     * The row stays in that state until bind runs again.
     */
    private fun retryTextViewClick(listeners: HomeListeners?) {
        textViewRetry.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                listeners?.onBottomReached?.invoke()

                progressBar.setVisible()
                linearLayoutMessageContainer.setGone()
                recyclerView.setGone()
            }
        })
    }

    private class ItemClickListener(private val listeners: HomeListeners?) : View.OnClickListener {
        /**
         * When listeners or onRetry is null, the click does nothing and evaluates to Unit.
         */
        override fun onClick(v: View?) = listeners?.onRetry?.invoke() ?: Unit
    }
}
