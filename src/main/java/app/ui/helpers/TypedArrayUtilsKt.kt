/*
 * Null-tolerant TypedArray readers that return the caller's default when the array is null or the
 * read yields nothing.
 */
package app.ui.helpers

import android.content.res.ColorStateList
import android.content.res.TypedArray

fun TypedArray?.getDimensionPixelSizeOrDefault(index: Int, default: Int): Int {
    return this?.getDimensionPixelSize(index, default) ?: default
}

fun TypedArray?.getColorStateListOrDefault(index: Int, def: ColorStateList?): ColorStateList? {
    return this?.getColorStateList(index) ?: def
}

fun TypedArray?.getBooleanOrDefault(index: Int, def: Boolean): Boolean {
    return this?.getBoolean(index, def) ?: def
}

fun TypedArray?.getResourceIdOrNull(index: Int): Int? {
    // A resource id of 0 means unset, so it maps to null.
    return this?.getResourceId(index, 0)?.takeIf { it != 0 }
}
