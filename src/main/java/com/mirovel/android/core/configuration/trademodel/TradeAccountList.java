package com.mirovel.android.core.configuration.trademodel;

import com.mirovel.android.core.modulestrade.model.AccountInfo;

/**
 * Checks on the trade account of a session.
 */
public final class TradeAccountList {

    private TradeAccountList() {
    }

    /** True for null and for an account without a code. */
    public static boolean isNullOrEmpty(AccountInfo info) {
        return info == null || info.getCode().isEmpty();
    }
}
