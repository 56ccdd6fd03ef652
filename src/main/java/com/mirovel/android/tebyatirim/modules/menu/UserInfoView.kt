/*
 * Callback that receives the user's account fields and device id as display strings.
 */
package com.mirovel.android.tebyatirim.modules.menu

interface UserInfoView {
    fun showUserInfo(service: String, customerNumber: String, partition: String, account: String, deviceId: String)
}
