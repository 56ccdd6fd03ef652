package com.mirovel.android.tebyatirim.modules.order

import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.config.Converter

/**
 * OrderNavigator nesnelerini sağlayan arayüz.
 */
interface OrderNavigatorProvider {
    /**
     * Yapılandırılmış OrderNavigator nesnesini döndürür.
     *
     * @return Yapılandırılmış OrderNavigator nesnesi
     */
    fun get(): OrderNavigator

    /**
     * OrderNavigator nesnesini adım adım yapılandırmak için kullanılan builder arayüzü.
     */
    interface OrderNavigatorBuilder : Converter<OrderNavigatorBuilder, OrderNavigatorProvider> {

        /**
         * Navigasyon için gerekli olan sembol nesnesini yapılandırır.
         *
         * @param symbol Üzerinde işlem yapılacak sembol
         * @return Yapılandırılmış OrderNavigatorBuilder nesnesi
         */
        fun withSymbol(symbol: Symbol?): OrderNavigatorBuilder

        /**
         * Emir tipini belirler (alış veya satış).
         *
         * @param type Emir tipi (alış veya satış)
         * @return Yapılandırılmış OrderNavigatorBuilder nesnesi
         */
        fun convert(type: BuySellType): OrderNavigatorBuilder

        /**
         * İşlem yapılacak piyasa türünü belirler (borsa veya VİOP).
         *
         * @param marketType Piyasa türü
         * @return Yapılandırılmış OrderNavigatorBuilder nesnesi
         */
        fun withMarketType(marketType: MarketType): OrderNavigatorBuilder

        /**
         * Emir işlemlerini dinleyecek hedefi belirler.
         *
         * @param target Emir işlemlerini dinleyecek ActionListener
         * @return Yapılandırılmış OrderNavigatorBuilder nesnesi
         */
        fun withEntryTarget(target: OrderActionListener): OrderNavigatorBuilder

        /**
         * Emir için fiyat değerini belirler.
         *
         * @param price Emir fiyatı
         * @return Yapılandırılmış OrderNavigatorBuilder nesnesi
         */
        fun withPrice(price: Double?): OrderNavigatorBuilder
    }
}
