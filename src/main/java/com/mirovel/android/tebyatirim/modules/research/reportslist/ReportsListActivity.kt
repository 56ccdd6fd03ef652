/*
 * Hosts ReportsListFragment inside a FragmentReplaceView. createIntent puts a ReportsCategories
 * value, wrapped by Parceler, and a toolbar flag into the intent extras. onCreate then hands that
 * whole extras bundle to ReportsListFragment.createFromBundle.
 */
package com.mirovel.android.tebyatirim.modules.research.reportslist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.storage.bindView
import app.symbolsearch.contract.BaseActivity
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.research.reports.model.ReportsCategories
import com.mirovel.android.tebyatirim.uikit.FragmentReplaceView
import com.mirovel.android.tebyatirim.uikit.theme.setBackgroundResourceThemed
import org.parceler.Parcels

class ReportsListActivity : BaseActivity() {

    private val fragmentReplaceView by bindView<FragmentReplaceView>(R.id.activityReportList_fragmentReplaceView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_list)

        // The fragment manager is assigned here, before the replaceFragment call below.
        fragmentReplaceView.fragmentManager = supportFragmentManager
        fragmentReplaceView.setBackgroundResourceThemed(R.color.off_white_two, R.color.dark_two)

        // All extras go to ReportsListFragment.createFromBundle. Without an intent or extras, no fragment
        // is added.
        intent?.also {
            val extras = it.extras
            extras?.also {
                fragmentReplaceView.replaceFragment(ReportsListFragment.createFromBundle(it))
            }
        }
    }

    companion object {

        fun createIntent(context: Context, category: ReportsCategories): Intent {
            val intent = Intent(context, ReportsListActivity::class.java)
            // Parcels.wrap turns the category into a Parcelable so it can travel as an intent
            // extra. This key and the toolbar flag are what createFromBundle receives in the
            // bundle.
            intent.putExtra("EXTRAS_REPORT_CATEGORY", Parcels.wrap(category))
            intent.putExtra("EXTRAS_SHOW_TOOLBAR", true)
            return intent
        }
    }
}
