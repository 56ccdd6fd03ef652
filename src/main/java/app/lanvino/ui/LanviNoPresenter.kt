/*
 * Loads a LanviNo through the Rx adapter and hands it to the view with the symbol's digit count,
 * or hands the view an error text. start, resume and refresh do the same thing: hide the loading
 * state, then issue a fresh request.
 */
package app.lanvino.ui

import android.annotation.SuppressLint
import app.ui.helpers.subscribeDefaultThread
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.lanvino.model.LanviNo
import com.mirovel.android.tebyatirim.exceptions.ContentEmptyException
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages
import org.json.JSONArray
import org.json.JSONObject

class LanviNoPresenter(private val viewable: LanviNoView,
                             private val lanviNoRxAdapter: LanviNoRxAdapter,
                             private val symbol: Symbol) {

    fun start() {
        viewable.hideLoading()
        loadLanviNo()
    }

    fun resume() {
        viewable.hideLoading()
        loadLanviNo()
    }

    /**
     * Built when the backend reports no content, so the view still gets a LanviNo, parsed from
     * JSON holding only an empty "pr" array, instead of an error.
     */
    private fun createEmptyLanviNo(): LanviNo {
        return LanviNo.createFromJson(JSONObject().put("pr", JSONArray()))
    }

    @SuppressLint("CheckResult")
    private fun loadLanviNo() {
        lanviNoRxAdapter.requestLanviNo()
                .subscribeDefaultThread()
                .subscribe({ lanviNo ->
                    viewable.onLanviNoLoaded(lanviNo, symbol.digitCount)
                }, { throwable ->
                    when (throwable) {
                        is ContentEmptyException -> {
                            // Empty content is not treated as an error: the view gets the empty
                            // LanviNo with a fixed digit count of 3 rather than the symbol's.
                            viewable.onLanviNoLoaded(createEmptyLanviNo(), 3)
                        }
                        else -> {
                            // Any other failure is turned into a message for the view.
                            viewable.showError(ExceptionMessages.describeThrowable(throwable))
                        }
                    }
                })
    }


    fun refresh() {
        viewable.hideLoading()
        loadLanviNo()
    }
}
