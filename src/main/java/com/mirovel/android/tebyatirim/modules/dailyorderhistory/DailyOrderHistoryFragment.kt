/*
 * Runs the daily order history screen, with a start date, a last date and a market type spinner
 * above a FragmentSwitchView that holds a stock page and a VIOP page. A lazily built presenter
 * keeps the selected dates and type, and the date pickers and the spinner write into it. The show
 * button calls the presenter's search. onViewCreated wires the listeners, fills the spinner, shows
 * the current dates and then adds both child pages with their first arguments. The presenter
 * answers search by calling showStockHistory or showViopHistory, which switch the visible page and
 * push new arguments to the child under the matching tag.
 */
package com.mirovel.android.tebyatirim.modules.dailyorderhistory

import android.os.Bundle
import android.view.View
import android.widget.Spinner
import app.resources2.logging.Logger
import app.resources2.date.format.DateFormatter
import app.resources2.common.date.FDate
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import app.ui.helpers.showDatePickerDialog
import app.storage.LocaleConfig
import app.storage.bindView
import app.storage.getExtra
import app.symbolsearch.contract.BaseFragment
import com.mirovel.android.core3.view.fragment.info.FragmentInfo
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.dailyorderhistory.presenter.DailyOrderStockHistoryFragment
import com.mirovel.android.tebyatirim.modules.dailyorderhistory.viop.DailyOrderViopHistoryFragment
import com.mirovel.android.tebyatirim.uikit.TebSpinnerAdapter
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import theme.FragmentSwitchView
import theme.TextView

class DailyOrderHistoryFragment : BaseFragment(), DailyOrderHistoryView {

    private val tebToolbar: TebToolbar by bindView(R.id.activityDailyOrderHistory_tebToolbar)
    private val textViewStartDate: TextView by bindView(R.id.activityDailyOrderHistory_textView_startDate)
    private val textViewLastDate: TextView by bindView(R.id.activityDailyOrderHistory_textView_lastDate)
    private val spinnerType: Spinner by bindView(R.id.activityDailyOrderHistory_spinner_type)
    private val textViewShow: TextView by bindView(R.id.activityDailyOrderHistory_textView_show)
    private val fragmentSwitchView: FragmentSwitchView by bindView(R.id.activityDailyOrderHistory_fragmentSwitchView)
    /**
     * Page 0 is the stock page because showHistoryTabs adds it first. The tag given to
     * updateFragment is the one registered there, and the dates use the same format argument as
     * the stock bundle built there.
     */
    override fun showStockHistory(selectedCustomerNo: String, selectedAccountNo: String, startDate: FDate, lastDate: FDate) {

        fragmentSwitchView.setCurrentItem(0)
        val fragmentTransactionWrapper = fragmentSwitchView.clearQueue()

        val bundle = Bundle()
        bundle.putString("EXTRAS_CUSTOMER_NO", selectedCustomerNo)
        bundle.putString("EXTRAS_ACCOUNT_NO", selectedAccountNo)
        bundle.putString("EXTRAS_START_DATE", DateFormatter.format(startDate, ""))
        bundle.putString("EXTRAS_LAST_DATE", DateFormatter.format(lastDate, ""))
        fragmentTransactionWrapper.updateFragment("PortfolioStockHistory", bundle, true)

        fragmentTransactionWrapper.commit()
    }
    /**
     * Built on first access, which is loadHistoryTypes in onViewCreated. The factory gets this
     * fragment as the view, so presenter callbacks come back here.
     */
    private val presenter: DailyOrderHistoryPresenter by lazy {
        DailyOrderHistoryFactory.builder().withView(this).convert(ServiceLocator.component).source.get()
    }
    /**
     * Null if no context is attached at first access, and then setHistoryTypes does nothing.
     * Picking an item sends its label to the presenter, which maps it to a market type, and keeps
     * the spinner's selection in step.
     */
    private val typeSpinnerAdapter: TebSpinnerAdapter<String>? by lazy {

        val localContext = context

        localContext?.run {

            TebSpinnerAdapter<String>(this, { it }, onItemClickListener = { position, item ->
                presenter.setHistoryType(item)
                spinnerType.setSelection(position)
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_daily_order_history
    }

    /**
     * Replaces the spinner contents instead of appending, so loading again does not duplicate
     * entries.
     */
    override fun setHistoryTypes(historyTypes: List<String>) {
        typeSpinnerAdapter?.clear()
        typeSpinnerAdapter?.addAll(historyTypes)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag comes from the bundle built by createFragmentInfo and defaults to false, which
        // hides the toolbar.
        if (getExtra("EXTRAS_SHOW_TOOLBAR", false)) {
            tebToolbar.setVisible()
            tebToolbar.setToolbarTitle("")
            tebToolbar.setLeftIconToBack()
        } else {
            tebToolbar.setGone()
        }

        // Attached here, before loadHistoryTypes below fills it.
        spinnerType.adapter = typeSpinnerAdapter

        // Child pages go through the child fragment manager, which ties them to this fragment.
        fragmentSwitchView.setFragmentManager(childFragmentManager)

        textViewStartDate.setOnClickListener {
            showDatePickerDialog(
                presenter.getSelectedStartDate()) {

                    // Computed before the new start is stored, because it compares the old start
                    // with the last date. For example, with start and last both on day 3, picking
                    // day 7 moves both to day 7. With start on day 1 and last on day 5, picking
                    // day 3 leaves the last date on day 5.
                    val sameDay = presenter.getSelectedStartDate().dateOnly() == presenter.getSelectedLastDate().dateOnly()
                    presenter.setSelectedStartDate(FDate.fromMillis(it.time))
                    textViewLastDate.isEnabled=true
                    textViewStartDate.text = FDate.fromLocalMillis(it.time).format("DD.MM.YYYY")

                    // When both dates were on the same day, the last date follows the new start date
                    if (sameDay) {
                        presenter.setSelectedLastDate(FDate.fromMillis(it.time))
                        textViewLastDate.text = textViewStartDate.text
                    }

                }
        }

        textViewLastDate.setOnClickListener {
            showDatePickerDialog(
                presenter.getSelectedLastDate()) {

                    presenter.setSelectedLastDate(FDate.fromMillis(it.time))
                    textViewLastDate.text = FDate.fromLocalMillis(it.time).format("DD.MM.YYYY")
                }
        }

        // Fills the spinner through setHistoryTypes. The date labels below show the presenter's
        // default dates until the user picks others.
        presenter.loadHistoryTypes()
        textViewStartDate.text = FDate.fromLocalMillis(presenter.getSelectedStartDate().toMillis()).format("DD.MM.YYYY")
        textViewLastDate.text = FDate.fromLocalMillis(presenter.getSelectedLastDate().toMillis()).format("DD.MM.YYYY")

        textViewShow.setOnClickListener {
            presenter.search()
        }
        // Adds both pages once with the presenter's starting values, so later searches update them
        // by tag instead of adding them again.
        showHistoryTabs(
                presenter.getCustomerNo(),
                presenter.getAccountNo(),
                presenter.getSelectedStartDate(),
                presenter.getSelectedLastDate()
        )


    }

    /**
     * Queues the stock page first and the VIOP page second, which fixes the indices 0 and 1 used
     * by showStockHistory and showViopHistory. Each page gets the customer number, account number
     * and both dates, and the stock and VIOP dates go through DateFormatter with different pattern
     * arguments.
     */
    fun showHistoryTabs(selectedCustomerNo: String,
                        selectedAccountNo: String,
                        startDate: FDate,
                        lastDate: FDate) {


        Logger.debug("PortfolioHistory Customer No:",selectedCustomerNo)
        Logger.debug("PortfolioHistory Account No:",selectedAccountNo)
        Logger.debug("PortfolioHistory Start Date:",startDate.toString())
        Logger.debug("PortfolioHistory Last Date:",lastDate.toString())


        val fragmentTransactionWrapper = fragmentSwitchView.clearQueue()

        val stockBundle = Bundle()
        stockBundle.putString("EXTRAS_CUSTOMER_NO", selectedCustomerNo)
        stockBundle.putString("EXTRAS_ACCOUNT_NO", selectedAccountNo)
        stockBundle.putString("EXTRAS_START_DATE", DateFormatter.format(startDate, ""))
        stockBundle.putString("EXTRAS_LAST_DATE", DateFormatter.format(lastDate, ""))
        fragmentTransactionWrapper.add(FragmentInfo.create(
                "PortfolioStockHistory",
                "",
                DailyOrderStockHistoryFragment::class.java,
                stockBundle))


        val viopBundle = Bundle()
        viopBundle.putString("EXTRAS_CUSTOMER_NO", selectedCustomerNo)
        viopBundle.putString("EXTRAS_ACCOUNT_NO", selectedAccountNo)
        viopBundle.putString("EXTRAS_START_DATE", DateFormatter.format(startDate, "YYYYMMDD"))
        viopBundle.putString("EXTRAS_LAST_DATE", DateFormatter.format(lastDate, "YYYYMMDD"))
        fragmentTransactionWrapper.add(FragmentInfo.create(
                "PortfolioViopHistory",
                "",
                DailyOrderViopHistoryFragment::class.java,
                viopBundle))

        fragmentTransactionWrapper.commit()


    }

    /**
     * Works like showStockHistory but for page 1, with the VIOP tag and the YYYYMMDD format the
     * VIOP bundle got in showHistoryTabs.
     */
    override fun showViopHistory(selectedCustomerNo: String, selectedAccountNo: String, startDate: FDate, lastDate: FDate) {

        fragmentSwitchView.setCurrentItem(1)
        val fragmentTransactionWrapper = fragmentSwitchView.clearQueue()

        val bundle = Bundle()
        bundle.putString("EXTRAS_CUSTOMER_NO", selectedCustomerNo)
        bundle.putString("EXTRAS_ACCOUNT_NO", selectedAccountNo)
        bundle.putString("EXTRAS_START_DATE", DateFormatter.format(startDate, "YYYYMMDD"))
        bundle.putString("EXTRAS_LAST_DATE", DateFormatter.format(lastDate, "YYYYMMDD"))
        fragmentTransactionWrapper.updateFragment("PortfolioViopHistory", bundle, true)

        fragmentTransactionWrapper.commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    companion object {
        /**
         * Builds the entry that opens this fragment. showToolbar is the only value written to the
         * bundle, and onViewCreated reads it back.
         */
        fun createFragmentInfo(showToolbar: Boolean = false, unusedFlag: Boolean = false, secondUnusedFlag: Boolean = false) : FragmentInfo {
            val bundle = Bundle()
            bundle.putBoolean("EXTRAS_SHOW_TOOLBAR",showToolbar)
            return FragmentInfo.create(
                "",
                "",
                DailyOrderHistoryFragment::class.java,
                bundle)
        }
    }

}
