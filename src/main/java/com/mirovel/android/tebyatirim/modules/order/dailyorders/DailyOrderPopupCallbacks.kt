/*
 * Collects the optional per-item handlers that a DailyOrderPopup shows. The popup's builder lambda
 * runs with an instance as receiver and calls the setters. A null handler, which is the default
 * for all four, means its action row is hidden. A later set call replaces the earlier handler.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

class DailyOrderPopupCallbacks<T>  {
    private var detailCallback: ((T) -> Unit)? = null
    private var editCallback: ((T) -> Unit)? = null
    private var removeCallback: ((T) -> Unit)? = null
    private var chainCallback: ((T) -> Unit)? = null

    fun getChainCallback(): ((T) -> Unit)? {
        return chainCallback
    }

    fun getDetailCallback(): ((T) -> Unit)? {
        return detailCallback
    }

    fun getEditCallback(): ((T) -> Unit)? {
        return editCallback
    }

    fun getRemoveCallback(): ((T) -> Unit)? {
        return removeCallback
    }

    fun setChainCallback(callback: ((T) -> Unit)?) {
        this.chainCallback = callback
    }

    fun setDetailCallback(callback: ((T) -> Unit)?) {
        this.detailCallback = callback
    }

    fun setEditCallback(callback: ((T) -> Unit)?) {
        this.editCallback = callback
    }

    fun setRemoveCallback(callback: ((T) -> Unit)?) {
        this.removeCallback = callback
    }

}
