/*
 * Declares the component that supplies a SettingsPresenter, and a builder that takes a
 * SettingsView and converts into that component.
 */
package com.mirovel.android.tebyatirim.modules.settings.presenter

import com.mirovel.android.tebyatirim.config.Converter

interface PurchaseSaleSettingComponent {

    fun get(): SettingsPresenter

    interface PurchaseSaleSettingComponentBuilder : Converter<PurchaseSaleSettingComponentBuilder, PurchaseSaleSettingComponent> {

        fun setView(view: SettingsView): PurchaseSaleSettingComponentBuilder
    }
}
