/*
 * Hosts the global search screen: a search field, a close button, a three-page pager (symbols,
 * news, research) and a horizontal symbol-selection strip. Each text change goes to the presenter.
 * The presenter answers through the view methods here, which pass the results, header text and
 * loading state on to the three optional callbacks. Changing the page sets the presenter's filter
 * mode. Picks in the strip are forwarded to the two action callbacks.
 */
package com.mirovel.android.tebyatirim.modules.globalsearch

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageButton
import androidx.viewpager.widget.ViewPager
import app.resources2.logging.Logger
import app.symbolsearch.contract.BaseActivity
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import app.storage.bindView
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core3.view.fragment.info.FragmentInfo
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.research.reportslist.ReportsListFragment
import com.mirovel.android.tebyatirim.modules.symboldetail.SymbolDetailNewsFragment
import theme.FragmentPagerView
import theme.TebUniformPagerTab

class GlobalSearchActivity : BaseActivity(), GlobalSearchView {

    private val editTextSearch: EditText by bindView(R.id.activityGlobalSearch_editText_search)
    private val imageButtonClose: ImageButton by bindView(R.id.activityGlobalSearch_imageButton_close)
    private val tebPagerTab: TebUniformPagerTab by bindView(R.id.activityGlobalSearch_tebPagerTab)
    private val fragmentPagerView: FragmentPagerView by bindView(R.id.activityGlobalSearch_fragmentPagerView)
    private val globalSearchSymbolSelectView: GlobalSearchSymbolSelectView by bindView(R.id.activityGlobalSearch_globalSearchSymbolSelectView)

    /**
     * Created on first use, which is the listeners or the clearSearch call at the end of onCreate.
     * The presenter keeps this activity as its view.
     */
    private val presenter by lazy { GlobalSearchPresenter(this) }

    /**
     * All three callbacks are set from outside and may be null. A null callback simply misses that
     * notification.
     */
    var searchCallback: GlobalSearchListener? = null
    var firstCallback: GlobalSearchActionListener? = null
    var secondCallback: GlobalSearchSymbolCallback? = null

    override fun showSearchType(text: String) {
        searchCallback?.onSearchTypeChanged(searchType = text)
    }

    /**
     * Re-runs the search with whatever the field holds now, going through the same length rules as
     * typing.
     */
    fun searchCurrentText() {
        presenter.search(editTextSearch.text.toString())
    }

    /**
     * True shows the strip and refreshes both action callbacks. False hides it, then dismisses and
     * clears both callbacks in that order. On page 0 the presenter always passes false.
     */
    override fun setLoading(loading: Boolean) {
        if (loading) {
            globalSearchSymbolSelectView.setVisible()
            firstCallback?.onRefresh()
            secondCallback?.onRefresh()
        } else {
            globalSearchSymbolSelectView.setGone()
            firstCallback?.onDismiss()
            secondCallback?.onDismiss()
            firstCallback?.onClear()
            secondCallback?.onClear()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        fragmentPagerView.setFragmentManager(supportFragmentManager)
        // With three pages, a limit of 3 keeps every page's fragment alive while it is off screen.
        fragmentPagerView.setOffscreenPageLimit(3)
        // Starting from an empty adapter puts the pages at positions 0, 1 and 2, the values
        // onPageSelected hands to setFilterMode.
        fragmentPagerView.adapter.clearPages()
        fragmentPagerView.adapter.apply {
            add(FragmentInfo.create("symbol", "Sembol", GlobalSearchSymbolFragment::class.java, null))
            add(SymbolDetailNewsFragment.newInstance("Haber", Symbol.EMPTY))
            add(ReportsListFragment.create(null, "Araştırma", null, false))
            commit()
        }
        fragmentPagerView.setCurrentItem(0)
        tebPagerTab.setupWithViewPager(fragmentPagerView)

        fragmentPagerView.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Position 0 selects unfiltered results with the strip hidden. Positions 1 and 2
                // filter to BIST stocks and let the strip show.
                presenter.setFilterMode(position)
            }

            override fun onPageScrolled(position: Int, position2: Float, position3: Int) {

            }
        })

        imageButtonClose.setOnClickListener {
            finish()
        }

        editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(charSequence: CharSequence?, position: Int, position2: Int, position3: Int) {

            }

            // Every change starts a search. Under 3 characters, for example "ga", both callbacks
            // are dismissed and the strip's remembered selection is dropped.
            override fun onTextChanged(charSequence: CharSequence?, position: Int, before: Int, count: Int) {
                presenter.search(charSequence.toString())
                if ((charSequence?.length ?: 0) < 3) {
                    firstCallback?.onDismiss()
                    secondCallback?.onDismiss()
                    globalSearchSymbolSelectView.clearSelection()
                }
            }

        })

        globalSearchSymbolSelectView.listener = object : GlobalSearchSymbolSelectView.SymbolSelectListener {
            override fun onSymbolSelected(symbol: Symbol) {
                firstCallback?.onSymbolClick(symbol)
                secondCallback?.onSymbolClick(symbol)
            }

            override fun onSelectionCleared() {
                firstCallback?.onDismiss()
                secondCallback?.onDismiss()
            }
        }

        // Runs an empty search once, after all listeners are wired, so the header and initial list
        // are loaded when the screen opens.
        presenter.clearSearch()
    }

    override fun showSymbols(symbols: List<Symbol>) {
        globalSearchSymbolSelectView.setSymbols(symbols)
    }

    override fun showSearchResults(symbols: List<Symbol>, query: String) {
        // When no searchCallback is set, the results are logged rather than shown.
        searchCallback?.onSearchResultsChanged(
            list = symbols,
            searchText = query
        ) ?: Logger.log("Deniz", "Callback null")
    }
}
