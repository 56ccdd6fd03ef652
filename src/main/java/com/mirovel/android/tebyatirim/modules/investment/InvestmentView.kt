package com.mirovel.android.tebyatirim.modules.investment

/**
 * Toolbar calls for child pages, covering two right-icon slots plus calls that hide them.
 */
interface InvestmentView {
    fun addToolbarAction(imgRes: Int,
          onRightImgBtnClickListener: () -> Unit)

    fun clearToolbarActions()
    fun hide()
    fun setToolbarAction(imgRes: Int, onRightImgBtnClickListener: () -> Unit)

    /** Takes away the action a page set with setToolbarAction. */
    fun resetTabs() = clearToolbarActions()

    /** Takes away the action a page set with addToolbarAction. */
    fun refreshTabs() = hide()
}
