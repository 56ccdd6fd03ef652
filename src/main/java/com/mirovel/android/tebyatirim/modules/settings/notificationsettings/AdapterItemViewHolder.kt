package com.mirovel.android.tebyatirim.modules.settings.notificationsettings

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base for view holders, parameterised by T; each binds one adapter item of that type.
 */
abstract class  AdapterItemViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(adapterItem: NotificationSettingsAdapterItem<T>)
}
