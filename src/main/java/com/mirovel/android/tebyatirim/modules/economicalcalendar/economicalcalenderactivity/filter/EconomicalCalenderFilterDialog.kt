/*
 * A full-screen dialog that lets the user pick a country, an importance, a date range and a sort
 * order from four spinners, and hands the choices back through onSaveClick. The constructor
 * receives the current selections and the option lists. onCreate inflates the layout, binds each
 * spinner to a lazily built adapter, and installs listeners that overwrite the matching selected
 * field. It then preselects each spinner at the position of the value passed in. Save sends the
 * four fields to the callback and dismisses. The close icon dismisses without calling the
 * callback.
 */
package com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.filter

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import com.mirovel.android.core.modulesportal.calendar.model.CalendarSource
import com.mirovel.android.core.modulesportal.calendar.model.Importance
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager
import theme.Button
import theme.Spinner

/**
 * The four selected fields are the dialog's working state: they start as the caller's values,
 * spinner listeners overwrite them, and null means no choice was passed in.
 */
internal class EconomicalCalenderFilterDialog(
    context: Context,
    private var selectedCountry: CalendarSource?,
    private var selectedImportance: Importance?,
    private var selectedDateRange: CalendarPeriod?,
    private var selectedSortBy: CalendarSortOrder?,
    private val countries: List<CalendarSource?>?,
    private val dateRanges: ArrayList<CalendarPeriod>?,
    private val importances: ArrayList<Importance>?,
    private val sortByItems: ArrayList<CalendarSortOrder>?,
    private val onSaveClick: (
        CalendarSource?,
        Importance?,
        CalendarPeriod?,
        CalendarSortOrder?
    ) -> Unit
) : Dialog(context, R.style.full_screen_dialog) {

    init {
        ContextCompat.getDrawable(context, if (ThemeManager.isDark()) R.color.dark else R.color.white)
    }

    /**
     * Each adapter is built on first access, which happens in onCreate. A null list is handed to
     * the adapter unchanged.
     */
    private val countryAdapter by lazy {
        CountryFilterAdapter(context, android.R.layout.simple_spinner_item, countries)
    }

    private val importanceAdapter by lazy {
        ImportanceFilterAdapter(context, android.R.layout.simple_spinner_item, importances)
    }

    private val datesAdapter by lazy {
        DateRangeFilterAdapter(context, android.R.layout.simple_spinner_item, dateRanges)
    }

    private val sortByAdapter by lazy {
        TebEconomicalCalenderFilterSortByAdapter(context, android.R.layout.simple_spinner_item, sortByItems)
    }

    /**
     * Each getter runs findViewById again on every access, and the !! throws if the id is absent,
     * so read these only after setContentView in onCreate.
     */
    private val toolbar: TebToolbar
        get() = findViewById<TebToolbar>(R.id.dialogEconomicalCalenderFilter_toolbar)!!
    private val spinnerCountry: Spinner
        get() = findViewById<Spinner>(R.id.dialogEconomicalCalenderFilter_spinner_country)!!
    private val spinnerDateRange: Spinner
        get() = findViewById<Spinner>(R.id.dialogEconomicalCalenderFilter_spinner_dateRange)!!
    private val spinnerImportance: Spinner
        get() = findViewById<Spinner>(R.id.dialogEconomicalCalenderFilter_spinner_importance)!!
    private val spinnerSortby: Spinner
        get() = findViewById<Spinner>(R.id.dialogEconomicalCalenderFilter_spinner_sortBy)!!
    private val buttonSave: Button
        get() = findViewById<Button>(R.id.dialogEconomicalCalenderFilter_button_save)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, because Android rejects requests for window
        // features once content has been added.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_economical_calender_filter)
        // MATCH_PARENT in both directions stretches the dialog window over the whole screen.
        window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }

        toolbar.setToolbarTitle("Filtreleme")
        // Closing dismisses without calling onSaveClick, so any spinner changes made since the
        // dialog opened are discarded.
        toolbar.setRightIcon(R.drawable.icon_close) {
            dismiss()
        }

        spinnerCountry?.apply {
            adapter = countryAdapter
        }

        spinnerImportance?.apply {
            adapter = importanceAdapter
        }

        spinnerDateRange?.apply {
            adapter = datesAdapter
        }

        spinnerSortby?.apply {
            adapter = sortByAdapter
        }

        // The sort adapter overrides getDropDownView and inflates its own row layout, so this
        // setting does not shape its rows.
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        importanceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        datesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        sortByAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        // The listeners only update fields, and nothing reaches the caller until Save. A Spinner
        // can also report its initial selection once laid out, which writes the item at that
        // position into the field.
        spinnerCountry?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                selectedCountry = countryAdapter.getItem(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        spinnerImportance?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                selectedImportance = importanceAdapter.getItem(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        spinnerDateRange?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                selectedDateRange = datesAdapter.getItem(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        spinnerSortby?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                selectedSortBy = sortByAdapter.getItem(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Save reports the fields as they stand at click time, including values never touched by
        // the user, then closes the dialog.
        buttonSave?.setOnClickListener {
            onSaveClick(selectedCountry, selectedImportance, selectedDateRange, selectedSortBy)
            dismiss()
        }

        // indexOf matches by equals. For example, with countries [A, B, C] and selectedCountry B,
        // the index is 1. A null selection or a value absent from the list gives -1, and so does a
        // null countries list.
        val selectedCountryIndex = countries?.let {
            val index = selectedCountry?.let(it::indexOf)
            index ?: -1
        } ?: -1
        spinnerCountry?.setSelection(selectedCountryIndex)
        // The same lookup is used as for country, but when importances itself is null the fallback
        // is 1 rather than -1.
        val selectedimportanceIndex = importances?.let {
            val index = selectedImportance?.let(it::indexOf)
            index ?: -1
        } ?: 1
        spinnerImportance?.setSelection(selectedimportanceIndex)
        // When dateRanges is null the fallback is 0. A null or unmatched selection still gives -1
        // from the inner block.
        val selectedDateRangeIndex = dateRanges?.let {
            val index = selectedDateRange?.let(it::indexOf)
            index ?: -1
        } ?: 0
        spinnerDateRange?.setSelection(selectedDateRangeIndex)
        // When sortByItems is null the fallback is 0, which is the same rule as for the date
        // range.
        val selectedSortByIndex = sortByItems?.let {
            val index = selectedSortBy?.let(it::indexOf)
            index ?: -1
        } ?: 0
        spinnerSortby?.setSelection(selectedSortByIndex)
    }
}
