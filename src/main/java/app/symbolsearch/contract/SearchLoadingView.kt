/*
 * Declares two calls a view implements to show and hide progress.
 */
package app.symbolsearch.contract

interface SearchLoadingView {

    fun showProgress()

    fun dismissProgress()
}
