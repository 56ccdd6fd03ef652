/*
 * Symbol search screen whose add and remove events go to a presenter built through Dagger. The
 * presenter holds the named my page list. The page name arrives as an intent extra set by
 * createIntent. The presenter reads that name, decides from list membership whether a tapped
 * symbol is added or removed, and then closes the search through close().
 */
package com.mirovel.android.tebyatirim.modules.mypageaddsymbol

import android.content.Context
import android.content.Intent
import app.storage.getExtra
import app.symbolsearch.view.SymbolSearchActivity
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem
import com.mirovel.android.tebyatirim.config.ServiceLocator

/**
 * Symbol search screen that adds symbols to or removes them from a my page list
 */

class MyPageAddRemoveSymbolActivity : SymbolSearchActivity(), MyPageAddRemoveSymbolView {

    /**
     * The presenter is built lazily, so the extra is read only once the activity has its intent.
     * It is first built on the first filter request or symbol event.
     */
    private val presenterRemove by lazy {

        AddSymbolFactory.builder()
                .convert(ServiceLocator.component)
                .setMyPageName(getExtra(EXTRAS_MY_PAGE_NAME))
                .setView(this)
                .source
                .get()
    }

    companion object {

        private val EXTRAS_MY_PAGE_NAME = "EXTRAS_MY_PAGE_NAME"

        fun createIntent(context: Context, myPageName: String): Intent {
            val intent = Intent(context, MyPageAddRemoveSymbolActivity::class.java)
            intent.putExtra(EXTRAS_MY_PAGE_NAME, myPageName)
            return intent
        }
    }

    override fun close() {
        closeSearch()
    }

    /**
     * Both callbacks call the same presenter method, which decides whether to add or remove by
     * current membership rather than by which callback fired.
     */
    override fun onSymbolAdded(item: SymbolSearchItem) {
        presenterRemove.addOrRemoveSymbol(item)
    }

    override fun onSymbolRemoved(item: SymbolSearchItem) {
        presenterRemove.addOrRemoveSymbol(item)
    }

    override fun getSymbolFilter(): ((SymbolSearchItem) -> Boolean)? {
        return presenterRemove.symbolFilter
    }

    /**
     * One symbol per search, which fits the presenter closing the screen after every change.
     */
    override fun isMultiSelect(): Boolean {
        return false
    }

}
