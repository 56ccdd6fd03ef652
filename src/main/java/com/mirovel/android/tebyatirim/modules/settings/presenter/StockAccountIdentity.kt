package com.mirovel.android.tebyatirim.modules.settings.presenter

/** Shows a stock account in the spinner exactly as given. */
internal object StockAccountIdentity : (String) -> String {

    /**
     * The titles handed to setActiveAccount are therefore the account strings themselves.
     */
    override fun invoke(itemArg: String): String {
        return itemArg
    }
}
