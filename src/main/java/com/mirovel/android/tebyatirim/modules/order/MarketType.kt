package com.mirovel.android.tebyatirim.modules.order

/**
 * Emir işlemleri için pazar türlerini tanımlayan enum sınıfı.
 * Borsa (STOCK) veya VİOP (VIOP) işlemleri arasında ayrım yapmak için kullanılır.
 */
enum class MarketType() {

    /**
     * Borsa işlemleri için pazar türü
     */
    STOCK,

    /**
     * VİOP (Vadeli İşlem ve Opsiyon Piyasası) işlemleri için pazar türü
     */
    VIOP
}
