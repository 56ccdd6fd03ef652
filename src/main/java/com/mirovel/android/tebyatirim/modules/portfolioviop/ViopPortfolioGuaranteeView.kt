/*
 * Callbacks the presenter uses to report loading, errors and loaded items.
 */
package com.mirovel.android.tebyatirim.modules.portfolioviop

interface ViopPortfolioGuaranteeView {

    fun showLoading()
    fun showError(throwable: Throwable)

    fun showItems(items: List<GuaranteeItem>)

}
