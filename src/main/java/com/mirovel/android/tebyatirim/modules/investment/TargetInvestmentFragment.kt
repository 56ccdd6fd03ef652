/*
 * Shows the user's investment target, with a StateLayout that switches between progress, empty,
 * login-required and content states as the InvestmentPresenter calls this fragment's
 * TargetInvestmentView methods. The presenter is built with this fragment as its view.
 * showInvestmentData fills the texts and the progress view and replaces the ViewPager's
 * InvestmentPagerAdapter on each call, so adapter stays null until that first call. The edit and
 * remove actions go on the parent InvestmentView's toolbar and call back into the presenter. A
 * result from the create screen triggers refreshTargets.
 */
package com.mirovel.android.tebyatirim.modules.investment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.mirovel.android.core3.view.fragment.info.FragmentInfo
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.main.MainNavigationHost
import com.mirovel.android.tebyatirim.modules.main.openSuggestions
import com.mirovel.android.tebyatirim.modules.research.ResearchActivity
import com.mirovel.android.tebyatirim.uikit.InfoPopupWindow
import com.mirovel.android.tebyatirim.uikit.StatusType
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager
import cv.StateLayout
import app.ui.helpers.setStateNotLogin
import app.ui.helpers.showAlertDialog
import app.storage.Labels.getFromLabels
import app.storage.isConfigEnabled
import app.storage.bindView
import app.storage.isNullOrZero
import app.symbolsearch.contract.BaseFragment
import io.reactivex.functions.Consumer
import theme.ImageView

class TargetInvestmentFragment : BaseFragment(), TargetInvestmentView {

    private val stateLayout: StateLayout by bindView(R.id.fragmentTargetInvestment_stateLayout)
    private val investmentTargetProgressView: InvestmentTargetProgressView by bindView(R.id.fragmentTargetInvestment_investmentTargetProgressView)
    private val textViewTarget: TextView by bindView(R.id.fragmentTargetInvestment_textView_target)
    private val textViewTargetDate: TextView by bindView(R.id.fragmentTargetInvestment_textView_targetDate)
    private val textViewTargetName: TextView by bindView(R.id.fragmentTargetInvestment_textView_targetName)
    private val textViewActualTotalIncome: TextView by bindView(R.id.fragmentTargetInvestment_textView_actualTotalIncome)
    private val textViewSuggestions: TextView by bindView(R.id.activityTargetInvestment_textView_suggestions)
    private val viewPager: ViewPager by bindView(R.id.fragmentTargetInvestment_viewPager)
    private val targetInvestmentInfoImage: ImageView by bindView(R.id.fragmentTargetInvestment_imageView_info)

    private var adapter: InvestmentPagerAdapter? = null
    /**
     * Built when the fragment is constructed, before any view exists, so the presenter must not
     * call view methods until the layout is bound.
     */
    private val presenter: InvestmentPresenter = InvestmentDetailsProvider.builder()
            .setView(this)
            .convert(ServiceLocator.component)
            .source
            .get()

    override fun showCancelWarning(message: String) {
        // The dialog only confirms; the cancel request is sent only when the positive button is
        // pressed.
        showAlertDialog(message = message, positiveLabel = "Tamam", statusType = StatusType.INFO, onPositiveClicked = { presenter.cancelTarget() })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_target_investment
    }


    override fun dismissProgress() {
        stateLayout.showContent()
    }

    override fun showProgress() {
        stateLayout.showProgress()
    }

    override fun showLoading() {
        stateLayout.showProgressOverContent()
    }

    override fun updateActionButtons(enabled: Boolean) {
        // The adapter count is nullable until showInvestmentData has created an adapter, so
        // toolbar actions appear only when the config check passes and there are target pages to
        // edit or remove.
        if (isConfigEnabled() && !adapter?.count.isNullOrZero()) {
            (parentFragment as? InvestmentView)?.setToolbarAction(R.drawable.icon_edit) {
                presenter.refreshProgress()
            }
            (parentFragment as? InvestmentView)?.addToolbarAction(R.drawable.icon_remove_bluegrey) { presenter.confirmCancel() }
        }
        targetInvestmentInfoImage.setOnClickListener { v ->
            InfoPopupWindow(requireContext(), getString(R.string.Borsada_gerceklestirilen_islemler_Takasbank_nezdinde___), "").showAtAnchor(v)
        }
        // Reload runs after the listeners are wired, so any data it delivers finds the info icon
        // already clickable.
        presenter.reload()
    }

    override fun showEmptyState() {
        // Clears the pages and the parent's toolbar actions together, so no edit or remove action
        // remains for a target that no longer exists.
        adapter?.setTargets(emptyList())
        (parentFragment as? InvestmentView)?.clearToolbarActions()
        (parentFragment as? InvestmentView)?.hide()
        stateLayout.showMessage().apply {
            setImage(if (ThemeManager.isDark) R.drawable.icon_plus_dark_two else R.drawable.icon_plus_grey)
            setMessageText(getFromLabels("no_investment_info"))
            setPositiveText("Hedef Tanımla")
            // The create screen is started with a plain intent here, not through
            // startActivityForResultSingle, so returning from it does not refresh the targets.
            setPositiveListener(View.OnClickListener { startActivity(Intent(activity, TargetInvestmentCreateActivity::class.java)) })
        }
    }

    override fun showLoginRequired() {
        stateLayout.setStateNotLogin(getFromLabels("not_login_investment_info"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts in the empty state until the presenter reports progress, content or an empty
        // result.
        stateLayout.showEmpty()
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Each page change restarts the chart of the newly selected page.
                adapter?.resetChart(position)
            }
        })
        textViewSuggestions.setOnClickListener { updateHostToolbar() }
    }

    override fun showInvestmentData(target: String, targetName: String, targetDate: String, actualTotalIncome: String, actual: String, percentage: Int, imageRes: Int, progressBottomText: String, list: List<TargetBarItem>) {
        // Toolbar actions are only added while this fragment is visible, so a hidden page does not
        // take over the parent toolbar.
        if (isVisibleToUser) {
            (parentFragment as? InvestmentView)?.setToolbarAction(R.drawable.icon_edit) {
                presenter.refreshProgress()
            }
            (parentFragment as? InvestmentView)?.addToolbarAction(R.drawable.icon_remove_bluegrey) { presenter.confirmCancel() }
        }
        textViewTarget.text = target
        textViewTargetName.text = targetName
        textViewTargetDate.text = targetDate
        textViewActualTotalIncome.text = actualTotalIncome
        investmentTargetProgressView.bottomText = progressBottomText
        investmentTargetProgressView.setImageResource(imageRes)
        // Negative percentages are clamped, so -12 shows as 0 and 45 stays 45.
        investmentTargetProgressView.percentage = if (percentage > 0) percentage else 0
        investmentTargetProgressView.startAnimation()
        // A new adapter is built on every call instead of updating the old one, and the old pages
        // are removed first.
        viewPager.removeAllViews()
        adapter = InvestmentPagerAdapter()
        viewPager.adapter = adapter
        adapter!!.setTargets(list)
        // Posted so the reset runs on a later pass of the message loop, after the pager has taken
        // the new adapter, and it starts page 0's chart.
        viewPager.post(ResetPositionRunnable(adapter!!))
    }

    override fun showTargetProgress(target: Double, imageRes: Int, percentage: Int) {
        if (activity != null) {
            // When the fragment is detached, activity is null and nothing is launched.
            val intent = TargetInvestmentCreateActivity.createIntent(activity!!, target, imageRes, percentage)
            // errors from the create screen are ignored
            startActivityForResultSingle(intent).subscribe(Consumer<Intent> { presenter.refreshTargets() }, Consumer<Throwable> { })
        }
    }

    /**
     * Picks the host-specific way to show suggestions, and does nothing for any other activity
     * type.
     */
    private fun updateHostToolbar() {
        val activity = activity
        if (activity is MainNavigationHost) {
            activity.openSuggestions(true)
        } else if (activity is ResearchActivity) {
            activity.openReports()
        }
    }

    /**
     * Holds the adapter that was current when it was posted, so it resets that instance even if a
     * later call has replaced the field.
     */
    private class ResetPositionRunnable constructor(private val adapter: InvestmentPagerAdapter) : Runnable {
        override fun run() {
            adapter.resetChart(0)
        }
    }

    companion object {

        /**
         * Uses the same title for both labels and passes no arguments, so the fragment relies on
         * the presenter alone for its data.
         */
        fun createPageInfo(): FragmentInfo {
            return FragmentInfo.create("Yatırım Hedefim", "Yatırım Hedefim", TargetInvestmentFragment::class.java, null)
        }
    }
}
