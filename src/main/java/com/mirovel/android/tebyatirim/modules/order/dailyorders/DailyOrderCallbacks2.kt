package com.mirovel.android.tebyatirim.modules.order.dailyorders

/**
 * Optional per-action handlers for TebStockDailyOrder. Each stays null until set, and passing null
 * clears it.
 */
class DailyOrderCallbacks2 {
    private var detailCallback: ((item: TebStockDailyOrder) -> Unit)? = null
    private var editCallback: ((item: TebStockDailyOrder) -> Unit)? = null
    private var cancelCallback: ((item: TebStockDailyOrder) -> Unit)? = null
    private var chainCallback: ((item: TebStockDailyOrder) -> Unit)? = null
    private var removeCallback: ((item: TebStockDailyOrder) -> Unit)? = null

    /**
     * Getters return null for unset actions, so callers must check before invoking.
     */
    fun getChainCallback() = chainCallback
    fun getDetailCallback() = detailCallback
    fun getEditCallback() = editCallback
    fun getRemoveCallback() = removeCallback
    fun getCancelCallback() = cancelCallback

    fun setChainCallback(chainCallback: ((item: TebStockDailyOrder) -> Unit)?) {
        this.chainCallback = chainCallback
    }

    fun setDetailCallback(detailCallback: ((item: TebStockDailyOrder) -> Unit)?) {
        this.detailCallback = detailCallback
    }

    fun setEditCallback(editCallback: ((item: TebStockDailyOrder) -> Unit)?) {
        this.editCallback = editCallback
    }

    fun setRemoveCallback(removeCallback: ((item: TebStockDailyOrder) -> Unit)?) {
        this.removeCallback = removeCallback
    }

    fun setCancelCallback(cancelCallback: ((item: TebStockDailyOrder) -> Unit)?) {
        this.cancelCallback = cancelCallback
    }
}
