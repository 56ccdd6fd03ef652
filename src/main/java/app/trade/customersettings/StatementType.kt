package app.trade.customersettings

/**
 * Customer statement types for set service of the customer.
 */
enum class StatementType{
    /**
     * Passed unchanged as the Tip parameter of setCustomerSettings.
     */
    STATEMENT,
    FUND,
    FUNDBANK
}
