/*
 * Hosts two swipeable pages, notifications first and alerts second, under a shared toolbar whose
 * title and right icon follow the selected page. onCreate fills the pager, links the tab strip and
 * attaches the page listener. On the alerts page, the add icon opens AddAlertActivity for a
 * result. A result carrying EXTRAS_UPDATE then leads to reloadAlarms, which adds a rebuilt alerts
 * page and commits the adapter.
 */
package com.mirovel.android.tebyatirim.modules.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import app.storage.bindView
import app.symbolsearch.contract.BaseActivity
import com.mirovel.android.core3.view.fragment.DelegateFragment
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.alert.alertsetup.AddAlertActivity
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import theme.FragmentPagerView
import theme.TebUniformPagerTab

class NotificationActivity : BaseActivity() {

    private val tebToolbar: TebToolbar by bindView(R.id.activityNotification_tebToolbar)

    private val tebPagerTab: TebUniformPagerTab by bindView(R.id.activityNotification_tebPagetTab)

    private val fragmentPagerView: FragmentPagerView by bindView(R.id.activityNotification_fragmentPagerView)

    companion object {
        fun createIntent(context: Context) = Intent(context, NotificationActivity::class.java)
    }

    /**
     * Runs only when AddAlertActivity returns a result carrying EXTRAS_UPDATE. An alerts page
     * flagged with EXTRA_UPDATE_ALERT replaces the one under the same tag, and the adapter commits.
     */
    fun reloadAlarms(){
        val fragmentPagerAdapter = fragmentPagerView.fragmentAdapter
        // The fragment uses the same title and tag strings as the alerts page built in onCreate.
        // It differs only in the update flag set in its Bundle.
        fragmentPagerAdapter.addFragment(DelegateFragment.create(getString(R.string.Alarmlar), getString(R.string.Alarmlar), AlertListFragment::class.java, Bundle().apply {
            putBoolean("EXTRA_UPDATE_ALERT", true)
        }))
        fragmentPagerAdapter.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_notification)

        tebToolbar.setToolbarTitle(getString(R.string.Bildirimler))
        tebToolbar.setLeftIconToBack()

        // The pager receives the activity's fragment manager before its adapter is filled below.
        fragmentPagerView.setFragmentManager(supportFragmentManager)

        fragmentPagerView.fragmentAdapter.apply {
            addFragment(NotificationListFragment.newInstance(getString(R.string.Bildirimler)))
            // The order of addFragment calls sets the page indexes, with notifications at 0 and
            // alerts at 1, which onPageSelected relies on.
            addFragment(DelegateFragment.create(getString(R.string.Alarmlar), getString(R.string.Alarmlar), AlertListFragment::class.java, Bundle()))
            commit()
        }

        tebPagerTab.setupWithViewPager(fragmentPagerView)
        // The page listener is attached after this, so the toolbar's first state comes from the
        // title set above and not from onPageSelected.
        fragmentPagerView.currentItem = 0

        fragmentPagerView.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Any position other than 0 is treated as the alerts page.
                if (position == 0) {
                    tebToolbar.setToolbarTitle(getString(R.string.Bildirimler))
                    // An icon of 0 with an empty action is what the notifications page gets, so
                    // that page offers no working right-icon action.
                    tebToolbar.setRightIcon(0, {

                    })
                } else {
                    tebToolbar.setToolbarTitle(getString(R.string.Alarmlar))
                    tebToolbar.setRightIcon(R.drawable.icon_add, {
                        // Each tap starts a new result request. Only results that carry
                        // EXTRAS_UPDATE reload the alerts, and stream errors go to
                        // IgnoreErrorConsumer.
                        startActivityForResultSingle(AddAlertActivity.createIntent(this@NotificationActivity, null))
                            .subscribe({ activityResult ->
                                if (activityResult.hasExtra("EXTRAS_UPDATE")){
                                    reloadAlarms()
                                }
                            }, IgnoreErrorConsumer)
                    })
                }
            }
        })

    }

}
