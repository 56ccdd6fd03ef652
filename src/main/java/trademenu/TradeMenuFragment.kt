/*
 * Shows the trade menu screen: a two-column grid of tiles and an active-account spinner. The
 * presenter is built lazily through Dagger with this fragment as its view. onViewCreated sets up
 * the toolbar, grid and spinner first, then calls presenter.onViewReady, which calls back into
 * showAccounts, setActiveAccountIndex and showMenuItems. A tile tap is handled by comparing the
 * tile's title string. Order tiles open NewOrderActivity preset to BUY, the saved-orders tile
 * opens its list, and the other tiles call MainActivity when that is the host. The toolbar's right
 * text starts the logout request, and the success dialog's button clears the session.
 */
package trademenu

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.Spinner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.OrderSource
import app.gridmenu.GenericGridMenuAdapter
import app.gridmenu.GenericGridMenuItem
import app.resources2.util.DensityUnit
import app.storage.bindView
import app.symbolsearch.contract.BaseFragment
import app.ui.helpers.showAlertDialog
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.main.MainActivity
import com.mirovel.android.tebyatirim.modules.order.MarketType
import com.mirovel.android.tebyatirim.modules.order.NewOrderActivity
import com.mirovel.android.tebyatirim.modules.ordersave.StockSavedOrderListActivity
import com.mirovel.android.tebyatirim.modules.trademenu.model.TradeMenuEntity
import com.mirovel.android.tebyatirim.modules.tradesymbolsearch.SymbolCategory
import com.mirovel.android.tebyatirim.uikit.StatusType
import com.mirovel.android.tebyatirim.uikit.TebSpinnerAdapter
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import cv.StateLayout

/**
 * Portföy Sekmesi.
 */
class TradeMenuFragment : BaseFragment(), TradeMenuView {

    // Bileşenler

    private val stateLayout: StateLayout by bindView(R.id.fragmentTradeMenu_stateLayout)

    private val recyclerView: RecyclerView by bindView(R.id.fragmentTradeMenu_recyclerView)

    private val spinnerActiveAccount: Spinner by bindView(R.id.fragmentTradeMenu_spinner_active_account)

    private val toolbar: TebToolbar by bindView(R.id.fragmentTradeMenu_toolbar)

    /** Grid menü adapter'ı - tıklama işleyicisi burada */
    private val adapter: GenericGridMenuAdapter<TradeMenuEntity> by lazy {
        // Titles must match the strings the presenter puts in buildMenu exactly. A title with no
        // matching branch does nothing.
        GenericGridMenuAdapter<TradeMenuEntity> { item ->
            if (item.item.title == "Hisse Al-Sat") {
                // If the fragment is detached, activity is null and the tap is ignored.
                activity?.let { it ->
                    // Hisse Al/Sat Menüsünde "Al" ile açıldığında akış
                    startActivity(
                        NewOrderActivity.createIntent(it,
                            symbol = null,
                            buySellType = BuySellType.BUY,
                            searchCategory = SymbolCategory.STOCK,
                            fromPageType = OrderSource.TRADE_MENU_STOCK_ORDER,
                            marketType = MarketType.STOCK)
                    )
                }

            } else if (item.item.title == "VIOP Al-Sat") {
                // VIOP Al/Sat Menüsünde "Al" ile açıldığında akış
                activity?.let { it ->
                    startActivity(
                        NewOrderActivity.createIntent(it,
                            symbol = null,
                            buySellType = BuySellType.BUY,
                            searchCategory = SymbolCategory.DERIVATIVE,
                            fromPageType = OrderSource.TRADE_MENU_VIOP_ORDER,
                            marketType = MarketType.VIOP)
                    )
                }

            } else if (item.item.title == "Varant Al-Sat") {
                // Varant Al/Sat Menüsünde "Al" ile açıldığında akış
                activity?.let { it ->
                    startActivity(
                        NewOrderActivity.createIntent(it,
                            symbol = null,
                            buySellType = BuySellType.BUY,
                            searchCategory = SymbolCategory.WARRANT,
                            fromPageType = OrderSource.TRADE_MENU_VARANT_ORDER,
                            marketType = MarketType.STOCK)
                    )
                }

            } else if (item.item.title == "Park Emirler") {
                // Park Emirler Menü Elemanı
                this.startActivity(Intent(activity, StockSavedOrderListActivity::class.java))

            } else if (item.item.title == "Emirlerim") {
                // The last three tiles are handled only when the host is MainActivity. Any other
                // host ignores the tap.
                when (activity) {
                    is MainActivity -> {
                        (activity as MainActivity).showDailyOrders()

                    }
                }

            } else if (item.item.title == "Varlıklarım") {
                when (activity) {
                    is MainActivity -> {
                        (activity as MainActivity).showAssets()
                    }
                }

            } else if (item.item.title == "Geçmiş İşlemler") {
                when (activity) {
                    is MainActivity -> {
                        (activity as MainActivity).showOrderHistory()
                    }
                }

            }
        }
    }

    /** Aktif hesap seçimi spinner'ı */
    private val adapterActiveAccount: TebSpinnerAdapter<String>? by lazy {
        // This is lazy, so it is first created at the spinner setup in onViewCreated, when context
        // is present. If context were null it stays null, and showAccounts becomes a no-op.
        context?.let {
            // The label function shows each account string as it is. On click, the presenter
            // records the choice first, and then the spinner moves to the clicked position.
            TebSpinnerAdapter(it, { item -> item }, onItemClickListener = { position, data ->
                presenter.selectAccount(data)
                spinnerActiveAccount.setSelection(position)
            })
        }
    }


    /**
     * This is built on first use, in onViewCreated or on a click or toolbar tap. The chain binds
     * this fragment as the view, converts the app component into the builder, and the component's
     * get() supplies the presenter.
     */
    private val presenter by lazy {
        DaggerTradeMenuComponent.builder()
            .setView(this)
            .convert(ServiceLocator.component)
            .source.get()
    }



    /**
     * The positive button calls presenter.logout, which clears the session and reopens the main
     * screen.
     */
    override fun showLogoutSuccess(message: String) {
        showAlertDialog(
            title = getString(R.string.app_name),
            message = message,
            statusType = StatusType.SUCCESS,
            onPositiveClicked = {
                presenter.logout()
            }
        )
    }


    override fun showProgress() {
        super.showProgress()
    }

    /**
     * The presenter passes 0 when the saved account is not in the list.
     */
    override fun setActiveAccountIndex(index: Int) {
        spinnerActiveAccount.setSelection(index)
    }

    override fun openMainScreen() {
        activity?.let {
            startActivity(MainActivity.createIntent(it))
        }
    }



    /**
     * The spinner contents are replaced, not appended, so calling this again does not duplicate
     * accounts.
     */
    override fun showAccounts(accounts: List<String>) {
        adapterActiveAccount?.clear()
        adapterActiveAccount?.addAll(accounts)
        adapterActiveAccount?.notifyDataSetChanged()
    }

    override fun showMenuItems(items: List<GenericGridMenuItem<TradeMenuEntity>>) {
        adapter.setItems(items)
    }

    override fun getLayoutId() = R.layout.fragment_trade_menu

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Two spans per row. With one span per item, positions 0, 2, 4… go in the left column and
        // 1, 3, 5… in the right.
        val layoutManager = GridLayoutManager(context, 2)
        // Her öğe tek hücre kaplar
        layoutManager.spanSizeLookup = GridSpanSizeLookup()

        // Üst menü başlığının güncellenmesi
        toolbar.setToolbarTitle("Portföy")
        // presenter.login sends the logout request. Success leads to showLogoutSuccess.
        toolbar.setRightText(getString(R.string.Cikis)) { presenter.login() }
        // Sağ ikonun gizlenmesi
        toolbar.hideRightIcon()

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(GridSpacingDecoration())

        // This is the first access of the lazy spinner adapter.
        spinnerActiveAccount.adapter = adapterActiveAccount
        // This must come after the adapters are attached, because the presenter immediately pushes
        // accounts, the selected index and menu items into them.
        presenter.onViewReady()
    }

    /**
     * Grid kullanılan ekranlarda aralık ekleyen decoration.
     */
    private class GridSpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // 4dp is converted to pixels for the current display on each call.
            val spacing = DensityUnit.DP.toPx(view.context, 4)
            val position = (view.layoutParams as RecyclerView.LayoutParams).viewAdapterPosition
            outRect.top = spacing
            // Even positions are in the left column and get half the spacing on the right; odd
            // positions get half on the left. If 4dp is 8px, each side adds 4px, which leaves an
            // 8px gap between the columns.
            if (position % 2 == 0) outRect.right = spacing / 2 else outRect.left = spacing / 2
        }
    }

    /**
     * Grid kullanılan ekranlar için hücre yapısının belirlenmesi
     */
    class GridSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        /**
         * Every item takes one of the two spans, so each row holds two tiles.
         */
        override fun getSpanSize(position: Int) = 1
    }

    companion object
}
