package com.mirovel.android.tebyatirim.modules.symbollist

import app.base.android.core.modulesportal.marketandmypage.mypage.MultiMyPageHelper
import app.resources2.data.storage.StorageManager
import app.resources2.property.UserProperty
import com.mirovel.android.core.configuration.model.FavoriteItem
import com.mirovel.android.core.configuration.model.Symbol

/**
 * The user's watch lists as the watch-list screens store them (see MultiMyPageHelper), for editing
 * one list by name.
 */
internal val UserProperty.favoriteList: StoredWatchLists
    get() = StoredWatchLists(storageManager)

internal class StoredWatchLists(private val storageManager: StorageManager) {
    /** The list named [name]; null when the user has no list of that name. */
    fun getItem(name: String?): StoredWatchList? =
        MultiMyPageHelper.find(MultiMyPageHelper.readLists(storageManager), name)?.let { StoredWatchList(storageManager, it) }
}

/** One stored watch list; each change is written to storage at once. */
internal class StoredWatchList(private val storageManager: StorageManager, private val item: FavoriteItem) {
    fun contains(symbol: Symbol): Boolean = item.containsSymbol(symbol)

    fun add(symbol: Symbol) = save { item.addSymbol(symbol) }

    fun remove(symbol: Symbol) = save { item.removeSymbol(symbol) }

    private fun save(change: () -> Unit) {
        change()
        val lists = MultiMyPageHelper.readLists(storageManager).map { if (it.listName == item.listName) item else it }
        MultiMyPageHelper.writeLists(storageManager, lists)
    }
}
