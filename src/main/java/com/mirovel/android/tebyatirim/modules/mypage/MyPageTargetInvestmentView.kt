/*
 * A My Page card that shows the user's investment target with its progress, or an empty,
 * not-logged-in or error state instead. It implements the presenter-facing view callbacks.
 * onPageResume resets the card, shows progress and asks a lazily built presenter to load. The show
 * and handle methods then update the card. The inner stateLayout switches between progress,
 * content and message. emptyView and notUserLoginView are shown or hidden beside it, so resetViews
 * must run before content returns.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.resources2.model.number.FNumber
import app.resources2.service.request.ResponseStatus
import app.ui.helpers.inflateChild
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import app.ui.helpers.toFDate
import app.ui.helpers.getMonthName
import app.storage.bindView
import app.storage.Labels.getFromLabels
import app.storage.formatNumericString
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages
import com.mirovel.android.tebyatirim.modules.investment.InvestmentCategory
import com.mirovel.android.tebyatirim.modules.investment.InvestmentTarget
import com.mirovel.android.tebyatirim.modules.investment.InvestmentTargetProgressView
import com.mirovel.android.tebyatirim.modules.investment.TargetInvestmentCreateActivity
import com.mirovel.android.tebyatirim.modules.login.LoginActivity
import com.mirovel.android.tebyatirim.modules.main.MainActivity
import com.mirovel.android.tebyatirim.modules.research.ResearchActivity
import com.mirovel.android.tebyatirim.uikit.StatusType
import cv.StateLayout
import kotlin.math.roundToInt

/**
 * Although the class is itself a StateLayout, every state change below goes to the child
 * stateLayout from the inflated row layout.
 */
class MyPageTargetInvestmentView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StateLayout(context, attrs, defStyleAttr), MyPageActions,
    InvestmentTargetView {

    private val linearLayoutTitleContainer: LinearLayout
            by bindView(R.id.rowMyPageTargetInvestment_linearLayout_titleContainer)

    private val textViewTitle: TextView
            by bindView(R.id.rowMyPageTargetInvestment_textView_title)
    private val stateLayout: StateLayout
            by bindView(R.id.rowMyPageTargetInvestment_stateLayout)
    private val investmentTargetProgressView: InvestmentTargetProgressView
            by bindView(R.id.rowMyPageTargetInvestment_investmentTargetProgressView)
    private val textViewTarget: TextView
            by bindView(R.id.rowMyPageTargetInvestment_textView_target)
    private val textViewTargetDate: TextView
            by bindView(R.id.rowMyPageTargetInvestment_textView_targetDate)
    private val textViewTargetName: TextView
            by bindView(R.id.rowMyPageTargetInvestment_textView_targetName)
    private val textViewActualIncome: TextView
            by bindView(R.id.rowMyPageTargetInvestment_textView_actualIncome)
    private val emptyView: LinearLayout
            by bindView(R.id.rowMyPageTargetInvestment_empty_view)
    private val emptyMessage: TextView
            by bindView(R.id.rowMyPageTargetInvestment_empty_message)
    private val nowDefine: TextView by bindView(R.id.activityTargetInvestmentCreate_textView_now_define)

    private val notUserLoginView: LinearLayout by bindView(
        R.id.rowMyPageTargetInvestment_linearlayout_user_not_login
    )

    private val textViewLogin: TextView
            by bindView(R.id.rowMyPageTargetInvestment_textView_login)
    private val textViewNotLoginInfoTitle: TextView
            by bindView(R.id.rowMyPageTargetInvestment_textView_not_login_info_title)
    private val textViewNotLoginInfo: TextView
            by bindView(R.id.rowMyPageTargetInvestment_textView_not_login_info)

    /**
     * Built on first access, normally in onPageResume, from a component created with this view and
     * the app-wide ServiceLocator component.
     */
    private val presenter by lazy {
        InvestmentTargetComponent.factory()
            .create(this).plus(ServiceLocator.component)
            .investmentTargetPresenter()
            .get()
    }

    init {
        // The row layout is inflated before anything else so that the bound children exist when
        // the listeners below are attached.
        inflateChild(R.layout.row_my_page_target_investment, true)
        linearLayoutTitleContainer.setOnClickListener {
            // Navigation only happens when the card is hosted in MainActivity, so in any other
            // context these taps do nothing. The title tap also goes through doIfLoggedIn.
            if (context is MainActivity) {
                context.doIfLoggedIn {
                    context.startActivity(
                        ResearchActivity.createIntent(
                            context,
                            true
                        )
                    )
                }
            }
        }
        nowDefine.setOnClickListener {
            if (context is MainActivity) {
                context.startActivity(
                    Intent(context, TargetInvestmentCreateActivity::class.java)
                )
            }
        }

        textViewLogin.setOnClickListener {
            if (context is MainActivity) {
                context.startActivity(LoginActivity.createIntent(context, true))
            }
        }
        // The card starts in the progress state until the first load answers.
        stateLayout.showProgress()
    }

    /**
     * This shows content inside stateLayout but leaves emptyView as it is.
     */
    override fun dismissProgress() {
        stateLayout.showContent()
    }

    /**
     * The whole stateLayout is hidden here. A later showProgress stays invisible until resetViews
     * or showLoading makes it visible again.
     */
    override fun showContentEmpty() {
        emptyView.setVisible()
        stateLayout.setGone()
        emptyMessage.text = getFromLabels("no_investment_info")
    }

    override fun showProgress() {
        stateLayout.showProgress()
    }

    override fun showInvestmentTarget(investmentTarget: InvestmentTarget) {

        // This hides an empty panel left from a previous load before the target values are filled
        // in.
        resetViews()

        textViewTarget.text = FNumber.create(investmentTarget.targetIncome).toStringIntegerTR().plus("₺")

        textViewTargetName.text =
            InvestmentCategory.instanceOf(investmentTarget.targetNo).title()

        // The month name and the year are joined with a space, giving text such as "<month> 2030".
        textViewTargetDate.text = investmentTarget.targetEndDate.getMonthName()
            .plus(" ")
            .plus(investmentTarget.targetEndDate.year.toString())

        // The value is rounded to whole lira before formatting, so 1234.6 becomes "1235" before
        // formatNumericString is applied.
        textViewActualIncome.text =
            investmentTarget.currentTarget.roundToInt()
                .toString()
                .let { formatNumericString(it, 2) }
                .plus("₺")

        val text = FNumber.create(investmentTarget.totalIncomeCumulative.roundToInt().toString()).toStringIntegerTR()
        investmentTargetProgressView.bottomText = text

        // Negative percentages are clamped to 0, so -5 shows as 0. There is no upper clamp.
        investmentTargetProgressView.percentage = if (investmentTarget.progressPercent > 0) investmentTarget.progressPercent else 0
        investmentTargetProgressView.setImageResource(
            InvestmentCategory.instanceOf(investmentTarget.targetNo).icon()
        )
        // This runs only after the percentage, bottom text and icon have been set.
        investmentTargetProgressView.startAnimation()
    }


    /**
     * Resuming the page reloads it: progress is shown until the presenter answers.
     */
    override fun onPageResume() {
        // Resetting first makes stateLayout visible again after an empty result, so the progress
        // shown next can actually be seen.
        resetViews()
        stateLayout.showProgress()
        presenter.loadInvestmentTarget()
    }

    /**
     * When logged out, the title and stateLayout are hidden, so only the login prompt and its
     * label texts remain.
     */
    override fun showNotLoggedIn() {
        notUserLoginView.setVisible()
        linearLayoutTitleContainer.setGone()
        stateLayout.setGone()
        textViewNotLoginInfoTitle.text = getFromLabels("not_login_view_investment_summary_complate_target_info_title")
        textViewNotLoginInfo.text = getFromLabels("not_login_view_investment_summary_complate_target_info")
    }


    /**
     * This undoes showNotLoggedIn. It ends in the content state rather than the progress state.
     */
    override fun showLoading() {
        notUserLoginView.setGone()
        linearLayoutTitleContainer.setVisible()
        stateLayout.setVisible()
        stateLayout.showContent()
    }

    override fun onPagePause() {

    }

    /**
     * This only clears the empty state. It does not restore the title container or hide the login
     * prompt.
     */
    fun resetViews() {
        emptyView.setGone()
        stateLayout.setVisible()
    }

    /**
     * The error is turned into display text by ExceptionMessages and shown as a message inside
     * stateLayout.
     */
    override fun handleError(throwable: Throwable) {
        stateLayout.showMessage().setMessageText(ExceptionMessages.parseThrowable(throwable))
    }

    override fun showServiceError(responseStatus: ResponseStatus) {
        stateLayout.showMessage().setMessageText(ExceptionMessages.parseResponse(responseStatus))
    }

    /**
     * The type is ignored, so every status type is shown the same way as a plain message.
     */
    override fun showMessage(text: String, type: StatusType?) {
        stateLayout.showMessage().setMessageText(text)
    }


}
