/*
 * Checked exception whose constructor always sets one fixed message.
 */
package com.mirovel.android.core.configuration.trademodel;

public class TraderNotSetException extends Exception{


    public TraderNotSetException() {
        super("Trader set edilmemiş");
    }

}
