/*
 * A callback through which the presenter hands finished rows to the screen.
 */
package com.mirovel.android.tebyatirim.modules.accountactivitiesdetail

interface DetailView {
    fun showItems(list: List<AccountActivityDetailsItem>)
}
