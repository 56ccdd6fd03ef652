/*
 * Lets a research page change the host toolbar's right-side action icon.
 */
package com.mirovel.android.tebyatirim.modules.research

interface ResearchView {
    fun addToolbarAction(icon: Int, action: () -> Unit)
    fun clearToolbarActions()
    fun resetToolbar()
}
