/*
 * Holds up to four optional per-item handlers (detail, edit, remove and chain), each taking an
 * item of type T. Every getter returns its stored handler or null. Edit and remove can be replaced
 * through their setters, and passing null clears them.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

class DailyOrderActionCallbacks<T>  {
    private var detailCallback: ((T) -> Unit)? = null
    private var editCallback: ((T) -> Unit)? = null
    private var removeCallback: ((T) -> Unit)? = null
    private var chainCallback: ((T) -> Unit)? = null
    fun setEditCallback(callback: (((T) -> Unit))?) {
        this.editCallback = callback
    }
    fun getDetailCallback(): ((T) -> Unit)? {
        return detailCallback
    }

    fun getEditCallback(): ((T) -> Unit)? {
        return editCallback
    }

    fun setRemoveCallback(callback: (((T) -> Unit))?) {
        this.removeCallback = callback
    }

    fun getChainCallback(): ((T) -> Unit)? {
        return chainCallback
    }

    fun getRemoveCallback(): ((T) -> Unit)? {
        return removeCallback
    }

}
