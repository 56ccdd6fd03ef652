/*
 * Supplies a new statements list adapter to the fragment's lazy initializer.
 */
package app.financialstatements

internal object AdapterFactory : () -> FinancialStatementsAdapter {

    override fun invoke(): FinancialStatementsAdapter {
        return FinancialStatementsAdapter()
    }
}
