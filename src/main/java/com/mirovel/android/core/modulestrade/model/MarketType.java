package com.mirovel.android.core.modulestrade.model;

/**
 * The market a trade request is for: the stock market, the derivatives market (VIOP), or both
 * (ALL, sent with the stock account).
 */
public enum MarketType {
    ALL,
    STOCK,
    VIOP
}
