/*
 * Supplies a String callback that does nothing, used by the phone formatter.
 */
package com.mirovel.android.tebyatirim.modules.forgetpassword

internal object NoOpStringConsumer {
    @JvmStatic
    fun accept(it: String) = Unit
}
