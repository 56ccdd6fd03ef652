/*
 * Checked exception the XML helpers raise when parsing or a lookup fails.
 */
package com.mirovel.android.core.utilities.fxml;

public class FXMLException extends Exception {
    public FXMLException() {}
    public FXMLException(String message) {
        super(message);
    }
}
