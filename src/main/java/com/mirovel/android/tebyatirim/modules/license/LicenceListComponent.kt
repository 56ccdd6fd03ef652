/*
 * Declares a component that supplies the licence list presenter, and a builder, typed as a
 * Converter to that component, that takes the licence list view.
 */
package com.mirovel.android.tebyatirim.modules.license

import com.mirovel.android.tebyatirim.config.Converter

interface LicenceListComponent {

    fun get(): LicenceListPresenter

    interface LicenceListComponentBuilder : Converter<LicenceListComponentBuilder, LicenceListComponent> {
        fun withView(view: LicenceListView): LicenceListComponentBuilder
    }
}
