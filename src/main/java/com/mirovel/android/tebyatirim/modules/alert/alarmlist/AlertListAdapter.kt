/*
 * Adapter over its own private list of alarms. setAlarms replaces the contents, and a null
 * argument just clears them. removeAlarm drops one item. Both are followed by a full
 * notifyDataSetChanged. Each bound row receives its item together with the shared more-icon click
 * listener.
 */
package com.mirovel.android.tebyatirim.modules.alert.alarmlist

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lib.platform.android.core.modules.alarm.fcm.model.FcmAlarmItem

class AlertListAdapter(private val imageViewMoreClickListener: (View, FcmAlarmItem) -> Unit) : RecyclerView.Adapter<AlarmListViewHolder>() {

    private val alarms: MutableList<FcmAlarmItem> = mutableListOf()


    override fun onBindViewHolder(holder: AlarmListViewHolder, position: Int) {
        val item = alarms[position]

        holder.bind(item, imageViewMoreClickListener)
    }

    override fun getItemCount(): Int {
        return alarms.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmListViewHolder {
        return AlarmListViewHolder(parent)
    }


    public fun setAlarms(alarms: MutableList<FcmAlarmItem>?) {
        this.alarms.clear()
        alarms?.let {
            this.alarms.addAll(alarms)
        }
        notifyDataSetChanged()
    }

    fun removeAlarm(alarmItem: FcmAlarmItem) {
        // remove matches by equals and drops only the first match; if nothing matches, the list is
        // unchanged but still refreshed.
        alarms.remove(alarmItem)
        notifyDataSetChanged()
    }
}
