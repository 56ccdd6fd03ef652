/*
 * Shows a two-column grid of recommendations and turns taps on them into order screens. The
 * presenter sends state through RecommendationListView, and each callback picks between the
 * full-screen StateLayout and the pull-to-refresh spinner depending on whether the adapter already
 * holds items. Pull-to-refresh and the error retry button both call presenter.start(), while
 * onCreate begins with presenter.refresh().
 */
package com.mirovel.android.tebyatirim.modules.research.recommendation

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.OrderSource
import app.resources2.util.DensityUnit
import app.storage.bindView
import app.symbolsearch.contract.BaseActivity
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.order.NewOrderActivity
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import theme.SwipeRefreshLayout
import cv.StateLayout

class RecommendationActivity : BaseActivity(), RecommendationListView {

    private val tebToolbar: TebToolbar by bindView(R.id.activityRecommendation_tebToolbar)
    private val stateLayout: StateLayout by bindView(R.id.activityRecommendation_stateLayout)
    private val refreshLayout: SwipeRefreshLayout by bindView(R.id.activityRecommendation_refreshLayout)
    private val recyclerView: RecyclerView by bindView(R.id.activityRecommendation_recyclerView)
    private val adapter: RecommendationAdapter by lazy {
        RecommendationAdapter()
    }

    private val presenter: RecommendationPresenter by lazy {
        RecommendationFactory.builder()
                .setViewable(this)
                .convert(ServiceLocator.component)
                .source
                .get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recommendation)

        tebToolbar.setToolbarTitle("Öneriler")
        tebToolbar.setLeftIconToBack()

        // Starts in the full progress state with the swipe spinner off, so the first load shows
        // the centred loader rather than the pull indicator.
        stateLayout.showProgress()
        refreshLayout.isRefreshing = false
        refreshLayout.setOnRefreshListener { presenter.start() }

        recyclerView.adapter = adapter
        recyclerView.layoutManager = GridLayoutManager(this, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // With two spans per row, a type 1 item takes both spans and fills the width,
                // while every other type takes one, so two such items sit side by side.
                override fun getSpanSize(position: Int): Int {
                    // view type 1 spans the full row
                    return when (adapter.getItemViewType(position)) {
                        1 -> 2
                        else -> 1
                    }
                }
            }
        }
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Every item gets 15dp above and below and 7.5dp on each side, so neighbours end up
            // 15dp apart sideways and 30dp apart vertically, while the outer edges get only the
            // single offset.
            val verticalOffset = DensityUnit.DP.convert(this@RecommendationActivity, 15).toInt()
            val horizontalOffset = DensityUnit.DP.convert(this@RecommendationActivity, 7.5).toInt()
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                parent.getChildAdapterPosition(view)
                outRect.top = verticalOffset
                outRect.bottom = verticalOffset
                outRect.left = horizontalOffset
                outRect.right = horizontalOffset
            }
        })

        // A tap opens a buy order for the symbol and a long press opens a sell order; each runs
        // through doIfLoggedIn and passes its own OrderSource.
        adapter.setOnItemClickListener { recommendation ->
            doIfLoggedIn {
                startActivity(NewOrderActivity.createIntent(this, recommendation.symbol, BuySellType.BUY, fromPageType = OrderSource.LAST_5_SUGGESTIONS_SINGLE_BUY))
            }
        }

        adapter.setOnItemLongClickListener { recommendation ->
            doIfLoggedIn {
                startActivity(NewOrderActivity.createIntent(this, recommendation.symbol, BuySellType.SELL, fromPageType = OrderSource.LAST_5_SUGGESTIONS_SINGLE_SELL))
            }
        }

        // For the paired item the order uses symbolFirst: checked means buy and unchecked means
        // sell, each with its matching dual OrderSource.
        adapter.setOnCheckedChangeListener { recommendation, checked ->
            doIfLoggedIn {
                startActivity(NewOrderActivity.createIntent(this, recommendation.symbolFirst, if (checked) BuySellType.BUY else BuySellType.SELL, fromPageType =
                if (checked) OrderSource.AGENDA_LAST_5_SUGGESTION_DUAL_BUY else OrderSource.AGENDA_LAST_5_SUGGESTION_DUAL_SELL))
            }
        }

        presenter.refresh()
    }

    override fun showProgress() {
        // With items already on screen the list stays visible and only the swipe spinner shows,
        // while an empty list gets the full-screen progress instead.
        if(adapter.itemCount > 0){
            refreshLayout.isRefreshing = true
            stateLayout.showContent()
        }else{
            stateLayout.showProgress()
        }
    }

    override fun showGenericError(message: String) {
        refreshLayout.isRefreshing = false

        // Existing items stay on screen and the message is not shown; only an empty list is
        // replaced by the message with a retry button.
        if (adapter.itemCount > 0) {
            stateLayout.showContent()
        } else {
            stateLayout.showMessage().apply {
                setMessageText(message)
                setPositiveText("Tekrar Dene")
                setPositiveListener(View.OnClickListener { presenter.start() })
            }
        }
    }

    override fun showRecommendations(items: List<Recommendation>) {
        // Items are replaced first, so itemCount reflects the new list for later showProgress or
        // showGenericError calls.
        adapter.setItems(items)
        refreshLayout.isRefreshing = false
        stateLayout.showContent()
    }
}
