/*
 * Pairs a list position with the DepthRowViewHolder shown there.
 */
package com.mirovel.android.tebyatirim.modules.order

import com.mirovel.android.tebyatirim.modules.depth.DepthRowViewHolder

class DepthRowHolder(
    val position: Int,
    val viewHolder: DepthRowViewHolder
)
