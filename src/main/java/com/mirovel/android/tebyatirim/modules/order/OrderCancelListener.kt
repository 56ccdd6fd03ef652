package com.mirovel.android.tebyatirim.modules.order

/**
 * Emir iptali işlemlerinde sonucu bildirmek için kullanılan dinleyici arayüzü.
 */
interface OrderCancelListener {
    /**
     * Emir iptal edildiğinde çağrılır.
     */
    fun onCancel()
}
