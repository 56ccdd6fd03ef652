package com.mirovel.android.tebyatirim.modules.myaccount;

import com.mirovel.android.tebyatirim.modules.login.LoginType;

// Maps LoginType ordinals to switch case indices.
public final class LoginTypeSwitchMap {
    /**
     * Constants left unset stay 0 and so match no case.
     */
    public static final int[] $SwitchMap$com$mirovel$android$tebyatirim$modules$login$LoginType = new int[LoginType.values().length];

    static {
        // Only MOBILE has a case, with index 1.
        $SwitchMap$com$mirovel$android$tebyatirim$modules$login$LoginType[LoginType.MOBILE.ordinal()] = 1;
    }
}
