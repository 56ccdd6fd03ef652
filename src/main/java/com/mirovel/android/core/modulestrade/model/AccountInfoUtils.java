package com.mirovel.android.core.modulestrade.model;

/**
 * Checks on trade accounts.
 */
public final class AccountInfoUtils {

    private AccountInfoUtils() {
    }

    /**
     * Null, EMPTY and an account without a sub account count as empty.
     */
    public static boolean isEmpty(AccountInfo info) {
        return info == null || info == AccountInfo.EMPTY || info.getSubAccount().isEmpty();
    }
}
