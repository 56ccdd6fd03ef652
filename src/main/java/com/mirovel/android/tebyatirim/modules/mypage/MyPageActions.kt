/*
 * Lifecycle callbacks that a my page implementer gets on pause and resume.
 */
package com.mirovel.android.tebyatirim.modules.mypage

interface MyPageActions {
    fun onPagePause()

    fun onPageResume()
}
