/*
 * Wraps a callback-based LanviNoRequester in an RxJava Single. requestLanviNo stores each
 * subscriber's emitter in a shared field, then queries the symbol's data and starts listening. The
 * inner callback later completes whichever emitter is stored at that moment. A null LanviNo on
 * success and an empty-response status on error both become ContentEmptyException, while other
 * failures become CoreResponseException.
 */
package app.lanvino.ui

import app.resources2.modulesportal.lanvino.helper.LanviNoListener
import app.resources2.modulesportal.lanvino.helper.LanviNoRequester
import app.resources2.common.network.model.ErrorResponse
import app.resources2.common.network.model.NewsEvent
import app.resources2.service.request.ResponseStatus
import com.mirovel.android.core.configuration.model.ModulePermission
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.lanvino.model.LanviNo
import com.mirovel.android.core.modulesportal.lanvino.model.LanviNoRequest
import com.mirovel.android.tebyatirim.exceptions.ContentEmptyException
import com.mirovel.android.tebyatirim.exceptions.CoreResponseException
import io.reactivex.Single
import io.reactivex.SingleEmitter

class LanviNoRxAdapter(private val symbol: Symbol,
                             private val modulePermission: ModulePermission) {

    /**
     * Holds the latest subscription's emitter; each subscription overwrites it, and callbacks
     * complete only the one stored when they fire.
     */
    private var emitter: SingleEmitter<LanviNo>? = null

    /**
     * Created on the first use of lanviNoHelper, inside the first subscription; building it reads
     * lanviNoCallback, which initialises that lazy in turn.
     */
    private val lanviNoHelperLazy = lazy {
        LanviNoRequester.create(symbol, lanviNoCallback, modulePermission)
    }
    private val lanviNoCallbackLazy = lazy {
        LanviNoCallback()
    }

    private val lanviNoHelper: LanviNoRequester by lanviNoHelperLazy
    private val lanviNoCallback: LanviNoRxAdapter.LanviNoCallback by lanviNoCallbackLazy

    fun requestLanviNo(): Single<LanviNo> {
        return Single.create { emitter ->
            this.emitter = emitter
            lanviNoHelper.queryLanviNoRequest(symbol)
            lanviNoHelper.startListening()
        }
    }

    private inner class LanviNoCallback : LanviNoListener {
        /**
         * Plain events are ignored; only onSuccess and onError complete the Single.
         */
        override fun onResponse(event: NewsEvent?) = Unit

        override fun onSuccess(coreResponse: ErrorResponse?, lanviNoRequest: LanviNoRequest?, lanviNo: LanviNo?) {
            if (lanviNo != null)
                emitter?.onSuccess(lanviNo)
            else emitter?.onError(ContentEmptyException())
        }

        override fun onError(coreResponse: ErrorResponse?, lanviNoRequest: LanviNoRequest?) {
            when (coreResponse?.status) {
                ResponseStatus.FAIL_RESPONSE_EMPTY -> {
                    emitter?.onError(ContentEmptyException())
                }
                else -> {
                    // A null ErrorResponse is replaced by a FAIL_RESPONSE_EXCEPTION one, so the
                    // exception always carries a response.
                    emitter?.onError(CoreResponseException(coreResponse ?: ErrorResponse(ResponseStatus.FAIL_RESPONSE_EXCEPTION)))
                }
            }
        }
    }
}
