/*
 * A collapsible card that shows a symbol's low, high, close, last price, volume and turnover for a
 * daily, weekly or monthly period. setSymbolDetail stores the model and renders it through
 * updateValues, which also runs whenever the period selector changes. Header clicks call
 * toggleExpanded. The two methods share expanded and emptyState: updateValues records emptyState
 * and changes visibility only while the card is expanded, and toggleExpanded reads emptyState to
 * choose between the warning and the content.
 */
package com.mirovel.android.tebyatirim.modules.symboldetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.storage.parseDoubleOrDefault
import app.ui.helpers.setGone
import app.ui.helpers.setInvisible
import app.ui.helpers.setVisible
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.SelectedLeftRightView
import com.mirovel.android.tebyatirim.uikit.SymbolDataView
import com.mirovel.android.tebyatirim.uikit.theme.ThemeHelper

class SymbolDetailDataView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Stays null until setSymbolDetail runs, and updateValues returns early while it is null.
     */
    private var symbolDetail: SymbolDetail? = null
    private var expanded: Boolean = false
    /**
     * Set by updateValues when the last price is not positive, and read by toggleExpanded when the
     * card opens.
     */
    private var emptyState: Boolean = false
    /**
     * Must equal one of the strings given to the selector in init, because updateValues matches on
     * these exact literals and any other value matches no branch.
     */
    private var selectedPeriod: String = "Günlük"

    /**
     * Each of these getters calls findViewById on every access, and !! throws if the inflated
     * layout lacks the id. They only work after the inflate call in init.
     */
    private val linearLayoutHeader: LinearLayout
        get() = this.findViewById<LinearLayout>(R.id.layoutSymbolDetailData_linearLayout_header)!!

    private val imageViewIcon: ImageView
        get() = this.findViewById<ImageView>(R.id.layoutSymbolDetailData_imageView_icon)!!

    private val textViewTitle: TextView
        get() = this.findViewById<TextView>(R.id.layoutSymbolDetailData_textView_title)!!

    private val linearLayoutContent: LinearLayout
        get() = this.findViewById<LinearLayout>(R.id.layoutSymbolDetailData_linearLayout_content)!!

    private val symbolDataView: SymbolDataView
        get() = this.findViewById<SymbolDataView>(R.id.layoutSymbolDetailData_symbolDataView)!!

    private val textViewAmountValue: TextView
        get() = this.findViewById<TextView>(R.id.layoutSymbolDetailData_textView_amountValue)!!

    private val textViewVolumeValue: TextView
        get() = this.findViewById<TextView>(R.id.layoutSymbolDetailData_textView_volumeValue)!!

    private val selectedLeftRightViewPeriod: SelectedLeftRightView
        get() = this.findViewById<SelectedLeftRightView>(R.id.layoutSymbolDetailData_selectedLeftRightView_period)!!

    private val textViewEmptyWarning: TextView
        get() = this.findViewById<TextView>(R.id.layoutSymbolDetailData_textView_empty)!!

    init {
        // This must run before any view getter is used, since the getters search the inflated
        // children.
        inflate(context, R.layout.layout_symbol_detail_data, this)

        this.textViewTitle.setOnClickListener { toggleExpanded() }
        this.imageViewIcon.setOnClickListener { toggleExpanded() }

        // These labels double as keys for the when in updateValues, so renaming one here means
        // renaming it there too.
        this.selectedLeftRightViewPeriod.setDataList(listOf("Günlük", "Haftalık", "Aylık"))
        this.selectedLeftRightViewPeriod.setSelectedData("Günlük")
        // The listener stores the new period and re-renders. It does nothing visible until a model
        // has been set.
        this.selectedLeftRightViewPeriod.setOnDataChangeListener {
            selectedPeriod = it
            updateValues()
        }

        // The card starts collapsed, with the selector and content gone until the first toggle.
        this.selectedLeftRightViewPeriod.setGone()
        this.linearLayoutContent.setGone()
    }

    fun setSymbolDetail(symbolDetail: SymbolDetail) {
        this.symbolDetail = symbolDetail
        updateValues()
    }

    private fun updateValues() {
        val symbolDetail = this.symbolDetail ?: return
        // Only a positive last price counts as data. For example, a last price of 0 takes the else
        // branch, sets emptyState to true and leaves the previously rendered numbers in place.
        if (symbolDetail.getLastPriceAsDouble() > 0) {
            emptyState = false
            // While collapsed, visibility is left alone, so new data does not pop the content
            // open.
            if (expanded) {
                this.textViewEmptyWarning.setGone()
                this.linearLayoutContent.setVisible()
                this.selectedLeftRightViewPeriod.setVisible()
            }

            // Low/high/close, volume and turnover fields are read per selected period
            when (selectedPeriod) {
                "Günlük" -> {
                    // The fourth argument is the same "las" value in all three branches; only the
                    // other three value keys and the volume and turnover keys change with the
                    // period.
                    this.symbolDataView.setValues(
                            symbolDetail.getValue("low").parseDoubleOrDefault(),
                            symbolDetail.getValue("hig").parseDoubleOrDefault(),
                            symbolDetail.getValue("pdc").parseDoubleOrDefault(),
                            symbolDetail.getValue("las").parseDoubleOrDefault(),
                            symbolDetail.getDigitCount()
                    )
                    // Volume and turnover are shown as the raw strings from the model and are not
                    // parsed or formatted.
                    this.textViewVolumeValue.text = symbolDetail.getValue("vol")
                    this.textViewAmountValue.text = symbolDetail.getValue("tur")
                }
                "Haftalık" -> {
                    this.symbolDataView.setValues(
                            symbolDetail.getValue("1wl").parseDoubleOrDefault(),
                            symbolDetail.getValue("1wh").parseDoubleOrDefault(),
                            symbolDetail.getValue("1wc").parseDoubleOrDefault(),
                            symbolDetail.getValue("las").parseDoubleOrDefault(),
                            symbolDetail.getDigitCount()
                    )
                    this.textViewVolumeValue.text = symbolDetail.getValue("1wv")
                    this.textViewAmountValue.text = symbolDetail.getValue("1wt")
                }
                "Aylık" -> {
                    this.symbolDataView.setValues(
                            symbolDetail.getValue("1ml").parseDoubleOrDefault(),
                            symbolDetail.getValue("1mh").parseDoubleOrDefault(),
                            symbolDetail.getValue("1mc").parseDoubleOrDefault(),
                            symbolDetail.getValue("las").parseDoubleOrDefault(),
                            symbolDetail.getDigitCount()
                    )
                    this.textViewVolumeValue.text = symbolDetail.getValue("1mv")
                    this.textViewAmountValue.text = symbolDetail.getValue("1mt")
                }
            }

        } else {
            // Nothing is cleared here, so hidden views keep the values from the last non-empty
            // render.
            emptyState = true
            if (expanded) {
                this.textViewEmptyWarning.setVisible()
                this.linearLayoutContent.setInvisible()
                this.selectedLeftRightViewPeriod.setInvisible()
            }
        }
    }

    private fun toggleExpanded() {
        if (this.expanded) {
            this.expanded = false
            this.textViewEmptyWarning.setGone()
            this.linearLayoutContent.setGone()
            ThemeHelper.setImageResourceThemed(this.imageViewIcon, R.drawable.icon_card_openable_light, R.drawable.icon_card_openable_dark)
            ThemeHelper.setTextColorThemed(this.textViewTitle, R.color.bluegrey, R.color.bluegrey)
            // The selector is made invisible rather than gone, so it still takes up its layout
            // space while the card is collapsed.
            this.selectedLeftRightViewPeriod.setInvisible()
        } else {
            this.expanded = true
            ThemeHelper.setImageResourceThemed(this.imageViewIcon, R.drawable.icon_card_opened_light, R.drawable.icon_card_opened_dark)
            ThemeHelper.setTextColorThemed(this.textViewTitle, R.color.black, R.color.white)

            // This uses emptyState from the last updateValues call. Before any model is set it is
            // still false, so opening the card shows the content views with no data in them.
            if (emptyState) {
                this.textViewEmptyWarning.setVisible()
                this.linearLayoutContent.setInvisible()
                this.selectedLeftRightViewPeriod.setInvisible()
            } else {
                this.linearLayoutContent.setVisible()
                this.selectedLeftRightViewPeriod.setVisible()
            }
        }
    }

}
