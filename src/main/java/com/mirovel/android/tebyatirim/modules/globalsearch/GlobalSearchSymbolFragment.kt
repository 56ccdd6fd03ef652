/*
 * Shows global search results as a symbol list inside GlobalSearchActivity. When the view is
 * created it attaches the adapter, sets its own GlobalSearchListener as the activity's
 * searchCallback, and only then triggers a search of the current text; result lists and type
 * labels arrive through that listener. When the view is destroyed it detaches the listener, but
 * only if the activity still holds this fragment's instance. Tapping a row opens
 * SymbolDetailActivity for that symbol.
 */
package com.mirovel.android.tebyatirim.modules.globalsearch

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.symbolsearch.contract.BaseFragment
import app.storage.bindView
import app.ui.helpers.imageThemed
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.symboldetail.SymbolDetailActivity
import cv.StateLayout

class GlobalSearchSymbolFragment : BaseFragment() {

  private val textView: TextView by bindView(R.id.fragmentGlobalSearchSymbol_textView)
  private val stateLayout: StateLayout by bindView(R.id.fragmentGlobalSearchSymbol_stateLayout)

  private val recyclerView: RecyclerView by bindView(R.id.fragmentGlobalSearchSymbol_recyclerView)


  /**
   * Built on first access, which happens in onViewCreated while the activity is attached; the
   * highlight colour falls back to black only if no activity is available at that moment.
   */
  private val adapter: SymbolListAdapter by lazy {
    SymbolListAdapter(
        { symbol ->
          activity?.let {
            it.startActivity(SymbolDetailActivity.createIntent(it, symbol))
          }
        }, activity?.let { ContextCompat.getColor(it, R.color.dark_sea_green) } ?: Color.BLACK)
  }

  private var searchListener: GlobalSearchListener? = null

  override fun getLayoutId(): Int = R.layout.fragment_global_search_symbol

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    recyclerView.layoutManager = LinearLayoutManager(activity)
    recyclerView.adapter = adapter


    (activity as? GlobalSearchActivity)?.run {
      searchCallback = object : GlobalSearchListener {
        override fun onSearchResultsChanged(list: List<Symbol>, searchText: String) {
          // An empty list hides the type label and swaps the list for a warning message; a
          // non-empty list brings both back.
          if (list.isEmpty()) {
            textView.setGone()
            stateLayout.showMessage()
                .apply {
                  imageThemed(R.drawable.icon_warning_grey, R.drawable.icon_warning_black)
                  setMessageText("Aradığınız kelime için uygun sonuç bulunamadı")
                }

          } else {
            textView.setVisible()
            stateLayout.showContent()
          }
          // Runs in both branches, so an empty result also clears the old rows, and the search
          // text is passed along for highlighting.
          adapter.updateItems(list, searchText)
        }

        override fun onSearchTypeChanged(searchType: String) {
          textView.text = searchType
        }
      }.also { this@GlobalSearchSymbolFragment.searchListener = it }
      // Called after the listener is set, so results for text already entered can reach this
      // fragment.
      searchCurrentText()
    }
  }

  override fun onDestroyView() {
    (activity as? GlobalSearchActivity)?.run {
      // The identity check keeps a listener installed later by another instance from being
      // cleared.
      if (searchCallback === this@GlobalSearchSymbolFragment.searchListener) searchCallback = null
    }
    searchListener = null
    super.onDestroyView()
  }
}
