/*
 * Builds a table, filled once when the class loads, that gives each listed Weather constant's
 * ordinal a fixed case number for a switch.
 */
package com.mirovel.android.tebyatirim.modules.mypage;

// Maps weather type ordinals to switch case indexes.
public final class WeatherSwitchMap {
    /**
     * Any constant not set below stays 0.
     */
    public static final int[] $SwitchMap$com$mirovel$android$tebyatirim$modules$mypage$WeatherTypeEnum = new int[Weather.values().length];

    static {
        $SwitchMap$com$mirovel$android$tebyatirim$modules$mypage$WeatherTypeEnum[Weather.RAINY.ordinal()] = 1;
        $SwitchMap$com$mirovel$android$tebyatirim$modules$mypage$WeatherTypeEnum[Weather.CLOUDY.ordinal()] = 2;
        $SwitchMap$com$mirovel$android$tebyatirim$modules$mypage$WeatherTypeEnum[Weather.STORMY.ordinal()] = 3;
    }
}
