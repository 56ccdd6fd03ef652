/*
 * Picks the first agreement whose enumCode is "MOBIL_CREDIT" from a loaded list, as an RxJava
 * Function for use in map. If no agreement matches, it throws ContentEmptyException.
 */
package com.mirovel.android.tebyatirim.modules.order

import com.mirovel.android.tebyatirim.exceptions.ContentEmptyException
import com.mirovel.android.tebyatirim.modules.agreements.AgreementContract
import io.reactivex.functions.Function

object AgreementFinder : Function<List<AgreementContract>, AgreementContract> {
  override fun apply(it: List<AgreementContract>): AgreementContract = findMobilCredit(it)

  private fun findMobilCredit(it: List<AgreementContract>): AgreementContract =
    it.firstOrNull { item -> item.enumCode == "MOBIL_CREDIT" } ?: throw ContentEmptyException()
}
