/*
 * Adapts contract-detail listener callbacks to an RxJava SingleEmitter, so a loader's answer ends
 * a Single with either the detail or a ServerException.
 */
package com.mirovel.android.tebyatirim.modules.order.modify

import com.mirovel.android.core.configuration.model.TradeContractDetail
import com.mirovel.android.tebyatirim.exceptions.ServerException
import e.a.a.a.tradeview.ContractDetailListener
import app.resources2.service.request.ResponseStatus
import io.reactivex.SingleEmitter

class ContractDetailCallback(private val emitter: SingleEmitter<TradeContractDetail>) : ContractDetailListener {
    override fun onSuccess(contractDetail: TradeContractDetail?) {
        // A null detail counts as a failure, so subscribers never receive null.
        contractDetail?.let {
            emitter.onSuccess(it)
        } ?: run {
            emitter.onError(ServerException("Sembol bilgisi alınamadı"))
        }
    }

    override fun onError(responseStatus: ResponseStatus) {
        emitter.onError(ServerException("Sembol bilgisi alınamadı"))
    }

    /**
     * Completion and partial details are ignored; only onSuccess and onError end the Single.
     */
    override fun onComplete() {

    }

    override fun onPartialDetail(partialContractDetail: TradeContractDetail?) {

    }
}
