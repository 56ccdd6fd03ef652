/*
 * Adapts a contract-detail listener to an RxJava SingleEmitter, so that a one-shot detail load can
 * be returned as a Single.
 */
package com.mirovel.android.tebyatirim.modules.order.modify

import com.mirovel.android.core.configuration.model.TradeContractDetail
import com.mirovel.android.tebyatirim.exceptions.ServerException
import e.a.a.a.tradeview.ContractDetailListener
import app.resources2.service.request.ResponseStatus
import io.reactivex.SingleEmitter

class ContractDetailCallback(private val emitter: SingleEmitter<TradeContractDetail>) : ContractDetailListener {

    /**
     * Completion and partial updates are dropped. Only onSuccess or onError settles the single.
     */
    override fun onComplete() {
        //ignore
    }

    override fun onPartialDetail(partialContractDetail: TradeContractDetail?) {
        //ignore
    }

    override fun onSuccess(contractDetail: TradeContractDetail?) {
        // A null detail is treated like a failed request, so subscribers get either a usable
        // detail or a ServerException.
        if (contractDetail != null) {
            emitter.onSuccess(contractDetail)
        } else {
            emitter.onError(ServerException("Sembol bilgisi alınamadı"))
        }
    }

    override fun onError(responseStatus: ResponseStatus?) {
        emitter.onError(ServerException("Sembol bilgisi alınamadı"))
    }

}
