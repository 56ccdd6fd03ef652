/*
 * Screen for reordering and deleting the symbols of one named page. The presenter loads the list
 * and passes it to the adapter when the screen resumes. Rows are dragged by their handle or swiped
 * away through ItemTouchHelper. The adapter's list is sent back to the presenter before the add
 * screen opens, on back, and on the toolbar confirm button. The page name travels in the start
 * intent and is read when the presenter is first built.
 */
package com.mirovel.android.tebyatirim.modules.mypageeditsymbol

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import app.storage.getExtra
import app.symbolsearch.contract.BaseActivity
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.mypageaddsymbol.MyPageAddRemoveSymbolActivity
import com.mirovel.android.tebyatirim.uikit.TebToolbar

class MyPageEditSymbolActivity : BaseActivity(), MyPageEditSymbolView {

    private val recyclerView: RecyclerView by bindView(R.id.activityMyPageEditSymbol_recyclerView)

    private val textViewAddSymbol: TextView by bindView(R.id.activityMyPageEditSymbol_textView_addSymbol)

    private val toolbar: TebToolbar by bindView(R.id.activityMyPageEditSymbol_toolbar)

    /**
     * Created on first access, which happens when the adapter is built in onCreate; attaching
     * needs recyclerView, so the layout must already be set by then.
     */
    private val itemTouchHelper: ItemTouchHelper by lazy { ItemTouchHelper(itemTouchCallback).apply { attachToRecyclerView(recyclerView) } }

    /**
     * Drag and swipe are both allowed in all four directions. The callback reads the adapter only
     * when RecyclerView calls it, so by then the adapter and helper have already been built.
     */
    private val itemTouchCallback = object : ItemTouchHelper.Callback() {

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {

            // The adapter reorders its list one step at a time and returns false when the target
            // is out of range.
            return myPageListEditAdapter
                    .moveSymbol(viewHolder.adapterPosition, target.adapterPosition)
        }

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            return makeMovementFlags(
                    ItemTouchHelper.LEFT or ItemTouchHelper.UP or ItemTouchHelper.RIGHT or ItemTouchHelper.DOWN,
                    ItemTouchHelper.LEFT or ItemTouchHelper.UP or ItemTouchHelper.RIGHT or ItemTouchHelper.DOWN)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // A swipe in any direction removes the row only from the adapter's list; the presenter
            // gets the change at the next save.
            myPageListEditAdapter.removeAt(viewHolder.adapterPosition)
        }
    }

    private val myPageListEditAdapter: MyPageEditSymbolAdapter by lazy { MyPageEditSymbolAdapter(itemTouchHelper) }

    private var reloadOnResume = true

    private val presenter: MyPageEditSymbolPresenter by lazy {
        EditSymbolFactory.builder()
                .setView(this)
                .convert(ServiceLocator.component)
                .setPageName(getExtra<String>(EXTRAS_PAGE_NAME))
                .source.get()
    }


    companion object {
        private const val EXTRAS_PAGE_NAME = "EXTRAS_PAGE_NAME"

        /**
         * Start the screen through this intent, because the presenter reads the page name from
         * this extra.
         */
        fun createIntent(context: Context, pageName: String): Intent {
            return Intent(context, MyPageEditSymbolActivity::class.java)
                    .apply { putExtra(EXTRAS_PAGE_NAME, pageName) }
        }
    }


    override fun showSymbols(symbolList: List<Symbol>) {
        myPageListEditAdapter.setSymbols(symbolList)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        presenter.updateSymbols(myPageListEditAdapter.getSymbols())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_page_edit_symbol)

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = myPageListEditAdapter

        textViewAddSymbol.setOnClickListener { onAddSymbolClick() }

        toolbar.setLeftIconToBack()
        // The confirm button saves the current order, reports RESULT_OK with an empty intent and
        // closes the screen.
        toolbar.setRightText(getString(R.string.Tamam)) {
            presenter.updateSymbols(myPageListEditAdapter.getSymbols())
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }

        toolbar.setToolbarTitle(presenter.getMyPageName())
    }

    /**
     * Loads on first resume and reloads after returning from the add screen. The edited list is
     * saved before the add screen opens, so showSymbols does not drop reordering.
     */
    override fun onResume() {
        super.onResume()
        if (reloadOnResume) {
            reloadOnResume = false
            presenter.refresh()
        }
    }

    private fun onAddSymbolClick() {
        presenter.updateSymbols(myPageListEditAdapter.getSymbols())
        reloadOnResume = true
        startActivity(MyPageAddRemoveSymbolActivity.createIntent(this, presenter.getMyPageName()))

    }

}
