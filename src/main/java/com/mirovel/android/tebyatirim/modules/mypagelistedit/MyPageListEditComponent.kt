/*
 * Declares the component that supplies the list-edit presenter, built from a view through its
 * Builder.
 */
package com.mirovel.android.tebyatirim.modules.mypagelistedit

import com.mirovel.android.tebyatirim.config.Converter

interface MyPageListEditComponent {

    fun get(): MyPageListEditPresenter

    interface Builder : Converter<Builder, MyPageListEditComponent> {

        fun setView(view: MyPageListEditView): Builder

    }

}
