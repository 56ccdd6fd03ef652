/*
 * Converts dp to pixels with the app context's display metrics: 16 at density 2 gives 32f.
 */
package app.storage

import android.util.TypedValue
import app.resources2.MirovelCore

val Number.convertFromDPtoPixel: Float
    get() {
        val context = MirovelCore.context()
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), context.resources.displayMetrics)
    }
