/*
 * Search view that the add and remove presenter can close after a change.
 */
package com.mirovel.android.tebyatirim.modules.mypageaddsymbol

import app.symbolsearch.contract.SearchView

interface MyPageAddRemoveSymbolView : SearchView {
    fun close()
}
