/*
 * Reuses the symbol search screen in single-select mode to pick one symbol for an alarm. The
 * result comes from onSymbolRemoved, not onSymbolAdded: the item is Parceler-wrapped under
 * EXTRAS_ALARM_SETUP_SYMBOL, returned with RESULT_OK, and the activity finishes.
 */
package com.mirovel.android.tebyatirim.modules.alert.addalarmsearch

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.symbolsearch.view.SymbolSearchActivity
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem
import org.parceler.Parcels

class AddAlertSearchActivity : SymbolSearchActivity() {
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, AddAlertSearchActivity::class.java)
        }
    }
    //region inherited

    override fun onSymbolRemoved(symbolSearchItem: SymbolSearchItem) {
        val data = Intent()
        data.putExtra("EXTRAS_ALARM_SETUP_SYMBOL", Parcels.wrap(SymbolSearchItem::class.java, symbolSearchItem))
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Left empty, so adding a symbol returns nothing to the caller.
     */
    override fun onSymbolAdded(symbolSearchItem: SymbolSearchItem) {}

    override fun isMultiSelect(): Boolean {
        return false
    }

    //endregion

}
