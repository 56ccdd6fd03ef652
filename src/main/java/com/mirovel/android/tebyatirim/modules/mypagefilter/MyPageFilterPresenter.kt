/*
 * Runs the page-filter screen. refresh() shows progress and asks the helper for the watch-list
 * names. The helper's onListLoaded callback loads the stored widgets, picks the active list name
 * and pushes rows to the view. Switch toggles build up selectedWatchListNames. updateItems then
 * saves widgets in adapter order, together with selectedListName.
 */
package com.mirovel.android.tebyatirim.modules.mypagefilter

import app.base.android.core.modulesportal.marketandmypage.mypage.MultiMyPageHelper
import com.mirovel.android.core.modulesportal.marketandmypage.mypage.MultiMyPageCallback
import app.storage.PreferenceStore
import com.mirovel.android.tebyatirim.modules.mypage.MyPageSection

class MyPageFilterPresenter(
        private val viewable: MyPageFilterView,
        private val persistentData: PreferenceStore,
        private val myPageFilterInteractor: MyPageFilterStore

) : MultiMyPageCallback {

    /**
     * Created on first use, normally by refresh(), with this presenter registered as the helper's
     * callback.
     */
    private val multiMyPageHelper: MultiMyPageHelper by lazy {
        MultiMyPageHelper.create(this)
    }

    /**
     * Set by onListLoaded or selectListName and saved with the selection in updateItems.
     */
    private var selectedListName = ""
    /**
     * Only names added through toggleWatchList count as selected when updateItems saves.
     */
    private val selectedWatchListNames = arrayListOf<String>()


    fun selectListName(selectedListName: String) {
        this.selectedListName = selectedListName
        viewable.showSelectedListName(selectedListName)
    }

    fun onStart() {

    }

    fun onStop() {

    }

    fun onDestroy() {

    }

    fun refresh() {
        viewable.showProgress()
        multiMyPageHelper.loadPageNameList()
    }

    fun toggleWatchList(isChecked: Boolean, widgetName: String) {
        if (isChecked) {
            selectedWatchListNames.add(widgetName)
        } else selectedWatchListNames.remove(widgetName)
    }

    /**
     * Widget order follows the adapter's current order, so reordered rows save in their new
     * positions. Example: rows [SIMPLE(S), SELECTABLE(WATCHLIST)] with only WATCHLIST's label
     * toggled on save as [S unselected, WATCHLIST selected].
     */
    fun updateItems(adapterItemList: ArrayList<MyPageFilterItem<*>>) {
        val myPageWidgets = mutableListOf<MyPageWidget>()
        adapterItemList.forEach {
            if (it.itemType == MyPageFilterItemType.SIMPLE) {
                // A SIMPLE row's value is the section itself, as showItems builds it; any other
                // row type is skipped.
                val type = it.value as MyPageSection
                val myPageWidget = MyPageWidget(
                        type = type,
                        isSelected = selectedWatchListNames.contains(type.label)
                )
                myPageWidgets.add(myPageWidget)
            } else if (it.itemType == MyPageFilterItemType.SELECTABLE) {
                val selectable = it.value as MyPageFilterSelectable
                val myPageWidget = MyPageWidget(
                        type = selectable.type,
                        isSelected = selectedWatchListNames.contains(selectable.type.label)
                )
                myPageWidgets.add(myPageWidget)
            }
        }
        myPageFilterInteractor.saveSelection(myPageWidgets, selectedListName)
    }

    override fun onListLoaded(list: List<String>?) {
        viewable.dismissProgress()
        // Widgets are read from the store whether or not the name list arrived.
        val items = myPageFilterInteractor.getWidgetList()

        // Example: saved "C" with list ["A","B"] becomes "B". Saved "" with a null or empty list
        // stays "".
        var localSavedWatchListName = persistentData.getString("SP_SELECTED_WATCH_LIST_NAME", "") ?: ""
        // Fall back to the last watch list when nothing is saved or the saved one no longer exists
        if (localSavedWatchListName.isEmpty() && list?.isNotEmpty() == true) {
            localSavedWatchListName = list.last()
        }
        if (list?.isNotEmpty() == true && !list.contains(localSavedWatchListName)) {
            localSavedWatchListName = list.last()
        }
        selectedListName = localSavedWatchListName
        // A null list becomes an empty one, so the spinner row gets no names.
        showItems(items, list?.toList() ?: listOf(), selectedListName)
    }

    private fun showItems(widgets: List<MyPageWidget>, watchListNames: List<String>, selectedName: String) {
        viewable.showItems(widgets.map {
            // Only the WATCHLIST section becomes a SELECTABLE row carrying every list name.
            // updateItems casts values back on this same rule.
            if (it.type == MyPageSection.WATCHLIST) {
                MyPageFilterItem(itemType = MyPageFilterItemType.SELECTABLE,
                        value = MyPageFilterSelectable(type = it.type, watchList = watchListNames, selectedWatchListItem = selectedName),
                        isSelected = it.isSelected)
            } else {
                MyPageFilterItem(itemType = MyPageFilterItemType.SIMPLE,
                        value = it.type,
                        isSelected = it.isSelected)
            }
        })
    }

    companion object {
    }
}
