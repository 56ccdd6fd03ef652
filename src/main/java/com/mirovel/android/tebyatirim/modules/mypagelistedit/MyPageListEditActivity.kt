/*
 * Lets the user edit an ordered list of list names shown by PageListEditAdapter in a RecyclerView
 * with drag and swipe support. User actions go to MyPageListEditPresenter, which answers through
 * the MyPageListEditView methods. The presenter is built lazily from ListEditFactory with this
 * activity as its view. Both toolbar buttons end in saveItems: the left one passes the adapter's
 * submittedItems and the right one its current items. New names pass through CreateNewListDialog
 * and a 20-character limit before reaching the presenter.
 */
package com.mirovel.android.tebyatirim.modules.mypagelistedit

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import app.symbolsearch.contract.BaseActivity
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.mypageeditsymbol.MyPageEditSymbolActivity
import com.mirovel.android.tebyatirim.uikit.StatusAlertDialog
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import cv.StateLayout

class MyPageListEditActivity : BaseActivity(), MyPageListEditView {

    /**
     * Drag and swipe are both allowed in all four directions. A swipe removes the row at once,
     * without the confirmation that confirmDelete shows, and whether a drag is accepted is left to
     * the adapter's moveItem result.
     */
    private val itemTouchCallback = object : ItemTouchHelper.Callback() {

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean = myPageListEditAdapter.moveItem(viewHolder.adapterPosition, target.adapterPosition)

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            myPageListEditAdapter.removeItem(viewHolder.adapterPosition)
        }
    }
    // Attached to the list as soon as it is first needed
    private val itemTouchHelper: ItemTouchHelper by lazy {
        ItemTouchHelper(itemTouchCallback).apply { attachToRecyclerView(recyclerView) }
    }
    /**
     * Built on first use, when it is assigned to recyclerView in onCreate after setContentView.
     * Creating it also creates itemTouchHelper, which attaches to recyclerView, so using the
     * adapter before the layout is set would fail.
     */
    private val myPageListEditAdapter: PageListEditAdapter by lazy {
        PageListEditAdapter({
            // Passes the adapter's current item count to the presenter whenever the adapter
            // invokes this callback.
            presenter.onRemoveResult(myPageListEditAdapter.getItems().size)
        }, itemTouchHelper, { openSymbolEditor(it) }, { position, s -> confirmDelete(position, s) })
    }

    private val recyclerView: RecyclerView by bindView(R.id.activityMyPageListEdit_recyclerView)

    private val stateLayout: StateLayout by bindView(R.id.activityMyPageListEdit_stateLayout)

    private val textViewAddList: TextView by bindView(R.id.activityMyPageListEdit_textView_addList)

    private val toolbar: TebToolbar by bindView(R.id.activityMyPageListEdit_toolbar)

    private val presenter: MyPageListEditPresenter by lazy {
        ListEditFactory.builder()
                .setView(this)
                .convert(ServiceLocator.component)
                .source
                .get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_page_list_edit)

        // The left button saves submittedItems rather than the edited items, while the right one
        // saves getItems(), the current edited order.
        toolbar.setLeftText(getString(R.string.Iptal), {
            presenter.saveItems(myPageListEditAdapter.submittedItems)
        })
        toolbar.setRightText(getString(R.string.Tamam), {
            presenter.saveItems(myPageListEditAdapter.getItems())
        })

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = myPageListEditAdapter

        textViewAddList.setOnClickListener {
            presenter.validateListCount(myPageListEditAdapter.getItems().size)
        }

        // Called last, so the adapter and click handlers are in place before the presenter
        // responds.
        presenter.onSaveClicked()
    }

    override fun showDeleteSuccess() {
        stateLayout.showMessage().setMessageText("Listeniz bulunmamaktadır.")
    }

    override fun showDeleteError() {
        stateLayout.showContent()
    }

    override fun showCreateListDialog() {
        CreateNewListDialog(this,
            {
                // Length is counted on the untrimmed name. A 20-character name goes to createList
                // with the current items, and a 21-character name goes to onInvalidName, as does a
                // blank name from the dialog's error callback.
                if (it.length <= 20) {
                    presenter.createList(it, myPageListEditAdapter.getItems())
                } else {
                    presenter.onInvalidName()
                }
            },
            {
                presenter.onInvalidName()
            }).show()
    }

    override fun showListCreated(listName: String) {
        // Appends the new name and saves straight away, passing false as the second argument of
        // saveItems.
        myPageListEditAdapter.addItem(listName)
        presenter.saveItems(myPageListEditAdapter.getItems(), false)
    }

    override fun showEmptyState() {
        // The result is set before finish() so the calling screen receives code 1099.
        setResult(1099, Intent())
        finish()
    }

    @SuppressLint("CheckResult")
    private fun openSymbolEditor(listName: String) {
        // Any successful result from the symbol editor ends this screen through showEmptyState,
        // and errors are ignored.
        startActivityForResultSingle(MyPageEditSymbolActivity.createIntent(this, listName))
            .subscribe(
                { showEmptyState() },
                { }
            )
    }

    private fun confirmDelete(position: Int, s: String) {
        // The position is captured when the dialog opens, and the row is removed only if the user
        // confirms.
        StatusAlertDialog(
                this,
                "Uyarı",
                "$s listesini silmek istediğinize emin misiniz?",
                "Tamam",
                okCallback = {
                    myPageListEditAdapter.removeItem(position)
                },
                cancelText = "İptal"
        ).show()
    }


    override fun showItems(itemList: List<String>) {
        myPageListEditAdapter.setItems(itemList)
    }

    companion object Companion {

        fun createIntent(context: Context): Intent {
            return Intent(context, MyPageListEditActivity::class.java)
        }
    }
}
