/*
 * Extends the progress contract with three reporting calls: a text message with an optional status
 * type, a thrown error, and a service response status.
 */
package app.symbolsearch.contract

import app.resources2.service.request.ResponseStatus
import com.mirovel.android.tebyatirim.uikit.StatusType

interface SearchView : SearchLoadingView {

    fun showMessage(message: String, statusType: StatusType? = null)

    fun handleError(throwable: Throwable)

    fun showServiceError(status: ResponseStatus)
}
