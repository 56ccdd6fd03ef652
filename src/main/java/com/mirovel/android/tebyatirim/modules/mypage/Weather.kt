/*
 * Lists four weather states as constants, with no data or behavior.
 */
package com.mirovel.android.tebyatirim.modules.mypage

enum class Weather {
    SUNNY, RAINY, CLOUDY, STORMY
}
