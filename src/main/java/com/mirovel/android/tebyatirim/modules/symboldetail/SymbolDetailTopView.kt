/*
 * Header view for the symbol detail screen. It inflates its own layout into this frame and offers
 * setters that a caller uses to fill in text, the daily change and chart data, and to show or hide
 * each control. Each clickable control gets a small listener class that runs the caller's lambda.
 * The view keeps no state beyond what it writes into its child views.
 */
package com.mirovel.android.tebyatirim.modules.symboldetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.resources2.type.MessageType
import app.storage.bindView
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.theme.ThemeHelper

class SymbolDetailTopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * These properties look up children by id in the layout inflated in init, so use them only
     * after the init block has run.
     */
    private val textViewDescription: TextView by bindView(R.id.layoutSymbolDetailTop_textView_description)
    private val textViewLast: TextView by bindView(R.id.layoutSymbolDetailTop_textView_last)
    private val textViewDailyChange: TextView by bindView(R.id.layoutSymbolDetailTop_textView_dailyChange)
    private val viewBuySell: LinearLayout by bindView(R.id.layoutSymbolDetailTop_linearLayout_buySell)
    private val textViewAkd: TextView by bindView(R.id.layoutSymbolDetailTop_textView_akd)
    private val imageButtonFavorite: ImageButton by bindView(R.id.layoutSymbolDetailTop_imageButton_favorite)
    private val imageButtonAlert: ImageButton by bindView(R.id.layoutSymbolDetailTop_imageButton_alert)
    private val imageViewDailyChangeArrow: ImageView by bindView(R.id.layoutSymbolDetailTop_imageView_dailyChangeArrow)
    private val symbolChartView: SymbolChartView by bindView(R.id.layoutSymbolDetailTop_symbolChartView)
    private val viewTechnicalAnalysis: View by bindView(R.id.layoutSymbolDetailTop_imageButton_technicalAnalysis)

    init {
        // Attaches the layout's children directly to this frame, which gives the bindView ids
        // above something to find.
        View.inflate(context, R.layout.layout_symbol_detail_top, this)
    }

    fun setDescription(description: String) {
        textViewDescription.text = description
    }

    fun setSymbolDetail(symbolDetail: SymbolDetail) {
        // Passes the whole model to the chart; this view reads none of its fields itself.
        symbolChartView.updateSymbolDetail(symbolDetail)
    }

    fun setLastText(text: String) {
        textViewLast.text = text
    }

    /**
     * The text is set as given, and the direction alone picks the color and arrow. POSITIVE gives
     * shamrock_two with the up arrow, NEGATIVE gives vermillion with the down arrow, and any other
     * MessageType gives bluegrey with the neutral arrow. Each branch passes the same color
     * resource to both color arguments.
     */
    fun setDailyChange(valueDirection: MessageType, text: String) {
        textViewDailyChange.text = text

        when (valueDirection) {
            MessageType.POSITIVE -> {
                ThemeHelper.setTextColorThemed(textViewDailyChange, R.color.shamrock_two, R.color.shamrock_two)
                imageViewDailyChangeArrow.setImageResource(R.drawable.icon_value_up)
            }
            MessageType.NEGATIVE -> {
                ThemeHelper.setTextColorThemed(textViewDailyChange, R.color.vermillion, R.color.vermillion)
                imageViewDailyChangeArrow.setImageResource(R.drawable.icon_value_down)
            }
            else -> {
                ThemeHelper.setTextColorThemed(textViewDailyChange, R.color.bluegrey, R.color.bluegrey)
                imageViewDailyChangeArrow.setImageResource(R.drawable.icon_value_neutral)
            }
        }
    }

    /**
     * Makes the buy-sell area visible and replaces any earlier click handler, so after two calls
     * only the latest lambda runs.
     */
    fun showBuySell(onClick: () -> Unit) {
        viewBuySell.setVisible()
        viewBuySell.setOnClickListener(BuySellClickListener(onClick))
    }

    fun hideBuySell() {
        viewBuySell.setGone()
    }

    /**
     * Only installs the handler; visibility is set separately through showAlert and hideAlert.
     */
    fun setOnAlarmClickListener(listener: () -> Unit) {
        imageButtonAlert.setOnClickListener(AlarmClickListener(listener))
    }

    fun hideAlert() {
        imageButtonAlert.setGone()
    }

    fun showAlert() {
        imageButtonAlert.setVisible()
    }

    fun setOnFavoriteClickListener(listener: () -> Unit) {
        imageButtonFavorite.setOnClickListener(FavoriteClickListener(listener))
    }

    fun hideFavorite() {
        imageButtonFavorite.setGone()
    }

    /**
     * Both show methods make the button visible and also set its icon. setFavorite below changes
     * only the icon, so a hidden favorite button stays hidden after setFavorite(true).
     */
    fun showFavorite() {
        imageButtonFavorite.setVisible()
        imageButtonFavorite.setImageResource(R.drawable.icon_favorite)
    }

    fun showFavoriteActive() {
        imageButtonFavorite.setVisible()
        imageButtonFavorite.setImageResource(R.drawable.icon_favorite_active)
    }

    fun setFavorite(favorite: Boolean) {
        if (favorite) {
            imageButtonFavorite.setImageResource(R.drawable.icon_favorite_active)
        } else {
            imageButtonFavorite.setImageResource(R.drawable.icon_favorite)
        }
    }

    fun showAkd(onClick: () -> Unit) {
        textViewAkd.setVisible()
        textViewAkd.setOnClickListener(AkdClickListener(onClick))
    }

    fun hideAkd() {
        textViewAkd.setGone()
    }

    /**
     * Unlike showAkd, this does not change visibility; call showTechnicalAnalysis to reveal the
     * view.
     */
    fun setTechnicalAnalysisClickListener(onClick: () -> Unit) {
        viewTechnicalAnalysis.setOnClickListener(TechnicalAnalysisClickListener(onClick))
    }

    fun showTechnicalAnalysis() {
        viewTechnicalAnalysis.setVisible()
    }

    fun hideTechnicalAnalysis() {
        viewTechnicalAnalysis.setGone()
    }

    /**
     * Ignores the clicked View, which the signature allows to be null, and just runs the lambda;
     * the listener classes below have the same shape.
     */
    internal class BuySellClickListener(private val onClick: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View?) {
            onClick()
        }
    }

    internal class AkdClickListener(private val onClick: () -> Unit) : View.OnClickListener {

        override fun onClick(v: View?) {
            onClick()
        }
    }

    internal class FavoriteClickListener(private val listener: () -> Unit) : View.OnClickListener {

        override fun onClick(v: View?) {
            listener()
        }
    }

    internal class AlarmClickListener(private val listener: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View?) {
            listener()
        }
    }

    internal class TechnicalAnalysisClickListener(private val onClick: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View?) {
            onClick()
        }
    }
}
