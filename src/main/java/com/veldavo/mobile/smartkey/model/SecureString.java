/*
 * Keeps text in a char array that callers can overwrite after use. The array passed to the
 * constructor is stored as is, not copied.
 */
package com.veldavo.mobile.smartkey.model;

public class SecureString {

    private char[] data;

    public SecureString(char[] data) {
        this.data = data;
    }

    public SecureString(String val) {
        data = val.toCharArray();
    }

    public void clear() {
        // Skips a null array; otherwise each slot becomes '0' and the length stays the same.
        if (data != null)
            for (int i = 0; i < data.length; i++) {
                data[i] = '0';
            }
    }

    @Override
    public String toString() {
        return new String(data);
    }
}
