package com.mirovel.android.tebyatirim.modules.order

/**
 * Emir form alanlarındaki değişiklikleri bildiren dinleyici arayüzü.
 */
interface OrderFieldListener {
    /**
     * @param symbolCode Yeni sembol kodu
     */
    fun setSymbolCode(symbolCode: String)

    /**
     * @param price Yeni fiyat değeri
     */
    fun setPrice(price: String)

    /**
     * @param color Yeni limit rengi
     */
    fun setLimitColor(color: Int)
}
