/*
 * Lists the calls the presenter makes to show profile items, errors and permission warnings.
 */
package e.a.a.c.companyprofile

import app.symbolsearch.contract.SearchLoadingView

interface CompanyProfileView : SearchLoadingView {

    fun showItems(items: List<CompanyProfileItem>)

    fun showError(errorMessage: String)

    fun showWarning(warning: String)

}
