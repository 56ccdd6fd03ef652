/*
 * Maps one-letter stock color codes to Android color ints and flags TradeStockDetail serial codes.
 */
package com.mirovel.android.tebyatirim.modules.order

import android.graphics.Color
import com.mirovel.android.core.configuration.model.TradeStockDetail

object OrderColors {
  fun getColorForCode(code: String?): Int = code.resolveColor()

  private fun String?.resolveColor(): Int {
    // An unknown or null code gives 0, which is a fully transparent color int.
    return when (this) {
      "Y" -> Color.parseColor("#079c4e")
      "M" -> Color.parseColor("#0893e1")
      "S" -> Color.parseColor("#f6d100")
      "K" -> Color.parseColor("#e11500")
      else -> 0
    }
  }

  /**
   * These extension properties are declared inside the object, so callers need the object in
   * scope, for example with or run.
   */
  val TradeStockDetail.isWarrant: Boolean
    get() = serialCode == "V"
  val TradeStockDetail.isHe: Boolean
    get() = serialCode == "HE"
}
