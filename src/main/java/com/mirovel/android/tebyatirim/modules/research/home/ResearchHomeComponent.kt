/*
 * Exposes the research home presenter; its Builder receives a HomeView through setView.
 */
package com.mirovel.android.tebyatirim.modules.research.home

import com.mirovel.android.tebyatirim.config.Converter

interface ResearchHomeComponent {

    fun get(): ResearchHomePresenter

    interface Builder : Converter<Builder, ResearchHomeComponent> {
        fun setView(view: HomeView): Builder

    }
}
