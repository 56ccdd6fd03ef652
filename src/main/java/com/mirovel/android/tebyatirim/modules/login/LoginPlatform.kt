/*
 * The two login platforms; LoginFragment passes MOBILE to its component builder.
 */
package com.mirovel.android.tebyatirim.modules.login

enum class LoginPlatform {
    MOBILE,
    TRADE
}
