package com.mirovel.android.tebyatirim.modules.menu

import app.resources2.AppCore

class UserInfoSender(private val viewable: UserInfoView) {

    /**
     * Reads the current user on each call and sends its account fields and device id as strings.
     */
    fun sendUserInfo() {
        val accountInfo = AppCore.user().accountInfo
        viewable.showUserInfo(
                accountInfo.service.toString(), accountInfo.customerNumber.toString(), accountInfo.partition.toString(), accountInfo.account.toString(), AppCore.user().deviceId)
    }
}
