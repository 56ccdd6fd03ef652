/*
 * Finds an adapter item's position by a linear equals scan, returning -1 if absent.
 */
package app.ui.helpers

import android.widget.Adapter

public fun Adapter.indexOf(obj: Any): Int{
    var result = -1
    for (index in 0 until count) {
        if (obj == getItem(index)) {
            result = index
            break
        }
    }

    return result
}
