/*
 * Error callback for Rx subscriptions. It logs the throwable, hides the view's progress indicator
 * and then hands the error to the view.
 */
package app.ui.helpers

import app.resources2.logging.Logger
import app.symbolsearch.contract.SearchView
import io.reactivex.functions.Consumer

class ErrorConsumer<T>(private val view: SearchView) : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(e: Throwable) {
        Logger.logError(e)
        view.dismissProgress()
        view.handleError(e)
    }
}
