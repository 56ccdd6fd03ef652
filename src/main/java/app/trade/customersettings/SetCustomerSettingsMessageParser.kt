package app.trade.customersettings

/**
 * Json parser for set customer service.
 */
object SetCustomerSettingsMessageParser : (Map<String, Any?>) -> String {
    override fun invoke(it: Map<String, Any?>): String {
        // A missing or non-string Message throws at this cast instead of yielding null.
        return it["Message"] as String
    }
}
