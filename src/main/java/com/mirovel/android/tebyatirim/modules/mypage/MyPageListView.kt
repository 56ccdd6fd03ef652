/*
 * View contract that extends SearchView with portfolio items and error messages.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import app.symbolsearch.contract.SearchView

interface MyPageListView : SearchView {

    fun showIntroductionItems(items: List<MyPagePortfolioItem>)

    fun showError(message: String)
}
