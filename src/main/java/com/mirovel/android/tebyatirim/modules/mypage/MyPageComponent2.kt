package com.mirovel.android.tebyatirim.modules.mypage

import com.mirovel.android.tebyatirim.config.Converter

interface MyPageComponent2 {
    fun get(): MyPagePresenter

    interface MyPageComponentBuilder : Converter<MyPageComponentBuilder, MyPageComponent2> {
        /**
         * Returns the builder so calls can be chained.
         */
        fun setDataModule(dataModule: MyPageItemsView): MyPageComponentBuilder
    }
}
