/*
 * Shows one portfolio tab as a list of holdings with five selectable data columns, and routes taps
 * on each row to detail, order, alert or movement screens. The host calls bindPortfolio with the
 * menu type, column choices and items; this fills the column header, the adapter and the empty
 * state. It also installs the column-change listener, which writes choices back through the
 * caller's callback. Row actions either start activities directly or go through the lazily built
 * presenter. The presenter calls back into openTradeDetail, showMessage and openOrderForm through
 * the PortfolioTabView contract.
 */
package com.mirovel.android.tebyatirim.modules.portfolio

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.OrderSource
import app.storage.bindView
import app.storage.isNullOrZero
import app.symbolsearch.contract.BaseActivity
import app.ui.helpers.convertSPtoPX
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import com.mirovel.android.core.configuration.model.FieldDefinition
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.alert.alertsetup.AddAlertActivity
import com.mirovel.android.tebyatirim.modules.order.NewOrderActivity
import com.mirovel.android.tebyatirim.modules.tradedetail.TradeDetailActivity
import com.mirovel.android.tebyatirim.modules.tradedetail.TradeDetailType
import com.mirovel.android.tebyatirim.modules.trademenu.model.TebPortfolioItem
import com.mirovel.android.tebyatirim.modules.trademenu.model.TradeMenuType
import com.mirovel.android.tebyatirim.uikit.ColumnSelectView
import com.mirovel.android.tebyatirim.uikit.StatusType
import com.mirovel.android.tebyatirim.uikit.StatusAlertDialog

class PortfolioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), PortfolioTabView {

    private val columnSelectView by bindView<ColumnSelectView>(R.id.layoutPortfolioView_columnSelectView)
    private val recyclerView by bindView<RecyclerView>(R.id.layoutPortfolioView_recyclerView)
    private val linearLayoutEmptyState by bindView<LinearLayout>(R.id.layoutPortfolioView_linearLayout_emptyState)
    private val textViewErrorMessage by bindView<TextView>(R.id.layoutPortfolioView_textView_errorMessage)
    /**
     * The hosting context must implement LifecycleOwner; any other context makes this cast throw
     * while the view is being constructed.
     */
    private val lifecycleOwner = context as LifecycleOwner

    /**
     * Built on first use from this view, the lifecycle owner and the service locator's component,
     * so row actions can reach it only after the view exists.
     */
    private val presenter by lazy {
        PortfolioViewModelFactory
            .builder()
            .viewable(this)
            .lifecycleOwner(lifecycleOwner)
            .convert(ServiceLocator.component)
            .source
            .get()
    }

    /**
     * Null until bindPortfolio runs; detail requests and the detail title read it, and a null
     * value falls to the order-detail title.
     */
    private var portfolioType: TradeMenuType? = null

    /**
     * The first lambda handles a row's menu tap and the second its sell shortcut; both read the
     * item the adapter passes in, not a captured one.
     */
    private val adapter: PortfolioItemAdapter by lazy {
        PortfolioItemAdapter(
            { view, tebPortfolioItem ->
                if (tebPortfolioItem.portfolioType?.position == 1) {
                    PortfolioDropDown(context, tebPortfolioItem) {
                        detailAction = { portfolioItem ->
                            context?.let { presenter.openTradeDetail(portfolioType, portfolioItem) }
                        }
                        // Buy is ignored when the item's position is 3; otherwise, if the user is
                        // logged in, the order form opens on the buy side. Example: a symbol with
                        // isViop true gives VIOP_PORTFOLIO and the transactionStock amount; a
                        // non-VIOP symbol gives STOCK_PORTFOLIO and stock.
                        buySellAction = {  portfolioItem ->
                            context?.let {
                                if (portfolioItem.portfolioType?.position != 3){
                                    (context as? BaseActivity)?.doIfLoggedIn(func = {
                                        context.startActivity(
                                            Intent(NewOrderActivity.createIntent(
                                                context = context,
                                                fromPageType = when {
                                                    // A missing symbol is tested first, so OTHER wins
                                                    // before isViop is read.
                                                    portfolioItem.symbol == null -> OrderSource.OTHER
                                                    portfolioItem.symbol?.isViop == true -> OrderSource.VIOP_PORTFOLIO
                                                    else -> OrderSource.STOCK_PORTFOLIO
                                                },
                                                symbol = portfolioItem.symbol,
                                                buySellType = BuySellType.BUY,
                                                amount = if (portfolioItem.symbol?.isViop == true) portfolioItem.transactionStock else portfolioItem.stock
                                            ))
                                        )
                                    })
                                }
                            }
                        }
                        // The presenter decides whether the alert screen may open, and it reports
                        // back through openOrderForm or showMessage.
                        alertAction = {  portfolioItem ->
                            presenter.checkPermissionAndOpen(portfolioItem)
                        }
                        // Opens the exchange movements screen for this item; only position-1 items
                        // offer it.
                        changeAction = {  portfolioItem ->
                            context?.startActivity(PortfolioExchangeMovementsActivity.newIntent(context, portfolioItem))
                        }
                    }.showAtAnchor(view)
                } else if (tebPortfolioItem.portfolioType?.position == 2) {
                    PortfolioDropDown(context, tebPortfolioItem) {
                        detailAction = { portfolioItem ->
                            context?.let { presenter.openTradeDetail(portfolioType, portfolioItem) }
                        }
                        buySellAction = {  portfolioItem ->
                            context?.let {
                                if (portfolioItem.portfolioType?.position != 3){
                                    (context as? BaseActivity)?.doIfLoggedIn(func = {
                                        context.startActivity(
                                            Intent(NewOrderActivity.createIntent(
                                                context = context,
                                                fromPageType = when {
                                                    portfolioItem.symbol == null -> OrderSource.OTHER
                                                    portfolioItem.symbol?.isViop == true -> OrderSource.VIOP_PORTFOLIO
                                                    else -> OrderSource.STOCK_PORTFOLIO
                                                },
                                                symbol = portfolioItem.symbol,
                                                buySellType = BuySellType.BUY,
                                                amount = if (portfolioItem.symbol?.isViop == true) portfolioItem.transactionStock else portfolioItem.stock
                                            ))
                                        )
                                    })
                                }
                            }
                        }
                        alertAction = {  portfolioItem ->
                            presenter.checkPermissionAndOpen(portfolioItem)
                        }
                    }.showAtAnchor(view)
                } else {
                    PortfolioDropDown(context, tebPortfolioItem) {
                        detailAction = { portfolioItem ->
                            context?.let { presenter.openTradeDetail(portfolioType, portfolioItem) }
                        }
                    }.showAtAnchor(view)
                }
            },
            { portfolioItem ->
                context?.let {
                    // The same position-3 guard and source and amount rules as the buy action
                    // apply, but the order form opens on the sell side.
                    if (portfolioItem.portfolioType?.position != 3){
                        (context as? BaseActivity)?.doIfLoggedIn(func = {
                            context.startActivity(
                                Intent(NewOrderActivity.createIntent(
                                    context = context,
                                    fromPageType = when {
                                        portfolioItem.symbol == null -> OrderSource.OTHER
                                        portfolioItem.symbol?.isViop == true -> OrderSource.VIOP_PORTFOLIO
                                        else -> OrderSource.STOCK_PORTFOLIO
                                    },
                                    symbol = portfolioItem.symbol,
                                    buySellType = BuySellType.SELL,
                                    amount = if (portfolioItem.symbol?.isViop == true) portfolioItem.transactionStock else portfolioItem.stock
                                ))
                            )
                        })
                    }
                }
            }
        )
    }

    init {
        // Inflation must come first, because the bound views below are found in this layout and
        // the recycler view would not exist yet.
        View.inflate(context, R.layout.layout_portfolio_view, this)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Reading the adapter here creates it, so its click lambdas are wired before any items
        // arrive.
        recyclerView.adapter = adapter
        columnSelectView.setCompactMode(false)
    }

    fun bindPortfolio(
        portfolioType: TradeMenuType,
        fields: List<FieldDefinition>,
        field1: FieldDefinition,
        field2: FieldDefinition,
        field3: FieldDefinition,
        field4: FieldDefinition,
        field5: FieldDefinition,
        list: List<TebPortfolioItem>,
        columnCallback: (columnNumber: Int, field: FieldDefinition, portfolioType: TradeMenuType) -> Unit,
        hasViopAccount: Boolean) {
        // Stored for later row actions and detail titles, which run after this call returns.
        this.portfolioType = portfolioType
        // Only VIOP tabs shrink the header text, to 10sp converted to pixels; other types keep the
        // view's existing size.
        if (portfolioType == TradeMenuType.VIOP) columnSelectView.setTextSize(context.convertSPtoPX(10f).toInt())
        columnSelectView.setTitleAndItems("Sembol", fields)
        columnSelectView.setField1(field1)
        columnSelectView.setField2(field2)
        columnSelectView.setField3(field3)
        columnSelectView.setField4(field4)
        columnSelectView.setField5(field5)

        // The adapter gets each field's key so that rows show the same five columns as the header.
        adapter.setColumnTitle1(field1.key)
        adapter.setColumnTitle2(field2.key)
        adapter.setColumnTitle3(field3.key)
        adapter.setColumnTitle4(field4.key)
        adapter.setColumnTitle5(field5.key)

        // An empty list shows the no-symbols message and hides the list; otherwise the items go to
        // the adapter.
        if (list.isEmpty()) {
            linearLayoutEmptyState.setVisible()
            recyclerView.setGone()
            textViewErrorMessage.text = "Portföyünüzde sembol bulunmamaktadır."
        } else {
            linearLayoutEmptyState.setGone()
            recyclerView.setVisible()
            adapter.setItems(list)
        }

        // Runs after the empty check, so a VIOP tab without an account shows its own message even
        // when items were given; the adapter still holds those items.
        if (portfolioType == TradeMenuType.VIOP && !hasViopAccount) {
            linearLayoutEmptyState.setVisible()
            recyclerView.setGone()
            textViewErrorMessage.text = "VİOP hesabınız bulunmamaktadır."
        }

        // The column selector appears only when there is at least one row; a size of 0 hides it.
        if (list.size.isNullOrZero()) columnSelectView.setGone()
        else columnSelectView.setVisible()

        // Each bind replaces the listener with one that captures this call's portfolioType. A null
        // column means that slot was not changed and is skipped.
        columnSelectView.setOnOkListener { column1, column2, column3, column4, column5 ->
            column1?.let {
                // Column indexes passed to the caller run from 0 to 4, one lower than the setter
                // number.
                columnCallback(0, it, portfolioType)
                adapter.setColumnTitle1(it.key)
            }

            column2?.let {
                columnCallback(1, it, portfolioType)
                adapter.setColumnTitle2(it.key)
            }

            column3?.let {
                columnCallback(2, it, portfolioType)
                adapter.setColumnTitle3(it.key)
            }

            column4?.let {
                columnCallback(3, it, portfolioType)
                adapter.setColumnTitle4(it.key)
            }

            column5?.let {
                columnCallback(4, it, portfolioType)
                adapter.setColumnTitle5(it.key)
            }

            // One full refresh after all five slots, so rows redraw with the new keys.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Opens the detail screen with the item's display map. VIOP, STOCK, FUND and BORROWINGTOOLS
     * tabs get the asset-detail title; any other type, or null, gets the order-detail title.
     */
    override fun openTradeDetail(tradeDetailType: TradeDetailType, tebPortfolioItem: TebPortfolioItem) {
        context.startActivity(TradeDetailActivity
                .createIntent(
                    context = context,
                    detailItemList = tebPortfolioItem.dataMapDisplay,
                    tradeDetailType = tradeDetailType,
                    title =  if (portfolioType == TradeMenuType.VIOP ||
                            portfolioType == TradeMenuType.STOCK ||
                            portfolioType == TradeMenuType.FUND ||
                    portfolioType == TradeMenuType.BORROWINGTOOLS) "Varlık Detayı" else "Emir Detayı",
                    item = tebPortfolioItem))
    }


    /**
     * Shows the presenter's message in a status dialog styled by the given status type.
     */
    override fun showMessage(message: String, statusType: StatusType) {
        StatusAlertDialog(context, "Example Brokerage", message, type = statusType).show()
    }

    /**
     * Opens the alert setup screen with the symbol detail; the presenter calls this after its
     * permission check.
     */
    override fun openOrderForm(portfolioItem: TebPortfolioItem, detail: SymbolDetail) {
        detail?.let {
            context.startActivity(Intent(AddAlertActivity.createIntent(context, it)))

        }

    }

}
