/*
 * Supplies a root view, possibly null, for finding views by ID.
 */
package app.storage

import android.view.View

interface ContentViewProvider {
    fun getContentView(): View?
}
