/*
 * Shows how brokers split the buying and selling of one symbol over a date range, as three totals,
 * two sortable tables and two pie charts. The activity builds its presenter from intent extras,
 * passes each click to it, and draws what the presenter sends back through the SymbolBrokerView
 * methods. The visibility of the start date field acts as the mode flag: when it is visible the
 * user picks a range, and when it is hidden a single date is used. createIntent writes the extra
 * keys that the presenter builder and the click handlers read back.
 */
package com.mirovel.android.tebyatirim.modules.symbolbroker

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.shared.lib.model.api.symbol.broker.BrokerItem
import app.modules.symbolsignals.model.BrokerResponse
import app.resources2.common.date.FDate
import app.resources2.model.number.FNumber
import app.symbolsearch.contract.BaseActivity
import app.storage.bindView
import app.storage.getExtra
import app.storage.getParcelsExtra
import app.ui.helpers.showAlertDialog
import app.ui.helpers.showDatePickerDialog
import app.ui.helpers.toFDate

import com.mirovel.android.core.configuration.model.ModulePermission
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.uikit.StatusType
import com.mirovel.android.tebyatirim.uikit.piechart.PieChartItem
import com.mirovel.android.tebyatirim.uikit.piechart.PieChartLayout

import cv.StateLayout

import org.parceler.Parcels

import java.util.TimeZone

/**
 * Sembol Aracı Kurum
 */
class SymbolBrokerChartActivity : BaseActivity(), SymbolBrokerView  {
    private val stateLayout by bindView<StateLayout>(R.id.activitySymbolBrokerChart_stateLayout)
    //Header
    private val viewBack by bindView<LinearLayout>(R.id.activitySymbolBrokerChart_linearLayoutBack)
    private val imageButtonList by bindView<ImageView>(R.id.activitySymbolBrokerChart_imageView_listDisplay)

    //Align
    private val textViewTop5BuyTotal by bindView<TextView>(R.id.activitySymbolBrokerChart_textView_top5BuyTotal)
    private val textViewTop5SellTotal by bindView<TextView>(R.id.activitySymbolBrokerChart_textView_top5SellTotal)
    private val textViewTop5Net by bindView<TextView>(R.id.activitySymbolBrokerChart_textView_top5Net)

    //Table
    private val recyclerViewBuy by bindView<RecyclerView>(R.id.activitySymbolBrokerChart_recyclerView_buy)
    private val recyclerViewSell by bindView<RecyclerView>(R.id.activitySymbolBrokerChart_recyclerView_sell)

    //PieChart
    private val pieChartLayoutBuy by bindView<PieChartLayout>(R.id.activitySymbolBrokerChart_symbolBrokerPieChart_buy)
    private val pieChartLayoutSell by bindView<PieChartLayout>(R.id.activitySymbolBrokerChart_symbolBrokerPieChart_sell)

    //Date - Top5 Date
    private val textViewStartDate by bindView<TextView>(R.id.activitySymbolBrokerChart_textView_startDate)
    private val textViewEndDate by bindView<TextView>(R.id.activitySymbolBrokerChart_textView_endDate)
    private val textViewDateApprove by bindView<TextView>(R.id.activitySymbolBrokerChart_textView_dateApprove)
    private val imageViewDateTypeSelect by bindView<ImageView>(R.id.activitySymbolBrokerChart_imageButton_dateTypeSelect)
    private val textViewSearch by bindView<TextView>(R.id.activitySymbolBrokerChart_textView_search)

    //Buy Click Listener
    private val columnBuyName by bindView<RelativeLayout>(R.id.activitySymbolBrokerChart_relativeLayout_buyName)
    private val columnBuyNet by bindView<RelativeLayout>(R.id.activitySymbolBrokerChart_relativeLayout_buyNet)
    private val columnBuyPercentage by bindView<RelativeLayout>(R.id.activitySymbolBrokerChart_relativeLayout_buyPercentage)
    private val columnBuyCost by bindView<RelativeLayout>(R.id.activitySymbolBrokerChart_relativeLayout_buyCost)

    //Sell Click Listener
    private val columnSellName by bindView<RelativeLayout>(R.id.activitySymbolBrokerChart_relativeLayout_sellName)
    private val columnSellNet by bindView<RelativeLayout>(R.id.activitySymbolBrokerChart_relativeLayout_sellNet)
    private val columnSellPercentage by bindView<RelativeLayout>(R.id.activitySymbolBrokerChart_relativeLayout_sellPercentage)
    private val columnSellCost by bindView<RelativeLayout>(R.id.activitySymbolBrokerChart_relativeLayout_sellCost)

    /**
     * The presenter is lazy, so it is first built by presenter.applyPermission() at the end of
     * onCreate. The symbol and permission extras are unwrapped with !!, so a launch without either
     * one throws at that point. Each missing date falls back to the current time in the device's
     * default time zone.
     */
    private val presenter by lazy {
        DaggerSymbolBrokerComponent.builder()
            .withView(this)
            .withLifecycleOwner(this)
            .withSymbol(getParcelsExtra<Symbol>("EXTRA_SYMBOL")!!)
            .withStartDate(getParcelsExtra<FDate>("EXTRAS_START_DATE") ?: FDate.now(TimeZone.getDefault()))
            .withEndDate(getParcelsExtra<FDate>("EXTRAS_END_DATE") ?: FDate.now(TimeZone.getDefault()))
            .withPermission(getParcelsExtra<ModulePermission>("EXTRAS_MODULE_PERMISSION")!!)
            .convert(ServiceLocator.component)
            .source
            .get()
    }
    /**
     * Buy and sell use separate adapter instances, so showBuyItems and showSellItems replace their
     * own lists without touching each other.
     */
    private val adapterBuy by lazy { SymbolBrokerAdapter() }
    private val adapterSell by lazy { SymbolBrokerAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_symbol_broker_chart)
        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews at once.
        recyclerViewBuy.layoutManager = LinearLayoutManager(this)
        recyclerViewBuy.adapter = adapterBuy
        recyclerViewSell.layoutManager = LinearLayoutManager(this)
        recyclerViewSell.adapter = adapterSell
        viewBack.setOnClickListener { onBackPressed() }
        // Both date fields only hand off to the presenter, which answers through requestRange or
        // requestLastYear with the bounds for the picker.
        textViewStartDate.setOnClickListener { presenter.loadFromStartDate() }
        textViewEndDate.setOnClickListener { presenter.loadLastYear() }
        textViewDateApprove.setOnClickListener { presenter.validateAndLoad() }
        imageViewDateTypeSelect.setOnClickListener { toggleChartVisibility() }
        // Opening the list view is wrapped in doIfLoggedIn. The permission is read again from this
        // activity's intent extras, not from the presenter.
        imageButtonList.setOnClickListener {
            doIfLoggedIn { startActivity(SymbolBrokerActivity.launch(this, presenter.getSymbol(), getParcelsExtra<ModulePermission>("EXTRAS_MODULE_PERMISSION")!!)) }
        }

        // The symbol changes only when the search screen returns a result that carries
        // EXTRAS_BROKER_SETUP_SYMBOL. A result without it does nothing, and the empty error lambda
        // drops any failure of the result stream.
        textViewSearch.setOnClickListener {
            startActivityForResultSingle(SymbolBrokerSearchActivity.launch(this, getParcelsExtra<ModulePermission>("EXTRAS_MODULE_PERMISSION")!!))
                .subscribe({ intent ->
                    if (intent.hasExtra("EXTRAS_BROKER_SETUP_SYMBOL")) {
                        presenter.setSymbol(Parcels.unwrap<SymbolSearchItem>(intent.extras?.getParcelable("EXTRAS_BROKER_SETUP_SYMBOL")))
                    }
                }, {})
        }

        // Each header cell of the two tables passes its own BrokerTableColumn value, so all eight
        // sort keys go through one presenter method.
        columnBuyName.setOnClickListener { presenter.sortBy(BrokerTableColumn.BUY_NAME) }
        columnBuyNet.setOnClickListener { presenter.sortBy(BrokerTableColumn.BUY_NET) }
        columnBuyPercentage.setOnClickListener { presenter.sortBy(BrokerTableColumn.BUY_PERCENTAGE) }
        columnBuyCost.setOnClickListener { presenter.sortBy(BrokerTableColumn.BUY_COST) }
        columnSellName.setOnClickListener { presenter.sortBy(BrokerTableColumn.SELL_NAME) }
        columnSellNet.setOnClickListener { presenter.sortBy(BrokerTableColumn.SELL_NET) }
        columnSellPercentage.setOnClickListener { presenter.sortBy(BrokerTableColumn.SELL_PERCENTAGE) }
        columnSellCost.setOnClickListener { presenter.sortBy(BrokerTableColumn.SELL_COST) }

        presenter.applyPermission()
    }

    override fun showStartDate(date: String) {
        textViewStartDate.text = date
    }

    override fun showBuyItems(list: List<BrokerItem>) {
        adapterBuy.setItems(list)
    }

    override fun showSellItems(list: List<BrokerItem>) {
        adapterSell.setItems(list)
    }

    /**
     * Permission warnings replace the content with the same message state as showGenericError.
     */
    override fun showPermissionWarning(message: String) {
        stateLayout.showMessage().setMessageText(message)
    }

    override fun showEndDate(date: String) {
        textViewEndDate.text = date
    }

    override fun showGenericError(message: String) {
        stateLayout.showMessage().setMessageText(message)
    }

    override fun showLoading() {
        stateLayout.showProgress()
    }

    override fun showSymbol(symbol: Symbol) {
        textViewSearch.text = symbol.displayCode
    }

    /**
     * The date picked here becomes the start date only, and nothing is reloaded. Loading waits for
     * the approve button, which calls validateAndLoad.
     */
    override fun requestRange(date: FDate, min: FDate, max: FDate) {
        showDatePickerDialog(
            initialDate = date,
            minDate = min,
            maxDate = max
        ) { presenter.setStartDate(it.toFDate()) }
    }

    override fun requestLastYear(date: FDate, min: FDate, max: FDate) {
        showDatePickerDialog(
            initialDate = date,
            minDate = min,
            maxDate = max
        ) {
            // In range mode (start field visible), the picked date sets only the end date and
            // waits for approval. In single-date mode, the same date is set as both end and start
            // and the data reloads at once. For example, picking one day with the start field
            // hidden gives a range from that day to that same day.
            if (textViewStartDate.visibility == View.VISIBLE) {
                presenter.setEndDate(it.toFDate())
            } else {
                presenter.setEndDate(it.toFDate())
                presenter.setStartDate(it.toFDate())
                presenter.reload()
            }
        }
    }

    /**
     * Switching the state layout to content also clears a message state left by showGenericError
     * or showPermissionWarning.
     */
    override fun hideLoading() {
        stateLayout.showContent()
    }

    override fun showData(data: BrokerResponse) {
        // Each total is formatted with the format of its side's data type. The net total reuses
        // the buy side's format because the response gives it no type of its own.
        textViewTop5BuyTotal.text = FNumber.of(data.buyTotal).apply { setFormat(data.buyDataType.format) }.toString()
        textViewTop5SellTotal.text = FNumber.of(data.sellTotal).apply { setFormat(data.sellDataType.format) }.toString()
        textViewTop5Net.text = FNumber.of(data.netTotal).apply { setFormat(data.buyDataType.format) }.toString()

        // Each broker becomes one slice, with its share taken from percentage and its colour from
        // the colour string. Color.parseColor throws IllegalArgumentException on a string it
        // cannot parse, such as an empty one.
        pieChartLayoutBuy.setPieChartData(data.buyItemList.map { PieChartItem(Color.parseColor(it.color), it.brokerName, it.percentage) })
        pieChartLayoutSell.setPieChartData(data.sellItemList.map { PieChartItem(Color.parseColor(it.color), it.brokerName, it.percentage) })
    }

    /**
     * This shows an info alert dialog over the screen, whereas showGenericError replaces the
     * content with the message state.
     */
    override fun showMessage(message: String) {
        showAlertDialog(message = message, statusType = StatusType.INFO)
    }

    /**
     * The start date and the approve button are shown or hidden together, so the approve button is
     * visible only in range mode. For example, if the start field is GONE, one tap makes both
     * visible, and requestLastYear then sets only the end date.
     */
    private fun toggleChartVisibility() {
        if (textViewStartDate.visibility == View.GONE) {
            textViewStartDate.visibility = View.VISIBLE
            textViewDateApprove.visibility = View.VISIBLE
        } else {
            textViewStartDate.visibility = View.GONE
            textViewDateApprove.visibility = View.GONE
        }
    }

    companion object IntentFactory {
        fun createIntent(
            context: Context,
            symbol: Symbol,
            startDate: FDate,
            endDate: FDate,
            modulePermission: ModulePermission
        ): Intent {
            // The keys here must match the ones read in the presenter builder and the click
            // handlers. Each value is wrapped with Parcels so that getParcelsExtra and
            // Parcels.unwrap can restore it.
            val intent = Intent(context, SymbolBrokerChartActivity::class.java)
            intent.putExtra("EXTRA_SYMBOL", Parcels.wrap(symbol))
            intent.putExtra("EXTRAS_START_DATE", Parcels.wrap(startDate))
            intent.putExtra("EXTRAS_END_DATE", Parcels.wrap(endDate))
            intent.putExtra("EXTRAS_MODULE_PERMISSION", Parcels.wrap(modulePermission))
            return intent
        }
    }
}
