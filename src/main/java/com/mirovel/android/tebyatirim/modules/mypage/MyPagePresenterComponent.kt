/*
 * Declares a component that yields a MyPageIntroductionPresenter, assembled through a builder
 * whose setView takes the row view and returns the builder.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import com.mirovel.android.tebyatirim.config.Converter

interface MyPagePresenterComponent {
    fun get(): MyPageIntroductionPresenter

    interface MyPagePresenterComponentBuilder: Converter<MyPagePresenterComponentBuilder, MyPagePresenterComponent> {
        fun setView(view: MyPageIntroductionRowView): MyPagePresenterComponentBuilder
    }
}
