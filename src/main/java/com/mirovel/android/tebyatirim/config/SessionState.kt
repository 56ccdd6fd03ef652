package com.mirovel.android.tebyatirim.config

import com.mirovel.android.tebyatirim.modules.login.LoginPlatform

/**
 * Holds the current user's session and selected symbol in memory; clear() resets everything on
 * sign-out.
 */
class SessionState {

    var symbolCode: String? = ""

    var fullSymbol: String? = null

    var token: String? = ""

    var username: String? = ""

    /**
     * The login's user name (the login sets it from the name typed in), sent as the user of
     * requests and used as the key of stored choices; it holds no secret.
     */
    var password: String = ""

    var loginUser : LoginPlatform? = null

    /**
     * The Token of the Login reply; sent again with the trade log after login.
     */
    var license: String? = null

    companion object {
        fun isSignedIn() = ServiceLocator.component.sessionState.isLoggedIn
    }

    /**
     * Second "-" segment of symbolCode, e.g. "ABC-X-Y" gives "X"; no dash or null gives "".
     */
    val symbolCodeSuffix: String
        get() = symbolCode?.split("-")?.let { suffixList ->
            if(suffixList.size > 1) {
                suffixList[1]
            } else {
                ""
            }
        } ?: ""

    /**
     * split always yields at least one element, so a code without a dash returns the whole code.
     */
    val symbolCodeTail: String
        get() = symbolCode?.split("-")?.let { tailList ->
            if(tailList.isNotEmpty()) {
                tailList.first()
            } else {
                ""
            }
        } ?: ""

    /**
     * fullSymbol wins; symbolCode is used only when fullSymbol is null, and clear() sets it to "",
     * not null.
     */
    val fullSymbolSuffix: String
        get() = fullSymbol?.let {
            val suffixList = it.split("-")
            if (suffixList.size > 1) {
                suffixList[1]
            } else {
                ""
            }
        } ?: symbolCodeSuffix

    val fullSymbolTail: String
        get() = fullSymbol?.let {
            val tailList = it.split("-")
            if (tailList.isNotEmpty()) {
                tailList.first()
            } else {
                ""
            }
        } ?: symbolCodeTail

    fun hasSymbolCode(): Boolean {
        return !symbolCode.isNullOrEmpty()
    }

    /** The platform the user logged in on; null when nobody is logged in. */
    fun currentPlatform(): LoginPlatform? = loginUser

    val isLoggedIn: Boolean
        get() {
            // Needs token, username and loginUser all set; the password is not checked.
            return !token.isNullOrEmpty() && !username.isNullOrEmpty() && loginUser != null
        }

    /**
     * Strings become "" rather than null; loginUser becomes null, so isLoggedIn turns false.
     */
    fun clear() {
        symbolCode = ""
        fullSymbol = ""
        token = ""
        username = ""
        password = ""
        loginUser = null
        license = null
    }
}
