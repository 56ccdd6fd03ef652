/*
 * Adds a searched symbol to a named my page list, or removes it from that list, then saves the
 * list and closes the search screen.
 */
package com.mirovel.android.tebyatirim.modules.mypageaddsymbol

import app.shared.lib.resources.portal.mypage.edit.MyPageEditHelper
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem
import com.mirovel.android.tebyatirim.uikit.StatusType

class MyPageAddRemoveSymbolPresenter(private val view: MyPageAddRemoveSymbolView,
                                     private val myPageName: String) {

    /**
     * Created on first use, which is either a filter check or an add or remove call.
     */
    private val myPageEditHelper by lazy {
        MyPageEditHelper.create(null, myPageName)
    }

    /**
     * True when the symbol is already in the list. The same test marks symbols in the search and
     * chooses between removing and adding.
     */
    val symbolFilter: ((SymbolSearchItem) -> Boolean) = { symbolSearchItem -> myPageEditHelper.symbolList().contains(symbolSearchItem) }

    fun addOrRemoveSymbol(symbolSearchItem: SymbolSearchItem) {
        if (symbolFilter(symbolSearchItem)) {
            myPageEditHelper.removeSymbol(symbolSearchItem)
        } else {
            // A false return means the helper refused the symbol, and the user sees an error
            // message about the list limit.
            if (!myPageEditHelper.addSymbol(symbolSearchItem)) {
                view.showMessage("Listenize en fazla 100 adet sembol ekleyebilirsiniz.", StatusType.ERROR)
            }
        }

        // The list is saved and the screen closed on every path, including a refused add.
        myPageEditHelper.save()
        view.close()
    }
}
