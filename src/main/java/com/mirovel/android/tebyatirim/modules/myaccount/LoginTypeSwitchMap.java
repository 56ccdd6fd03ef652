/*
 * Only MOBILE is given a case number; every other LoginPlatform ordinal keeps the default 0.
 */
package com.mirovel.android.tebyatirim.modules.myaccount;

import com.mirovel.android.tebyatirim.modules.login.LoginPlatform;

// Maps LoginType ordinals to switch case indices.
public final class LoginTypeSwitchMap {
    /**
     * The array is sized by values().length, so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$com$mirovel$android$tebyatirim$modules$login$LoginType = new int[LoginPlatform.values().length];

    static {
        $SwitchMap$com$mirovel$android$tebyatirim$modules$login$LoginType[LoginPlatform.MOBILE.ordinal()] = 1;
    }
}
