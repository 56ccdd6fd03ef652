/*
 * Declares a builder that collects the view, symbol and lifecycle owner and, through Converter,
 * yields a component whose get returns the presenter.
 */
package com.mirovel.android.tebyatirim.modules.symboldetail.factory

import androidx.lifecycle.LifecycleOwner
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.config.Converter

interface FinancialRatesComponent {

    fun get(): FinancialRatesPresenter

    interface Builder : Converter<Builder, FinancialRatesComponent> {

        fun view(value: FinancialRatesView): Builder

        fun symbol(value: Symbol): Builder

        fun lifecycleOwner(value: LifecycleOwner): Builder
    }
}
