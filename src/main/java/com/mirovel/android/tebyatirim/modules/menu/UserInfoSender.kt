/*
 * Reads the current user's account fields and device id from MirovelCore and hands them, converted
 * to strings, to a UserInfoView.
 */
package com.mirovel.android.tebyatirim.modules.menu

import app.resources2.MirovelCore

class UserInfoSender(private val viewable: UserInfoView) {

    fun sendUserInfo() {
        val accountInfo = MirovelCore.user().accountInfo
        viewable.showUserInfo(
                accountInfo.service.toString(), accountInfo.customerNumber.toString(), accountInfo.partition.toString(), accountInfo.account.toString(), MirovelCore.user().getDeviceId())
    }
}
