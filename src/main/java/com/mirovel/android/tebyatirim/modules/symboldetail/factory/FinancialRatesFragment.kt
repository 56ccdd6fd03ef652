/*
 * Hosts the financial-rates list. It reads a Symbol from its arguments, builds a presenter on
 * first use through SymbolDetailFactory and ServiceLocator, and renders whatever the presenter
 * pushes back through showItems. The view is wired before load, so the first list lands in an
 * attached adapter. Hiding the fragment stops the presenter's updates, and showing it again
 * restarts them.
 */
package com.mirovel.android.tebyatirim.modules.symboldetail.factory

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.symbolsearch.contract.BaseFragment
import app.storage.bindView
import app.storage.getParcelsExtra
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core3.view.fragment.info.FragmentInfo
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import cv.StateLayout
import org.parceler.Parcels

class FinancialRatesFragment : BaseFragment(), FinancialRatesView {

    private val stateLayout by bindView<StateLayout>(R.id.fragmentFinancialRates_stateLayout)

    private val recyclerView by bindView<RecyclerView>(R.id.fragmentFinancialRates_recyclerView)

    private val adapter by lazy { FinancialRatesAdapter() }

    /**
     * Built lazily on first access. The !! throws if the arguments lack the symbol, so the
     * fragment should be created through newFragmentInfo.
     */
    private val presenter: FinancialRatesPresenter by lazy {
        SymbolDetailFactory.newBuilder()
                .symbol(getParcelsExtra<Symbol>(EXTRA_SYMBOL)!!)
                .view(this)
                .lifecycleOwner(this)
                .convert(ServiceLocator.component)
                .source
                .get()
    }

    /**
     * Also stops updates when the fragment stops, whatever its hidden state.
     */
    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        presenter.load()
    }

    override fun showItems(list: List<FinancialRatesItem>) {
        adapter.setItems(list)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) presenter.stop() else presenter.start()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_financial_rates
    }

    companion object {

        private const val EXTRA_SYMBOL = "EXTRA_SYMBOL"

        private const val TAG = "FinancialRatesFragment"

        /**
         * Packs the symbol into the arguments under EXTRA_SYMBOL. The fragment id is TAG plus
         * title, so two tabs with the same title get the same id.
         */
        fun newFragmentInfo(title: String, symbol: Symbol): FragmentInfo {
            val fragmentId = TAG + title

            val args = Bundle().apply {
                this.putParcelable(EXTRA_SYMBOL, Parcels.wrap(symbol))
            }

            return FragmentInfo.create(
                    fragmentId,
                    title,
                    FinancialRatesFragment::class.java,
                    args)
        }
    }
}
