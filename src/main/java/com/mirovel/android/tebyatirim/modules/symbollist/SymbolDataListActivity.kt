/*
 * Hosts the symbol list for one market passed in the intent. createIntent wraps the Market with
 * Parceler under "EXTRAS_MARKET", and the lazy market property unwraps it from the same key.
 * onCreate sets the layout, wires the back and search icons, gives FragmentSwitchView the fragment
 * manager and then adds a single fragment tagged "Market". The right toolbar icon refreshes that
 * fragment, and the MarketTrackCallbacks show or hide that icon.
 */
package com.mirovel.android.tebyatirim.modules.symbollist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.symbolsearch.contract.BaseActivity
import app.storage.bindView
import com.mirovel.android.core.configuration.model.Market
import com.mirovel.android.core3.view.fragment.FragmentSwitchView
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.globalsearch.GlobalSearchActivity
import com.mirovel.android.tebyatirim.modules.markettrack.MarketTrackCallbacks
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import org.parceler.Parcels

class SymbolDataListActivity : BaseActivity(), MarketTrackCallbacks {

    private val tebToolbar by bindView<TebToolbar>(R.id.activitySymbolDataList_tebToolbar)
    private val fragmentSwitchView by bindView<FragmentSwitchView>(R.id.activitySymbolDataList_fragmentSwitchView)

    /**
     * Resolved on first access, once the intent is available; the key must match the one used in
     * createIntent.
     */
    private val market by lazy {
        Parcels.unwrap<Market>(intent?.extras?.getParcelable<Parcelable>("EXTRAS_MARKET"))
    }

    companion object {
        fun createIntent(context: Context, market: Market): Intent {
            val intent = Intent(context, SymbolDataListActivity::class.java)
            intent.putExtra("EXTRAS_MARKET", Parcels.wrap(Market::class.java, market))
            return intent
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The views bound by id are used only after this layout is set.
        setContentView(R.layout.activity_symbol_data_list)

        tebToolbar.setLeftIconToBack()
        tebToolbar.setSecondRightIcon(R.drawable.icon_search) {
            val activity: Activity = this@SymbolDataListActivity
            // Search opens GlobalSearchActivity with an empty extras bundle.
            val searchIntent = Intent(activity, GlobalSearchActivity::class.java)
            searchIntent.putExtras(Bundle())
            activity.startActivity(searchIntent)
        }

        // Receives the fragment manager before any fragment is added below.
        fragmentSwitchView.setFragmentManager(supportFragmentManager)

        // Without a market, the toolbar gets no title and no fragment is added.
        market?.let {
            tebToolbar.setToolbarTitle(it.name)
            // The refresh looks the fragment up by the "Market" tag used in createForMarket below;
            // if it is absent, the nullable cast yields null and nothing happens.
            tebToolbar.setRightIconListener {
                (fragmentSwitchView.getAdapter().findFragmentByTag("Market") as SymbolDataListFragment?)?.refresh()
            }
            fragmentSwitchView.getAdapter().apply {
                addFragment(SymbolDataListFragment.createForMarket(market = it, tag = "Market", title = "Piyasa"))
                notifyChanged()
            }
        }
    }

    /**
     * The right icon is shown once a list exists and hidden again in onDeleteList.
     */
    override fun onCreateList() {
        tebToolbar.showRightIcon()
    }

    override fun onDeleteList() {
        tebToolbar.hideRightIcon()
    }

    override fun onSettings() {
    }

    override fun onPageSelected(position: Int) {
        tebToolbar.setRightIconRes(position)
    }
}
