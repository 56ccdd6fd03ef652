/*
 * Shows the investment summary tab: stock and VIOP profit/loss figures over three periods, plus a
 * model-portfolio comparison chart, all inside one StateLayout. The presenter loads when the view
 * is created and again on each login state change. It answers through the page-view callbacks,
 * which switch the StateLayout between empty, progress, content, message and not-logged-in states.
 * ProfitLossAnalysisViewHolder writes the figures and colors each one by its sign.
 */
package com.mirovel.android.tebyatirim.modules.investment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.storage.ContentViewProvider
import app.storage.bindView
import app.storage.formatNumericString
import app.storage.Labels.getFromLabels
import app.symbolsearch.contract.BaseFragment
import app.ui.helpers.setStateNotLogin
import app.ui.helpers.setTextColorRes
import com.mirovel.android.core3.view.fragment.info.FragmentInfo
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.modelportfolio.ModelPortfolioComparisonItem
import com.mirovel.android.tebyatirim.uikit.InfoPopupWindow
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager
import cv.StateLayout

class InvestmentSummaryFragment : BaseFragment(), InvestmentSummaryPageView {

  private val stateLayout: StateLayout by bindView(R.id.fragmentInvestmentSummary_stateLayout)

  /**
   * Built on first access from the InvestmentProvider builder, with this fragment as the view.
   */
  private val presenter: InvestmentSummaryPresenter by lazy {
    InvestmentProvider.builder()
        .viewable(this)
        .convert(ServiceLocator.component)
        .source
        .get()
  }

  /**
   * The parent tabs are reset and refreshed only when the parent is an InvestmentView, and the
   * data reloads either way. The two info icons get their click listeners only here, not in
   * onViewCreated.
   */
  override fun onLoginStateChanged(loggedIn: Boolean) {
    (parentFragment as? InvestmentView)?.resetTabs()
    (parentFragment as? InvestmentView)?.refreshTabs()

    presenter.loadData()

    // Both icons open the same popup text, with an empty second argument.
    portFolioSummaryInfoImage.setOnClickListener {
      InfoPopupWindow(
          requireContext(),
          getString(R.string.Borsada_gerceklestirilen_islemler_Takasbank_nezdinde___),
          ""
      ).showAtAnchor(it)
    }

    profitLossAnalysisInfoImage.setOnClickListener {
      InfoPopupWindow(
          requireContext(),
          getString(R.string.Borsada_gerceklestirilen_islemler_Takasbank_nezdinde___),
          ""
      ).showAtAnchor(it)
    }
  }

  private val portFolioSummaryInfoImage: ImageView by bindView(R.id.fragmentInvestmentSummary_portfolioSummary_imageView_info)

  private val profitLossAnalysisInfoImage: ImageView by bindView(R.id.fragmentInvestmentSummary_profitLossAnalysis_imageView_info)


  private val comparisonChartView : PortfolioComparisonChartView by bindView(R.id.fragmentInvestmentSummary_comparisonChartView)


  /**
   * Created on the first bind, with stateLayout as its content view.
   */
  private val profitLossAnalysisViewHolder: ProfitLossAnalysisViewHolder by lazy {
    ProfitLossAnalysisViewHolder(stateLayout)
  }

  override fun showPortfolioComparison(portfolioComparisonList: List<ModelPortfolioComparisonItem>) {
    // An empty comparison list replaces the layout content with a fixed message instead of drawing
    // the chart.
    if(portfolioComparisonList.isEmpty()){
      stateLayout.showMessage().setMessageText("Hesaplama yapılamadı, lütfen portföy sayfasından inceleyiniz.")
    }else{
      comparisonChartView.setData(portfolioComparisonList)
    }
  }

  override fun showLoginRequired() {
    val message = getFromLabels("not_login_investment_summary_info")
    stateLayout.setStateNotLogin(message)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The layout starts in the empty state before the first load.
    stateLayout.showEmpty()
    presenter.loadData()
  }

  override fun showSummary(item: InvestmentSummaryItem) {
    profitLossAnalysisViewHolder?.bind(item)
  }

  /**
   * Each presenter reply calls this, so the second reply just shows the content again.
   */
  override fun dismissProgress() {
    stateLayout.showContent()
  }

  override fun showProgress() {
    stateLayout.showProgressOverContent()
  }

  override fun getLayoutId(): Int {
    return R.layout.fragment_investment_summary
  }

  class ProfitLossAnalysisViewHolder(private val itemView: View) : ContentViewProvider {

    override fun getContentView(): View = itemView

    private val textViewStockWeekly: TextView by bindView(R.id.fragmentInvestmentSummary_textView_stockWeekly)

    private val textViewStockMonthly: TextView by bindView(R.id.fragmentInvestmentSummary_textView_stockMonthly)

    private val textViewStockAnnualy: TextView by bindView(R.id.fragmentInvestmentSummary_textView_stockAnnualy)

    private val textViewViopWeekly: TextView by bindView(R.id.fragmentInvestmentSummary_textView_viopWeekly)

    private val textViewViopMonthly: TextView by bindView(R.id.fragmentInvestmentSummary_textView_viopMonthly)

    private val textViewViopAnnualy: TextView by bindView(R.id.fragmentInvestmentSummary_textView_viopAnnualy)

    fun bind(item: InvestmentSummaryItem) {
      setValueText(textViewStockWeekly, formatNumericString(item.stockWeekly, 2))
      setValueText(textViewStockMonthly, formatNumericString(item.stockMonthly, 2))
      setValueText(textViewStockAnnualy, formatNumericString(item.stockAnnualy, 2))
      setValueText(textViewViopWeekly, formatNumericString(item.viopWeekly, 2))
      setValueText(textViewViopMonthly, formatNumericString(item.viopMonthly, 2))
      setValueText(textViewViopAnnualy, formatNumericString(item.viopAnnualy, 2))
    }

    /**
     * The color follows the formatted text. Exactly "0" gets the theme's neutral color, text with
     * a minus sign gets vermillion, and anything else gets shamrock. So "-1.25" would be
     * vermillion and "3.40" shamrock.
     */
    private fun setValueText(textView: TextView, value: String) {
      textView.text = value

      if (value == "0") {
        textView.setTextColorRes(if (ThemeManager.isDark) R.color.white else R.color.black)
      } else {
        if (value.contains("-")) {
          textView.setTextColorRes(R.color.vermillion)
        } else {
          textView.setTextColorRes(R.color.shamrock)
        }
      }
    }
  }

  /**
   * Wraps the class in a FragmentInfo with two empty strings and null.
   */
  companion object {
    @Suppress("unused")
    fun newInstance() = FragmentInfo.create("", "", InvestmentSummaryFragment::class.java, null)
  }
}
