/*
 * A compound view shows the last price and its percentage change, plus buy and sell prices with
 * their totals. Its public methods pass symbol data or trade details to a presenter, which calls
 * back through the OrderPriceView methods, mainly showOrderPrices, to fill the text views. A
 * StateLayout switches between progress and content. Errors and messages go to the hosting
 * activity only when that activity is a BaseActivity.
 */
package com.mirovel.android.tebyatirim.modules.order

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.resources2.service.request.ResponseStatus
import app.resources2.type.MessageType
import app.symbolsearch.contract.BaseActivity
import app.ui.helpers.isEmptyOrNullText
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.configuration.model.TradeContractDetail
import com.mirovel.android.core.configuration.model.TradeStockDetail
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.uikit.StatusType
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager
import cv.StateLayout

class LastBuySellView(context: Context, attrs: AttributeSet?, defStyle: Int) :
  LinearLayout(context, attrs, defStyle), OrderPriceView {
  constructor(context: Context) : this(context, null)
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  /**
   * This is a hard cast, so the view throws ClassCastException when its context is not a
   * LifecycleOwner, for example a wrapped context. The owner is given to the presenter's
   * component.
   */
  private var lifecycleOwner: LifecycleOwner = context as LifecycleOwner

  // Views are looked up lazily, after the layout has been inflated
  private val stateLayout: StateLayout by lazy {
    findViewById<StateLayout>(R.id.layoutLastBuySell_stateLayout)!!
  }

  private val textViewLast: TextView by lazy {
    findViewById<TextView>(R.id.layoutLastBuySell_textView_last)!!
  }

  private val textViewLastPercentage: TextView by lazy {
    findViewById<TextView>(R.id.layoutLastBuySell_textView_lastPercentage)!!
  }

  private val textViewBuy: TextView by lazy {
    findViewById<TextView>(R.id.layoutLastBuySell_textView_buy)!!
  }

  private val textViewBuyAmount: TextView by lazy {
    findViewById<TextView>(R.id.layoutLastBuySell_textView_buyAmount)!!
  }

  private val textViewSell: TextView by lazy {
    findViewById<TextView>(R.id.layoutLastBuySell_textView_sell)!!
  }

  private val textViewSellAmount: TextView by lazy {
    findViewById<TextView>(R.id.layoutLastBuySell_textView_sellAmount)!!
  }

  /**
   * The presenter is built on first use by any forwarding method. The component receives this view
   * as the callback target for the OrderPriceView methods.
   */
  private val presenter: OrderPricePresenter by lazy {
    DaggerOrderViewComponent.builder()
      .withView(this)
      .withLifecycleOwner(this.lifecycleOwner)
      .convert(ServiceLocator.component)
      .source
      .get()
  }

  init {
    // Passing this view as the root attaches the layout's children to it. The lazy findViewById
    // lookups rely on this inflation having run first.
    inflate(context, R.layout.layout_last_buy_sell, this)
  }

  override fun showProgress() {
    stateLayout.showProgress()
  }

  override fun dismissProgress() {
    stateLayout.showContent()
  }

  fun showSymbolData(symbolDataItem: SymbolDataItem) {
    presenter.showSymbolData(symbolDataItem)
  }

  fun loadDetail(symbol: Symbol?) {
    presenter.loadDetail(symbol)
  }

  fun showContractDetail(tradeContractDetail: TradeContractDetail) {
    presenter.showContractDetail(tradeContractDetail)
  }

  fun showStockDetail(tradeStockDetail: TradeStockDetail) {
    presenter.showStockDetail(tradeStockDetail)
  }

  override fun showOrderPrices(
    last: String,
    lastPercentage: String,
    lastDirection: MessageType,
    buy: String,
    buyTotal: String,
    sell: String,
    sellTotal: String
  ) {
    // Prices arriving end any progress state, even if dismissProgress is never called.
    stateLayout.showContent()
    textViewLast.text = last
    textViewLastPercentage.text = lastPercentage
    textViewBuy.text = buy
    textViewSell.text = sell
    // Only the percentage view's colour and trailing icon depend on the direction. POSITIVE uses
    // the shamrock colour with the up icon, and NEGATIVE uses vermillion with the down icon.
    when (lastDirection) {
      MessageType.POSITIVE -> {
        textViewLastPercentage.setTextColor(ContextCompat.getColor(context, R.color.shamrock))
        textViewLastPercentage.setCompoundDrawablesRelativeWithIntrinsicBounds(
          0,
          0,
          R.drawable.icon_value_up,
          0
        )
      }
      MessageType.NEGATIVE -> {
        textViewLastPercentage.setTextColor(ContextCompat.getColor(context, R.color.vermillion))
        textViewLastPercentage.setCompoundDrawablesRelativeWithIntrinsicBounds(
          0,
          0,
          R.drawable.icon_value_down,
          0
        )
      }
      else -> {
        // Any other direction uses white in the dark theme and black otherwise. The icons are
        // cleared so an arrow from an earlier update does not stay.
        textViewLastPercentage.setTextColor(
          ContextCompat.getColor(
            context,
            if (ThemeManager.isDark()) R.color.white else R.color.black
          )
        )
        textViewLastPercentage.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
      }
    }
    // If the helper reports a total as empty, that amount view keeps its previous text, such as
    // "Toplam: -" from clear(). An older total can therefore stay on screen.
    if (!isEmptyOrNullText(buyTotal)) {
      textViewBuyAmount.text = "Toplam: ${buyTotal}"
    }
    if (!isEmptyOrNullText(sellTotal)) {
      textViewSellAmount.text = "Toplam: ${sellTotal}"
    }
  }

  /**
   * Every text field is reset to a dash. The percentage view's colour and icon are left as they
   * were.
   */
  fun clear() {
    textViewLast.text = "-"
    textViewLastPercentage.text = "-"
    textViewBuy.text = "-"
    textViewBuyAmount.text = "Toplam: -"
    textViewSell.text = "-"
    textViewSellAmount.text = "Toplam: -"
  }

  /**
   * Unlike showOrderPrices, this writes both totals unconditionally, so an empty string shows
   * "Toplam: " with nothing after it.
   */
  fun setAmounts(buyTotal: String, sellTotal: String) {
    textViewBuyAmount.text = "Toplam: ${buyTotal}"
    textViewSellAmount.text = "Toplam: ${sellTotal}"
  }

  /**
   * The as? cast yields null when the host is not a BaseActivity, so the error is dropped.
   * showServiceError and showMessage below behave the same way.
   */
  override fun handleError(throwable: Throwable) {
    (context as? BaseActivity)?.handleError(throwable)
  }

  override fun showServiceError(status: ResponseStatus) {
    (context as? BaseActivity)?.showServiceError(status)
  }

  override fun showMessage(message: String, type: StatusType?) {
    (context as? BaseActivity)?.showMessage(message, type)
  }
}
