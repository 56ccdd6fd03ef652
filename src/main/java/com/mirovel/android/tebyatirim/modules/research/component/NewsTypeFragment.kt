/*
 * Shows the available news types as a two-column grid and opens the news list for the tapped type.
 * The fragment is its own NewsTypeView: the presenter is built with `this` as the view.
 * onViewCreated asks the presenter to publish the types, and the presenter calls back into
 * showNewsTypes to fill the adapter. A tap on a grid item goes to presenter.selectNewsType, which
 * calls back openNewsList to start NewsListActivity.
 */
package com.mirovel.android.tebyatirim.modules.research.component

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.android.core.configuration.model.NewsType
import com.mirovel.android.core3.view.fragment.info.FragmentInfo
import com.mirovel.android.tebyatirim.R
import app.storage.bindView
import com.mirovel.android.tebyatirim.config.ServiceLocator
import app.symbolsearch.contract.BaseFragment
import app.gridmenu.GenericGridMenuAdapter
import app.gridmenu.GenericGridMenuItem
import com.mirovel.android.tebyatirim.modules.research.ResearchView
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsListActivity

class NewsTypeFragment : BaseFragment(), NewsTypeView {

    private val recyclerView: RecyclerView by bindView(R.id.fragmentNews_recyclerView)

    /**
     * Built lazily on first access, which is either publishNewsTypes in onViewCreated or the first
     * grid tap.
     */
    private val presenter by lazy {
        FilterSubcomponent
            .builder()
            .view(this)
            .convert(ServiceLocator.component)
            .source
            .get()
    }

    private val adapter by lazy {
        // Each tap hands the item's NewsType to the presenter, which routes it back to
        // openNewsList.
        GenericGridMenuAdapter<NewsType> { presenter.selectNewsType(it.item) }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        (parentFragment as? ResearchView)?.clearToolbarActions()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_news_type
    }

    /**
     * Every position takes one of the grid's two spans, so each row always holds exactly two
     * items.
     */
    class SingleSpanLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return 1
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.spanSizeLookup = SingleSpanLookup()
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpacingItemDecoration())

        // Must come after the adapter is attached, because the presenter answers synchronously
        // through showNewsTypes.
        presenter.publishNewsTypes()
    }

    override fun openNewsList(newsType: NewsType) {
        // Without a context, nothing is launched.
        context?.let {
            startActivity(NewsListActivity.createIntent(it, newsType))
        }
    }

    override fun showNewsTypes(list: List<GenericGridMenuItem<NewsType>>) {
        adapter.setItems(list)
    }

    companion object {
        /**
         * The fragment id is "Haberler" followed by the title, so the title "X" gives "HaberlerX".
         * It is passed an empty argument Bundle.
         */
        fun createInfo(title: String): FragmentInfo = FragmentInfo.create("Haberler$title", title, NewsTypeFragment::class.java, Bundle())
    }
}
