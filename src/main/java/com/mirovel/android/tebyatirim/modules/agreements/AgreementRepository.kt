/*
 * Fetches a customer's contracts for one account from the "GetCustomerContracts" service and
 * parses the returned dataset into AgreementContract objects. Both fetch methods send the customer
 * and account numbers and share the private parser. fetchAgreementsWithRetry also sends a "Tip"
 * parameter and retries once.
 */
package com.mirovel.android.tebyatirim.modules.agreements

import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.TebRequestClient
import app.ui.helpers.map
import io.reactivex.Single
import org.json.JSONArray

class AgreementRepository(
    private val tebRequestHandler: TebRequestClient,
    tebUser: SessionState
) {

    /**
     * The response's "dataset" entry must be a string holding a JSON array, or the cast in the
     * parser fails.
     */
    fun fetchAgreements(customerNo: String, accountNo: String): Single<List<AgreementContract>> {
        return tebRequestHandler.sendJsonRequest("GetCustomerContracts",
            params = mapOf("MusteriNo" to customerNo, "HesapNo" to accountNo),
            parser = {
                parseContracts(customerNo, accountNo, it.get("dataset") as String)
            }
        )
    }

    fun fetchAgreementsWithRetry(
        customerNo: String,
        accountNo: String
    ): Single<List<AgreementContract>> {
        // retry(1) resubscribes once after an error, so the subscriber sees the error only if the
        // second attempt also fails.
        return tebRequestHandler.sendJsonRequest("GetCustomerContracts",
            params = mapOf("MusteriNo" to customerNo, "HesapNo" to accountNo, "Tip" to "4"),
            parser = {
                parseContracts(customerNo, accountNo, it.get("dataset") as String)
            })
            .retry(1)
    }

    private fun parseContracts(
        customerNo: String,
        accountNo: String, datasetString: String
    ): List<AgreementContract> {
        // Malformed JSON throws JSONException here, inside the parser.
        val json = JSONArray(datasetString)
        return json.map {
            // A missing customer or account field falls back to the number used in the request,
            // and a missing Durum gives 0.
            val contractCustomerNo = it.optString("MusteriNo", customerNo)
            val contractAccountNo = it.optString("HesapNo", accountNo)
            val contractCode = it.optString("EnumKod")
            val contractName = it.optString("Adi")
            val contractDesc = it.optString("Aciklama")
            val contractType = it.optString("Tip")
            val contractLink = it.optString("link")
            val contractStatus = it.optInt("Durum")
            // The type string is also resolved to an AgreementType, which is null for any unlisted
            // code.
            return@map AgreementContract(contractCustomerNo,
                contractAccountNo,
                contractCode,
                contractName,
                contractDesc,
                contractType,
                contractLink,
                contractStatus,
                AgreementType.fromCode(contractType),
                false
            )
        }
    }
}
