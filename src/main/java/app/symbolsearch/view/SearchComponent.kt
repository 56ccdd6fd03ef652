/*
 * Declares a component that supplies a SymbolSearchPresenter, plus a chainable builder taking
 * module permission, search view and selectable flag, typed as a Converter to the component.
 */
package app.symbolsearch.view

import com.mirovel.android.core.configuration.model.ModulePermission
import com.mirovel.android.tebyatirim.config.Converter

interface SearchComponent {

    fun get(): SymbolSearchPresenter

    interface Builder : Converter<SearchComponent.Builder, SearchComponent> {
        fun setModulePermission(modulePermission: ModulePermission?) : Builder
        fun setView(view: SearchView) : Builder
        fun setSelectable(selectable : Boolean) : Builder
    }
}
