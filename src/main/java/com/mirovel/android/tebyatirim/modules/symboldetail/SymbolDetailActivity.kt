/*
 * Shows the detail screen for one symbol taken from the launching intent, and connects a presenter
 * to several custom child views and toolbar texts. The presenter is built lazily from the intent
 * extras the first time onCreate uses it. onCreate shows a progress state, asks the presenter for
 * the header and hooks up the top view's alarm and favorite clicks, while onResume and onPause
 * start and stop the presenter's streaming. The presenter then calls back through the
 * SymbolDetailActivityView overrides, each of which updates one child view or the toolbar, or
 * opens another screen. Screens that need rights are gated by a module permission check or by
 * doIfLoggedIn.
 */
package com.mirovel.android.tebyatirim.modules.symboldetail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.resources2.type.MessageType
import app.symbolsearch.contract.BaseActivity
import app.storage.bindView
import app.storage.getExtraOptional
import app.common.OrderSource
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import com.mirovel.android.core.configuration.model.ModulePermission
import com.mirovel.android.core.configuration.model.ModulePermissionType
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.alert.alertsetup.AddAlertActivity
import com.mirovel.android.tebyatirim.modules.main.MainActivity
import com.mirovel.android.tebyatirim.modules.order.NewOrderActivity
import com.mirovel.android.tebyatirim.modules.symbolbroker.SymbolBrokerActivity
import com.mirovel.android.tebyatirim.modules.symboldetailfavorite.SymbolDetailFavoriteActivity
import com.mirovel.android.tebyatirim.modules.tradingview.TradingViewActivity
import com.mirovel.android.tebyatirim.uikit.StatusType
import cv.StateLayout
import org.parceler.Parcels

class SymbolDetailActivity : BaseActivity(), SymbolDetailActivityView {

    /**
     * Unwrapped from the "EXTRAS_SYMBOL" extra on first access, and used only by the technical
     * analysis click in resetView, which is separate from the copy handed to the presenter.
     */
    private val symbol by lazy { Parcels.unwrap<Symbol>(intent?.extras?.getParcelable<Parcelable>("EXTRAS_SYMBOL")) }

    /**
     * Every bound view below is first touched after setContentView in onCreate, so the layout ids
     * can be resolved when they are read.
     */
    private val stateLayout: StateLayout by bindView(R.id.activitySymbolDetail_stateLayout)
    private val textViewToolbarSymbolCode: TextView by bindView(R.id.activitySymbolDetail_textView_toolbarSymbolCode)
    private val textViewToolbarGroupCode: TextView by bindView(R.id.activitySymbolDetail_textView_toolbarGroupCode)
    private val textViewToolbarMarket: TextView by bindView(R.id.activitySymbolDetail_textView_toolbarMarket)
    private val imageViewToolbarClose: ImageView by bindView(R.id.activitySymbolDetail_imageView_toolbarClose)
    private val nestedScrollView: NestedScrollView by bindView(R.id.activitySymbolDetail_nestedScrollView)
    private val symbolDetailTopView: SymbolDetailTopView by bindView(R.id.activitySymbolDetail_symbolDetailTopView)
    private val symbolDetailDataView: SymbolDetailDataView by bindView(R.id.activitySymbolDetail_symbolDetailDataView)
    private val symbolDetailQuickBuySellView: SymbolDetailQuickBuySellView by bindView(R.id.activitySymbolDetail_symbolDetailQuickBuySellView)
    private val symbolDetailViewPager: SymbolDetailViewPager by bindView(R.id.activitySymbolDetail_symbolDetailViewPager)
    private val viewDividerForTop: View by bindView(R.id.activitySymbolDetail_view_dividerForTop)
    private val viewDividerForData: View by bindView(R.id.activitySymbolDetail_view_dividerForData)
    private val viewDividerForQuickBuySell: View by bindView(R.id.activitySymbolDetail_view_dividerForQuickBuySell)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_symbol_detail)

        // The close icon asks the presenter to reload its content and does not finish the activity
        // itself.
        imageViewToolbarClose.setOnClickListener { symbolDetailPresenter.reloadContent() }

        // The progress state stays up until the presenter calls finishLoading, which switches
        // stateLayout to its content.
        stateLayout.showProgress()
        // This is the first access to symbolDetailPresenter, so the presenter is built here from
        // the intent extras.
        symbolDetailPresenter.showSymbolHeader()

        // Keep the pager as tall as the scroll view whenever the scroll view's bounds change
        nestedScrollView.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (left != oldLeft || top != oldTop || bottom != oldBottom || right != oldRight) {
                // Posting waits until the current layout pass is over, so the height read is the
                // new one. For example, if the scroll view's bounds change to a height of 1800,
                // the pager's layout height is set to 1800.
                nestedScrollView.post { symbolDetailViewPager.layoutParams.height = nestedScrollView.height }
            }
        }

        // The header is requested a second time, after the layout listener is in place.
        symbolDetailPresenter.showSymbolHeader()

        // Both listeners read currentSymbolDetail when the click happens, so they use the detail
        // the presenter holds at that moment, not the one from onCreate.
        symbolDetailTopView.setOnAlarmClickListener { openAlarmSetup(symbolDetailPresenter.currentSymbolDetail) }
        symbolDetailTopView.setOnFavoriteClickListener { openFavorite(symbolDetailPresenter.currentSymbolDetail) }
        // The favorite state follows isRealtime here and is set again in onResume, so it is fresh
        // each time the screen comes back to the foreground.
        symbolDetailTopView.setFavorite(symbolDetailPresenter.isRealtime())
    }

    override fun onPause() {
        super.onPause()
        // Streaming runs only while the activity is in the foreground, because onResume restarts
        // it.
        symbolDetailPresenter.stopStreaming()
    }

    override fun onResume() {
        super.onResume()
        symbolDetailPresenter.startStreaming()
        symbolDetailTopView.setFavorite(symbolDetailPresenter.isRealtime())
    }

    override fun clearData() {
        symbolDetailTopView.hideFavorite()
    }

    override fun showSymbolDetail(symbolDetail: SymbolDetail) {

        symbolDetailTopView.setSymbolDetail(symbolDetail)
        symbolDetailDataView.setSymbolDetail(symbolDetail)
    }

    override fun showRetry() {
        symbolDetailTopView.hideBuySell()
    }

    override fun showNoData() {
        symbolDetailTopView.hideAkd()
    }

    override fun showContent() {
        symbolDetailTopView.hideTechnicalAnalysis()
    }

    override fun showResult(valueDirection: MessageType, text: String) {
        symbolDetailTopView.setDailyChange(valueDirection, text)
    }

    override fun showMessage(text: String) {
        symbolDetailTopView.setLastText(text)
    }

    override fun refreshData() {
        symbolDetailTopView.showFavoriteActive()
    }

    override fun finishLoading() {
        stateLayout.showContent()
    }

    override fun updateTitle() {
        symbolDetailTopView.showAlert()
    }

    /**
     * The symbol code is always written. The group code is shown only when it is not empty;
     * otherwise its view is set to gone, so it takes up no space in the toolbar.
     */
    override fun showAlert(code: String, group: String) {
        textViewToolbarSymbolCode.text = code
        if (group.isNotEmpty()) {
            textViewToolbarGroupCode.text = group
            textViewToolbarGroupCode.setVisible()
        } else {
            textViewToolbarGroupCode.setGone()
        }
    }

    override fun hideAlert() {
        symbolDetailTopView.hideAlert()
    }

    override fun showWarning(description: String) {
        symbolDetailTopView.setDescription(description)
    }

    override fun showSnackbar(marketText: String) {
        textViewToolbarMarket.text = marketText
    }

    override fun showModules(
            tabs: List<SymbolDetailTab>,
            symbol: Symbol,
            lanviNoPermission: ModulePermission,
            depthPermission: ModulePermission,
            companyProfilePermission: ModulePermission,
            akdPermission: ModulePermission
    ) {
        symbolDetailViewPager.setVisible()
        symbolDetailViewPager.setTabs(tabs, symbol, lanviNoPermission, depthPermission, companyProfilePermission, akdPermission)
    }

    @SuppressLint("CheckResult")
    override fun setSymbol(symbol: Symbol) {
        symbolDetailTopView.showBuySell {
            doIfLoggedIn {
                startActivity(NewOrderActivity.createIntent(this, symbol, BuySellType.BUY, fromPageType = OrderSource.SYMBOL_DETAIL_MAKE_ORDER))
            }
        }
    }

    override fun showProgress() {
        // The presenter calling this ends the activity.
        finish()
    }

    override fun hideProgress() {

        // The quick buy-sell panel and its divider are hidden together here and shown together in
        // loadSymbol, so the divider never stands alone.
        symbolDetailQuickBuySellView.setGone()
        viewDividerForQuickBuySell.setGone()
    }

    override fun showError() {
        symbolDetailViewPager.setGone()
    }

    override fun hideError() {
        symbolDetailTopView.showFavorite()
    }

    override fun loadSymbol(symbol: Symbol) {
        symbolDetailQuickBuySellView.setVisible()
        viewDividerForQuickBuySell.setVisible()

        symbolDetailQuickBuySellView.setSymbol(symbol)
    }

    override fun updatePermissions(symbol: Symbol, modulePermission: ModulePermission) {
        // The broker screen opens at once only when the permission is of type AKD and is
        // permitted. Any other type, or a permission that is not granted, goes through
        // doIfLoggedIn first and then opens the same screen.
        symbolDetailTopView.showAkd {
            if (modulePermission.type == ModulePermissionType.AKD && modulePermission.isPermitted()) {
                startActivity(SymbolBrokerActivity.launch(this, symbol, modulePermission))
            } else {
                doIfLoggedIn {
                    startActivity(SymbolBrokerActivity.launch(this, symbol, modulePermission))
                }
            }
        }
    }

    override fun resetView() {
        symbolDetailTopView.showTechnicalAnalysis()
        symbolDetailTopView.setTechnicalAnalysisClickListener {
            // The chart screen receives the symbol from this activity's own intent extra, not a
            // symbol taken from the presenter.
            startActivity(TradingViewActivity.createIntent(this, symbol))
        }
    }

    override fun hideContent() {
        startActivity(MainActivity.createIntent(this))
    }

    override fun onBackPressed() {

        // With no "EXTRAS_SYMBOL_CODE" extra, back works as normal. When the extra has any value,
        // back starts MainActivity instead, and this code does not finish the current activity.
        if (getExtraOptional<String>("EXTRAS_SYMBOL_CODE") == null) super.onBackPressed() else startActivity(MainActivity.createIntent(this))
    }

    fun openAlarmSetup(symbolDetail: SymbolDetail) {

        // The same ALARM permission is read twice: once to decide, and again for its warning text
        // when it is not permitted. That warning goes to the showMessage overload that takes a
        // StatusType, not to the one-argument override above.
        when (symbolDetail.getPermission(ModulePermissionType.ALARM).isPermitted()) {
            true -> {
                startActivity(AddAlertActivity.createIntent(this, symbolDetail))
            }
            else -> {
                showMessage(symbolDetail.getPermission(ModulePermissionType.ALARM).getWarning(), StatusType.ERROR)
            }
        }
    }

    fun openFavorite(symbolDetail: SymbolDetail) {
        startActivity(SymbolDetailFavoriteActivity.createIntent(this, symbolDetail))
    }

    companion object Launcher {
        /**
         * Only "EXTRAS_SYMBOL" is set here. Screens opened through this intent therefore have no
         * symbol code and fall back to the normal back behavior.
         */
        fun createIntent(context: Context, symbol: Symbol): Intent {
            val intent = Intent(context, SymbolDetailActivity::class.java)
            intent.putExtra("EXTRAS_SYMBOL", Parcels.wrap(symbol))
            return intent
        }
    }

    private val symbolDetailPresenter by lazy {
        // The presenter is built once, on first access, from the app component. It receives this
        // activity as both view and lifecycle owner, the unwrapped symbol, and a symbol code that
        // is null when the extra is missing.
        DaggerSymbolDetailActivityComponent
            .builder()
            .convert(ServiceLocator.component)
            .setView(this)
            .setSymbol(Parcels.unwrap<Symbol>(getExtraOptional<Parcelable>("EXTRAS_SYMBOL")))
            .setSymbolCode(getExtraOptional<String>("EXTRAS_SYMBOL_CODE"))
            .setLifecycleOwner(this)
            .source
            .get()
    }
}
