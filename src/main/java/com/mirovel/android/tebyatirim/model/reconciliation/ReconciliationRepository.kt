/*
 * Builds the parameter map for each reconciliation service call and passes it to TebRequestClient
 * together with the parser that turns the response into the call's result type. Both queries call
 * MutabakatDurum and differ only in Kriter1: "2" returns the list of rows and "1" returns the
 * state flag. Approval and rejection both call MutabakatGiris, with Kriter1 set to "1" or "2" and
 * a fixed Aciklama text for each.
 */
package com.mirovel.android.tebyatirim.model.reconciliation

import com.mirovel.android.tebyatirim.config.TebRequestClient

import io.reactivex.Single

class ReconciliationRepository(private val tebRequestHandler: TebRequestClient) {

    fun fetchReconciliations(customerNo: String, userId: String): Single<List<ReconciliationData>> {
        val params = mapOf("Kriter1" to "2", "Kullanici" to userId, "MusteriNo" to customerNo)
        return tebRequestHandler.sendJsonRequest(serviceName = "MutabakatDurum", params = params, parser = ReconciliationDataParser)
    }

    fun fetchReconciliationState(customerNo: String, userId: String): Single<ReconciliationState> {
        val params = mapOf("Kriter1" to "1", "Kullanici" to userId, "MusteriNo" to customerNo)
        return tebRequestHandler.sendJsonRequest(serviceName = "MutabakatDurum", params = params, parser = ReconciliationStateParser)
    }

    /**
     * The id goes out under the same MutabakatTarihceId key that ReconciliationDataParser reads
     * into reconciliationDateId.
     */
    fun approveReconciliation(customerNo: String,
                              reconciliationDateId: Int,
                              userId: String): Single<String> {
        val params = mapOf("Kriter1" to "1",
                "Kullanici" to userId,
                "MusteriNo" to customerNo,
                "MutabakatTarihceId" to reconciliationDateId,
                "Aciklama" to "Doğrudur. Kabul Ediyorum."
        )

        return tebRequestHandler.sendJsonRequest(serviceName = "MutabakatGiris", params = params, parser = ApprovalResultParser)
    }

    /**
     * Unlike approval, this call also sends the caller's reason code as MutabakatsizlikNedeni,
     * next to the rejection text.
     */
    fun rejectReconciliation(customerNo: String,
                             reconciliationDateId: Int,
                             reason: Int,
                             userId: String): Single<String> {
        val params = mapOf("Kriter1" to "2",
                "Kullanici" to userId,
                "MusteriNo" to customerNo,
                "MutabakatTarihceId" to reconciliationDateId,
                "Aciklama" to "Doğru değil. Kabul etmiyorum.",
                "MutabakatsizlikNedeni" to reason
        )
        return tebRequestHandler.sendJsonRequest(serviceName = "MutabakatGiris", params = params, parser = RejectionResultParser)
    }
}
