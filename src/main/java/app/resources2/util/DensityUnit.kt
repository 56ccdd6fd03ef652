package app.resources2.util

import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * Converts a size given in density-independent pixels (DP) or scale-independent pixels (SP) to
 * screen pixels with the display metrics of the context.
 */
enum class DensityUnit(private val unit: Int) {
    DP(TypedValue.COMPLEX_UNIT_DIP),
    SP(TypedValue.COMPLEX_UNIT_SP);

    /** The size in pixels as a float. */
    fun toPixels(context: Context, value: Number): Float =
        TypedValue.applyDimension(unit, value.toFloat(), context.resources.displayMetrics)

    /** The same as [toPixels]. */
    fun convert(context: Context, value: Number): Float = toPixels(context, value)

    /** The size in whole pixels, rounded. */
    fun toPx(context: Context, value: Number): Int = toPixels(context, value).roundToInt()
}
