/*
 * Adapts a Long-to-String function into a chart label provider; each incoming Number must be a
 * Long.
 */
package com.mirovel.android.tebyatirim.modules.symboldetail

import com.mirovel.android.core.view.linechart.datamodel.LabelDisplayProvider

internal class FunctionLabelProvider(private val formatter: (Long) -> String) :
    LabelDisplayProvider<Number> {

    override fun getLabel(value: Number?): String =
        formatter(value as Long)
}
