/*
 * Hosts the settings screen: a toolbar with a back icon above a tabbed pager holding three
 * settings pages. Callers build the launch intent with createIntent, and its index picks the first
 * page shown. onCreate registers the pages, binds the tabs and only then selects that page.
 */
package com.mirovel.android.tebyatirim.modules.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.main.MainActivity
import com.mirovel.android.tebyatirim.modules.settings.appsetting.AppSettingFragment
import com.mirovel.android.tebyatirim.modules.settings.notificationsettings.NotificationSettingsFragment
import com.mirovel.android.tebyatirim.modules.settings.presenter.PurchaseSaleSettingFragment
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import app.symbolsearch.contract.BaseActivity
import app.storage.bindView
import app.storage.getExtra
import theme.FragmentPagerView
import theme.TebUniformPagerTab

class SettingsActivity : BaseActivity() {

    companion object {
        private const val EXTRA_INITIAL_PAGER_ITEM = "EXTRA_INITIAL_PAGER_ITEM"

        /**
         * initialItem is a pager position matching the add order in onCreate: 0 opens
         * PurchaseSaleSettingFragment, 1 NotificationSettingsFragment and 2 AppSettingFragment.
         */
        fun createIntent(context: Context, initialItem: Int = 0): Intent {
            val intent = Intent(context, SettingsActivity::class.java)
            intent.putExtra(EXTRA_INITIAL_PAGER_ITEM, initialItem)
            return intent
        }
    }

    private val tebToolbar: TebToolbar by bindView(R.id.activitySettings_tebToolbar)

    private val tebPagerTab: TebUniformPagerTab by bindView(R.id.activitySettings_tebPagetTab)

    private val fragmentPagerView: FragmentPagerView by bindView(R.id.activitySettings_fragmentPagerView)

    /**
     * After the default back handling, MainActivity is started, so going back from settings lands
     * on the main screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(MainActivity.createIntent(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        tebToolbar.setToolbarTitle(getString(R.string.Ayarlar))
        tebToolbar.setLeftIconToBack()

        fragmentPagerView.setFragmentManager(supportFragmentManager)

        // This add order fixes the positions used by createIntent, and notifyFragmentsChanged runs
        // only after all three adds, before the tabs are bound.
        with(fragmentPagerView.getFragmentAdapter()) {
            addFragment(PurchaseSaleSettingFragment.create(getString(R.string.Alim_Satim)))
            addFragment(NotificationSettingsFragment.newFragmentInfo(getString(R.string.Bildirimler)))
            addFragment(AppSettingFragment.create(getString(R.string.Uygulama)))
            notifyFragmentsChanged()
        }
        tebPagerTab.setupWithViewPager(fragmentPagerView)
        // This is selected last, once the pages exist; the passed index is read with 0 as the
        // fallback.
        fragmentPagerView.currentItem = getExtra(EXTRA_INITIAL_PAGER_ITEM, 0)
    }
}
