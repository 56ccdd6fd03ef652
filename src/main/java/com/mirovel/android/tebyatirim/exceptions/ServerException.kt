/*
 * A NonBlockingException whose message is whatever text the caller passes in.
 */
package com.mirovel.android.tebyatirim.exceptions

class ServerException(message: String) : NonBlockingException(message)
