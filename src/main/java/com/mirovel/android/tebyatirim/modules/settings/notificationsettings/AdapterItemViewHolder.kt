package com.mirovel.android.tebyatirim.modules.settings.notificationsettings

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Empty base for view holders, parameterised by T; declares no members.
 */
abstract class  AdapterItemViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
