package com.mirovel.android.tebyatirim.config

import com.mirovel.android.tebyatirim.modules.login.LoginPlatform

/**
 * Holds the current user's session and selected symbol in memory; clear() resets everything on
 * sign-out.
 */
class SessionState {

    private var symbolCode: String? = ""

    private var fullSymbol: String? = null

    private var token: String? = ""

    private var username: String? = ""

    private var password: String = ""

    private var loginUser : LoginPlatform? = null

    companion object {
        fun isSignedIn() = ServiceLocator.instance.sessionState.isLoggedIn
    }

    fun setSymbolCode(symbolCode: String?) {
        this.symbolCode = symbolCode
    }

    /**
     * Second "-" segment of symbolCode, e.g. "ABC-X-Y" gives "X"; no dash or null gives "".
     */
    fun getSymbolCodeSuffix() =
        symbolCode?.split("-")?.let { suffixList ->
            if(suffixList.size > 1) {
                suffixList[1]
            } else {
                ""
            }
        } ?: ""

    /**
     * split always yields at least one element, so a code without a dash returns the whole code.
     */
    fun getSymbolCodeTail() =
        symbolCode?.split("-")?.let { tailList ->
            if(tailList.isNotEmpty()) {
                tailList.last()
            } else {
                ""
            }
        } ?: ""

    /**
     * fullSymbol wins; symbolCode is used only when fullSymbol is null, and clear() sets it to "",
     * not null.
     */
    fun getFullSymbolSuffix() =
        fullSymbol?.let {
            val suffixList = it.split("-")
            if (suffixList.size > 1) {
                suffixList[1]
            } else {
                ""
            }
        } ?: getSymbolCodeSuffix()

    fun getFullSymbolTail() =
        fullSymbol?.let {
            val tailList = it.split("-")
            if (tailList.isNotEmpty()) {
                tailList.last()
            } else {
                ""
            }
        } ?: getSymbolCodeTail()

    fun setFullSymbol(fullSymbol: String?) {
        this.fullSymbol = fullSymbol
    }

    fun getFullSymbol() = this.fullSymbol

    fun getSymbolCode() = symbolCode

    fun hasSymbolCode(): Boolean {
        return !symbolCode.isNullOrEmpty()
    }

    fun setToken(token: String?) {
        this.token = token
    }

    fun getToken() = this.token

    fun getUsername() = this.username

    fun setUsername(usename: String?) {
        this.username = usename
    }

    fun getPassword() = this.password

    fun setPassword(password: String) {
        this.password = password
    }

    val isLoggedIn: Boolean
        get() {
            // Needs token, username and loginUser all set; the password is not checked.
            return !token.isNullOrEmpty() && !username.isNullOrEmpty() && loginUser != null
        }

    fun getLoginUser() = this.loginUser

    fun setLoginUser(loginUser : LoginPlatform?) {
        this.loginUser = loginUser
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

    }
}
