/*
 * Turns any error into a ProfitLossResult with false and the text from
 * ExceptionMessages.describeThrowable.
 */
package com.mirovel.android.tebyatirim.modules.order

import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages
import io.reactivex.functions.Function

object ErrorToResultMapper : Function<Throwable, ProfitLossResult> {
  override fun apply(it: Throwable): ProfitLossResult = ProfitLossResult(false, ExceptionMessages.describeThrowable(it))
}
