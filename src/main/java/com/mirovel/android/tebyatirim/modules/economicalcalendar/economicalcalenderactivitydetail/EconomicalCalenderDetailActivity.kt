/*
 * Shows the detail screen for one economic calendar entry passed in through the launching Intent.
 * onCreate inflates the layout, sets up the toolbar and asks the presenter to refresh. The
 * presenter is built lazily through a builder from ServiceLocator, with this activity as its view
 * and the unwrapped entry. It then calls showProgress, dismissProgress and showEntity back on this
 * activity. The view properties are getters that look up their view on every read, so they only
 * work after setContentView. The three-dot icon opens a drop-down for the same entry.
 */
package com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivitydetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.symbolsearch.contract.BaseActivity
import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity
import com.mirovel.android.core.modulesportal.calendar.model.Importance
import com.mirovel.android.core.view.flag.CountryFlagMap
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.EconomicalCalenderDropDown
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import cv.StateLayout
import org.parceler.Parcels
import theme.ImageView
import theme.LinearLayout
import theme.TextView

class EconomicalCalenderDetailActivity : BaseActivity(), EconomicalCalenderDetailView {

    /**
     * Each of these getters calls findViewById on every read and throws a null-pointer exception
     * if the id isn't in the current layout, so none may be read before setContentView in
     * onCreate.
     */
    private val toolbar: TebToolbar get() = findViewById<TebToolbar>(R.id.imageEconomicalCalenderDetail_toolbar)!!

    private val imageViewFlag: ImageView get() = findViewById<ImageView>(R.id.imageEconomicalCalenderDetail_imageView_flag)!!
    private val textViewRegion: TextView get() = findViewById<TextView>(R.id.textEconomicalCalenderDetail_textView_region)!!
    private val textViewDateAndHour: TextView get() = findViewById<TextView>(R.id.textEconomicalCalenderDetail_textView_dateAndHour)!!
    private val imageView3Dot: ImageView get() = findViewById<ImageView>(R.id.imageEconomicalCalenderDetail_imageView_3dot)!!
    private val imageViewImportance: ImageView get() = findViewById<ImageView>(R.id.imageEconomicalCalenderDetail_imageView_importance)!!
    private val textViewInfo: TextView get() = findViewById<TextView>(R.id.textEconomicalCalenderDetail_textView_info)!!
    private val linearLayoutDetail: LinearLayout get() = findViewById<LinearLayout>(R.id.layoutEconomicalCalenderDetail_linearLayout_detail)!!
    private val textViewDetail: TextView get() = findViewById<TextView>(R.id.textEconomicalCalenderDetail_textView_detail)!!
    private val stateLayout: StateLayout get() = findViewById<StateLayout>(R.id.stateLayoutEconomicalCalenderDetail_stateLayout)!!

    private val textViewExpectedValue: TextView get() = findViewById<TextView>(R.id.textEconomicalCalenderDetail_textView_expectedValue)!!
    private val textViewBeforeValue: TextView get() = findViewById<TextView>(R.id.textEconomicalCalenderDetail_textView_beforeValue)!!
    private val textViewActualValue: TextView get() = findViewById<TextView>(R.id.textEconomicalCalenderDetail_textView_actualValue)!!
    private val textViewPeriodValue: TextView get() = findViewById<TextView>(R.id.textEconomicalCalenderDetail_textView_periodValue)!!

    /**
     * Called by the presenter once the detail has loaded, just before showEntity fills in the
     * fields.
     */
    override fun dismissProgress() {
        stateLayout.showContent()
    }

    override fun showProgress() {
        stateLayout.showProgress()
    }

    /**
     * Unwrapped on first read, which happens when the presenter is built; the extra must have been
     * put in by createIntent, which wraps the entry with Parcels under the same key.
     */
    private val calenderEntity: CalendarEntity by lazy { Parcels.unwrap<CalendarEntity>(intent?.extras?.getParcelable<Parcelable>(EXTRAS_CALENDER_ENTITY)) }

    /**
     * Built on first access, which is presenter.refresh() in onCreate; reading it also forces
     * calenderEntity to be unwrapped, because the builder needs both this view and the entry.
     */
    private val presenter: EconomicalCalenderDetailPresenter by lazy {
        CalendarDetailFactory.builder()
                .convert(ServiceLocator.component)
                .setView(this)
                .setCalenderEntity(calenderEntity)
                .source.get()
    }

    companion object IntentFactory {
        private const val EXTRAS_CALENDER_ENTITY = "EXTRAS_CALENDER_ENTITY"

        /**
         * Callers start this screen with the returned Intent; the entry is wrapped with Parcels
         * under EXTRAS_CALENDER_ENTITY, the key calenderEntity reads back.
         */
        fun createIntent(context: Context, calenderEntity: CalendarEntity): Intent {
            val intent = Intent(context, EconomicalCalenderDetailActivity::class.java)
            intent.putExtra(EXTRAS_CALENDER_ENTITY, Parcels.wrap(CalendarEntity::class.java, calenderEntity))
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the toolbar and any other view getter is read.
        setContentView(R.layout.activity_economical_calender_detail)
        toolbar.setToolbarTitle(getString(R.string.Ekonomik_Takvim))
        toolbar.setLeftIconToBack()
        // Starts the load: the helper's callbacks then call showProgress, and on success
        // dismissProgress followed by showEntity.
        presenter.refresh()
        imageView3Dot.setOnClickListener {
            // Passes false for moreVisible, so the drop-down is opened with that option off for
            // this screen.
            showPopup(it, calenderEntity, false)
        }
    }

    /**
     * Maps each importance level to its icon, e.g. MEDIUM gives importance_2 and NONE gives
     * icon_importance_none; the when is an expression and covers all four cases.
     */
    fun getImportanceIcon(importance: Importance): Int {
        return when (importance) {
            Importance.LOW -> R.drawable.importance_1
            Importance.MEDIUM -> R.drawable.importance_2
            Importance.HIGH -> R.drawable.importance_3
            Importance.NONE -> R.drawable.icon_importance_none
        }
    }

    /**
     * A new drop-down is built on every tap and shown anchored to the tapped view.
     */
    fun showPopup(anchor: View, calenderEntity: CalendarEntity, moreVisible: Boolean) {
        EconomicalCalenderDropDown(this, calenderEntity, moreVisible).showAtAnchor(anchor)
    }

    /**
     * Fills every field from the entry itself, except the detail text, which comes separately from
     * the detail helper and may be null.
     */
    override fun showEntity(itemCalendarEntity: CalendarEntity, itemCalendarDetail: String?) {
        imageViewFlag.setImageResource(CountryFlagMap.getResourceId(itemCalendarEntity.country.code))
        textViewRegion.text = itemCalendarEntity.countryName
        // The entry's date is formatted with this pattern string and converted to text.
        textViewDateAndHour.text = itemCalendarEntity.date.format("DD.MM.YYYY hh:mm:ss").toString()
        imageViewImportance.setImageResource(getImportanceIcon(itemCalendarEntity.importance))
        textViewInfo.text = itemCalendarEntity.event
        textViewActualValue.text = itemCalendarEntity.actual
        textViewBeforeValue.text = itemCalendarEntity.previous
        textViewExpectedValue.text = itemCalendarEntity.forecast
        textViewPeriodValue.text = itemCalendarEntity.periodName
        textViewDetail.text = itemCalendarDetail

    }

}
