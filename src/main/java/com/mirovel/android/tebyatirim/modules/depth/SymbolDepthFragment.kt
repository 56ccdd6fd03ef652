/*
 * Hosts the depth view as a pager page. It hands the view the symbol and module permission
 * unpacked from its arguments, pauses the view when the fragment pauses, and refreshes it each
 * time the page is selected. newInstance packs both values with Parceler under the same keys that
 * onViewCreated reads, so the two must stay in step.
 */
package com.mirovel.android.tebyatirim.modules.depth

import android.os.Bundle
import android.view.View
import app.storage.bindView
import app.storage.getParcelsExtra
import app.symbolsearch.contract.BaseFragment
import com.mirovel.android.core.configuration.model.ModulePermission
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core3.view.fragment.info.FragmentInfo
import com.mirovel.android.tebyatirim.R
import org.parceler.Parcels

class SymbolDepthFragment : BaseFragment() {

    private val symbolDepthView: SymbolDepthView by bindView(R.id.fragmentSymbolDetailDepth_symbolDepthView)

    override fun getLayoutId(): Int = R.layout.fragment_symbol_detail_depth

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both extras are required, because a missing one throws on the !! here, so build this
        // fragment only through newInstance.
        symbolDepthView.setSymbol(getParcelsExtra<Symbol>(KEY_EXTRA_SYMBOL)!!)
        symbolDepthView.setModulePermission(getParcelsExtra<ModulePermission>(KEY_EXTRA_MODULE_PERMISSION)!!)
    }

    override fun onPause() {
        super.onPause()
        symbolDepthView.pause()
    }

    override fun onSelected() {
        super.onSelected()
        // Runs each time the page is shown in its pager.
        symbolDepthView.refresh()
    }

    companion object {
        private const val KEY_EXTRA_SYMBOL = "EXTRA_SYMBOL"
        private const val KEY_EXTRA_MODULE_PERMISSION = "EXTRAS_MODULE_PERMISSION"

        /**
         * Returns a FragmentInfo description, not a fragment, and passes the tag as both of its
         * first two values.
         */
        fun newInstance(tag: String, symbol: Symbol, modulePermission: ModulePermission): FragmentInfo {
            val extras = Bundle().apply {
                putParcelable(KEY_EXTRA_SYMBOL, Parcels.wrap(symbol))
                putParcelable(KEY_EXTRA_MODULE_PERMISSION, Parcels.wrap(modulePermission))
            }
            return FragmentInfo.create(tag, tag, SymbolDepthFragment::class.java, extras)
        }
    }
}
