/*
 * Returns the default display size in pixels through the activity's window manager, or null when
 * the context is not an Activity.
 */
package app.storage

import android.app.Activity
import android.content.Context
import android.graphics.Point

object ScreenUtil {
    fun getScreenSize(context: Context): Point? {
        if (context !is Activity) return null

        val point = Point()
        val display = (context).windowManager
        display.defaultDisplay.getSize(point)

        return point
    }
}
