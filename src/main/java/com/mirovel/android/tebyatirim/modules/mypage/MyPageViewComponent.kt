/*
 * Declares a component yielding a MyPageDataPresenter; its builder receives the MyPageView through
 * setViewModule and returns itself for chaining.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import com.mirovel.android.tebyatirim.config.Converter

interface MyPageViewComponent {
    fun get(): MyPageDataPresenter

    interface MyPageViewComponentBuilder: Converter<MyPageViewComponentBuilder, MyPageViewComponent> {
        fun setViewModule(view: MyPageView): MyPageViewComponentBuilder
    }
}
