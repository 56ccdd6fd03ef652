/*
 * Android screen for setting up a price or news alert on one symbol, acting as the view half of a
 * presenter pair. The presenter is built lazily from the launch intent's wrapped symbol detail,
 * permission and initial price, and onCreate first touches it after the layout is inflated.
 * Listeners wired in onCreate pass user choices and live quotes to the presenter, which calls back
 * through the AlarmSetupView methods to fill option lists, the price, messages and checkboxes.
 * Choosing another symbol goes through a search screen whose result goes back to the presenter,
 * and symbol data requests are cancelled on pause and reissued on resume.
 */
package com.mirovel.android.tebyatirim.modules.alert.alertsetup

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.base.common.resources.modules.alarm.component.model.CriteriaItem
import app.base.common.resources.modules.alarm.component.model.IndicatorItem
import app.resources2.logging.Logger
import app.storage.bindView
import app.storage.formatNumber
import app.storage.getExtraOptional
import app.storage.parseDoubleOrDefault
import app.symbolsearch.contract.BaseActivity
import app.ui.helpers.getDisplay
import app.ui.helpers.showAlertDialog
import com.mirovel.android.core.configuration.model.ModulePermission
import com.mirovel.android.core.configuration.model.ModuleType
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.alert.addalarmsearch.AddAlertSearchActivity
import com.mirovel.android.tebyatirim.uikit.SelectedLeftRightView
import com.mirovel.android.tebyatirim.uikit.SelectedUpDownView
import com.mirovel.android.tebyatirim.uikit.StatusType
import com.mirovel.android.tebyatirim.uikit.SymbolPickerDataView
import cv.StateLayout
import org.parceler.Parcels
import theme.CheckBox
import theme.LinearLayout
import theme.TextView

class AddAlertActivity : BaseActivity(), AlarmSetupView {

    /**
     * Built on first access from the launch intent's extras, which are unwrapped here. The key
     * strings must stay identical to the ones written in createIntent, including their spelling,
     * or the extras come back absent.
     */
    private val presenter: AlarmSetupPresenter by lazy {
        AlertSetupFactory.builder()
            .convert(ServiceLocator.component)
            .setView(this)
            .setSymbolDetail(Parcels.unwrap<SymbolDetail>(this.getExtraOptional<Parcelable>("EXTRAS_SYMBOL_ENTITY")))
            .setPermission(Parcels.unwrap<ModulePermission>(this.getExtraOptional<Parcelable>("EXTRAS_MODULE_PERMISSON")))
            .setInitialPrice(this.getExtraOptional<Double>("EXTRAS_PRICE"))
            .setLifecycleOwner(this)
            .source.get()
    }
    /**
     * Views are bound lazily by id and resolve only after setContentView in onCreate, so none of
     * these may be read before that.
     */
    private val stateLayout by bindView<StateLayout>(R.id.activityAddAlarm_stateLayout)
    private val textViewTitle by bindView<TextView>(R.id.activityAddAlarm_textView_title)
    private val textViewCancel by bindView<TextView>(R.id.activityAddAlarm_textView_cancel)
    private val symbolPickerDataView by bindView<SymbolPickerDataView>(R.id.activityAddAlarm_symbolPickerDataView)
    private val checkBoxPriceAlarm by bindView<CheckBox>(R.id.activityAddAlarm_checkBox_priceAlert)
    private val selectedLeftRightViewIndicator
        by bindView<SelectedLeftRightView>(R.id.activityAddAlarm_selectedLeftRightView_indicator)
    private val selectedLeftRightViewCriteria by
            bindView<SelectedLeftRightView>(R.id.activityAddAlarm_selectedLeftRightView_criteria)
    private val selectedUpDownViewValue
        by bindView<SelectedUpDownView>(R.id.activityAddAlarm_selectedUpDownView_value)
    private val textViewAlertInfo by bindView<TextView>(R.id.activityAddAlarm_textView_alertInfo)
    private val checkBoxNewsAlarm by bindView<CheckBox>(R.id.activityAddAlarm_checkBox_newsAlert)
    private val textViewNewsInfo by bindView<TextView>(R.id.activityAddAlarm_textView_newsInfo)
    private val newsAlarmLayout by bindView<LinearLayout>(R.id.activityAddAlarm_linearLayout_newsAlert)
    private val textViewSave by bindView<TextView>(R.id.activityAddAlarm_textView_save)

    /**
     * Visibility of the news section is the only thing these two modes switch; the price controls
     * stay shown either way.
     */
    override fun showNewsAlarmOnly() {
        newsAlarmLayout.visibility = View.VISIBLE
    }

    override fun showPriceAlarmOnly() {
        newsAlarmLayout.visibility = View.GONE
    }

    override fun showNewsNotice(newsInfo: String) {
        textViewNewsInfo.text = newsInfo
    }

    override fun setCriteriaOptions(list: List<CriteriaItem>) {
        // Display strings keep the order of the list, so a position in the selector matches the
        // same position in list.
        selectedLeftRightViewCriteria.setDataList(list.map { getDisplay(it) })
    }

    override fun showAlarmMessage(alertInfo: String) {
        textViewAlertInfo.text = alertInfo
    }

    override fun setPriceSourceOptions(list: List<IndicatorItem>) {
        // Same ordering rule as the criteria: selector positions line up with the indicator list.
        val strings = list.map { getDisplay(it) }
        selectedLeftRightViewIndicator.setDataList(strings)
    }

    override fun showPrice(price: Double) {
        selectedUpDownViewValue.value = price
    }

    override fun showBidAsk(buy: String, sell: String) {
        // Exact string matches only: buy "12.5" with sell "-" disables both sides, while "0" or
        // "0.00" counts as a real quote. Nothing in this method enables the sides again.
        if (buy.isEmpty() ||
            buy == "-" ||
            buy == "0.0" ||
            sell.isEmpty() ||
            sell == "-" ||
            sell == "0.0") {
            selectedLeftRightViewIndicator.disableLeft()
            selectedLeftRightViewIndicator.disableRight()
        }
    }

    /**
     * A null digitCount keeps the previous precision and step; when present it sets both together,
     * with the step taken from the presenter's tick size for that many digits. A null minPrice
     * leaves the current value untouched.
     * Setting them notifies the value listener, which refreshes and comes back here, so an
     * unchanged digitCount is not set again.
     */
    override fun showPriceDetails(minPrice: Double?, digitCount: Int?, maxPrice: Double) {
        // Example: a view already at 2 digits with digitCount 2 is skipped; digitCount 3 sets 3
        // digits and the step from computeTickSize(3).
        digitCount?.takeIf { it != selectedUpDownViewValue.digitCount }?.let {
            selectedUpDownViewValue.digitCount = it
            selectedUpDownViewValue.step = presenter.computeTickSize(it)
        }
        minPrice?.let {
            selectedUpDownViewValue.value = it
        }
    }

    override fun showError(message: String) {
        showAlertDialog(message = message, statusType = StatusType.SUCCESS)
    }

    override fun showSymbol(symbol: Symbol) {
        symbolPickerDataView.symbol = symbol
        symbolPickerDataView.refreshData()
    }

    override fun setHasNews(hasNews: Boolean, isActiveAlert: Boolean?) {
        // Checked states come from the presenter getters, not from the arguments.
        checkBoxPriceAlarm.isChecked = presenter.getNewsAlarm()
        checkBoxNewsAlarm.isChecked = presenter.getAlarmSet()
    }

    /**
     * The state layout swaps between its progress view and the content; hideProgress shows the
     * content again.
     */
    override fun showProgress() = stateLayout.showProgress()

    override fun hideProgress() = stateLayout.showContent()

    override fun dismissProgress() {}

    @SuppressLint("CheckResult")
    fun openSymbolSearch() {
        startActivityForResultSingle(AddAlertSearchActivity.createIntent(this))
                .subscribe({
                    if (it.hasExtra("EXTRAS_ALARM_SETUP_SYMBOL")) {
                        presenter.loadSymbol(
                                Parcels.unwrap<Symbol>(it.extras
                                        ?.getParcelable<Parcelable>("EXTRAS_ALARM_SETUP_SYMBOL")))
                    }
                }, {
                    // errors from the search screen are ignored
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_alarm)

        with(textViewCancel) {
            // Cancel returns RESULT_OK with EXTRAS_UPDATE set to true, so the caller gets the same
            // result as after a save.
            setOnClickListener {
                val intent = Intent()
                intent.putExtra("EXTRAS_UPDATE", true)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        symbolPickerDataView.setOnSymbolClickListener {
            openSymbolSearch()
        }

        // Quote strings from the picker go through parseDoubleOrDefault before they reach the
        // presenter.
        symbolPickerDataView.setOnDataChangedListener { last, bid, ask ->
            presenter.updateValues(last.parseDoubleOrDefault(),
                    bid.parseDoubleOrDefault(), ask.parseDoubleOrDefault())
        }

        // The choice is stored before refresh is called, so the refresh works with the new
        // selection.
        selectedLeftRightViewIndicator.setOnDataChangeListener {
            presenter.selectPriceSource(it)
            presenter.refresh()
        }

        selectedLeftRightViewCriteria.setOnDataChangeListener {
            presenter.setCriteria(it)
            presenter.refresh()
        }

        // Set before the listener below is attached, so this first value does not reach
        // onPriceUpdated or refresh.
        selectedUpDownViewValue.value = presenter.getLastPrice()
        // Order matters: the price goes to onPriceUpdated, then it is formatted with the view's
        // current digitCount (12.5 with 2 digits), then refresh runs, and only after that is
        // setCurrentPrice called. So refresh still sees the previous current price. A change of
        // digitCount in showPriceDetails comes back through here.
        selectedUpDownViewValue.onValueChangeListener = { value ->
                Logger.debug("AddAlarmPresenter", "SelectedUpDownViewable onValueChangeListener")
                presenter.onPriceUpdated(value)
                val price = value.formatNumber(selectedUpDownViewValue.digitCount)
                presenter.formattedPrice = price
                presenter.refresh()
                presenter.setCurrentPrice(value)
                Logger.info("AddAlarmPresenter", "AddAlarmActivity: ${presenter.getCurrentPrice()}")
            }

        checkBoxNewsAlarm.setOnCheckedChangeListener{ _, isChecked ->
            presenter.setAlarmSet(isChecked)
        }

        checkBoxPriceAlarm.setOnCheckedChangeListener{ _, isChecked ->
            presenter.setNewsAlarm(isChecked)
        }

        with(textViewSave) {
            setOnClickListener {
                presenter.saveAlarm()
            }
        }

        // start runs only after every listener is attached, so the callbacks it causes, such as a
        // new value from showPriceDetails, reach the presenter.
        presenter.start()
        focusAndHideKeyboardDelayed()
        hideKeyboard()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The picker's pending data request is cancelled while the screen is hidden; onResume asks for
     * it again.
     */
    override fun onPause() {
        super.onPause()
        symbolPickerDataView.cancelRequest()
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs after onCreate, so this is where the picker first loads its data
        // unless showSymbol has already refreshed it.
        symbolPickerDataView.refreshData()
    }

    companion object {
        /**
         * A null symbolDetail still gives a launchable intent; the price and permission extras
         * then carry null, and the lazy presenter reads those values back.
         */
        fun createIntent(context: Context, symbolDetail: SymbolDetail?): Intent =
            Intent(context, AddAlertActivity::class.java).apply {
                putExtra("EXTRAS_SYMBOL_ENTITY", Parcels.wrap<SymbolDetail>(SymbolDetail::class.java, symbolDetail))
                putExtra("EXTRAS_PRICE", symbolDetail?.lastPriceAsDouble)
                putExtra(
                    "EXTRAS_MODULE_PERMISSON",
                    Parcels.wrap<ModulePermission>(
                        ModulePermission::class.java,
                        symbolDetail?.getPermission(ModuleType.ALARM)
                    )
                )
                putExtra("EXTRAS_UPDATE", true)
            }
    }
}
