/*
 * Declares the screen actions the list-edit presenter drives, adding list, delete, creation and
 * empty-state display to SearchView.
 */
package com.mirovel.android.tebyatirim.modules.mypagelistedit

import app.symbolsearch.contract.SearchView

interface MyPageListEditView : SearchView {

    fun showDeleteSuccess()

    fun showItems(strings: List<String>)

    fun showDeleteError()

    fun showCreateListDialog()

    fun showListCreated(listName: String)

    fun showEmptyState()
}
