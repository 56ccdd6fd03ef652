/*
 * Turns user actions and results from the multi-page list helper into calls on the list-edit view.
 * The presenter registers itself as the helper's callback. A load started in onSaveClicked ends in
 * onListLoaded. A save started in saveItems ends in onSaveSuccess or in one of the two error
 * callbacks. The shouldNotify value passed to saveItems is kept until a success result arrives and
 * decides whether the empty state is shown.
 */
package com.mirovel.android.tebyatirim.modules.mypagelistedit

import app.base.android.core.modulesportal.marketandmypage.mypage.MultiMyPageHelper
import com.mirovel.android.core.modulesportal.marketandmypage.mypage.MultiMyPageCallback
import com.mirovel.android.tebyatirim.uikit.StatusType

class MyPageListEditPresenter(private val viewable: MyPageListEditView) : MultiMyPageCallback {

    /**
     * Created on first use with this presenter as its callback, so helper results come back
     * through the overrides below.
     */
    private val multiMyPageHelper by lazy { MultiMyPageHelper.create(this) }

    private var shouldNotify: Boolean = true

    override fun onListLoaded(list: List<String>?) {
        viewable.dismissProgress()

        // A null list only dismisses the progress and leaves the shown items unchanged.
        if (list == null) {
            return
        }

        viewable.showItems(list)
    }

    override fun onSaveSuccess() {
        if (shouldNotify) {
            viewable.showEmptyState()
        }
    }

    override fun onSaveListEmptyError() {
        viewable.showMessage("Lütfen geçerli bir isim giriniz.", StatusType.ERROR)
    }

    override fun onSaveListDuplicationError() {
        viewable.showMessage("Aynı isimle listeniz bulunmaktadır.", StatusType.ERROR)
    }

    fun onSaveClicked() {
        viewable.showProgress()

        multiMyPageHelper.loadPageNameList()
    }

    fun onInvalidName() {
        viewable.showMessage("Lütfen geçerli bir isim giriniz.", StatusType.ERROR)
    }

    fun validateListCount(currentListCount: Int) {

        // Five or more lists block creation. A count of 4 opens the dialog, while 5 shows the
        // limit error.
        if (currentListCount >= 5) {
            viewable.showMessage("En fazla 5 liste oluşturabilirsiniz.", StatusType.ERROR)
        } else {
            viewable.showCreateListDialog()
        }

    }

    fun onRemoveResult(result: Int) {
        // Only 0 counts as success. Any other result shows the delete error.
        if (result == 0) {
            viewable.showDeleteSuccess()
        } else {
            viewable.showDeleteError()
        }
    }

    fun saveItems(itemList: List<String>, shouldNotify: Boolean = true) {
        // Stored before the save starts, because onSaveSuccess reads it later. It stays in force
        // until the next saveItems call.
        this.shouldNotify = shouldNotify
        multiMyPageHelper.save(itemList)
    }

    fun createList(listName: String, itemList: List<String>) {
        // The match is exact, so names that differ only in letter case are not treated as
        // duplicates.
        if (itemList.contains(listName)) {
            viewable.showMessage("Aynı isimle listeniz bulunmaktadır.", StatusType.ERROR)
        } else {
            viewable.showListCreated(listName)
        }
    }
}
