/*
 * Carries the server's text, which toValidationMessage returns unchanged.
 */
package com.mirovel.android.tebyatirim.exceptions

class RequireValidationException(message: String) : NonBlockingException(message)
