/*
 * Shows report categories as a two-column grid and reacts to the presenter's callbacks.
 * onViewCreated sets up the grid and starts the presenter, which answers with showCategories,
 * handleError or openCategory, and onDestroyView stops it. A state layout switches between
 * progress, content and a retry message.
 */
package com.mirovel.android.tebyatirim.modules.research.reports

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.util.DensityUnit
import app.symbolsearch.contract.BaseFragment
import com.mirovel.android.core3.view.fragment.info.FragmentInfo
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages
import app.gridmenu.GenericGridMenuAdapter
import app.gridmenu.GenericGridMenuItem
import com.mirovel.android.tebyatirim.modules.research.ResearchView
import com.mirovel.android.tebyatirim.modules.research.reports.model.ReportsCategories
import com.mirovel.android.tebyatirim.modules.research.reportslist.ReportsListActivity
import cv.StateLayout

class ReportsFragment : BaseFragment(), ReportsView {

    /**
     * Looked up on each access through requireView, so it is only valid between onViewCreated and
     * onDestroyView.
     */
    private val recyclerView: RecyclerView
        get() = requireView().findViewById<RecyclerView>(R.id.fragmentReports_recyclerView)!!

    private val stateLayout: StateLayout
        get() = requireView().findViewById<StateLayout>(R.id.fragmentReports_stateLayout)!!

    /**
     * Item clicks are routed through the presenter, which calls openCategory back on this view.
     */
    private val adapter: GenericGridMenuAdapter<ReportsCategories> by lazy {
        GenericGridMenuAdapter<ReportsCategories> { presenter.openCategory(it.item) }
    }

    /**
     * Built on first use, normally the start call in onViewCreated, from the shared ServiceLocator
     * component with this fragment as its view.
     */
    private val presenter: ReportsPresenter by lazy {
        ReportsFactory.builder().withView(this).convert(ServiceLocator.component).source.get()
    }

    override fun getLayoutId(): Int = R.layout.fragment_reports

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Two columns, and since every cell is one span wide, cells fill rows left then right.
        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.spanSizeLookup = SingleSpanLookup()

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(GridSpacingDecoration())

        stateLayout.showProgress()
        presenter.start()
    }

    override fun onDestroyView() {
        // Stopping first disposes any pending request, so its callbacks don't reach views that are
        // being torn down.
        presenter.stop()
        super.onDestroyView()
    }

    override fun showCategories(items: List<GenericGridMenuItem<ReportsCategories>>) {
        if (items.isNotEmpty()) {
            adapter.setItems(items)
            stateLayout.showContent()
        } else {
            // An empty list keeps a spinner over the current content instead of showing an empty
            // grid.
            stateLayout.showProgressOverContent()
        }
    }

    override fun openCategory(category: ReportsCategories) {
        // Returns quietly when the fragment is no longer attached.
        val context = context ?: return
        startActivity(ReportsListActivity.createIntent(context, category))
    }

    override fun showProgress() {
        stateLayout.showProgress()
    }

    override fun handleError(throwable: Throwable) {
        // When items are already shown, the base handler reports the error and the old grid stays.
        // When there are none, a full-screen message offers a retry that reloads.
        if (adapter.itemCount > 0) {
            super.handleError(throwable)
            stateLayout.showContent()
        } else {
            stateLayout.showMessage().apply {
                setMessageText(ExceptionMessages.describeThrowable(throwable))
                setPositiveText("Tekrar Dene")
                setPositiveListener(View.OnClickListener {
                    presenter.retry()
                })
            }
        }
    }

    // Asks a ResearchView host to clear its toolbar actions
    override fun setUserVisibleHint(value: Boolean) {
        super.setUserVisibleHint(value)
        val parent = parentFragment
        if (parent is ResearchView) {
            parent.clearToolbarActions()
        }
    }

    // Every item takes a single span
    class SingleSpanLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return 1
        }
    }

    /**
     * Gives every cell a top gap and a half gap toward the neighbouring column.
     */
    private class GridSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val margin = DensityUnit.DP.toPx(view.context, 4)
            val index = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
            outRect.top = margin
            // Even positions are the left column. For example, if 4dp is 8px, cell 0 gets 4px on
            // its right and cell 1 gets 4px on its left, which makes an 8px gutter.
            if (index % 2 == 0) {
                outRect.right = margin / 2
            } else {
                outRect.left = margin / 2
            }
        }
    }

    companion object {
        fun createInfo(title: String): FragmentInfo {
            return FragmentInfo.create(
                    "Raporlar" + title,
                    title,
                    ReportsFragment::class.java,
                    Bundle()
            )
        }
    }
}
