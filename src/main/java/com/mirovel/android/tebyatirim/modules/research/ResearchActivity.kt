/*
 * Shows a single InvestmentFragment page inside a FragmentSwitchView, passing it a boolean taken
 * from the launching intent. createIntent writes the flag under "EXTRAS_IS_FOR_TARGET" and
 * onCreate reads it back under the same literal key, so the two strings must stay identical.
 */
package com.mirovel.android.tebyatirim.modules.research

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mirovel.android.core3.view.fragment.FragmentSwitchView
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.investment.InvestmentFragment
import com.mirovel.android.tebyatirim.modules.research.reports.ReportsActivity
import app.symbolsearch.contract.BaseActivity
import app.storage.bindView

class ResearchActivity : BaseActivity() {

    private val fragmentSwitchView: FragmentSwitchView by bindView(R.id.activityResearch_fragmentSwitchView)

    // Opens the reports screen.
    fun openReports() {
        startActivity(ReportsActivity.createIntent(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_research)
        // The switch view gets the activity's fragment manager before anything is queued or
        // committed on it.
        fragmentSwitchView.setFragmentManager(supportFragmentManager)
        fragmentSwitchView.setOffScreenPageLimit(2)
        fragmentSwitchView.clearQueue().apply {
            // An intent built without createIntent has no such extra, and the read falls back to
            // false.
            val isForTarget = intent.getBooleanExtra("EXTRAS_IS_FOR_TARGET", false)
            add(InvestmentFragment.createFragmentInfo(isForTarget))
        }.commit()
    }

    companion object {
        fun createIntent(context: Context, isForTarget: Boolean): Intent = Intent(context, ResearchActivity::class.java).apply {
            putExtra("EXTRAS_IS_FOR_TARGET", isForTarget)
        }
    }

}
