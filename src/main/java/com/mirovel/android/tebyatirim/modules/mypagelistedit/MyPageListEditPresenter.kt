package com.mirovel.android.tebyatirim.modules.mypagelistedit

import app.base.android.core.modulesportal.marketandmypage.mypage.MultiMyPageHelper
import app.base.android.core.modulesportal.marketandmypage.mypage.SymbolDetailViewModel
import com.mirovel.android.tebyatirim.uikit.StatusType

class MyPageListEditPresenter(private val viewable: MyPageListEditView) : SymbolDetailViewModel {

    private val multiMyPageHelper by lazy { MultiMyPageHelper.create(this) }

    /**
     * Set by the last saveItems call. When it is false, onEmptyState shows nothing.
     */
    private var shouldNotify: Boolean = true

    override fun onItemsLoaded(list: List<String>?) {
        viewable.dismissProgress()

        // A null list only dismisses the progress indicator.
        if (list == null) {
            return
        }

        viewable.showItems(list)
    }

    override fun onEmptyState() {
        if (shouldNotify) {
            viewable.showEmptyState()
        }
    }

    override fun onInvalidNameError() {
        viewable.showMessage("Lütfen geçerli bir isim giriniz.", StatusType.ERROR)
    }

    override fun onDuplicateNameError() {
        viewable.showMessage("Aynı isimle listeniz bulunmaktadır.", StatusType.ERROR)
    }

    fun onSaveClicked() {
        viewable.showProgress7()

        multiMyPageHelper.submit()
    }

    fun onInvalidName() {
        viewable.showMessage("Lütfen geçerli bir isim giriniz.", StatusType.ERROR)
    }

    fun validateListCount(currentListCount: Int) {

        // Five lists is the cap. At 5 or more the create dialog is never shown.
        if (currentListCount >= 5) {
            viewable.showMessage("En fazla 5 liste oluşturabilirsiniz.", StatusType.ERROR)
        } else {
            viewable.showCreateListDialog()
        }

    }

    fun onRemoveResult(result: Int) {
        // Only 0 counts as success. Any other value shows the delete error.
        if (result == 0) {
            viewable.showDeleteSuccess()
        } else {
            viewable.showDeleteError()
        }
    }

    fun saveItems(itemList: List<String>, shouldNotify: Boolean = true) {
        this.shouldNotify = shouldNotify
        multiMyPageHelper.save(itemList)
    }

    fun createList(listName: String, itemList: List<String>) {
        // The duplicate check is an exact, case-sensitive match against the existing names.
        if (itemList.contains(listName)) {
            viewable.showMessage("Aynı isimle listeniz bulunmaktadır.", StatusType.ERROR)
        } else {
            viewable.showListCreated(listName)
        }
    }
}
