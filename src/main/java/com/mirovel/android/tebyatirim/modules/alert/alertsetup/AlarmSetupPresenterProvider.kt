/*
 * Declares a provider that returns an AlarmSetupPresenter, plus a builder for it. Each builder
 * setter supplies one presenter constructor input and returns the builder so the calls can be
 * chained. The Converter supertype links the builder type to the provider type.
 */
package com.mirovel.android.tebyatirim.modules.alert.alertsetup

import androidx.lifecycle.LifecycleOwner
import com.mirovel.android.core.configuration.model.ModulePermission
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail
import com.mirovel.android.tebyatirim.config.Converter

interface AlarmSetupPresenterProvider {

    fun get(): AlarmSetupPresenter

    interface AlarmSetupPresenterBuilder : Converter<AlarmSetupPresenterBuilder, AlarmSetupPresenterProvider> {

        fun setView(view: AlarmSetupView): AlarmSetupPresenterBuilder

        fun setSymbolDetail(symbolDetail: SymbolDetail?): AlarmSetupPresenterBuilder

        fun setPermission(permission: ModulePermission?): AlarmSetupPresenterBuilder

        fun setInitialPrice(initialPrice: Double?): AlarmSetupPresenterBuilder

        fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) : AlarmSetupPresenterBuilder

    }

}
