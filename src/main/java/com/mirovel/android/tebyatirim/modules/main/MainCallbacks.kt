package com.mirovel.android.tebyatirim.modules.main

/**
 * Each callback stays null until a caller assigns it.
 */
class MainCallbacks {

    var detailCallback: (() -> Unit)? = null
    var deleteCallback: (() -> Unit)? = null
    var alarmCallback: (() -> Unit)? = null
    var buyCallback: (() -> Unit)? = null
}
