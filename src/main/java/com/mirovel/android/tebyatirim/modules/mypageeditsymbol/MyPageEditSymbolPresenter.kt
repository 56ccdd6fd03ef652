/*
 * Connects the edit screen to MyPageEditHelper. Refresh shows progress and asks the helper to
 * load, the helper answers through onSymbolsLoaded, and updateSymbols passes the edited list to
 * the helper.
 */
package com.mirovel.android.tebyatirim.modules.mypageeditsymbol

import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.marketandmypage.mypageedit.MyPageEditCallback
import app.shared.lib.resources.portal.mypage.edit.MyPageEditHelper

class MyPageEditSymbolPresenter(private val view: MyPageEditSymbolView,
                                private val myPageName: String)
    : MyPageEditCallback {

    /**
     * Created on first use with this presenter as its callback, so loaded results come back to
     * onSymbolsLoaded.
     */
    private val myPageEditHelper: MyPageEditHelper by lazy { MyPageEditHelper.create(this, getMyPageName()) }

    private val symbols: MutableList<Symbol> = mutableListOf()

    fun getMyPageName(): String {
        return myPageName
    }

    fun refresh() {
        view.showProgress()

        myPageEditHelper.load()
    }

    override fun onSymbolsLoaded(list: List<Symbol>?) {
        view.dismissProgress()

        // Only the first non-null result fills symbols; later loads leave it unchanged but still
        // reach the view.
        if (symbols.isEmpty() && list != null) {
            symbols.addAll(list)
        }

        list?.let {
            view.showSymbols(it)
        }

    }

    fun updateSymbols(symbolList: List<Symbol>) {
        myPageEditHelper.update(symbolList);
    }

}
