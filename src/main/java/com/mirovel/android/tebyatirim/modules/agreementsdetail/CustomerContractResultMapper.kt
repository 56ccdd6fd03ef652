/*
 * Turns a response map into a CustomerContractResult and serves as the parser in submitContract.
 * Result is stringified, so a missing value becomes "null" and shows as an error. A Message that
 * is not a String makes the cast throw.
 */
package com.mirovel.android.tebyatirim.modules.agreementsdetail

import com.mirovel.android.tebyatirim.modules.agreementsdetail.AgreementsDetailPresenter.CustomerContractResult

internal class CustomerContractResultMapper :
    (Map<String, Any?>) -> CustomerContractResult {
    override fun invoke(it: Map<String, Any?>): CustomerContractResult {

        val result = it["Result"]

        return CustomerContractResult(
            result.toString(),
            it["Message"] as String
        )
    }

    companion object {
        val mapper = CustomerContractResultMapper()
    }
}
