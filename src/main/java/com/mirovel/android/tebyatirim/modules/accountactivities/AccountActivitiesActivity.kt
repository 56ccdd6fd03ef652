/*
 * Shows a screen where the user picks a date range, an instrument type and an account, then asks a
 * presenter to load the account's movements into a list. The presenter is built lazily from the
 * intent extras that newIntent writes. It calls back into this activity through the
 * AccountActivitiesView methods to fill the spinners and the list and to switch progress, empty
 * and content states. The controls unlock in order: the end date after a start date, and the
 * account spinner after an end date. Tapping a row opens the detail screen for that item.
 */
package com.mirovel.android.tebyatirim.modules.accountactivities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.accountactivities.adapter.AccountActivitiesAdapter
import com.mirovel.android.tebyatirim.modules.accountactivities.model.AccountActivitiesListItem
import com.mirovel.android.tebyatirim.modules.accountactivitiesdetail.AccountActivitiesDetailActivity
import com.mirovel.android.tebyatirim.uikit.StatusType
import com.mirovel.android.tebyatirim.uikit.TebSpinnerAdapter
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import cv.StateLayout
import app.resources2.common.date.FDate
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import app.ui.helpers.showDatePickerDialog
import app.symbolsearch.contract.BaseActivity
import app.storage.bindView
import app.storage.LocaleConfig
import app.storage.getExtraOptional
import org.parceler.Parcels
import theme.LinearLayout
import theme.Spinner

class AccountActivitiesActivity : BaseActivity(), AccountActivitiesView {
    /**
     * Built on first access, which happens in onCreate when recyclerAdapter is created, because
     * that adapter reads presenter.isItemLimitReached(). The extra keys must match the ones
     * newIntent writes. The account list comes back from its Parceler wrapper, and the instrument
     * type always starts as ALL.
     */
    private val presenter: AccountActivitiesPresenter by lazy {
        DaggerAccountActivitiesComponent.builder()
            .setView(this)
            .setAccountNo(getExtraOptional<String?>("EXTRAS_ACCOUNT_NO"))
            .setCustomerNo(getExtraOptional<String?>("EXTRAS_CUSTOMER_NO"))
            .setAccountNos(Parcels.unwrap<List<String>>(getExtraOptional<Parcelable?>("EXTRAS_CUSTOMER_NO_LIST")))
            .setInstrumentType(InstrumentType.ALL)
            .convert(ServiceLocator.component)
            .source
            .get()
    }

    private val tebToolbar: TebToolbar by bindView(R.id.activityAccountActivities_tebToolbar)
    private val stateLayout: StateLayout by bindView(R.id.activityAccountActivities_stateLayout)
    private val textViewStart: TextView by bindView(R.id.activityAccountActivities_textView_start)
    private val textViewLast: TextView by bindView(R.id.activityAccountActivities_textView_last)
    private val spinnerEnstruman: Spinner by bindView(R.id.activityAccountActivities_textView_enstruman)
    private val textViewShow: TextView by bindView(R.id.activityAccountActivities_textView_show)
    private val textViewAccountNo: TextView by bindView(R.id.activityAccountActivities_textView_accountNo)
    private val recyclerView: RecyclerView by bindView(R.id.activityAccountActivities_recyclerView)
    private val spinnerCustomerAccountList: Spinner by bindView(R.id.activityAccountActivities_spinner_customerAccountList)
    private val viewAcountNo: LinearLayout by bindView(R.id.activityAccountActivities_linearLayout_accountNo)
    private val textViewInfoMessage: TextView by bindView(R.id.activityAccountActivities_textView_infoMessage)

    /**
     * Each item is shown as its own text. A selection passes the display name to the presenter and
     * keeps the spinner's shown position in step with the choice.
     */
    private val enstrumanSpinnerAdapter: TebSpinnerAdapter<String> by lazy {
        TebSpinnerAdapter(this,
            { item: String -> item }) {
                position, item ->

                presenter.setInstrumentTypeByName(item)
                spinnerEnstruman.setSelection(position)
            }
    }
    /**
     * isItemLimitReached() is evaluated only once, when this adapter is first created. A row click
     * receives the tapped item and opens the detail screen for it.
     */
    private val recyclerAdapter: AccountActivitiesAdapter by lazy {
        AccountActivitiesAdapter(
            presenter.isItemLimitReached(),
            {
               startActivity(AccountActivitiesDetailActivity.createIntent(this, it))
            }
        )
    }
    /**
     * A selection updates the presenter's account and reloads at once. This path skips the date
     * checks of the show button, but the spinner is only enabled after an end date has been
     * picked.
     */
    private val customerAccountListSpinnerAdapter: TebSpinnerAdapter<String> by lazy {
        TebSpinnerAdapter(this,
            { it }) {
                position, item ->

                presenter.updateAccountNo(item)
                spinnerCustomerAccountList.setSelection(position)
                presenter.loadStatement()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_activities)

        tebToolbar.setLeftIconToBack()
        tebToolbar.setToolbarTitle("Hesap Hareketleri")

        recyclerView.layoutManager = LinearLayoutManager(this)
        spinnerEnstruman.adapter = enstrumanSpinnerAdapter
        recyclerView.adapter = recyclerAdapter
        spinnerCustomerAccountList.adapter = customerAccountListSpinnerAdapter

        // These two start disabled so that the start date, then the end date, must be chosen
        // before the account can change.
        textViewLast.isEnabled = false
        spinnerCustomerAccountList.isEnabled = false

        textViewStart.setOnClickListener {
            // The picker opens on the presenter's current start date, and its range runs from one
            // month before the current time up to the current time.
            showDatePickerDialog(
                presenter.startDate,
                FDate.fromUnixTime(LocaleConfig.currentTimeMillis()).addMonths(-1),
                FDate.fromUnixTime(LocaleConfig.currentTimeMillis())
            ) {
                // The presenter receives the date through createFromUnix, while the label uses
                // fromUnixTime formatted as DD.MM.YYYY. Picking a new start date does not clear an
                // end date already set.
                presenter.updateStartDate(FDate.createFromUnix(it.time))
                textViewLast.isEnabled = true
                textViewStart.text = FDate.fromUnixTime(it.time).format("DD.MM.YYYY")
            }
        }

        // The end picker is given the chosen start date and presenter.maxEndDate, so its
        // range follows the start choice.
        textViewLast.setOnClickListener {
            showDatePickerDialog(
                presenter.endDate,
                presenter.startDate,
                presenter.maxEndDate
            ) {
                // The account spinner is enabled only here, after an end date has been picked.
                presenter.updateEndDate(FDate.createFromUnix(it.time))
                textViewLast.text = FDate.fromUnixTime(it.time).format("DD.MM.YYYY")
                spinnerCustomerAccountList.isEnabled = true
            }
        }


        textViewShow.setOnClickListener {

            // Both dates must be set before loadStatement runs. A missing date shows an INFO
            // message and stops the click.
            if (presenter.startDate == null) {
                showMessage(getString(R.string.Lutfen_baslangıc_tarihi_giriniz_), StatusType.INFO)
                return@setOnClickListener
            }

            if (presenter.endDate == null) {
                showMessage(getString(R.string.Lutfen_bitis_tarihi_giriniz_), StatusType.INFO)
                return@setOnClickListener
            }
            presenter.loadStatement()
        }


        // This runs last, after all adapters are attached, so callbacks such as
        // showInstrumentTypes and showAccountNos fill adapters the views already use.
        presenter.showInitialState()

    }

    override fun showItems(list: List<AccountActivitiesListItem>) {
        recyclerAdapter.setItems(list)
    }

    override fun showAccountNo(accountNo: String) {
        textViewAccountNo.text = accountNo
    }

    override fun showEndDate(date: String) {
        textViewLast.text = date
    }

    override fun showInstrumentTypes(list: List<String>) {
        // Clearing before addAll replaces the old entries instead of appending to them.
        enstrumanSpinnerAdapter.clear()
        enstrumanSpinnerAdapter.addAll(list)
    }

    /**
     * Pairs with showProgress: this hides the progress layer that showProgressOverContent drew
     * over the content.
     */
    override fun dismissProgress() {
        stateLayout.showContent()
    }

    /**
     * This is the opposite of showContent: exactly one of the list and the info message stays
     * visible.
     */
    override fun showEmptyView() {
        recyclerView.setGone()
        textViewInfoMessage.setVisible()
    }

    override fun showAccountNos(list: List<String>) {
        customerAccountListSpinnerAdapter.clear()
        customerAccountListSpinnerAdapter.addAll(list)
    }

    override fun showProgress() {
        stateLayout.showProgressOverContent()
    }

    override fun showContent() {
        recyclerView.setVisible()
        textViewInfoMessage.setGone()
    }

    /**
     * Despite its name, this only reveals the account-number row and changes no progress state.
     */
    override fun showLoading() {
        viewAcountNo.setVisible()
    }

    /**
     * Only the position is applied to the account spinner.
     */
    override fun selectAccount(position: Int, customerNo: String) {
        spinnerCustomerAccountList.setSelection(position)
    }


    companion object {
        /**
         * The extra keys here must match the ones read when the presenter is built. The list is
         * wrapped with Parceler so it can travel as a Parcelable.
         */
        fun newIntent(context: Context, accountNo: String?, customerNo: String?, customerAccountsList: List<String>): Intent {
            return Intent(context, AccountActivitiesActivity::class.java)
                .putExtra("EXTRAS_ACCOUNT_NO", accountNo)
                .putExtra("EXTRAS_CUSTOMER_NO", customerNo)
                .putExtra("EXTRAS_CUSTOMER_NO_LIST", Parcels.wrap(customerAccountsList))
        }
    }
}
