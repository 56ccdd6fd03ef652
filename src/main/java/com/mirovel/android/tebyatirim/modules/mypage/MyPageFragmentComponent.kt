/*
 * Builds the My Page presenter; the builder needs the items view through setView and the app
 * component through convert before getSource.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import com.mirovel.android.tebyatirim.config.Converter

interface MyPageFragmentComponent {
    fun get(): MyPagePresenter

    interface MyPageComponentBuilder : Converter<MyPageComponentBuilder, MyPageFragmentComponent> {
        fun setView(view: MyPageItemsView): MyPageComponentBuilder
    }
}
