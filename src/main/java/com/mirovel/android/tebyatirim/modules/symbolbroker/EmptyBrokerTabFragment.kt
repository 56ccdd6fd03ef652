/*
 * A placeholder fragment that only inflates the empty broker tab layout; createInfo turns it into
 * a pager page for a given title.
 */
package com.mirovel.android.tebyatirim.modules.symbolbroker

import android.os.Bundle
import app.symbolsearch.contract.BaseFragment
import com.mirovel.android.core3.view.fragment.info.FragmentInfo
import com.mirovel.android.tebyatirim.R

internal class EmptyBrokerTabFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_empty_symbol_broker_tab

    companion object TabFactory {
        fun createInfo(title: String): FragmentInfo {
            // The tag is the title prefixed with EmptyFragment, so each title gives a distinct
            // page, and the arguments bundle is empty.
            return FragmentInfo.create("EmptyFragment$title", title, EmptyBrokerTabFragment::class.java, Bundle())
        }
    }

}
