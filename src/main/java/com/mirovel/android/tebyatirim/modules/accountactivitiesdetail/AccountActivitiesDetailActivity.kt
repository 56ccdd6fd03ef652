/*
 * Shows the details of one account activity as a vertical list. A caller gets the launching Intent
 * from createIntent, which wraps the item under the "EXTRAS_ACCOUNT_ACTIVITY" extra. onCreate sets
 * up the layout, toolbar and RecyclerView, then asks the presenter to build rows. The presenter
 * calls back showItems, which hands the rows to the adapter.
 */
package com.mirovel.android.tebyatirim.modules.accountactivitiesdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.storage.bindView
import app.storage.getExtra
import app.symbolsearch.contract.BaseActivity

import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.accountactivities.model.AccountActivitiesListItem
import com.mirovel.android.tebyatirim.modules.accountactivitiesdetail.adapter.AccountActivitiesAdapter
import com.mirovel.android.tebyatirim.uikit.TebToolbar

import org.parceler.Parcels

class AccountActivitiesDetailActivity : BaseActivity(), DetailView {

    override fun showItems(list: List<AccountActivityDetailsItem>) {
        adapter.setItems(list)
    }

    companion object Launcher {

        fun createIntent(context: Context, item: AccountActivitiesListItem): Intent {

            val intent = Intent(context, AccountActivitiesDetailActivity::class.java)
            // This key must match the one read in the presenter initializer, or unwrapping fails
            // to find the item.
            intent.putExtra("EXTRAS_ACCOUNT_ACTIVITY", Parcels.wrap<AccountActivitiesListItem>(AccountActivitiesListItem::class.java, item))
            return intent
        }
    }

    private val recyclerView by bindView<RecyclerView>(R.id.activityAccountActivities_recyclerView)
    private val toolbar by bindView<TebToolbar>(R.id.activityAccountActivities_tebToolbar)

    private val presenter by lazy {
        // Created lazily, so the extra is unwrapped only on first use in onCreate. The lambda
        // resolves colour resource ids against this Activity, so the presenter never needs a
        // Context.
        AccountActivitiesDetailPresenter(this, Parcels.unwrap<AccountActivitiesListItem>(getExtra("EXTRAS_ACCOUNT_ACTIVITY")), { ContextCompat.getColor(this, it) })
    }
    private val adapter by lazy {
        AccountActivitiesAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_activities_detail)
        toolbar.setToolbarTitle(getString(R.string.Islem_Detayi))
        toolbar.setLeftIconToBack()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // buildItems calls showItems synchronously, so the adapter receives its rows before
        // onCreate returns.
        presenter.buildItems()
    }

}
