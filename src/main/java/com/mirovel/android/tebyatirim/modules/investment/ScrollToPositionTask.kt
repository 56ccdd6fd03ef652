/*
 * Runnable that scrolls the layout manager to the index InvestmentCategory.indexOfId returns for
 * the stored position.
 */
package com.mirovel.android.tebyatirim.modules.investment

class ScrollToPositionTask(private val position: Int,private val layoutManager: TebScaleLayoutManager,activity: TargetInvestmentCreateActivity) : Runnable{

    override fun run() {
        layoutManager.scrollToPosition(InvestmentCategory.indexOfId(position))
    }

}
