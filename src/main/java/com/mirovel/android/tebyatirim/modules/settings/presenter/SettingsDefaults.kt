/*
 * Reads the stored share and VIOP order defaults from PreferenceStore as typed values, with a
 * fixed fallback when a key is missing or holds an unknown value. Quantities and confirmation
 * flags come straight from stored longs and booleans. Price and validity strings are matched back
 * to PriceType constants or to the validity types fetched once from OrderTypeRepository.
 */
package com.mirovel.android.tebyatirim.modules.settings.presenter

import com.mirovel.android.core.modulestrade.model.PriceType
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository
import app.storage.PreferenceStore

class SettingsDefaults(private val persistentData: PreferenceStore, futureTypeHelper: OrderTypeRepository) {

    /**
     * These lists are fetched once, at construction, so the currency getters never see later
     * changes; an empty list makes their first() fallback throw.
     */
    private val stockValidityTypes = futureTypeHelper.getStockValidityTypes()
    private val viopValidityTypes = futureTypeHelper.getViopValidityTypes()

    fun getShareDefaultNumber() = persistentData.getLong("SHARE_DEFAULT_NUMBER", 0).toInt()

    fun getShareDefaultPrice() = PriceType.values().firstOrNull { pt -> pt.value != "" && pt.value == persistentData.getString("SHARE_DEFAULT_PRICE", "") }
            ?: PriceType.LAST_PRICE

    fun getShareDefaultCurrency() = stockValidityTypes.firstOrNull { st -> st.name == persistentData.getString("SHARE_DEFAULT_CURRENCY", "") }
            ?: stockValidityTypes.first()

    fun getViopDefaultNumber() = persistentData.getLong("VIOP_DEFAULT_NUMBER", 0).toInt()

    fun getViopDefaultPrice() = PriceType.values().firstOrNull { pt -> pt.value != "" && pt.value == persistentData.getString("VIOP_DEFAULT_PRICE", "") }
            ?: PriceType.LAST_PRICE

    fun getViopDefaultCurrency() = viopValidityTypes.firstOrNull { vt -> vt.name == persistentData.getString("VIOP_DEFAULT_CURRENCY", "") }
            ?: viopValidityTypes.first()

    fun isShareShowConfirmation() = persistentData.getBoolean("SHARE_SHOW_CONFIRMATION_SCREEN", true)

    fun isViopShowConfirmation() = persistentData.getBoolean("VIOP_SHOW_CONFIRMATION_SCREEN", true)

}
