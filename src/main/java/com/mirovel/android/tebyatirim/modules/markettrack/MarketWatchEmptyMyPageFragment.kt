/*
 * Shows a message state with a plus image, a prompt and a create-list button, and the button hands
 * control to the parent fragment's settings action. It is added as a pager page through the
 * FragmentInfo that createFragmentInfo builds.
 */
package com.mirovel.android.tebyatirim.modules.markettrack

import android.os.Bundle
import android.view.View
import app.storage.bindView
import app.symbolsearch.contract.BaseFragment
import com.mirovel.android.core3.view.fragment.info.FragmentInfo
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager
import cv.StateLayout

class MarketWatchEmptyMyPageFragment : BaseFragment() {

    companion object {
        fun createFragmentInfo(title: String): FragmentInfo {
            // The key joins the class name and the title, so each title gives a distinct key; the
            // Bundle is empty because the fragment reads no arguments.
            return FragmentInfo.create(
                "MarketWatchEmptyMyPageFragment" + title,
                title,
                MarketWatchEmptyMyPageFragment::class.java, Bundle()
            )
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_market_watch_empty_my_page

    private val stateLayout by bindView<StateLayout>(R.id.fragmentMarketWatchEmptyMyPage_stateLayout)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        stateLayout.showMessage().also { it ->
            it.setImage(if (ThemeManager.isDark()) R.drawable.icon_plus_dark_two else R.drawable.icon_plus_grey)

            it.setMessageText("Takip etmek istediğiniz sembolleri bir listede toplayabilirsiniz.")
            it.setPositiveText("Liste Oluştur")

            // If the parent is not a MarketTrackCallbacks, the tap does nothing; under
            // MarketWatchFragment it opens the list edit screen.
            it.setPositiveListener(View.OnClickListener { view ->
                val marketTrackCallbacks = parentFragment as? MarketTrackCallbacks?
                marketTrackCallbacks?.onSettings()
            })
        }


    }
}
