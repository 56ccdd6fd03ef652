/*
 * Shows buy and sell settings for share and VIOP orders: two account spinners, price and currency
 * selectors, default quantity fields and confirmation switches. Widget listeners pass user edits
 * to a lazily built SettingsPresenter, and the presenter writes stored values back through the
 * SettingsView overrides. onViewCreated attaches the spinner adapters first, then calls
 * populateView, then registers the listeners, so values written during population do not echo back
 * to the presenter. The adapters are created on first use and stay null for good if no context
 * exists at that moment.
 */
package com.mirovel.android.tebyatirim.modules.settings.presenter

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import app.storage.bindView
import app.storage.parseLongOrDefault
import app.symbolsearch.contract.BaseFragment
import app.ui.helpers.disableWithAlpha
import app.ui.helpers.indexOf
import app.ui.helpers.setTextColorRes
import com.mirovel.android.core3.view.fragment.info.FragmentInfo
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.uikit.SelectedLeftRightView
import com.mirovel.android.tebyatirim.uikit.TebSpinnerAdapter
import com.mirovel.android.tebyatirim.uikit.theme.setTextColorThemed
import theme.EditText
import theme.Spinner
import theme.SwitchCompat
import theme.TextView

/**
 * Alim Satim Ayarlari
 */
class PurchaseSaleSettingFragment : BaseFragment(), SettingsView {

    private val activeStockAccountSpinner: Spinner by bindView(R.id.fragmentPurchaseSaleSetting_spinner_active_account)
    private val activeViopAccountSpinner: Spinner by bindView(R.id.fragmentPurchaseSaleSetting_spinner_active_viop_account)
    private val sharePriceSelector: SelectedLeftRightView by bindView(R.id.fragmentPurchaseSaleSetting_selectedLeftRightView_share_default_price)
    private val shareNumberEditText: EditText by bindView(R.id.fragmentPurchaseSaleSetting_editText_share_default_number)
    private val shareCurrencySelector: SelectedLeftRightView by bindView(R.id.fragmentPurchaseSaleSetting_selectedLeftRightView_share_default_currency)
    private val shareConfirmationSwitch: SwitchCompat by bindView(R.id.fragmentPurchaseSaleSetting_switchCompat_share_show_confirmation_screen)
    private val viopPriceSelector: SelectedLeftRightView by bindView(R.id.fragmentPurchaseSaleSetting_selectedLeftRightView_viop_default_price)
    private val viopNumberEditText: EditText by bindView(R.id.fragmentPurchaseSaleSetting_editText_viop_default_number)
    private val viopCurrencySelector: SelectedLeftRightView by bindView(R.id.fragmentPurchaseSaleSetting_selectedLeftRightView_viop_default_currency)
    private val viopConfirmationSwitch: SwitchCompat by bindView(R.id.fragmentPurchaseSaleSetting_switchCompat_viop_show_confirmation_screen)
    private val shareConfirmationText: TextView by bindView(R.id.fragmentPurchaseSaleSetting_textView_share_show_confirmation_screen)
    private val viopConfirmationText: TextView by bindView(R.id.fragmentPurchaseSaleSetting_textView_viop_show_confirmation_screen)

    /**
     * Built on first access by handing this fragment to the builder as its view, converting with
     * the app-wide component and taking the presenter from the result.
     */
    private val presenter: SettingsPresenter by lazy {
        SettingsViewFactory.builder()
                .setView(this)
                .convert(ServiceLocator.component)
                .source
                .get()
    }

    /**
     * Shows account strings unchanged, and on a pick stores the title as the active account and
     * moves the spinner to that position. Because lazy caches its value, a null produced by a
     * missing context is kept for the fragment's lifetime.
     */
    private val stockAccountAdapter: TebSpinnerAdapter<String>? by lazy {
        context?.let {
            TebSpinnerAdapter(it, StockAccountIdentity) { pos, title ->
                presenter.setActiveAccount(title)
                activeStockAccountSpinner.setSelection(pos)
            }
        }


    }

    /**
     * Same as the stock adapter but for VIOP accounts, reporting picks through
     * setActiveViopAccount.
     */
    private val viopAccountAdapter: TebSpinnerAdapter<String>? by lazy {
        context?.let {
            TebSpinnerAdapter(it, ViopAccountIdentity) { pos, title ->
                presenter.setActiveViopAccount(title)
                activeViopAccountSpinner.setSelection(pos)
            }
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * The touch listeners below never call performClick, which this lint check reports.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adapters go on before populateView, so account lists and selections set during
        // population land on spinners that already have their adapters.
        activeStockAccountSpinner.adapter = stockAccountAdapter
        activeViopAccountSpinner.adapter = viopAccountAdapter

        presenter.populateView()

        focusFakeView()
        // Registered only after populateView, so initial values pushed by the presenter before
        // this point fire none of these listeners.
        sharePriceSelector.setOnDataChangeListener {
            presenter.setShareDefaultPrice(it)
        }
        shareCurrencySelector.setOnDataChangeListener {
            presenter.setShareDefaultCurrency(it)
        }
        shareNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Every keystroke sends the whole current text, parsed by parseLongOrDefault, to the
            // presenter; the other two callbacks do nothing.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.setShareDefaultNumber(s.parseLongOrDefault())
            }

        })
        // Keeps the label colour in step with the switch whenever the user toggles it.
        shareConfirmationSwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter.setShareShowConfirmation(isChecked)
            updateShareConfirmationColor(isChecked)
        }
        viopPriceSelector.setOnDataChangeListener {
            presenter.setViopDefaultPrice(it)
        }
        viopCurrencySelector.setOnDataChangeListener {
            presenter.setViopDefaultCurrency(it)
        }
        viopNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.setViopDefaultNumber(s.parseLongOrDefault())
            }

        })
        viopConfirmationSwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter.setViopShowConfirmation(isChecked)
            updateViopConfirmationColor(isChecked)
        }
        // When the field loses focus while blank, it shows "0" as a hint without storing any text.
        shareNumberEditText.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View, hasFocus: Boolean) {
                if (!hasFocus) {
                    if (shareNumberEditText.text.isNullOrBlank()) {
                        shareNumberEditText.hint = "0"
                    }
                }
            }
        }
        // A finger press clears the hint so the field looks empty while typing; returning false
        // lets the EditText still handle the touch for focus and cursor.
        shareNumberEditText.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    shareNumberEditText.hint = ""
                }
                return false

            }
        })
        viopNumberEditText.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View, hasFocus: Boolean) {
                if (!hasFocus) {
                    if (viopNumberEditText.text.isNullOrBlank()) {
                        viopNumberEditText.hint = "0"
                    }
                }
            }
        }
        viopNumberEditText.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    viopNumberEditText.hint = ""
                }
                return false

            }
        })

    }

    /**
     * Unchecked gives the label a blue-grey colour; checked passes black and white to
     * setTextColorThemed.
     */
    private fun updateShareConfirmationColor(isChecked: Boolean) {
        if (isChecked.not()) {
            shareConfirmationText.setTextColorRes(R.color.bluegrey)
        } else {
            shareConfirmationText.setTextColorThemed(R.color.black, R.color.white)
        }
    }

    private fun updateViopConfirmationColor(isChecked: Boolean) {
        if (isChecked.not()) {
            viopConfirmationText.setTextColorRes(R.color.bluegrey)
        } else {
            viopConfirmationText.setTextColorThemed(R.color.black, R.color.white)
        }
    }

    override fun getLayoutId() = R.layout.fragment_purchase_sale_setting

    /**
     * Only greys out and disables the VIOP spinner; the adapter's items stay as they are.
     */
    override fun clearViopAccounts() {
        activeViopAccountSpinner.disableWithAlpha()
    }


    override fun setAccountIndex(index: Int) {
        activeStockAccountSpinner.setSelection(index)
    }

    /**
     * Replaces the whole list: clear, add the new items, then notify the spinner. Each call is
     * skipped when the adapter is null.
     */
    override fun setAccounts(list: List<String>) {
        stockAccountAdapter?.clear()
        stockAccountAdapter?.addAll(list)
        stockAccountAdapter?.notifyDataSetChanged()
    }

    override fun setShareCurrencies(list: List<String>) {
        shareCurrencySelector.setDataList(list)
    }

    override fun setShareDefaultCurrency(shareCurrency: String) {
        shareCurrencySelector.setSelectedData(shareCurrency)
    }

    /**
     * Only positive values are written, so 0 leaves the field unchanged and the "0" hint can show.
     * For example, 25 becomes the text "25". After listener setup this setText also fires
     * onTextChanged, which sends the value back to the presenter.
     */
    override fun setShareDefaultNumber(number: Long) {
        if(number > 0) {
            shareNumberEditText.setText(number.toString())
        }
    }

    override fun setShareDefaultPrice(sharePrice: String) {
        sharePriceSelector.setSelectedData(sharePrice)
    }

    /**
     * Sets the switch and recolours the label here too, because the colour update in the change
     * listener does not run before that listener exists.
     */
    override fun setShareShowConfirmation(show: Boolean) {
        shareConfirmationSwitch.isChecked = show
        updateShareConfirmationColor(show)
    }

    override fun setSharePrices(list: List<String>) {
        sharePriceSelector.setDataList(list)
    }

    override fun setViopAccountIndex(index: Int) {
        activeViopAccountSpinner.setSelection(index)
    }

    /**
     * Same replace-and-notify sequence as setAccounts, for the VIOP adapter.
     */
    override fun setViopAccounts(list: List<String>) {
        viopAccountAdapter?.clear()
        viopAccountAdapter?.addAll(list)
        viopAccountAdapter?.notifyDataSetChanged()
    }

    override fun setViopCurrencies(list: List<String>) {
        viopCurrencySelector.setDataList(list)
    }

    override fun setViopDefaultCurrency(viopCurrency: String) {
        viopCurrencySelector.setSelectedData(viopCurrency)
    }

    override fun setViopDefaultPrice(viopPrice: String) {
        viopPriceSelector.setSelectedData(viopPrice)
    }

    override fun setViopPrices(list: List<String>) {
        viopPriceSelector.setDataList(list)
    }

    /**
     * Mirrors setShareShowConfirmation for the VIOP switch and label.
     */
    override fun setViopShowConfirmation(show: Boolean) {
        viopConfirmationSwitch.isChecked = show
        updateViopConfirmationColor(show)
    }

    override fun setViopDefaultNumber(number: Long) {
        if(number > 0) {
            viopNumberEditText.setText(number.toString())
        }
    }

    /**
     * Looks the account up in the VIOP adapter only. With items ["A","B"], "B" selects position 1;
     * an unknown name gives -1, and a null adapter gives null, so the selection stays as it is.
     */
    override fun setSelectedAccount(account: String) {
      viopAccountAdapter?.indexOf(account)?.takeIf { it != -1 }?.let{
          activeViopAccountSpinner.setSelection(it)
      }
    }

    companion object {
        /**
         * Builds the screen entry with "Ayarlar" plus the title as its first argument, the title
         * itself, this class and an empty Bundle; a title "X" gives "AyarlarX".
         */
        fun create(title: String): FragmentInfo {
            return FragmentInfo.create("Ayarlar$title", title, PurchaseSaleSettingFragment::class.java, Bundle())
        }
    }
}
