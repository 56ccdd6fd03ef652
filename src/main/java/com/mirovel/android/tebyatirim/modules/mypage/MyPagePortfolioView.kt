/*
 * A section that lists portfolio items in a vertical RecyclerView, with an arrow that opens the
 * full portfolio screen. A presenter and an adapter are both declared lazily. The init block reads
 * the adapter right away, so the adapter exists from construction, while the presenter is built on
 * the first onPageResume. The presenter pushes items into the adapter through
 * showIntroductionItems. It moves the inner StateLayout between progress over content, content and
 * a message panel.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.logging.Logger
import app.resources2.service.request.ResponseStatus
import app.storage.bindView
import app.ui.helpers.inflateChild
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.portfolio.PortfolioActivity
import com.mirovel.android.tebyatirim.uikit.StatusType
import cv.StateLayout

class MyPagePortfolioView(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MyPageActions, MyPageListView {

    private val stateLayout: StateLayout by bindView(R.id.rowMyPagePortfolio_stateLayout)
    private val recyclerView: RecyclerView by bindView(R.id.rowMyPagePortfolio_recyclerView)
    private val imageViewArrow: ImageView by bindView(R.id.rowMyPagePortfolio_imageView)

    private val presenterLazy: Lazy<MyPagePortfolioPresenter> = lazy {
        MyPagePortfolioComponentImpl.builder()
                .convert(ServiceLocator.component)
                .setViewable(this)
                .source.get()
    }
    /**
     * This single adapter instance is attached to the RecyclerView in init, and every item update
     * later goes to it.
     */
    private val adapterLazy: Lazy<MyPagePortfolioAdapter> = lazy { MyPagePortfolioAdapter() }

    private val presenter by presenterLazy
    private val adapter by adapterLazy

    init {
        inflateChild(R.layout.row_my_page_portfolio, attachToRoot = true)

        // With a LinearLayoutManager given only a context, the list lays out vertically.
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        // The adapter's hash code is logged so separate view instances can be told apart in the
        // logs.
        Logger.verbose("MyPagePortfolioView", "adapterHashcode:${adapter.hashCode()}")

        imageViewArrow.setOnClickListener {
            context.startActivity(Intent(context, PortfolioActivity::class.java))
        }
    }

    override fun dismissProgress() {
        stateLayout.showContent()
    }

    override fun showProgress() {
        // The current list stays visible under the progress indicator instead of being replaced.
        stateLayout.showProgressOverContent()
    }

    override fun handleError(throwable: Throwable) {
        // Shows the throwable's own message text directly, unlike the summary section, which maps
        // errors through ExceptionMessages.
        stateLayout.showMessage().setMessageText(throwable.message)
    }

    override fun showError(message: String) {
        stateLayout.showMessage().setMessageText(message)
    }

    override fun showIntroductionItems(list: List<MyPagePortfolioItem>) {
        // Items go straight to the adapter. The state layout is not switched here, so it changes
        // only through dismissProgress or the error calls.
        adapter.updateItems(list)
    }

    override fun onPageResume() {
        Logger.debug("MyPageView", "MyPagePortfolioView onResume")
        // Each page resume asks the presenter to refresh, and that call also builds the presenter
        // on first use.
        presenter.onViewResume()
    }

    override fun onPagePause() {
        Logger.info("MyPageView", "MyPagePortfolioView onPause")
    }

    override fun showServiceError(status: ResponseStatus) {
    }

    override fun showMessage(message: String, statusType: StatusType?) {
    }
}
