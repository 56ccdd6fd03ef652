/*
 * Builds a my-page row that lists research reports horizontally and switches a StateLayout between
 * progress, content and a retry message. The presenter is built lazily through a component that
 * receives this view, and the adapter's symbol callbacks are forwarded to it. The show and open
 * overrides below are the view's side of that exchange: they update the state layout or start
 * order, detail and report screens. Construction inflates the layout, adds item spacing, attaches
 * the adapter and calls refresh, so loading starts as soon as the view exists.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.util.DensityUnit
import app.resources2.logging.Logger
import app.symbolsearch.contract.BaseActivity
import app.common.OrderSource
import app.ui.helpers.inflateChild
import app.storage.bindView
import app.storage.isConfigEnabled
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.login.LoginActivity
import com.mirovel.android.tebyatirim.modules.main.MainActivity
import com.mirovel.android.tebyatirim.modules.order.NewOrderActivity
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsReportItem
import com.mirovel.android.tebyatirim.modules.research.reportsdetail.ReportsDetailActivity
import com.mirovel.android.tebyatirim.modules.symboldetail.SymbolDetailActivity
import cv.StateLayout

/**
 * Research row of my page.
 * Shows [NewsReportItem]s in a horizontal list; opening a report asks for a login first when needed.
 */
@Suppress("VirtualMemberCallInConstructor", "LeakingThis")
class MyPageResearchView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MyPageActions, MyPageResearchRowView {

    private val linearLayoutTitleContainer: LinearLayout by bindView(R.id.rowMyPageResearch_linearLayout_titleContainer)
    private val textViewTitle: TextView by bindView(R.id.rowMyPageResearch_textView_title)
    private val stateLayout: StateLayout by bindView(R.id.rowMyPageResearch_stateLayout)
    private val recyclerView: RecyclerView by bindView(R.id.rowMyPageResearch_recyclerView)

    /**
     * Report clicks do nothing unless the view's context is a BaseActivity. When isConfigEnabled()
     * is true the report opens straight from its item. Otherwise a login screen is started for a
     * result, and once that single emits, the report opens by id, with an empty id when the item
     * has no report entity. The error callback does nothing.
     */
    private val adapter: MyPageResearchItemAdapter by lazy {
        MyPageResearchItemAdapter(
                onReportItemClick = { reportItem ->
                        if (context is BaseActivity) {
                            if (isConfigEnabled()) {

                                val activity = context
                                activity.startActivity(ReportsDetailActivity.createIntentFromReport(activity,reportItem))
                            } else {
                                val activity = context
                                activity.startActivityForResultSingle(LoginActivity.createIntent(activity,true))
                                    .subscribe(
                                        {
                                            // After a successful login the report is opened by its id
                                            activity.startActivity(ReportsDetailActivity.createIntentFromId(activity, reportItem.reportEntity?.id ?: ""))
                                        },
                                        {}
                                    )
                            }
                        }
                },
                onSymbolMoreClicked = { presenter.onSymbolMoreClicked(it) },
                onSymbolTapped = { presenter.onSymbolTapped(it) },
                onSymbolLongPressed = { presenter.onSymbolLongPressed(it) }
        )
    }

    /**
     * Lazy, so the component is built on first use. Because init calls refresh, that happens
     * during construction and hands a partly constructed view to the builder, which the
     * LeakingThis suppression covers.
     */
    private val presenter: MyPageResearchPresenter by lazy {
        MyPageReportsComponent.builder()
                .view(this)
                .appComponent(ServiceLocator.component)
                .build()
                .get()
    }

    init {
        inflateChild(R.layout.row_my_page_research, attachToRoot = true)
        // Progress stays visible until the presenter delivers items or an error.
        stateLayout.showProgress()
        linearLayoutTitleContainer.setOnClickListener(MainClickListener(context))

        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The count check keeps this RecyclerView to a single spacing decoration.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Every item gets a 10dp left inset, and only the last also gets a 10dp right
                    // inset. With 3 items, position 2 equals 3 - 1, so it gets both. A view with
                    // no position reports -1, which matches only when the adapter is empty.
                    val position = parent.getChildAdapterPosition(view)
                    val itemCount = adapter.itemCount - 1
                    if (position == itemCount) {
                        outRect.right = DensityUnit.DP.toPx(view.context, 10)
                    }
                    outRect.left = DensityUnit.DP.toPx(view.context, 10)
                }
            })
        }
        // This line first forces the lazy adapter; its symbol callbacks reach the lazy presenter
        // only when invoked.
        recyclerView.adapter = this.adapter
        presenter.refresh()
    }

    /**
     * Title taps switch MainActivity to its research section; in any other host the tap is
     * ignored.
     */
    class MainClickListener(private val context: Context) : View.OnClickListener {
        override fun onClick(view: View) {
            if (context is MainActivity) {
                context.showResearch(false)
            }
        }

    }

    /**
     * Replaces the content with a message state whose button asks the presenter to reload; the
     * label is fixed text rather than a resource.
     */
    override fun showError(message: String) {
        val messageState = stateLayout.showMessage()
        messageState.setMessage(message)
        messageState.setButtonText("Tekrar Dene")
        messageState.setButtonClickListener(View.OnClickListener { presenter.reload() })
    }

    override fun onPageResume() {
        presenter.onResume()
    }

    /**
     * Pausing only logs, so the presenter is told about resume but not about pause.
     */
    override fun onPagePause() {
        Logger.debug("MyPageView","MyPageResearchView onPause")
    }

    override fun showLoading() {
        stateLayout.showProgress()
    }

    override fun showItems(items: List<NewsReportItem>) {
        stateLayout.showContent()
        adapter.setItems(items)
    }

    /**
     * Both list callbacks end in showItems, which leaves progress for content before handing the
     * list to the adapter.
     */
    override fun showReports(list: List<NewsReportItem>) = showItems(list)

    /**
     * A long press opens a buy order and the more button opens a sell order, both through the
     * order methods below.
     */
    override fun showLongPressMenu(symbol: Symbol) = openBuyOrder(symbol)

    override fun showMoreMenu(symbol: Symbol) = openSellOrder(symbol)

    /**
     * Each open method acts only when the context is a BaseActivity, and it starts the screen
     * inside doIfLoggedIn's block; otherwise nothing happens.
     */
    override fun openSellOrder(symbol: Symbol) {
        val activity = context as? BaseActivity
        if (activity != null) {
            activity.doIfLoggedIn {
                // fromPageType tags this sell entry, separate from the buy tag used in
                // openBuyOrder.
                activity.startActivity(NewOrderActivity.createIntent(activity,symbol,BuySellType.SELL,fromPageType = OrderSource.MY_PAGE_REPORT_SELL))
            }
        }
    }

    override fun openBuyOrder(symbol: Symbol) {
        val activity = context as? BaseActivity
        if (activity != null) {
            activity.doIfLoggedIn {
                activity.startActivity(NewOrderActivity.createIntent(activity,symbol,BuySellType.BUY,fromPageType = OrderSource.MY_PAGE_REPORT_BUY))
            }
        }
    }

    /**
     * Symbol detail follows the same guard as the order methods, with no order type or source tag.
     */
    override fun openSymbolDetail(symbol: Symbol) {
        val activity = context as? BaseActivity
        if (activity != null) {
            activity.doIfLoggedIn {
                activity.startActivity(SymbolDetailActivity.createIntent(activity, symbol))
            }
        }
    }

}
