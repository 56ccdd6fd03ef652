package ext.sdk.android.core.portal.loop

import app.resources2.common.network.model.ErrorResponse
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataResponse

/**
 * Receives each round of a [DepthLoop] on the main thread: the market data of the loop's symbols,
 * or the failure of that round (the loop goes on with the next round either way).
 */
interface DepthListener {

    fun onDataReceived(e: ErrorResponse?, page: SymbolDataResponse?)

    fun onFailure(e: ErrorResponse?, s: String?)
}
