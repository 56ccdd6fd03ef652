/*
 * Declares the component that yields a SymbolSearchPresenter, and a fluent Builder whose
 * with-methods each return the builder so that calls can be chained.
 */
package com.mirovel.android.tebyatirim.modules.tradesymbolsearch

import com.mirovel.android.tebyatirim.config.AppComponent

import com.mirovel.android.tebyatirim.config.Converter

interface SymbolSearchComponent {

    fun get(): SymbolSearchPresenter

    interface Builder: Converter<Builder, SymbolSearchComponent> {

        fun withView(view: SymbolSearchView): Builder

        /**
         * Category and mode accept null; SymbolSearchPresenter treats a null mode as keeping the
         * manager's search type.
         */
        fun withCategory(category: SymbolCategory?): Builder

        fun withMode(mode: SymbolSearchMode?): Builder

        fun withInitialLoad(initialLoad: Boolean): Builder
        fun withExcludeSpecialCodes(excludeSpecialCodes: Boolean): Builder

        /** Same as convert. */
        fun withAppConfig(appComponent: AppComponent): Builder

        /** Same as source. */
        fun build(): SymbolSearchComponent
    }
}
