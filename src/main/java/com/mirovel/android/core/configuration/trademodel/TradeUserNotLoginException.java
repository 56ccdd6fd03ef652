/*
 * Checked exception whose constructor always sets one fixed message.
 */
package com.mirovel.android.core.configuration.trademodel;

public class TradeUserNotLoginException extends Exception {


    public TradeUserNotLoginException() {
        super("TradeUser login olmamış");
    }

}
