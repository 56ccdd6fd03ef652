package com.mirovel.android.tebyatirim.modules.myaccount

import app.trade.customersettings.CustomerSettingsApi
import com.mirovel.android.tebyatirim.config.TebRequestClient

class MyAccountModule {

    /**
     * Each call builds a new CustomerSettingsApi over the given request client.
     */
    fun createSettingsInteractor(tebRequestHandler: TebRequestClient): CustomerSettingsApi {
        return CustomerSettingsApi(tebRequestHandler)
    }
}
