/*
 * Lets the user set up an investment target with three inputs: a duration in months on a seek bar,
 * a category in a scaling carousel, and an amount in an up-down field. Each change goes straight
 * to the presenter. Starting values come from optional intent extras and fall back to presenter
 * defaults. The presenter is created lazily and calls back through the view methods to show
 * progress, switch error colors, toggle the save button or finish with RESULT_OK. Saving first
 * asks for confirmation, then hands validation and submission to the presenter.
 */
package com.mirovel.android.tebyatirim.modules.investment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import app.storage.getExtraOptional
import app.symbolsearch.contract.BaseActivity
import app.ui.helpers.disable
import app.ui.helpers.enable
import app.ui.helpers.showAlertDialog
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.uikit.SeekBalloonView
import com.mirovel.android.tebyatirim.uikit.SelectedUpDownNumberView
import com.mirovel.android.tebyatirim.uikit.StatusType
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import cv.StateLayout
import java.util.Calendar

class TargetInvestmentCreateActivity : BaseActivity(),
    TargetInvestmentCreateView{

    /**
     * createIntent writes these keys, and onCreate reads the same key strings back, so the two
     * must stay equal.
     */
    companion object {
        private val EXTRA_TARGET = "EXTRA_TARGET"
        private val EXTRA_TYPE = "EXTRA_TYPE"
        private val EXTRA_MONTH = "EXTRA_MONTH"

        fun createIntent(context: Context,target: Double, type : Int, month : Int): Intent {
            return Intent(context, TargetInvestmentCreateActivity::class.java)
                .putExtra(EXTRA_TARGET,target)
                .putExtra(EXTRA_TYPE,type)
                .putExtra(EXTRA_MONTH,month)
        }
    }

    /**
     * Created on first access; onCreate reads the amount step from it, so it exists before that
     * method returns.
     */
    private val presenter: InvestTargetPresenter by lazy {
        InvestmentTypeProvider
            .builder()
            .withView(this)
            .convert(ServiceLocator.component)
            .source
            .get()
    }

    private val recyclerViewTargetSelect: RecyclerView by bindView(R.id.activityTargetInvestmentCreate_recyclerView_targetSelect)
    private val seekBalloonViewTargetDuration: SeekBalloonView by bindView(R.id.activityTargetInvestmentCreate_seekBalloonView_targetDuration)
    private val selectedUpDownViewTargetAmount: SelectedUpDownNumberView by bindView(R.id.activityTargetInvestmentCreate_selectedUpDownView_targetAmount)
    private val stateLayout: StateLayout by bindView(R.id.activityTargetInvestmentCreate_stateLayout)
    private val scrollView: ScrollView by bindView(R.id.activityTargetInvestmentCreate_scrollView)
    private val tebToolbar: TebToolbar by bindView(R.id.activityTargetInvestmentCreate_tebToolbar)
    private val textViewTargetTitle: TextView by bindView(R.id.activityTargetInvestmentCreate_textView_targetTitle)
    private val textViewSave: TextView by bindView(R.id.activityTargetInvestmentCreate_textView_save)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_target_investment_create)

        tebToolbar.setLeftTitle(getString(R.string.Yatirim_Hedefi_Sec))
        tebToolbar.setRightText(getString(R.string.Iptal)){
            finish()
        }

        // Number of months from now until the target month; 6 when no month was passed
        val defaultMonth : Int = getExtraOptional<Int>("EXTRA_MONTH", null) ?: 3
        // Compares against and subtracts the 1-based current month. For example,
        // month 9 passed in June (MONTH = 5) gives 9 - 6 = 3.
        var selectedMonth =  if(defaultMonth > Calendar.getInstance().get(Calendar.MONTH) + 1){
            defaultMonth - (Calendar.getInstance().get(Calendar.MONTH) + 1)
        }else if(getExtraOptional<Int>("EXTRA_MONTH", null) == null) {
            // Reached only when no month was passed and the fallback 3 is not after the current
            // month, that is from March on; in January or February the first branch gives 2 or 1
            // instead.
            6
        }else{
            // Here the month passed is at or before the current one, so the result is zero or
            // negative and gets wrapped below.
            defaultMonth - (Calendar.getInstance().get(Calendar.MONTH) + 1)
        }

        // The range is 3 to 12 in steps of 1. A non-positive result wraps by a year. For example,
        // month 2 passed in October gives 2 - 10 = -8, which becomes 4.
        seekBalloonViewTargetDuration.setupSeekBar(3, 12, 1, if(selectedMonth <= 0) selectedMonth + 12 else selectedMonth, "Ay") { selectedText ->
            presenter.setMonths(selectedText)
        }

        val layoutManager = TebScaleLayoutManager(this,textViewTargetTitle)
        layoutManager.setMinScale(0.73f)
        layoutManager.setMinAlpha(0.5f)
        layoutManager.setMaxAlpha(1.0f)
        // 0 is RecyclerView's horizontal orientation.
        layoutManager.orientation = 0
        layoutManager.setMaxVisibleItemCount(5)
        layoutManager.setOnSelectedListener {
            presenter.setCategory(it)
        }

        val savedType = getExtraOptional<Int>("EXTRA_TYPE", null)
        if (savedType != null){
            // Posted so the scroll runs after onCreate has attached the layout manager and the
            // adapter below.
            recyclerViewTargetSelect.post(ScrollToPositionTask(savedType,layoutManager,this))
        }

        recyclerViewTargetSelect.layoutManager = layoutManager


        // An amount passed in wins over the presenter's accrual figure, which also serves as the
        // step.
        selectedUpDownViewTargetAmount.value = getExtraOptional<Double>("EXTRA_TARGET", null) ?: presenter.getTargetAccumulationAccrual()
        selectedUpDownViewTargetAmount.step = presenter.getTargetAccumulationAccrual()
        selectedUpDownViewTargetAmount.postfix = "₺"

        selectedUpDownViewTargetAmount.onValueChangeListener = { presenter.setTargetAmount(it) }
        selectedUpDownViewTargetAmount.setMaxLength(10)
        // The listener was set after the value, so the starting amount is pushed to the presenter
        // by hand.
        presenter.setTargetAmount(selectedUpDownViewTargetAmount.value)

        recyclerViewTargetSelect.adapter = TargetIconAdapter()

        // Makes the carousel settle with an item centered after a fling or drag.
        com.leochuan.CenterSnapHelper().attachToRecyclerView(recyclerViewTargetSelect)

        textViewSave.setOnClickListener {
            // Submission only starts from the dialog's positive button; cancelling leaves the form
            // as it is.
            showAlertDialog(getString(R.string.app_name),getString(R.string.Onceki_hedefiniz_iptal_edilecek_yeni_hedefiniz_sifirdan_hesaplanacaktir),
                statusType = StatusType.INFO,
                onPositiveClicked = {
                    presenter.validateAndSubmit()
                }
            )
        }

        // Called last, once every view and listener is in place.
        presenter.loadAnnualRate()
    }

    override fun showProgress() {
        stateLayout.showProgressOverContent()
    }

    override fun dismissProgress() {
        stateLayout.showContent()
    }

    /**
     * Callers get RESULT_OK with an intent that carries no extras.
     */
    override fun finishWithResult() {
        setResult(Activity.RESULT_OK,Intent())
        finish()
    }

    override fun showErrorDialog(error: String) {
        showAlertDialog(getString(R.string.app_name),error, statusType = StatusType.ERROR)
    }

    override fun onValueChanged(value: String) {
    }

    /**
     * The error and normal states each pass a pair of color resources to the amount view.
     */
    override fun showErrorColors() {
        selectedUpDownViewTargetAmount.setPrecision(R.color.brownish_red,R.color.vermillion_red)
    }

    override fun showNormalColors() {
        selectedUpDownViewTargetAmount.setPrecision(R.color.white,R.color.black)
    }

    override fun hideSaveButton() {
        textViewSave.disable()
    }

    override fun showSaveButton() {
        textViewSave.enable()
    }
}
