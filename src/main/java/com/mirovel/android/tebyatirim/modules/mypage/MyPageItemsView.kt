/*
 * Receives the sections a my page screen lists, in order.
 */
package com.mirovel.android.tebyatirim.modules.mypage

interface MyPageItemsView {

    fun showPageItems(items: List<MyPageSection>)
}
