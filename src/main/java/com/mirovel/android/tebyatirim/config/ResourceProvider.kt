/*
 * Resolves string resource ids through the Context it holds.
 */
package com.mirovel.android.tebyatirim.config

import android.content.Context

class ResourceProvider(private val context: Context) {
    fun getString(resId: Int): String = context.getString(resId)
}
