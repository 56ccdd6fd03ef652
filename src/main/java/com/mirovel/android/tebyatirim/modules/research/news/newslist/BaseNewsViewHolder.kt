/*
 * Shared parent type so one adapter can hold both news and progress row holders.
 */
package com.mirovel.android.tebyatirim.modules.research.news.newslist

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseNewsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
