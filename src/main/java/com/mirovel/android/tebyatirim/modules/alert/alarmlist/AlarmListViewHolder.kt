/*
 * Inflates one row_alarm_list row and fills it from an FcmAlarmItem: the symbol code, the symbol's
 * display description and a sentence describing the alarm. The row's views are looked up through
 * bindView delegates. A price alarm gets a sentence built from the formatted price and the display
 * wording of its indicator and criteria, while a news alarm gets a fixed sentence. Taps on the
 * more icon go to the caller's listener, together with the tapped view and the item.
 */
package com.mirovel.android.tebyatirim.modules.alert.alarmlist

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.android.tebyatirim.R
import app.ui.helpers.getDisplay
import app.ui.helpers.getDisplayForAlarmInfo
import app.ui.helpers.inflateChild
import app.storage.bindView
import app.storage.formatNumber
import app.storage.parseDoubleOrDefault
import app.base.common.resources.modules.alarm.component.model.CriteriaItem
import lib.platform.android.core.modules.alarm.fcm.model.FcmAlarmItem
import app.base.common.resources.modules.alarm.component.model.IndicatorItem

class AlarmListViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_alarm_list)) {

    private val textViewSymbolDescription by bindView<TextView>(R.id.rowMyAlarms_textView_symbolDescription)
    private val textViewSymbolName by bindView<TextView>(R.id.rowMyAlarms_textView_symbolName)
    private val imageViewMore by bindView<ImageView>(R.id.rowMyAlarms_imageView_more)
    private val textViewAlarmInfo by bindView<TextView>(R.id.rowMyAlarms_textView_alarmInfo)

    /**
     * The suppression covers the lint warning about text built by concatenation in setText.
     */
    @SuppressLint("SetTextI18n")
    fun bind(item: FcmAlarmItem, onItemClickListener: (View, FcmAlarmItem) -> Unit) {
        with(item) {
            textViewSymbolDescription.text = symbolCode
            textViewSymbolName.text = symbol.displayDesc
            // The price is computed for every item, including news alarms that never use it.
            val priceFormatted = price.parseDoubleOrDefault().formatNumber(3)
            if (!isNewsAlarm) {
                // The item's indicator and criteria are matched to IndicatorItem and CriteriaItem
                // by constant name, and their display helpers supply the wording placed around the
                // price.
                textViewAlarmInfo.text =
                    "$symbolCode için fiyat $priceFormatted ${IndicatorItem.valueOf(indicator.name).getDisplay()} " +
                        "ve ${CriteriaItem.valueOf(criteria.name).getDisplayForAlarmInfo()} ise uyarı mesajı gönder."
            } else {
                textViewAlarmInfo.text = "Haber, analiz veya öneri çıktığında bildirim gönder."
            }
        }
        // The listener is set again on every bind, so a recycled holder always reports the item it
        // currently shows.
        imageViewMore.setOnClickListener { onItemClickListener(it, item) }
    }

}
