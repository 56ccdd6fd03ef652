/*
 * Hosts the financial statements screen for one symbol: type and term spinners, a consolidated
 * checkbox and the statement list. User choices go to the presenter, which calls back through the
 * view methods here to toggle progress, fill the term spinner, show errors or pass rows to the
 * list adapter. onViewCreated wires every widget before reload starts the chain that loads terms
 * and then the first statement.
 */
package app.financialstatements

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import app.storage.getParcelsExtra
import app.symbolsearch.contract.BaseFragment
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.balancesheetandincome.model.FinancialStatementEntity
import com.mirovel.android.core3.view.fragment.info.FragmentInfo
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.uikit.TebSpinnerAdapter
import cv.StateLayout
import org.parceler.Parcels
import theme.CheckBox
import theme.Spinner

class FinancialStatementsFragment : BaseFragment(), FinancialStatementsView {

    private val stateLayout: StateLayout by bindView(R.id.fragmentFinancialStatements_stateLayout)

    private val recyclerView: RecyclerView by bindView(R.id.fragmentFinancialStatements_recyclerView)

    private val checkBoxConsolide: CheckBox by bindView(R.id.fragmentFinancialStatements_checkbox_consolide)

    private val spinnerType: Spinner by bindView(R.id.fragmentFinancialStatements_spinner_type)

    private val spinnerTerm: Spinner by bindView(R.id.fragmentFinancialStatements_spinner_term)

    private val adapter: FinancialStatementsAdapter by lazy(AdapterFactory)

    /**
     * Null when the fragment has no context; the ?. call in onViewCreated then adds nothing. A
     * click passes only the position, which the presenter uses as the type index (0, 1 or 2).
     */
    private val spinnerTypeAdapter: TebSpinnerAdapter<String>? by lazy {
        context?.let {
            TebSpinnerAdapter<String>(
                    context = it,
                    textProvider = TypeIdentityMapper,
                    layoutResId = R.layout.simple_spinner_item_egg_shell,
                    onItemClickListener = { position, _ ->
                        spinnerType.setSelection(position)
                        presenter.selectType(position)
                    }
            )
        }
    }

    /**
     * Unlike the type spinner, a click here passes the chosen text itself, a year-period string
     * built by the presenter, to selectTerm.
     */
    private val spinnerTermAdapter: TebSpinnerAdapter<String>? by lazy {
        context?.let {
            TebSpinnerAdapter<String>(
                    context = it,
                    textProvider = TermIdentityMapper,
                    layoutResId = R.layout.simple_spinner_item_egg_shell,
                    onItemClickListener = { position, item ->
                        spinnerTerm.setSelection(position)
                        presenter.selectTerm(item)
                    }
            )
        }
    }

    /**
     * Throws if the arguments lack EXTRAS_SYMBOL, so the fragment must be created with that extra,
     * as newInstance does. The first access, in onViewCreated, builds the presenter with this
     * fragment as its view.
     */
    private val presenter: FinancialStatementsPresenter by lazy {
        val symbol: Symbol = getParcelsExtra<Symbol>(EXTRAS_SYMBOL)!!

        DaggerPresenterProvider.builder()
                .setSymbol(symbol)
                .convert(ServiceLocator.component)
                .setViewable(this)
                .source
                .get()
    }

    override fun getLayoutId(): Int = R.layout.fragment_financial_statements

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The type spinner's items are the three labels in presenter.terms, whose positions match
        // the type indexes. The term spinner starts empty and is filled later by showTerms.
        spinnerTypeAdapter?.addAll(presenter.terms)
        spinnerType.adapter = spinnerTypeAdapter
        spinnerTerm.adapter = spinnerTermAdapter

        // Any change reloads the currently selected statement type with the new setting.
        checkBoxConsolide.setOnCheckedChangeListener { _, isChecked ->
            presenter.setConsolidated(isChecked)
        }

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        presenter.reload()
    }

    //region - Methods -
    override fun showProgress() {
        stateLayout.showProgressOverContent()
    }

    override fun dismissProgress() {
        stateLayout.showContent()
    }

    override fun showError(errorMessage: String) {
        stateLayout.showMessage().setMessageText(errorMessage)
    }

    override fun showTerms(termList: List<String>) {
        spinnerTermAdapter?.addAll(termList)
    }

    override fun showFinancialStatements(financialStatements: List<FinancialStatementEntity>) {
        adapter.setItems(financialStatements)
    }
    //endregion

    //region - Companion -
    companion object {
        const val EXTRAS_SYMBOL: String = "EXTRAS_SYMBOL"

        /**
         * Wraps the symbol with Parceler under EXTRAS_SYMBOL, the key the presenter initializer
         * reads back. The tag is passed twice to FragmentInfo.create.
         */
        fun newInstance(tag: String, symbol: Symbol): FragmentInfo =
                FragmentInfo.create(
                        tag,
                        tag,
                        FinancialStatementsFragment::class.java,
                        Bundle().apply {
                            putParcelable(EXTRAS_SYMBOL, Parcels.wrap(symbol))
                        }
                )
    }
    //endregion
}
