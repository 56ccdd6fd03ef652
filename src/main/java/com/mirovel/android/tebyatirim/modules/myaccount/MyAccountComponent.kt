/*
 * Supplies the MyAccountPresenter, and its Builder takes the MyAccountListView that the presenter
 * will drive.
 */
package com.mirovel.android.tebyatirim.modules.myaccount

import com.mirovel.android.tebyatirim.config.Converter

interface MyAccountComponent
{
    fun get(): MyAccountPresenter

    interface Builder : Converter<Builder, MyAccountComponent>
    {
        fun withView(view: MyAccountListView): Builder
    }

}
