package com.mirovel.android.tebyatirim.modules.settings.presenter

/** Shows a VIOP account in the spinner exactly as given. */
internal object ViopAccountIdentity : (String) -> String {

    /**
     * The titles handed to setActiveViopAccount are therefore the account strings themselves.
     */
    override fun invoke(itemArg: String): String {
        return itemArg
    }
}
