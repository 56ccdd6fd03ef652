/*
 * Component that hands out a MenuPresenter, assembled by a Builder given the MenuView.
 */
package com.mirovel.android.tebyatirim.modules.menu

import com.mirovel.android.tebyatirim.config.Converter

interface MenuComponent {
    fun get(): MenuPresenter

    interface Builder : Converter<Builder, MenuComponent> {

        fun setViewable(viewable: MenuView): Builder

    }
}
