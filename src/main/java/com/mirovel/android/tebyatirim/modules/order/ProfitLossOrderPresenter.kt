/*
 * Holds the form state for the stop-loss and take-profit orders that follow a main stock order,
 * checks it and turns it into approval rows and service requests. The view's inputs arrive through
 * the setters, the update and toggle methods and updateTradeStockDetail, which change the private
 * fields. validateInput checks those fields against the main order kept in mainOrderData or
 * against the last trade price. getOrderRows builds the rows for the confirmation screen.
 * buildOrderRequest then sends one or two requests to the same conditional-order service, so
 * validateInput should pass before buildOrderRequest is called.
 */
package com.mirovel.android.tebyatirim.modules.order

import com.mirovel.android.core.configuration.model.TradeStockDetail
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.exceptions.ContentEmptyException
import com.mirovel.android.tebyatirim.exceptions.ServerException
import com.mirovel.android.tebyatirim.model.order.TebStockOrderType
import com.mirovel.android.tebyatirim.model.order.TebStockValidityType
import com.mirovel.android.tebyatirim.modules.order.approve.ApproveString
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveSubEntity
import com.mirovel.android.tebyatirim.modules.trademenu.model.TebPortfolioItem
import com.mirovel.android.core.configuration.model.Symbol
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.TimeZone
import app.resources2.logging.Logger
import app.resources2.property.PortalProperty
import app.resources2.date.format.DateFormatter
import app.resources2.common.date.FDate
import app.storage.formatNumber
import app.storage.isNullOrZeroOrNaN

class ProfitLossOrderPresenter(
  private val viewable: ProfitLossOrderFieldsView,
  private val tebRequestHandler: TebRequestClient,
  private val portalProperty: PortalProperty,
  private val tebUser: SessionState,
) {

  private val logTag = "ProfitLossOrderPresenter"
  /**
   * Choices shown in the view's selectors; the first entry of each list is the starting value of
   * the matching field below.
   */
  private val lossTypes = listOf(
    "Alarm",
    "Emir",
  )
  /**
   * The string "Limit" here must match TebStockOrderType.getLimit().name, because validation, rows
   * and requests compare against that name to decide whether an order price applies.
   */
  private val lossOrderTypes = listOf(
    "Limit",
    "Piyasa",
  )
  private val profitTypes = listOf(
    "Alarm",
    "Emir",
  )
  private val profitOrderTypes = listOf(
    "Limit",
    "Piyasa",
  )

  /**
   * Both dates are fixed when the presenter is built, so the validity window is that day plus 14
   * days, even if the form stays open past midnight.
   */
  private val startDate = FDate.today(TimeZone.getDefault())
  /**
   * Sent as the end date of both requests and shown as the validity date on each approval row.
   */
  private val endDate = FDate.today(TimeZone.getDefault()).plusDays(14)

  /**
   * Each enabled flag decides whether its order is validated, listed in getOrderRows and sent.
   * Both start off.
   */
  private var stopLossEnabled = false
  private var stopLossType: String = lossTypes[0]
  private var stopLossOrderType: String = lossOrderTypes[0]
  private var stopLossTriggerPrice: Double = 0.0
  private var stopLossOrderPrice: Double = 0.0

  private var profitEnabled = false
  private var profitType: String = profitTypes[0]
  private var profitOrderType: String = profitOrderTypes[0]
  private var profitTriggerPrice: Double = 0.0
  private var profitOrderPrice: Double = 0.0

  /**
   * Stays null until updateTradeStockDetail runs. Until then the last-price checks in
   * validateInput are skipped and numbers are formatted with 3 digits.
   */
  private var tradeStockDetail: TradeStockDetail? = null

  /**
   * Side of the main order. It picks the direction of the price rules and the trigger direction
   * codes, and the follow-up rows show the opposite side.
   */
  private var buySellType: BuySellType = BuySellType.BUY

  /**
   * Holds the main order's price and type, which validateInput reads.
   */
  private val mainOrderData = MainOrderHolder()

  // region Presenter Functions
  fun initTypeLists() {
    // Fills the four selectors with the same lists that the default field values come from.
    viewable.setDataLeftRightViewLossType(lossTypes)
    viewable.setDataLeftRightViewLossOrderType(lossOrderTypes)
    viewable.setDataLeftRightViewProfitType(profitTypes)
    viewable.setDataLeftRightViewProfitOrderType(profitOrderTypes)
    TebStockValidityType.defaultType().key
  }

  /**
   * Passes the shared holder to the callback so the caller can read or fill the main order data in
   * place.
   */
  fun provideMainOrderData(mainOrderDataProvider: (MainOrderHolder) -> Unit) {
    mainOrderDataProvider.invoke(mainOrderData)
  }

  /**
   * Chooses the request set from the two enabled flags. With only one flag set, the result is that
   * single request's Single.
   */
  fun buildOrderRequest(symbol: Symbol, quantity: Int): Single<ProfitLossResult> {
    return when {
      stopLossEnabled && !profitEnabled -> {
        buildStopLossRequest(symbol, quantity)
      }
      !stopLossEnabled && profitEnabled -> {
        buildTakeProfitRequest(symbol, quantity)
      }
      // Single.zip emits once both requests have succeeded, keeping only the stop-loss message. An
      // error from either request ends the combined Single with that error. Each request is
      // subscribed on the io scheduler.
      stopLossEnabled && profitEnabled -> {
        // Both orders are sent in parallel; the result succeeds if either one does
        Single.zip(
          buildStopLossRequest(symbol, quantity).subscribeOn(io.reactivex.schedulers.Schedulers.io()),
          buildTakeProfitRequest(symbol, quantity).subscribeOn(io.reactivex.schedulers.Schedulers.io()),
          BiFunction<ProfitLossResult, ProfitLossResult, ProfitLossResult> { a, b ->
            ProfitLossResult(a.isSuccess || b.isSuccess, a.message)
          }
        )
      }
      else -> {
        // Reached only when both flags are off. validateInput rejects that case first.
        throw IllegalStateException()
      }
    }
  }

  /**
   * Returns true with an empty message, or false with the first rule that fails. Take-profit rules
   * are checked before stop-loss rules, and comparisons are strict, so a price equal to the
   * reference passes.
   */
  fun validateInput(): Pair<Boolean, String> {
    // A main order without a price counts as 0.0, so any positive trigger meets the "higher" rules
    // against it.
    val mainOrderPrice = mainOrderData.mainOrderPrice() ?: 0.0
    val mainOrderType = mainOrderData.mainOrderType()

    if (!stopLossEnabled && !profitEnabled) {
      return false to "Lütfen Seçim Yapınız."
    }

    // For a BUY, take-profit prices must not be below the reference; for a SELL, they must not be
    // above it. Example: BUY, limit main order at 10.0, trigger 9.8 fails, trigger 10.0 passes.
    if (profitEnabled) {
      // The reference price is the main order's own price when the main order is a limit order,
      // and otherwise the last trade price.
      if (mainOrderType == TebStockOrderType.getLimit()) {
        // The trigger price is always required. The order price is required only when the
        // follow-up order type is the limit name.
        if (profitTriggerPrice.isNullOrZeroOrNaN()) {
          return false to "Lütfen Kar Al Tetik Fiyatı Giriniz."
        }
        // A limit follow-up checks both the trigger and the order price. Any other type checks
        // only the trigger, because no order price is sent for it.
        if (profitOrderType == TebStockOrderType.getLimit().name) {
          if (profitOrderPrice.isNullOrZeroOrNaN()) {
            return false to "Lütfen Kar Al Emir Fiyatı Giriniz."
          }
          if (buySellType == BuySellType.BUY) {
            if (profitTriggerPrice < mainOrderPrice) {
              return false to "Kar Al, Tetikleme fiyatı ana emrin fiyatından yüksek olmalıdır."
            }
            if (profitOrderPrice < mainOrderPrice) {
              return false to "Kar Al, Emir fiyatı ana emrin fiyatından yüksek olmalıdır."
            }
          } else {
            if (profitTriggerPrice > mainOrderPrice) {
              return false to "Kar Al, Tetikleme fiyatı ana emrin fiyatından düşük olmalıdır."
            }
            if (profitOrderPrice > mainOrderPrice) {
              return false to "Kar Al, Emir fiyatı ana emrin fiyatından düşük olmalıdır."
            }
          }
        } else {
          if (buySellType == BuySellType.BUY) {
            if (profitTriggerPrice < mainOrderPrice) {
              return false to "Kar Al, Tetikleme fiyatı ana emrin fiyatından yüksek olmalıdır."
            }
          } else {
            if (profitTriggerPrice > mainOrderPrice) {
              return false to "Kar Al, Tetikleme fiyatı ana emrin fiyatından düşük olmalıdır."
            }
          }
        }
      } else {
        // Same rules as the limit branch, but measured against the last trade price from
        // tradeStockDetail.
        if (profitTriggerPrice.isNullOrZeroOrNaN()) {
          return false to "Lütfen Kar Al Tetik Fiyatı Giriniz."
        }
        if (profitOrderType == TebStockOrderType.getLimit().name) {
          if (profitOrderPrice.isNullOrZeroOrNaN()) {
            return false to "Lütfen Kar Al Emir Fiyatı Giriniz."
          }
          // When no trade detail has been loaded, the let block is skipped and only the presence
          // checks apply.
          tradeStockDetail?.lastTradePrice?.let { lastTradePrice ->
            if (buySellType == BuySellType.BUY) {
              if (profitTriggerPrice < lastTradePrice.value) {
                return false to "Kar Al, Tetikleme fiyatı son işlem fiyatından yüksek olmalıdır."
              }
              if (profitOrderPrice < lastTradePrice.value) {
                return false to "Kar Al, Emir fiyatı son işlem fiyatından yüksek olmalıdır."
              }
            } else {
              if (profitTriggerPrice > lastTradePrice.value) {
                return false to "Kar Al, Tetikleme fiyatı son işlem fiyatından düşük olmalıdır."
              }
              if (profitOrderPrice > lastTradePrice.value) {
                return false to "Kar Al, Emir fiyatı son işlem fiyatından düşük olmalıdır."
              }
            }
          }
        } else {
          tradeStockDetail?.lastTradePrice?.let { lastTradePrice ->
            if (buySellType == BuySellType.BUY) {
              if (profitTriggerPrice < lastTradePrice.value) {
                return false to "Kar Al, Tetikleme fiyatı son işlem fiyatından yüksek olmalıdır."
              }
            } else {
              if (profitTriggerPrice > lastTradePrice.value) {
                return false to "Kar Al, Tetikleme fiyatı son işlem fiyatından düşük olmalıdır."
              }
            }
          }
        }
      }
    }

    // Stop-loss mirrors take-profit: for a BUY, prices must not be above the reference; for a
    // SELL, not below. Example: BUY, limit main order at 10.0, trigger 10.5 fails.
    if (stopLossEnabled) {
      // The reference is again the main order price for a limit main order and the last trade
      // price otherwise.
      if (mainOrderType == TebStockOrderType.getLimit()) {
        if (stopLossTriggerPrice.isNullOrZeroOrNaN()) {
          return false to "Lütfen Zarar Kes Tetik Fiyatı Giriniz."
        }
        if (stopLossOrderType == TebStockOrderType.getLimit().name) {
          if (stopLossOrderPrice.isNullOrZeroOrNaN()) {
            return false to "Lütfen Zarar Kes Emir Fiyatı Giriniz."
          }
          if (buySellType == BuySellType.BUY) {
            if (stopLossTriggerPrice > mainOrderPrice) {
              return false to "Zarar Kes, Tetikleme fiyatı ana emrin fiyatından düşük olmalıdır."
            }
            if (stopLossOrderPrice > mainOrderPrice) {
              return false to "Zarar Kes, Emir fiyatı ana emrin fiyatından düşük olmalıdır."
            }
          } else {
            if (stopLossTriggerPrice < mainOrderPrice) {
              return false to "Zarar Kes, Tetikleme fiyatı ana emrin fiyatından yüksek olmalıdır."
            }
            if (stopLossOrderPrice < mainOrderPrice) {
              return false to "Zarar Kes, Emir fiyatı ana emrin fiyatından yüksek olmalıdır."
            }
          }
        } else {
          if (buySellType == BuySellType.BUY) {
            if (stopLossTriggerPrice > mainOrderPrice) {
              return false to "Zarar Kes, Tetikleme fiyatı ana emrin fiyatından düşük olmalıdır."
            }
          } else {
            if (stopLossTriggerPrice < mainOrderPrice) {
              return false to "Zarar Kes, Tetikleme fiyatı ana emrin fiyatından yüksek olmalıdır."
            }
          }
        }
      } else {
        if (stopLossTriggerPrice.isNullOrZeroOrNaN()) {
          return false to "Lütfen Zarar Kes Tetik Fiyatı Giriniz."
        }
        if (stopLossOrderType == TebStockOrderType.getLimit().name) {
          if (stopLossOrderPrice.isNullOrZeroOrNaN()) {
            return false to "Lütfen Zarar Kes Emir Fiyatı Giriniz."
          }
          // As in the take-profit branch, a null detail or a null last trade price skips these
          // comparisons.
          tradeStockDetail?.lastTradePrice?.let { lastTradePrice ->
            if (buySellType == BuySellType.BUY) {
              if (stopLossTriggerPrice > lastTradePrice.value) {
                return false to "Zarar Kes, Tetikleme fiyatı son işlem fiyatından düşük olmalıdır."
              }
              if (stopLossOrderPrice > lastTradePrice.value) {
                return false to "Zarar Kes, Emir fiyatı son işlem fiyatından düşük olmalıdır."
              }
            } else {
              if (stopLossTriggerPrice < lastTradePrice.value) {
                return false to "Zarar Kes, Tetikleme fiyatı son işlem fiyatından yüksek olmalıdır."
              }
              if (stopLossOrderPrice < lastTradePrice.value) {
                return false to "Zarar Kes, Emir fiyatı son işlem fiyatından yüksek olmalıdır."
              }
            }
          }
        } else {
          tradeStockDetail?.lastTradePrice?.let { lastTradePrice ->
            if (buySellType == BuySellType.BUY) {
              if (stopLossTriggerPrice > lastTradePrice.value) {
                return false to "Zarar Kes, Tetikleme fiyatı son işlem fiyatından düşük olmalıdır."
              }
            } else {
              if (stopLossTriggerPrice < lastTradePrice.value) {
                return false to "Zarar Kes, Tetikleme fiyatı son işlem fiyatından yüksek olmalıdır."
              }
            }
          }
        }
      }
    }

    // Reached only when every check for each enabled order has passed.
    return true to ""
  }

  /**
   * Builds one row per enabled order, stop-loss first and then take-profit, so the list has zero,
   * one or two entries.
   */
  fun getOrderRows(): List<OrderApproveSubEntity> {
    return mutableListOf<OrderApproveSubEntity>().apply {
      // The direction cell shows the opposite of buySellType. The price cell shows "-" unless the
      // order type is the limit name. Numbers use the stock's digit count, or 3 when no detail is
      // loaded.
      if (stopLossEnabled) {
        add(
          OrderApproveSubEntity(
            orderType = ApproveString("Zarar Kes"),
            profitLossType = ApproveString(stopLossType),
            topLeft = ApproveString("Emir Yönü") to ApproveString(
              if (buySellType == BuySellType.BUY)
                BuySellType.SELL.displayName
              else
                BuySellType.BUY.displayName
            ),
            topRight = ApproveString("Emir Tipi") to ApproveString(stopLossOrderType),
            bottomLeft = ApproveString("Tetikl. Fiyatı") to ApproveString(
              formatNumber(stopLossTriggerPrice, tradeStockDetail?.digitCount ?: 3)
            ),
            bottomRight = ApproveString("Fiyat") to ApproveString(
              if (stopLossOrderType == TebStockOrderType.getLimit().name)
                formatNumber(stopLossOrderPrice, tradeStockDetail?.digitCount ?: 3)
              else
                "-"
            ),
            bottomLeft2 = ApproveString("Geçer. Tarihi") to ApproveString(endDate.format("DD.MM.YYYY")),
            isInChain = false,
          )
        )
      }
      // Same layout as the stop-loss row, filled from the take-profit fields.
      if (profitEnabled) {
        add(
          OrderApproveSubEntity(
            orderType = ApproveString("Kar Al"),
            profitLossType = ApproveString(profitType),
            topLeft = ApproveString("Emir Yönü") to ApproveString(
              if (buySellType == BuySellType.BUY)
                BuySellType.SELL.displayName
              else
                BuySellType.BUY.displayName
            ),
            topRight = ApproveString("Emir Tipi") to ApproveString(profitOrderType),
            bottomLeft = ApproveString("Tetikl. Fiyatı") to ApproveString(
              formatNumber(profitTriggerPrice, tradeStockDetail?.digitCount ?: 3)
            ),
            bottomRight = ApproveString("Fiyat") to ApproveString(
              if (profitOrderType == TebStockOrderType.getLimit().name)
                formatNumber(profitOrderPrice, tradeStockDetail?.digitCount ?: 3)
              else
                "-"
            ),
            bottomLeft2 = ApproveString("Geçer. Tarihi") to ApproveString(endDate.format("DD.MM.YYYY")),
            isInChain = false,
          )
        )
      }
    }
  }
  // endregion

  // region Setters

  fun setStopLossType(value: String) {
    stopLossType = value
  }

  /**
   * Besides storing the type, this toggles a view element only for the two known names. Any other
   * value is stored without touching the view.
   */
  fun setStopLossOrderType(type: String) {
    stopLossOrderType = type
    when (type) {
      "Limit" -> {
        viewable.setLossVisible(true)
      }
      "Piyasa" -> {
        viewable.setLossVisible(false)
      }
    }
  }

  fun setProfitType(value: String) {
    profitType = value
  }

  /**
   * Only "Limit" and "Piyasa" change the view; other strings are just stored.
   */
  fun setProfitOrderType(type: String) {
    profitOrderType = type
    when (type) {
      "Limit" -> {
        viewable.setLossEnabled(true)
      }
      "Piyasa" -> {
        viewable.setLossEnabled(false)
      }
    }
  }

  /**
   * The update methods store and log the new value. The set methods further down store the value
   * without logging.
   */
  fun updateLossOrderPrice(l1: Double) {
    stopLossOrderPrice = l1
    Logger.debug(
      logTag,
      "updateLossOrderPrice() : currentLossOrderPrice ".plus(stopLossOrderPrice)
    )
  }

  fun updateLossTriggerPrice(k: Double) {
    stopLossTriggerPrice = k
    Logger.debug(
      logTag,
      "updateLossTriggerPrice() : currentLossTriggerPrice ".plus(stopLossTriggerPrice)
    )
  }

  fun updateProfitOrderPrice(q: Double) {
    profitOrderPrice = q
    Logger.debug(
      logTag,
      "updateProfitOrderPrice() : currentProfitOrderPrice ".plus(profitOrderPrice)
    )
  }

  fun updateProfitTriggerPrice(p: Double) {
    profitTriggerPrice = p
    Logger.debug(
      logTag,
      "updateProfitTriggerPrice() : currentProfitTriggerPrice ".plus(profitTriggerPrice)
    )
  }

  /**
   * Writes the same field as updateProfitTriggerPrice but skips the debug log.
   */
  fun setProfitTriggerPrice(p: Double) {
    profitTriggerPrice = p
  }

  fun setProfitOrderPrice(q: Double) {
    profitOrderPrice = q
  }

  // endregion

  // region Interact Functions
  fun toggleStopLoss() {
    // Flips the flag and mirrors the new state to the view, so the flag and the view do not drift
    // apart.
    if (stopLossEnabled) {
      stopLossEnabled = false
      viewable.setProfitVisible(false)
    } else {
      stopLossEnabled = true
      viewable.setProfitVisible(true)
    }
  }

  /**
   * Same flip-and-mirror pattern as toggleStopLoss, for the take-profit flag.
   */
  fun toggleProfit() {
    if (profitEnabled) {
      profitEnabled = false
      viewable.setProfitEnabled(false)
    } else {
      profitEnabled = true
      viewable.setProfitEnabled(true)
    }
  }

  /**
   * Overwrites any entered prices with defaults taken from the new stock detail, then stores the
   * detail for later validation and row formatting.
   */
  fun updateTradeStockDetail(tradeStockDetail: TradeStockDetail, refresh: Boolean) {
    // Both trigger prices start at the stock's lastPrice.
    val currentLossTriggerPercent = tradeStockDetail.lastPrice
    val currentProfitTriggerPercent = tradeStockDetail.lastPrice
    stopLossTriggerPrice = currentLossTriggerPercent
    profitTriggerPrice = currentProfitTriggerPercent
    viewable.setDigitCount(tradeStockDetail.digitCount)
    // Order prices start 1% away from the last trade price. Example: with a last trade of 50.0 on
    // a BUY, the stop-loss is 49.5 and the take-profit is 50.5; on a SELL, the two values swap.
    if (buySellType == BuySellType.BUY) {
      stopLossOrderPrice =
        tradeStockDetail.lastTradePrice.value - tradeStockDetail.lastTradePrice.value / 100
      profitOrderPrice =
        tradeStockDetail.lastTradePrice.value + tradeStockDetail.lastTradePrice.value / 100
    } else {
      stopLossOrderPrice =
        tradeStockDetail.lastTradePrice.value + tradeStockDetail.lastTradePrice.value / 100
      profitOrderPrice =
        tradeStockDetail.lastTradePrice.value - tradeStockDetail.lastTradePrice.value / 100
    }
    viewable.setLossPrice(currentLossTriggerPercent)
    viewable.setLossPercent(currentProfitTriggerPercent)
    viewable.setProfitPrice(stopLossOrderPrice)
    viewable.setProfitPercent(profitOrderPrice)
    // Stored only after the defaults are pushed. From here on, validateInput uses its
    // lastTradePrice and getOrderRows uses its digitCount.
    this.tradeStockDetail = tradeStockDetail
    // Re-applies the current enabled flags to the view after new data arrives.
    viewable.setProfitVisible(stopLossEnabled)
    viewable.setProfitEnabled(profitEnabled)
  }

  // endregion

  fun showStopLossPriceInfo() {
    // Chooses the label key by side, so BUY and SELL orders get different info text.
    if (buySellType == BuySellType.BUY) {
      viewable.setValidityType(portalProperty.labels.getLabel("stop_loss_price_info"))
    } else {
      viewable.setValidityType(portalProperty.labels.getLabel("stop_loss_price_sell_info"))
    }
  }
  /**
   * Same side-based label choice as showStopLossPriceInfo, with the take-profit keys.
   */
  fun showTakeProfitPriceInfo() {
    if (buySellType == BuySellType.BUY) {
      viewable.setStockName(portalProperty.labels.getLabel("take_profit_price_info"))
    } else {
      viewable.setStockName(portalProperty.labels.getLabel("take_profit_price_sell_info"))
    }
  }

  // region Network Functions

  @Suppress("UNCHECKED_CAST")
  private fun buildStopLossRequest(
    symbol: Symbol,
    quantity: Int,
  ) =
    tebRequestHandler.sendJsonRequest(
      serviceName = "MobilTetikHisseSartliGiris",
      params = mapOf(
        "Kaynak_Menkul" to symbol.code,
        "Talimat_Tur" to 1,
        "Talimat_BaslangicTarihi" to DateFormatter.format(startDate, "YYYY-MM-DD"),
        "Talimat_BitisTarihi" to DateFormatter.format(endDate, "YYYY-MM-DD"),
        "Talimat_AlisSatis" to buySellType.code,
        "Talimat_Adet" to quantity,
        "Talimat_Fiyat" to if (stopLossOrderType == TebStockOrderType.getLimit().name)
          stopLossOrderPrice
        else
          0.0,
        "Tetik_FiyatTur" to 1,
        "Tetik_FiyatYon" to if (buySellType == BuySellType.BUY) "2" else "1",
        "Tetik_Fiyat" to stopLossTriggerPrice,
        "Sonuc_Tur" to 1,
        "Talimat_Kullanici" to tebUser.password,
      ),
    ) { response ->
      if (!response.containsKey("CevapKodu") || !response.containsKey("CevapMesaj")) {
        // A response missing either the code key or the message key fails the Single with
        // ContentEmptyException.
        throw ContentEmptyException()
      } else {
        // Code 0 is the only success path and carries the server message. Any other code fails the
        // Single with a ServerException holding that message, so a success result always has
        // isSuccess true.
        if (response["CevapKodu"] as Int == 0) {
          ProfitLossResult(true, response["CevapMesaj"] as String)
        } else {
          throw ServerException(response["CevapMesaj"] as String)
        }
      }
    }

  /**
   * Same service and fields as the stop-loss request. The price and trigger come from the
   * take-profit fields, and the trigger direction codes are swapped: "1" for a BUY and "2" for a
   * SELL.
   */
  @Suppress("UNCHECKED_CAST")
  private fun buildTakeProfitRequest(
    symbol: Symbol,
    quantity: Int,
  ) =
    tebRequestHandler.sendJsonRequest(
      serviceName = "MobilTetikHisseSartliGiris",
      params = mapOf(
        "Kaynak_Menkul" to symbol.code,
        "Talimat_Tur" to 1,
        "Talimat_BaslangicTarihi" to DateFormatter.format(startDate, "YYYY-MM-DD"),
        "Talimat_BitisTarihi" to DateFormatter.format(endDate, "YYYY-MM-DD"),
        "Talimat_AlisSatis" to buySellType.code,
        "Talimat_Adet" to quantity,
        "Talimat_Fiyat" to if (profitOrderType == TebStockOrderType.getLimit().name)
          profitOrderPrice
        else
          0.0,
        "Tetik_FiyatTur" to 1,
        "Tetik_FiyatYon" to if (buySellType == BuySellType.BUY) "1" else "2",
        "Tetik_Fiyat" to profitTriggerPrice,
        "Sonuc_Tur" to 1,
        "Talimat_Kullanici" to tebUser.password,
      ),
    ) { response ->
      if (!response.containsKey("CevapKodu") || !response.containsKey("CevapMesaj")) {
        // Response handling is the same as for the stop-loss request: missing keys give
        // ContentEmptyException, code 0 gives a successful result, and any other code gives a
        // ServerException.
        throw ContentEmptyException()
      } else {
        if (response["CevapKodu"] as Int == 0) {
          ProfitLossResult(true, response["CevapMesaj"] as String)
        } else {
          throw ServerException(response["CevapMesaj"] as String)
        }
      }
    }

  // endregion

}
