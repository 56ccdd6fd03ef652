/*
 * Drives the statements screen. It loads the available terms, keeps the chosen term and
 * consolidation flag in step across the balance sheet, income statement and cash flow options, and
 * loads the chosen statement type. reload must come first: when the terms arrive, onTermsLoaded
 * fills the view's term list and selects the preset term, which triggers the first statement load.
 * Every load shows progress, and each statement result or error callback dismisses it before
 * showing rows or a message.
 */
package app.financialstatements

import app.resources2.common.network.model.ErrorResponse
import app.resources2.portal.balancesheet.helper.BaseFinancialStatementPresenter
import app.resources2.portal.balancesheet.helper.FinancialStatementHelper
import app.resources2.portal.balancesheet.helper.FinancialStatementTerm
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.balancesheetandincome.model.FinancialStatementEntity

class FinancialStatementsPresenter(
        private val viewable: FinancialStatementsView,
        private val symbol: Symbol) : BaseFinancialStatementPresenter() {

    /**
     * Positions in this list line up with the indexes loadByType handles: 0 balance sheet, 1
     * income statement, 2 cash flow.
     */
    val terms: List<String> = listOf("Bilanço", "Gelir", "Nakit Akışı")

    private var selectedTypeIndex: Int = 0
    private var selectedTerm: String = ""

    private val helper by lazy {
        FinancialStatementHelper.create(symbol, this)
    }

    fun reload() {
        helper.loadTerms()
    }

    fun selectType(typeIndex: Int) {
        selectedTypeIndex = typeIndex
        loadByType(typeIndex)
    }

    /**
     * Applies the term to all three option sets so a later type switch keeps it, then reloads only
     * the current type.
     */
    fun selectTerm(term: String) {
        helper.balanceSheetOptions().setTerm(term)
        helper.incomeStatementOptions().setTerm(term)
        helper.cashFlowOptions().setTerm(term)
        loadByType(selectedTypeIndex)
    }

    fun setConsolidated(isConsolidated: Boolean) {
        helper.balanceSheetOptions().setConsolidated(isConsolidated)
        helper.incomeStatementOptions().setConsolidated(isConsolidated)
        helper.cashFlowOptions().setConsolidated(isConsolidated)
        loadByType(selectedTypeIndex)
    }

    /**
     * Only indexes 0 to 2 start a load.
     */
    private fun loadByType(index: Int) {
        viewable.showProgress()
        when (index) {
            0 -> helper.loadBalanceSheet()
            1 -> helper.loadIncomeStatement()
            2 -> helper.loadCashFlow()
        }
    }

    override fun onTermsLoaded(error: ErrorResponse?,
                               selectedYear: String,
                               selectedPeriod: String,
                               financialStatementTerms: MutableList<FinancialStatementTerm>) {
        // The preset term in year-period form, matching the list built below. It is passed to
        // selectTerm so the first load uses it.
        selectedTerm = "$selectedYear-$selectedPeriod"

        val termList: MutableList<String> = arrayListOf()
        // Flattens each year's periods into one entry per period: a year Y with periods P1 and P2
        // yields Y-P1 and Y-P2.
        financialStatementTerms.forEach { term ->
            term.periods.forEach { period ->
                termList.add("${term.year}-$period")
            }
        }
        viewable.showTerms(termList)
        selectTerm(selectedTerm)
    }

    /**
     * The error argument is not read, and a null list leaves the previous rows shown.
     */
    override fun onBalanceSheetLoaded(error: ErrorResponse?, list: MutableList<FinancialStatementEntity>?) {
        viewable.dismissProgress()
        list?.let {
            viewable.showFinancialStatements(it)
        }
    }

    override fun onIncomeStatementLoaded(error: ErrorResponse?, list: MutableList<FinancialStatementEntity>?) {
        viewable.dismissProgress()
        list?.let {
            viewable.showFinancialStatements(it)
        }
    }

    override fun onCashFlowLoaded(error: ErrorResponse?, list: MutableList<FinancialStatementEntity>?) {
        viewable.dismissProgress()
        list?.let {
            viewable.showFinancialStatements(it)
        }
    }

    /**
     * Shows a message only when both the error and its message are non-null; otherwise it just
     * dismisses progress.
     */
    override fun onRequestError(error: ErrorResponse?) {
        viewable.dismissProgress()
        error?.message?.let {
            viewable.showError(it)
        }
    }

    override fun onBalanceSheetError(error: ErrorResponse?) {
        viewable.dismissProgress()
        error?.message?.let {
            viewable.showError(it)
        }
    }

    override fun onIncomeStatementError(error: ErrorResponse?) {
        viewable.dismissProgress()
        error?.message?.let {
            viewable.showError(it)
        }
    }

    override fun onCashFlowError(error: ErrorResponse?) {
        viewable.dismissProgress()
        error?.message?.let {
            viewable.showError(it)
        }
    }
}
