/*
 * Calls the presenter makes on the screen. showProgress and dismissProgress come from the
 * inherited SearchView.
 */
package app.financialstatements

import app.symbolsearch.contract.SearchView
import com.mirovel.android.core.modulesportal.balancesheetandincome.model.FinancialStatementEntity

interface FinancialStatementsView : SearchView {

    fun showTerms(terms: List<String>)

    fun showFinancialStatements(financialStatements: List<FinancialStatementEntity>)

    fun showError(message: String)
}
