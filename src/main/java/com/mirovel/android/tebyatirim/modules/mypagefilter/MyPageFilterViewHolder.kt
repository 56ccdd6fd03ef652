/*
 * Base for filter row holders, where each subclass binds items of one value type T and the adapter
 * picks it by item type.
 */
package com.mirovel.android.tebyatirim.modules.mypagefilter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class MyPageFilterViewHolder<T : Any>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(myPageFilterItem: MyPageFilterItem<T>)
}
