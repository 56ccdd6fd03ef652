/*
 * Holds four optional no-argument callbacks that other code can assign and invoke; each starts as
 * null.
 */
package com.mirovel.android.tebyatirim.modules.main

class MainCallbacks {

    var assetsCallback: (() -> Unit)? = null
    var ordersCallback: (() -> Unit)? = null
    var targetCallback: (() -> Unit)? = null
    var historyCallback: (() -> Unit)? = null
}
