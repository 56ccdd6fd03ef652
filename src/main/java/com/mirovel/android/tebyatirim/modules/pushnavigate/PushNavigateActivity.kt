package com.mirovel.android.tebyatirim.modules.pushnavigate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.symbolsearch.contract.BaseActivity
import com.mirovel.android.tebyatirim.modules.main.MainActivity
import com.mirovel.android.tebyatirim.modules.main.MainSection
import com.mirovel.android.tebyatirim.modules.order.dailyorders.DailyOrdersActivity
import com.mirovel.android.tebyatirim.modules.research.ResearchActivity
import com.mirovel.android.tebyatirim.modules.research.reportsdetail.ReportsDetailActivity

/**
 * Opened by a tapped push notification: opens the screen the push names once a session exists
 * (login first when there is none), then closes itself. The opened screen goes back to the main
 * screen.
 */
class PushNavigateActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        doIfLoggedIn {
            startActivity(createTargetIntent().putExtra("EXTRAS_FROM_DEEP_LINK", true))
            finish()
        }
    }

    /**
     * The flags are tested in the order createIntent lists them; with none set the main screen
     * opens.
     */
    private fun createTargetIntent(): Intent {
        val extras = intent?.extras ?: Bundle()
        return when {
            extras.getBoolean(EXTRAS_FROM_NOTIFICATION) && !extras.getString(EXTRAS_REPORT_ID).isNullOrEmpty() ->
                ReportsDetailActivity.createIntentFromId(this, extras.getString(EXTRAS_REPORT_ID)!!)
            extras.getBoolean(EXTRAS_OPEN_DAILY_EQUITY) -> DailyOrdersActivity.createIntent(this, navigateStock = true)
            extras.getBoolean(EXTRAS_OPEN_DAILY_VIOP) -> DailyOrdersActivity.createIntent(this, navigateViop = true)
            extras.getBoolean(EXTRAS_OPEN_TARGETS) -> ResearchActivity.createIntent(this, isForTarget = true)
            extras.getBoolean(EXTRAS_OPEN_PROFIT_LOSS) -> ResearchActivity.createIntent(this, isForTarget = false)
            extras.getBoolean(EXTRAS_OPEN_PORTFOLIO) -> MainActivity.createIntent(this, MainSection.ASSETS)
            else -> MainActivity.createIntent(this)
        }
    }

    companion object {
        private const val EXTRAS_REPORT_ID = "EXTRAS_REPORT_ID"
        private const val EXTRAS_FROM_NOTIFICATION = "EXTRAS_FROM_NOTIFICATION"
        private const val EXTRAS_OPEN_DAILY_EQUITY = "EXTRAS_OPEN_DAILY_EQUITY"
        private const val EXTRAS_OPEN_DAILY_VIOP = "EXTRAS_OPEN_DAILY_VIOP"
        private const val EXTRAS_OPEN_TARGETS = "EXTRAS_OPEN_TARGETS"
        private const val EXTRAS_OPEN_PROFIT_LOSS = "EXTRAS_OPEN_PROFIT_LOSS"
        private const val EXTRAS_OPEN_PORTFOLIO = "EXTRAS_OPEN_PORTFOLIO"

        /**
         * reportId with fromNotification opens that research report; each open flag opens its
         * screen: daily equity or VIOP transactions, investment targets, profit/loss summary,
         * portfolio.
         */
        fun createIntent(
            context: Context,
            reportId: String = "",
            fromNotification: Boolean = false,
            openDailyEquityTransactions: Boolean = false,
            openDailyViopTransactions: Boolean = false,
            openTargets: Boolean = false,
            openProfitLoss: Boolean = false,
            openPortfolio: Boolean = false
        ): Intent = Intent(context, PushNavigateActivity::class.java)
            .putExtra(EXTRAS_REPORT_ID, reportId)
            .putExtra(EXTRAS_FROM_NOTIFICATION, fromNotification)
            .putExtra(EXTRAS_OPEN_DAILY_EQUITY, openDailyEquityTransactions)
            .putExtra(EXTRAS_OPEN_DAILY_VIOP, openDailyViopTransactions)
            .putExtra(EXTRAS_OPEN_TARGETS, openTargets)
            .putExtra(EXTRAS_OPEN_PROFIT_LOSS, openProfitLoss)
            .putExtra(EXTRAS_OPEN_PORTFOLIO, openPortfolio)
    }
}
